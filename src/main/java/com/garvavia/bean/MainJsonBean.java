/*
 * Mutable holder for one item's values, with a getter and setter for each field and no other
 * logic. It implements Serializable but declares no serialVersionUID, so Java derives one from the
 * class structure, and adding or removing fields makes data serialized earlier unreadable.
 * Serializing an instance with a non-empty atbeanlist also needs AtLastListBean to be
 * serializable. Fields the caller never sets stay null, or 0 for the ints.
 */
package com.garvavia.bean;

import java.io.Serializable;
import java.util.List;

public class MainJsonBean implements Serializable{
	private String id;
	private String pubtime;
	private String name;
	private String newsArgs0;
	private String newsArgs1;
	private String newsArgs2;
	private String newsArgs3;
	private String newsArgs4;
	private String newsArgs5;
	private String newsurl;
	private String nodeid;
	/**
	 * Stored as one String rather than a list; its setter's parameter is named list.
	 */
	private String playList;
	public String getCotent() {
		return cotent;
	}

	public void setCotent(String cotent) {
		this.cotent = cotent;
	}

	/**
	 * Spelled cotent here and in getCotent and setCotent, while NewContentJsonBean names its field
	 * content.
	 */
	private String cotent;
	public String getNewsPic() {
		return newsPic;
	}

	public void setNewsPic(String newsPic) {
		this.newsPic = newsPic;
	}

	public String getNewsAbstract() {
		return newsAbstract;
	}

	public void setNewsAbstract(String newsAbstract) {
		this.newsAbstract = newsAbstract;
	}

	private String newsPic;
	private String newsAbstract;

	public int getClickCount() {
		return clickCount;
	}

	public void setClickCount(int clickCount) {
		this.clickCount = clickCount;
	}

	/**
	 * An int here, defaulting to 0, while NewContentJsonBean keeps the click count as a String.
	 */
	private int clickCount;
	public String getPreTitle() {
		return preTitle;
	}

	public void setPreTitle(String preTitle) {
		this.preTitle = preTitle;
	}

	private String preTitle;
	
	public String getEngname() {
		return engname;
	}

	public void setEngname(String engname) {
		this.engname = engname;
	}

	private String engname;
	
	private String newsOwner;
	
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

	private String newsSource;
	
	public String getNodeid() {
		return nodeid;
	}

	public void setNodeid(String nodeid) {
		this.nodeid = nodeid;
	}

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

	public String getNewsArgs5() {
		return newsArgs5;
	}

	public void setNewsArgs5(String newsArgs5) {
		this.newsArgs5 = newsArgs5;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public String getNewsArgs4() {
		return newsArgs4;
	}

	public void setNewsArgs4(String newsArgs4) {
		this.newsArgs4 = newsArgs4;
	}

	private String subTitle;

	public String getNewsArgs1() {
		return newsArgs1;
	}

	public void setNewsArgs1(String newsArgs1) {
		this.newsArgs1 = newsArgs1;
	}

	public String getNewsArgs0() {
		return newsArgs0;
	}

	public void setNewsArgs0(String newsArgs0) {
		this.newsArgs0 = newsArgs0;
	}

	/**
	 * An int defaulting to 0; NewContentJsonBean spells this field commnetnum and stores it as a
	 * String.
	 */
	private int commnetNum;

	public int getCommnetNum() {
		return commnetNum;
	}

	public void setCommnetNum(int commnetNum) {
		this.commnetNum= commnetNum;
	}
	
	public String getNewsArgs3() {
		return newsArgs3;
	}

	public void setNewsArgs3(String newsArgs3) {
		this.newsArgs3 = newsArgs3;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNewsArgs2() {
		return newsArgs2;
	}

	public void setNewsArgs2(String newsArgs2) {
		this.newsArgs2 = newsArgs2;
	}

	public String getNewsurl() {
		return newsurl;
	}

	public void setNewsurl(String newsurl) {
		this.newsurl = newsurl;
	}
	public String getNewsAttr() {
		return newsAttr;
	}

	public void setNewsAttr(String newsAttr) {
		this.newsAttr = newsAttr;
	}

	private String newsAttr;

	/**
	 * Null until set; the getter returns this same list object, so changes a caller makes to it
	 * show up in the bean.
	 */
	private List<AtLastListBean> atbeanlist;

	public List<AtLastListBean> getAtbeanlist() {
		return atbeanlist;
	}

	public void setAtbeanlist(List<AtLastListBean> atbeanlist) {
		this.atbeanlist = atbeanlist;
	}

	public String getPlayList() {
		return playList;
	}

	public void setPlayList(String list) {
		this.playList = list;
	}

}
