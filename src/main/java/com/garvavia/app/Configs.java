/*
 * Central store of constants: the storage paths for cached JSON and images under the external
 * storage root, helpers that map a URL to a cache file through its hash code, web service endpoint
 * strings, and integer codes. Every derived field is built once, when the class initializes, in
 * declaration order. Reassigning a base field such as ICON_URL or getStorage later leaves the
 * strings already built from it unchanged.
 */
package com.garvavia.app;

import android.os.Environment;

import java.io.File;

public class Configs {
	//程序SharedPreferences的名字(共享数据存储的名字)
	public final static String PREFERENCES_NAME = "JWZT_Configuration";

	/**
	 * Relative folder joined to getStorage to form getDir; it keeps its leading and trailing
	 * slashes, so the joins need no separator.
	 */
	public static String jsonpath = "/jwzt_xmt/json/";

	public static String imagepath = "/jwzt_xmt/images/";
	/**
	 * Concatenating with an empty string turns the File from Environment into its path string,
	 * read once at class initialization.
	 */
	public static String getStorage = Environment.getExternalStorageDirectory() + "";
	/**
	 * Must stay below getStorage and jsonpath, because static initializers run in textual order;
	 * it is not recomputed if either of them is reassigned.
	 */
	public static String getDir = getStorage + jsonpath;

	public static String getimgDir = getStorage + imagepath;

	/**
	 * Picks a cache subfolder from the first two characters of the URL's hash code, which spreads
	 * files across buckets; a null url throws NullPointerException.
	 */
	public static String getDirPath(String url) {
		// Example: hashCode 48213 gives "48", so the folder is getDir + "48/", and a negative hash
		// such as -7021 gives "-7". A hash from 0 to 9 has one character, and substring(0, 2) then
		// throws StringIndexOutOfBoundsException.
		String parent = String.valueOf(url.hashCode()).substring(0, 2);
		return getDir + parent + "/";
	}

	/**
	 * Builds a flat name directly under getDir, with no bucket folder and no jwzt_ prefix, so it
	 * names a different file than getFile does for the same url; hashCode 48213 gives getDir +
	 * "48213.txt".
	 */
	public static String getFilePath(String url) {
		return getDir + String.valueOf(url.hashCode()) + ".txt";
	}

	/**
	 * Joins the bucket folder to jwzt_<hash>.txt, e.g. getDir + "48/jwzt_48213.txt". Creating the
	 * File object does not touch the disk, so callers must create the folder before writing.
	 */
	public static File getFile(String url) {
		String path = getDirPath(url) + "jwzt_" + String.valueOf(url.hashCode()) + ".txt";
		File f = new File(path);
		return f;
	}

	public static String ICON_URL = "http://mobile.broadcast.example";

	public static String ICON_URL1="http://portal.broadcast.example";
	public static String defultImg="http://portal.broadcast.example/a_images/logo2.jpg";
	public static String IndexList="http://mobile.broadcast.example";

	/**
	 * Most endpoint fields below are concatenated onto this value at class load.
	 */
	public static String baseUrl = ICON_URL + "/mobile_app/service/";

    /**
     * Holds only a path and query, with no host, so callers must prepend a host and append the
     * value of the trailing downloadUrl parameter.
     */
    public static String addUrl="/mobile_app/service/downloadResourceService?type=1&downloadUrl=";


	/**
	 * An endpoint ending in an equals sign expects the caller to append the value of its last
	 * parameter, e.g. a node id.
	 */
	public static String getRecommDateUrl = baseUrl
			+ "sitenodeNewsservice?functionName=getNodeRelatedNews&nodeAttr=";
	public static String getNewsProgramUrl = baseUrl
			+ "sitenodeNewsservice?functionName=getChildNodeInfoByAttr&nodeAttr=";
	public static String getNewsContentUrl = baseUrl
			+ "sitenodeNewsservice?functionName=getCurrentNodeNews&nodeId=";
	public static String getChannelUrl = baseUrl
			+ "channelservice?functionName=getAllChannelGroup";
	public static String getDemend = baseUrl
			+ "sitenodeNewsservice?functionName=getAllNodeInfo&nodeAttr=3000";
	public static String getDemend2 = baseUrl
			+ "sitenodeNewsservice?functionName=getChildNodeInfoByAttr&nodeAttr=3000";
	public static String getDemend_Recomm = baseUrl
			+ "sitenodeNewsservice?functionName=getAllNodeInfo&nodeAttr=5000";

	public static String getAdvert = baseUrl
			+ "sitenodeNewsservice?functionName=getAds";
	public static String getVedioAd = baseUrl
			+ "channelservice?functionName=getads&type=liveads&channelId=11547";
	public static String getHistoryUrl = ICON_URL
			+ "/soms4/servlet/userReviewHistoryServlet?siteId=229&func=phone&userid=";

	public static String CommitSuggest = ICON_URL + "/soms4/web/PHPUserinfo/feedback_interface.jsp";

	public static String AboutAsurl=baseUrl +"appService?functionName=aboutUs&op=aboutUsList&currpage=1&pageSize=20";

	/**
	 * An absolute address not built from ICON_URL, like GundongImgData and LeftProgram, so it has
	 * to be edited separately.
	 */
	public static String getAllIcon="http://app.citytv.example/mobile_app/service/sitenodeNewsservice?functionName=getmenu&version=20157131040";

	// 根据id查询新闻详细信息
	public static String NewContenturl = baseUrl
			+ "sitenodeNewsservice?functionName=getCurrentNews&";
	// 新闻搜索
	public static String getSearchUrl= baseUrl+"sitenodeNewsservice?functionName=getNewsSearched";
	/**
	 * Same string as getNewsContentUrl, but it is a separate field, so editing one leaves the
	 * other as it is.
	 */
	public static String DenmendRecommend = baseUrl
			+ "sitenodeNewsservice?functionName=getCurrentNodeNews&nodeId=";
	/**
	 * Built from IndexList, so it equals DenmendRecommend only while IndexList and ICON_URL hold
	 * the same literal.
	 */
	public static String DenmendRecommend1 = IndexList
			+ "/mobile_app/service/sitenodeNewsservice?functionName=getCurrentNodeNews&nodeId=";
	//获取直播单
	public static String LiveBillUrl = baseUrl
			+ "channelservice?functionName=getCurrentChannel&channelId=";
	//获取直播单详情
	public static String LiveBillDeatilUrl = baseUrl
			+ "channelservice?functionName=getChannelProgram&channelId=";
	// 提交评论
	public static String Comment_url = baseUrl
			+ "sitenodeNewsservice?functionName=opreationComment";
	// 获取评论详情
	public static String GetComment_url = baseUrl
			+ "sitenodeNewsservice?functionName=getNewsComment&newsId=";

	// 用户登录
	public static String Login_url = baseUrl + "userService?functionName=login";

	// 用户注册
	public static String Register_url = baseUrl + "userService?functionName=reg";

	// 天气
	public static String Weather_url = baseUrl + "weatherService?city=";

	// 上传头像
	public static String HeadPic_url = baseUrl
			+ "sitenodeNewsservice?functionName=updateUserImg&fileName=";
	// 获取头像
	public static String getheadPic_url = baseUrl
			+ "sitenodeNewsservice?functionName=getUserImg&userId=";
	// 视频播放时长提交
	public static String VideoTimeUrl = baseUrl
			+ "sitenodeNewsservice?functionName=updateViewLong";

	//首页滚动图片
	public static String IndexPic = ICON_URL + "/mobile_app/service/sitenodeNewsservice?functionName=getAllNodeInfo&nodeAttr=300";

	//整个滚动图片的数据信息  后面%s 为子节点ID加 拼接一下
	public static String  GundongImgData = "http://mobile.broadcast.example/mobile_app/service/sitenodeNewsservice?functionName=getCurrentNodeNews&nodeId=%s&currpage=1&pageSize=5";

	//首页图片新闻数据   拼接
	public static String getIndexList=IndexList+"/mobile_app/service/sitenodeNewsservice?functionName=getCurrentNodeNews&nodeId=";

	// 果园
	public static String GyPic = ICON_URL + "/mobile_app/service/sitenodeNewsservice?functionName=getCurrentNodeNews&nodeId=";

	//果园栏目列表获取
	public static String GyList = ICON_URL + "/mobile_app/service/sitenodeNewsservice?functionName=getAllNodeInfo&nodeAttr=3002";

	// 专题列表接口
	public static String ZtList =ICON_URL + "/mobile_app/service/sitenodeNewsservice?functionName=getAllNodeInfo&nodeAttr=2002";

	// 果园专题页面数据接口
	public static String GyChildList = ICON_URL + "/mobile_app/service/sitenodeNewsservice?functionName=getCurrentNodeNews&nodeId=";

	/**
	 * Same query as getDemend, and the next field matches getDemend2, but both are built from
	 * ICON_URL plus a full path rather than from baseUrl.
	 */
	public static String DianboList=ICON_URL + "/mobile_app/service/sitenodeNewsservice?functionName=getAllNodeInfo&nodeAttr=3000";
	public static String DianboChildData=ICON_URL+"/mobile_app/service/sitenodeNewsservice?functionName=getChildNodeInfoByAttr&nodeAttr=3000";

	//点播页面 上面专题数据获取
	public static int DianboCode=1032;

	//点播上面专题列表 点击 数据和以前接口一样
	public static int DianboContentCode=1033;

	//点播进入列表内容接口
	public static int DianboChildCode=1034;
	//点播进入列表内容接口  /mobile_app/service/sitenodeNewsservice?functionName=getNewsRelated&newsTitle=
	//这里需要 传进来已新闻标题为传递参数

	public static String DianboChildList="/mobile_app/service/sitenodeNewsservice?functionName=getNewsRelated&newsTitle=";

	//直播
	public static String ZhiboList=ICON_URL + "/mobile_app/service/channelservice?functionName=getAllChannelGroup";
	public static String MeiTu=ICON_URL+ "/mobile_app/service/sitenodeNewsservice?functionName=getCurrentNodeNews&nodeId=3270&currpage=1&pageSize=20";

	//点击左边侧滑接口 24小时  节目录  这里接口传过来是空字符，连接后缀自己加
	public static String LeftProgram="http://mobile.broadcast.example/mobile_app/service/sitenodeNewsservice?functionName=getmenu&version=";

	/**
	 * The integer codes in this class are all distinct. Most are not final, so they are not
	 * compile-time constants and cannot be used as switch case labels.
	 */
	public static int LeftProgramCode=1031;

	public static int GetIdCode=1035;

	//二级主题列表
	//  获取专题列表 二级接口
	public static String GetIdList=ICON_URL + "/mobile_app/service/sitenodeNewsservice?functionName=getAllNodeInfo&nodeAttr=";

	public static int NewProgramCode = 1000;
	public static int NewsStory = 1001;

	// 专题
	public static int SpeciaL_List_Code = 2001;
	public static int SpeciaL_Recommend_Code = 2002;
	// 点播专题
	public static int Demend_Code = 3000;
	//点播里面的列表
	public static int DianboChileCode=3999;
	public static int DianBoChildListCode=3998;
	public static int Demend2_Code = 3001;
	// 直播
	public static int liveCode = 3997;
	// 频道专题
	public static int Channel_Code = 4000;
	// 推荐专题
	public static int Demend_Recomm_Code = 5000;
	// 图片专题
	public static int Photos_Code = 6000;
	// 推荐专题三级
	public static int Demend_Recomm_Code_Detail = 5001;
	// 根据id获取新闻 第一个接口 新闻内容主体 加后面的内容
	public static int NewContentCode = 1011;

	// 根据ID获取 直播预告
	public static int LiveBillCode = 1012;

	// 根据ID 获取直播预告子页面
	public static int LiveBillChildCode = 1013;

	// 根据ID 获取相关新闻
	public static int RecommendBaseJson = 1014;

	// 根据ID获其所有的接口信息 返回推荐专题 返回历史点播 (继续观看等)
	public static int RecommendMainJson = 1015;
	// 所有icon接口
	public static int Icon = 1016;
	// 广告接口获取
	public static int Advert = 1017;
	//提交评论
	public static int Comment = 1018;
	//获取评论
	public static int Commit = 1019;
	//登录
	public static int Login = 1020;
	//注册
	public static int Register = 1021;
	//主题
	public static int Subject = 1022;
	//天气
	public static int Weather = 1023;
	//首页图片
	public static int Photo = 1024;
	//专题
	public static int TITLECODE = 1025;
	//节目录目录
	public static int MAINCODE = 1026;
	//直播广告
	public static int VedioAd = 1027;
	//点播历史
	public static int Histroy = 1028;
	//内容
	public static int NewsContent = 1029;
	//搜索
	public static int Search = 1030;
	/**
	 * Declared final with a literal value, so this and LiveAllJieDan are constant expressions:
	 * they can be used as case labels and are inlined into the code that reads them.
	 */
	public static final int AboutUs_Type=1081;
	public static int TITLECODE1 = 1036;
	public static final int LiveAllJieDan=1199;

	public static	int  TITLESHOUYECODE=8882;


	/**
	 * Stays empty until JNApplication.setPluserinfo copies the platform's stored user name into
	 * it.
	 */
	public static String UserName = "";
	public static int titleDataCode=9999;
}
