/*
 * Mutable holder for one item's detail, with a getter and setter for each field and no other
 * logic. Unlike MainJsonBean, it is not Serializable, and it keeps counts such as clickCount and
 * commnetnum as Strings, so callers must parse them before doing arithmetic. It also carries two
 * lists, playpath and list, which stay null until they are set. The getters return the stored list
 * objects themselves rather than copies.
 */
package com.garvavia.bean;

import java.util.List;

public class NewContentJsonBean {

		private String id;
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getPubtime() {
			return pubtime;
		}
		public void setPubtime(String pubtime) {
			this.pubtime = pubtime;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getSubTitle() {
			return subTitle;
		}
		public void setSubTitle(String subTitle) {
			this.subTitle = subTitle;
		}
		public String getNewsurl() {
			return newsurl;
		}
		public void setNewsurl(String newsurl) {
			this.newsurl = newsurl;
		}
		public String getNewsAbstract() {
			return newsAbstract;
		}
		public void setNewsAbstract(String newsAbstract) {
			this.newsAbstract = newsAbstract;
		}
		public String getNewsAttr() {
			return newsAttr;
		}
		public void setNewsAttr(String newsAttr) {
			this.newsAttr = newsAttr;
		}
		public String getNewsPic() {
			return newsPic;
		}
		public void setNewsPic(String newsPic) {
			this.newsPic = newsPic;
		}
		public String getPreTitle() {
			return preTitle;
		}
		public void setPreTitle(String preTitle) {
			this.preTitle = preTitle;
		}
		public String getNodeid() {
			return nodeid;
		}
		public void setNodeid(String nodeid) {
			this.nodeid = nodeid;
		}
		public String getEngname() {
			return engname;
		}
		public void setEngname(String engname) {
			this.engname = engname;
		}
		public String getNewsOwner() {
			return newsOwner;
		}
		public void setNewsOwner(String newsOwner) {
			this.newsOwner = newsOwner;
		}
		public String getNewsSource() {
			return newsSource;
		}
		public void setNewsSource(String newsSource) {
			this.newsSource = newsSource;
		}
		/**
		 * Held as a String, so an empty or non-numeric value passes through unchanged and only
		 * fails when a caller parses it.
		 */
		public String getClickCount() {
			return clickCount;
		}
		public void setClickCount(String clickCount) {
			this.clickCount = clickCount;
		}
		public String getNewsArgs0() {
			return newsArgs0;
		}
		public void setNewsArgs0(String newsArgs0) {
			this.newsArgs0 = newsArgs0;
		}
		public String getNewsArgs1() {
			return newsArgs1;
		}
		public void setNewsArgs1(String newsArgs1) {
			this.newsArgs1 = newsArgs1;
		}
		public String getNewsArgs2() {
			return newsArgs2;
		}
		public void setNewsArgs2(String newsArgs2) {
			this.newsArgs2 = newsArgs2;
		}
		public String getNewsArgs3() {
			return newsArgs3;
		}
		public void setNewsArgs3(String newsArgs3) {
			this.newsArgs3 = newsArgs3;
		}
		public String getNewsArgs4() {
			return newsArgs4;
		}
		public void setNewsArgs4(String newsArgs4) {
			this.newsArgs4 = newsArgs4;
		}
		public String getNewsArgs5() {
			return newsArgs5;
		}
		public void setNewsArgs5(String newsArgs5) {
			this.newsArgs5 = newsArgs5;
		}
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}

		/**
		 * Null until set; the getter hands out the stored list, so callers that modify it change
		 * the bean's contents.
		 */
		public List<String> getPlaypath() {
			return playpath;
		}
		public void setPlaypath(List<String> playpath) {
			this.playpath = playpath;
		}
		/**
		 * Holds the NewContentChildBean entries; like playpath, it is null until set and is
		 * returned without copying.
		 */
		public List<NewContentChildBean> getList() {
			return list;
		}
		public void setList(List<NewContentChildBean> list) {
			this.list = list;
		}
		/**
		 * Declared after the accessors; in Java this order has no effect on how they work.
		 */
		private String pubtime;
		private String name;
		private String subTitle;
		private String newsurl;
		private String newsAbstract;
		private String newsAttr;
		private String newsPic;
		private String preTitle;
		private String nodeid;
		private String engname;
		private String newsOwner;
		private String newsSource;
		private String clickCount;
		private String newsArgs0;
		private String newsArgs1;
		private String newsArgs2;
		private String newsArgs3;
		private String newsArgs4;
		private String newsArgs5;
		private String content;
		private List<String> playpath;
		private List<NewContentChildBean> list;
		/**
		 * Spelled commnetnum with a lowercase n, unlike commnetNum in MainJsonBean.
		 */
		public String getCommnetnum() {
			return commnetnum;
		}
		public void setCommnetnum(String commnetnum) {
			this.commnetnum = commnetnum;
		}
		private String commnetnum;
}
