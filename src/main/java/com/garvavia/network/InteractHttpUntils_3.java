/*
 * Runs one server data request off the UI thread and hands the parsed result to a screen callback.
 * Each constructor stores a callback interface, the request parameters and an integer code.
 * doInBackground picks a branch by that code, builds a URL from Configs constants, downloads it
 * through getHttpData or httpConnect, and parses the file at Configs.getFilePath for that URL into
 * one of the instance fields. onPostExecute then runs on the UI thread and, only when the
 * background step returned "yes", calls the callback method that matches the same code with that
 * field. The code and the callback given to the constructor must therefore agree, and like any
 * AsyncTask an instance can be executed only once.
 */
package com.garvavia.network;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.garvavia.app.Configs;
import com.garvavia.bean.AboutAsBean;
import com.garvavia.bean.AdBean;
import com.garvavia.bean.AdsBean;
import com.garvavia.bean.BaseJsonBean;
import com.garvavia.bean.ChannelAllDetaBean;
import com.garvavia.bean.ChannelItem;
import com.garvavia.bean.CommentsBean;
import com.garvavia.bean.DateDealBillBean;
import com.garvavia.bean.DateDealBillChild;
import com.garvavia.bean.DemendAllBean;
import com.garvavia.bean.HistoryBean;
import com.garvavia.bean.IconBean;
import com.garvavia.bean.LeftProgramBean;
import com.garvavia.bean.LoginBean;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.bean.NewContentJsonBean;
import com.garvavia.bean.RegisterBean;
import com.garvavia.bean.ResultBean;
import com.garvavia.bean.SubjectBean;
import com.garvavia.bean.WeatherBean;
import com.garvavia.intface.AdvertInterFace;
import com.garvavia.intface.All_CommentInterface;
import com.garvavia.intface.DateDealChannelInface;
import com.garvavia.intface.DateDealDemendRecommInterFace;
import com.garvavia.intface.DateDealLiveBill;
import com.garvavia.intface.DateDealMainJsonInterFace;
import com.garvavia.intface.DateDealNewsProgram;
import com.garvavia.intface.DatedealDemenInface;
import com.garvavia.intface.HistoryInterFace;
import com.garvavia.intface.InjectAdInterface;
import com.garvavia.intface.LeftAllIconInterface;
import com.garvavia.intface.LeftdealInterface;
import com.garvavia.intface.NewContentInface;
import com.garvavia.intface.OnAboutUsInface;
import com.garvavia.intface.PhotoInterFace;
import com.garvavia.intface.SearchInterFace;
import com.garvavia.intface.SubjectInterFace;
import com.garvavia.intface.UserInterface;
import com.garvavia.intface.WeatherInterFace;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @desc 异步网络请求
 */
public class InteractHttpUntils_3 extends AsyncTask<String, Integer, String> {
    /**
     * Passed to NetWorkState.getState before each getHttpData download and to the icon callback.
     * Many constructors fill it by casting the callback itself, so those callbacks must also be
     * Context instances, such as an Activity.
     */
    private Context context;

    /**
     * Path fragment for the LiveAllJieDan request. It is appended after Configs.LiveBillDeatilUrl
     * and followed by the curdate parameter.
     */
    private String pathjihe;
    /**
     * City name appended to Configs.Weather_url by the Weather branch.
     */
    private String city;
    /**
     * Result holders. Each starts as an empty list, and the branch for the current code replaces
     * it with the parser's return value before onPostExecute passes it on.
     */
    private List<LeftProgramBean> leftList = new ArrayList<LeftProgramBean>();
    private List<HistoryBean> historylist = new ArrayList<HistoryBean>();
    private List<AdsBean> videolist = new ArrayList<AdsBean>();
    private List<SubjectBean> subjectlist = new ArrayList<SubjectBean>();
    /**
     * An input, not a result. Some branches index into this list by fixed position (1 for
     * RecommendBaseJson, 2 for Demend2_Code, 3 for RecommendMainJson) and LiveBillCode loops over
     * it, so the caller's list must be long enough for the chosen code.
     */
    private List<String> strings = new ArrayList<String>();
    /**
     * Filled only by the RecommendBaseJson branch, with at most one id: that of the first parsed
     * BaseJsonBean.
     */
    private List<String> idlist = new ArrayList<String>();
    private List<MainJsonBean> mainjsonlist = new ArrayList<MainJsonBean>();
    private List<IconBean> iconlist = new ArrayList<IconBean>();
    private List<AdBean> adlist = new ArrayList<AdBean>();
    private List<ChannelItem> newlist = new ArrayList<ChannelItem>();
    /**
     * Result of TITLESHOUYECODE and titleDataCode, kept apart from mainjsonlist although both use
     * Parse.getMainJson.
     */
    private List<MainJsonBean> mainjsonlist_shouyeguan = new ArrayList<MainJsonBean>();
    private List<AboutAsBean> aboutuslist = new ArrayList<AboutAsBean>();
    private List<ChannelAllDetaBean> chanlalldate = new ArrayList<ChannelAllDetaBean>();
    private List<DemendAllBean> demendlist = new ArrayList<DemendAllBean>();
    private List<DemendAllBean> demendlist_2 = new ArrayList<DemendAllBean>();
    /**
     * Result of Demend_Recomm_Code; Demend_Code and DianboChileCode both write demendlist instead.
     */
    private List<DemendAllBean> demendlist_all = new ArrayList<DemendAllBean>();
    private List<MainJsonBean> demendrecommjsonlist = new ArrayList<MainJsonBean>();
    /**
     * Package-visible, unlike its neighbours; holds the parsed result of the Comment request.
     */
    List<CommentsBean> commentlist = new ArrayList<CommentsBean>();
    private List<WeatherBean> weatherlist = new ArrayList<WeatherBean>();
    /**
     * Receives one DateDealBillBean per entry of strings in the LiveBillCode loop, in the same
     * order as the entries.
     */
    private List<DateDealBillBean> billBeanList = new ArrayList<DateDealBillBean>();
    /**
     * Outcome of the last httpConnect call: 1 means complete and renamed, 2 means short and
     * deleted, 3 means a non-200 response and 4 means an exception. It is static, so every
     * instance writes the same slot.
     */
    private static int back;
    /**
     * Static, so it is overwritten by whichever task last got a 200 response in httpConnect. It
     * holds the Content-Length, which is -1 when the server sends none.
     */
    private static int count;            //文件大小
    /**
     * Scratch slot for URL-encoded text: the comment title, the user name or the search key. It is
     * static and shared by every instance of the class.
     */
    private static String urltitle;

    private int newsid;
    // 频道请求的节点id
    private int nodeid;
    /**
     * Compared against Configs constants in both doInBackground and onPostExecute. In each if-else
     * chain the first match wins, so two constants with equal values would always take the earlier
     * branch.
     */
    private int code;
    /**
     * Page number and page size for paged list URLs. RecommendMainJson ignores both and takes
     * params[0] and params[1] instead.
     */
    private int currpage;
    private int pageSize;
    /**
     * Not read by any request logic. It is passed back unchanged to the news-program and main-JSON
     * callbacks, and stays 0 when the constructor does not set it.
     */
    private int biaozhi;

    private String date;
    private String type;
    /**
     * General string input whose meaning depends on code: a node id, a path suffix, a complete URL
     * for MAINCODE, a search keyword or a news id.
     */
    private String string;
    /**
     * URL of the current request. httpConnect opens this field's value, and the parser reads
     * Configs.getFilePath of it, so each branch sets it before downloading.
     */
    private String getUrl;
    private String commentId;
    private String leavrId;
    private String userId;
    private String title;
    private String content;
    private String username;
    /**
     * Replaced by its URL-encoded form in the Register and Login branches, so after execution it
     * no longer holds the typed text.
     */
    private String pwd;
    /**
     * Replaced by its URL-encoded form in the Register branch.
     */
    private String email;

    /**
     * Parsed article delivered for NewContentCode and DianboContentCode.
     */
    private NewContentJsonBean contentBean;

    private DateDealNewsProgram newsprogram;
    private WeatherInterFace weatherInterFace;
    private DateDealDemendRecommInterFace demendInterFace;// 点播首页推荐
    private DatedealDemenInface demenddeal;
    private DateDealLiveBill dateDealLiveBill;
    private LeftAllIconInterface allIconInterface;
    private OnAboutUsInface onaboutusInfaces;
    private DateDealMainJsonInterFace mainJsonInterFace;
    private DateDealChannelInface chanldate;
    private AdvertInterFace advertInterFace;
    private All_CommentInterface commentInterface;
    private HistoryInterFace dHistoryInterFace;
    private NewContentInface newincontentface;
    private PhotoInterFace photoInterFace;
    private SubjectInterFace subjectInterFace;
    private InjectAdInterface adInterface;
    private SearchInterFace searchInterFace;
    private LeftdealInterface leftdealInterface;
    private UserInterface userInterface;
    private MainJsonBean mainJsonBean;
    private RegisterBean registerBean;
    private LoginBean loginBean;
    private ResultBean resultBean;
    private DateDealBillBean dateDealBillBean;

    /**
     * Result of LiveAllJieDan: bill children grouped under string keys by Parse.getLivebillOfJie.
     */
    private Map<String, List<DateDealBillChild>> maps;

    /**
     * 左侧节目单
     */
    public InteractHttpUntils_3(Context context, LeftdealInterface leftdealInterface, String json, int code) {
        // The json string becomes the suffix that the LeftProgramCode branch appends to
        // Configs.LeftProgram.
        this.context = context;
        this.leftdealInterface = leftdealInterface;
        this.string = json;
        this.code = code;
    }

    /**
     * 用户登录注册
     */
    public InteractHttpUntils_3(UserInterface userInterface, String username, String pwd, int code) {
        // The cast throws ClassCastException unless the UserInterface implementation is also a
        // Context. The same holds for every constructor below that casts its callback.
        this.context = (Context) userInterface;
        this.userInterface = userInterface;
        // Login form. The Login branch URL-encodes username and pwd. email stays null, so Register
        // needs the five-argument form, whose branch also encodes email.
        this.username = username;
        this.pwd = pwd;
        this.code = code;
    }

    /**
     * 用户登录注册
     */
    public InteractHttpUntils_3(UserInterface userInterface, String username, String pwd, String email, int code) {
        // Register form, which also carries the email that the Register branch encodes into the
        // query.
        this.context = (Context) userInterface;
        this.userInterface = userInterface;
        this.username = username;
        this.pwd = pwd;
        this.email = email;
        this.code = code;
    }

    /**
     * @description :左侧频道请求
     */
    public InteractHttpUntils_3(LeftAllIconInterface allIconInterface, int code) {
        // No parameters beyond the code; the Icon branch fetches Configs.getAllIcon and answers
        // through InIcon.
        this.context = (Context) allIconInterface;
        this.allIconInterface = allIconInterface;
        this.code = code;
    }

    public InteractHttpUntils_3(DateDealMainJsonInterFace datemainjson, int nodeid, int currpage, int pageSize, int code, int biaozhi) {
        // Paged child list of a node for NewsStory or DianBoChildListCode. Both build GyChildList
        // + nodeid + currpage + pageSize, and biaozhi is echoed to setMainJsonBean.
        this.context = (Context) datemainjson;
        this.mainJsonInterFace = datemainjson;
        this.nodeid = nodeid;
        this.currpage = currpage;
        this.pageSize = pageSize;
        this.code = code;
        this.biaozhi = biaozhi;
    }


    public InteractHttpUntils_3(DateDealDemendRecommInterFace demendmainjson, int code, int nodeid, int currpage, int pageSize) {
        // Recommendation page for a node. The Demend_Recomm_Code_Detail branch builds its URL from
        // DenmendRecommend, nodeid, currpage and pageSize, and answers through
        // setDemendRecommBean.
        this.context = (Context) demendmainjson;
        this.demendInterFace = demendmainjson;
        this.code = code;
        this.nodeid = nodeid;
        this.currpage = currpage;
        this.pageSize = pageSize;
    }

    /**
     * @param code
     * @param datemainjson
     * @description 直播的频道列表
     */
    public InteractHttpUntils_3(Context context, DateDealMainJsonInterFace datemainjson, int code, String nodeid, int currpage, int pageSize, int biaozhi) {
        this.context = context;
        this.mainJsonInterFace = datemainjson;
        this.code = code;
        // Integer.valueOf throws NumberFormatException for a non-numeric nodeid, so the failure
        // happens at construction rather than in the background. For example, "12" becomes 12.
        this.nodeid = Integer.valueOf(nodeid);
        this.currpage = currpage;
        this.pageSize = pageSize;
        this.biaozhi = biaozhi;
    }

    public InteractHttpUntils_3(Context context, OnAboutUsInface l, String string, int code, int s) {
        // The string is stored, but the AboutUs_Type branch fetches Configs.AboutAsurl alone and
        // answers through aboutasComplete.
        this.context = context;
        onaboutusInfaces = l;
        this.string = string;
        this.code = code;
    }

    /**
     * 天气
     *
     * @param context
     */
    public InteractHttpUntils_3(Context context,
                                WeatherInterFace weatherInterFace, String string, int code) {
        this.context = context;
        this.weatherInterFace = weatherInterFace;
        // The string is kept in city, not in string, and is appended to Configs.Weather_url.
        this.city = string;
        this.code = code;
    }

    /**
     * 图片
     *
     * @param context
     */
    public InteractHttpUntils_3(Context context,
                                PhotoInterFace photoInterFace, String string, int code) {
        this.context = context;
        // Photo, DianboChildCode and DianboCode all answer through setPhoto. The last two use
        // string as an id in their URLs.
        this.photoInterFace = photoInterFace;
        this.string = string;
        this.code = code;
    }

    /**
     * 专题
     *
     * @param context
     */
    public InteractHttpUntils_3(Context context,
                                SubjectInterFace subjectInterFace, String string, int code) {
        this.context = context;
        // string is the node id for TITLECODE and TITLECODE1 (GyPic, page 1 of size 5) or the
        // complete URL for MAINCODE.
        this.subjectInterFace = subjectInterFace;
        this.string = string;
        this.code = code;
    }

    /**
     * 左侧频道接口
     */
    public InteractHttpUntils_3(DateDealChannelInface chanljson, int code) {
        // Live channel list for Channel_Code or liveCode. Both fetch Configs.ZhiboList and differ
        // only in the code passed back to setChannDate.
        this.context = (Context) chanljson;
        this.chanldate = chanljson;
        this.code = code;
    }

    public InteractHttpUntils_3(Context context,
                                DateDealMainJsonInterFace mainjsonface, String string, int code, int codes) {
        // Main-JSON request driven by string; for example, the titleDataCode branch formats it
        // into Configs.GundongImgData. biaozhi is not set here, so the callback receives 0.
        this.context = context;
        this.mainJsonInterFace = mainjsonface;
        this.string = string;
        this.code = code;
    }

    public InteractHttpUntils_3(Context context,
                                DateDealMainJsonInterFace mainjsonface, List<String> string, int code, int biaozhi) {
        // Recommendation request keyed by list position: RecommendBaseJson reads entry 1 and
        // RecommendMainJson reads entry 3. biaozhi goes back to both callbacks.
        this.context = context;
        this.code = code;
        this.mainJsonInterFace = mainjsonface;
        this.strings = string;
        this.biaozhi = biaozhi;
    }

    public InteractHttpUntils_3(DateDealNewsProgram mainnewsjson, String string, int code) {
        // The string is appended to IndexList for NewProgramCode or to GetIdList for GetIdCode.
        this.newsprogram = mainnewsjson;
        this.string = string;
        this.code = code;
    }

    /**
     * 新闻节目单
     */
    public InteractHttpUntils_3(Context context,
                                DateDealNewsProgram mainnewsjson, String id, int code) {
        // The id goes into string, and biaozhi stays 0 in the later setNewsPrograms call.
        this.context = context;
        this.newsprogram = mainnewsjson;
        this.string = id;
        this.code = code;
    }

    /**
     * 新闻节目单点播
     */
    public InteractHttpUntils_3(Context context,
                                DateDealNewsProgram mainnewsjson, String path, int code, int biaoshi) {
        // Same as the form above, but it also stores biaoshi, which setNewsPrograms receives back
        // as biaozhi.
        this.context = context;
        this.newsprogram = mainnewsjson;
        this.string = path;
        this.code = code;
        this.biaozhi = biaoshi;
    }

    /**
     * 新闻直播节目单
     */
    public InteractHttpUntils_3(Context context,
                                DateDealLiveBill mainnewsjson, String path, int code, String date) {
        // Whole-day bill. The path is appended to LiveBillDeatilUrl with curdate=date for
        // LiveAllJieDan, and the parsed map is delivered through setDealLiveBillMaps.
        this.context = context;
        this.dateDealLiveBill = mainnewsjson;
        this.pathjihe = path;
        this.code = code;
        this.date = date;
    }

    /**
     * 点播首页推荐返回
     */
    public InteractHttpUntils_3(Context context, DatedealDemenInface demend, List<String> string, int code) {
        // Demand lists. Demend2_Code reads entry 2 of the list; Demend_Code and Demend_Recomm_Code
        // ignore it and fetch DianboList.
        this.context = context;
        this.strings = string;
        this.demenddeal = demend;
        this.code = code;
    }

    /**
     * 点播详情推荐数据参数
     */
    public InteractHttpUntils_3(DatedealDemenInface demend, int code) {
        // Used for DianboChileCode, which fetches Configs.DianboChildData with no parameters.
        this.context = (Context) demend;
        this.demenddeal = demend;
        this.code = code;
    }

    /**
     * 广告调用
     */
    public InteractHttpUntils_3(AdvertInterFace advertInterFace, int code) {
        // The Advert branch fetches Configs.getAdvert and passes the parsed list to setAdvert.
        this.context = (Context) advertInterFace;
        this.advertInterFace = advertInterFace;
        this.code = code;
    }

    /**
     * 评论数据
     */
    public InteractHttpUntils_3(All_CommentInterface commentInterface, String newsid, int code) {
        // Comment list for one news item; newsid is appended to GetComment_url.
        this.context = (Context) commentInterface;
        this.commentInterface = commentInterface;
        this.string = newsid;
        this.code = code;
    }

    /**
     * 提交评论
     */
    public InteractHttpUntils_3(All_CommentInterface commentInterface, String type, String newsid, String commentId, String leavrId, String userId,
                                String title, String content, int code) {
        // Comment submission. Every part goes into the query string, but the Commit branch
        // URL-encodes only title; type, the ids and content are concatenated as given.
        this.context = (Context) commentInterface;
        this.commentInterface = commentInterface;
        this.type = type;
        this.string = newsid;
        this.commentId = commentId;
        this.leavrId = leavrId;
        this.userId = userId;
        this.title = title;
        this.content = content;
        this.code = code;
    }

    /**
     * 历史记录接口数据
     */
    public InteractHttpUntils_3(HistoryInterFace historyInterFace, String userId, int code) {
        // History list; userId is appended to getHistoryUrl.
        this.context = (Context) historyInterFace;
        this.dHistoryInterFace = historyInterFace;
        this.userId = userId;
        this.code = code;
    }

    /**
     * 历史记录点击进入新闻接口数据
     */
    public InteractHttpUntils_3(HistoryInterFace historyInterFace, int newsid, String userid, int code) {
        // Opens a news item from history. The NewsContent branch sends newsid and userid and
        // delivers a single MainJsonBean.
        this.context = (Context) historyInterFace;
        this.dHistoryInterFace = historyInterFace;
        this.newsid = newsid;
        this.userId = userid;
        this.code = code;
    }

    /**
     * 新闻
     */
    public InteractHttpUntils_3(NewContentInface newsinface, int code, int nodeid, int newsid) {
        // userId stays null here, so the NewContentCode branch leaves the userId parameter out of
        // the URL.
        this.newincontentface = newsinface;
        this.code = code;
        this.nodeid = nodeid;
        this.newsid = newsid;
    }

    /**
     * 点播
     */
    public InteractHttpUntils_3(NewContentInface newsinface, int code, int nodeid, int newsid, String userid) {
        // With a non-empty userid, NewContentCode appends &userId=; DianboContentCode never does.
        this.newincontentface = newsinface;
        this.context = (Context) newsinface;
        this.code = code;
        this.nodeid = nodeid;
        this.newsid = newsid;
        this.userId = userid;
    }

    /**
     * 直播注入广告接口
     */
    public InteractHttpUntils_3(InjectAdInterface adInterface, int code) {
        // Video ad injection; the VedioAd branch fetches Configs.getVedioAd and answers through
        // injectAd.
        this.context = (Context) adInterface;
        this.adInterface = adInterface;
        this.code = code;
    }

    /**
     * 搜索
     */
    public InteractHttpUntils_3(SearchInterFace searchInterFace, int currpage, int pageSize, String key,
                                int code) {
        // Search request. The Search branch URL-encodes key and sends it with curPage and
        // pageSize.
        this.searchInterFace = searchInterFace;
        this.context = (Context) searchInterFace;
        this.currpage = currpage;
        this.pageSize = pageSize;
        this.string = key;
        this.code = code;
    }

    /**
     * 相同直播数据
     */
    public InteractHttpUntils_3(Context context, DateDealLiveBill mainnewsjson, int nodeid, int code,
                                String date) {
        // Bill of one channel for one day. LiveBillChildCode uses nodeid and date and delivers a
        // single DateDealBillBean.
        this.context = context;
        this.dateDealLiveBill = mainnewsjson;
        this.code = code;
        this.nodeid = nodeid;
        this.date = date;

    }

    /**
     * 相同直播数据具体到集合某一个
     */
    public InteractHttpUntils_3(Context context, DateDealLiveBill mainnewsjson, List<String> jiemudatelist,
                                int code, String date) {
        // Bills for several channels. LiveBillCode issues one request per entry of jiemudatelist,
        // all with the same date.
        this.context = context;
        this.dateDealLiveBill = mainnewsjson;
        this.strings = jiemudatelist;
        this.code = code;
        this.date = date;

    }

    /**
     * 点播频道
     */
    public InteractHttpUntils_3(Context context, DateDealChannelInface chanljson, List<String> list, int code) {
        // Stores a list beside the channel callback. The Channel_Code and liveCode branches, which
        // answer through chanldate, do not read strings.
        this.context = context;

        this.strings = list;
        this.chanldate = chanljson;
        this.code = code;
    }


    /**
     * doInBackground是AsyncTask中的核心方法。该方法中执行从后台获取数据的操作。
     * 该方法中的返回将作为onPostExecute方法的参数（实际就是一串字符串），表明处理结果。
     */
    @Override
    protected String doInBackground(String... params) {
        // Any code not matched below falls through to return null, and then no callback runs.
        if (code == Configs.NewProgramCode) {
            getUrl = Configs.IndexList + string;
            getHttpData(getUrl);
            newlist = Parse.getNewsProgram(Configs.getFilePath(getUrl));
            return "yes";
        } else if (code == Configs.GetIdCode) {
            getUrl = Configs.GetIdList + string;
            // Goes straight to httpConnect, so this download skips the network-state check that
            // getHttpData makes.
            httpConnect(getUrl);
            newlist = Parse.getNewsProgram(Configs.getFilePath(getUrl));
            return "yes";
        } else if (code == Configs.Advert) {
            getUrl = Configs.getAdvert;
            getHttpData(getUrl);
            adlist = Parse.getAdvert(Configs.getFilePath(getUrl));
            return "yes";
        } else if (code == Configs.Icon) {
            getUrl = Configs.getAllIcon;
            getHttpData(getUrl);
            iconlist = Parse.getIconJson(Configs.getFilePath(getUrl));
            return "yes";
        } else if (code == Configs.NewsStory) {
            // For example, nodeid 7, currpage 2 and pageSize 10 give GyChildList followed by
            // "7&currpage=2&pageSize=10".
            getUrl = Configs.GyChildList + nodeid + "&currpage=" + currpage
                    + "&pageSize=" + pageSize;
            getHttpData(getUrl);
            mainjsonlist = Parse.getMainJson(Configs.getFilePath(getUrl));
            return "yes";
        } else if (code == Configs.DianBoChildListCode) {
            // Same URL and parser as NewsStory; only the code echoed to the callback differs.
            getUrl = Configs.GyChildList + nodeid + "&currpage=" + currpage
                    + "&pageSize=" + pageSize;
            getHttpData(getUrl);
            mainjsonlist = Parse.getMainJson(Configs.getFilePath(getUrl));
            return "yes";
        } else if (code == Configs.Channel_Code) {
            getUrl = Configs.ZhiboList;
            getHttpData(getUrl);
            chanlalldate = Parse.getChannlJson(Configs.getFilePath(getUrl));
            return "yes";
        } else if (code == Configs.liveCode) {
            getUrl = Configs.ZhiboList;
            getHttpData(getUrl);
            chanlalldate = Parse.getChannlJson(Configs.getFilePath(getUrl));
            return "yes";
        } else if (code == Configs.Demend_Code) {
            getUrl = Configs.DianboList;
            getHttpData(getUrl);
            demendlist = Parse.getDemen(Configs.getFilePath(getUrl));
            return "yes";
        } else if (code == Configs.DianboChileCode) {//点播详情推荐接口
            getUrl = Configs.DianboChildData;
            getHttpData(getUrl);
            demendlist = Parse.getDemen(Configs.getFilePath(getUrl));
            return "yes";
        } else if (code == Configs.Demend2_Code) {
            // Throws IndexOutOfBoundsException when strings has fewer than three entries.
            getUrl = Configs.IndexList + strings.get(2);
            getHttpData(getUrl);
            demendlist_2 = Parse.getDemen(Configs.getFilePath(getUrl));
            return "yes";
        } else if (code == Configs.Demend_Recomm_Code) {
            getUrl = Configs.DianboList;
            getHttpData(getUrl);
            demendlist_all = Parse.getDemen(Configs.getFilePath(getUrl));
            return "yes";
        } else if (code == Configs.NewContentCode) {
            // userId is added only when it is non-null and non-empty. With newsid 5, nodeid 3 and
            // userId "u1", the query becomes newsId=5&nodeId=3&userId=u1.
            getUrl = "";
            if (userId != null && !"".equals(userId)) {
                getUrl = Configs.NewContenturl + "newsId=" + newsid + "&nodeId="
                        + nodeid + "&userId=" + userId;
            } else {
                getUrl = Configs.NewContenturl + "newsId=" + newsid + "&nodeId="
                        + nodeid;
            }
            getHttpData(getUrl);
            contentBean = Parse.getNewsContent(Configs
                    .getFilePath(getUrl));
            return "yes";
            // 直播单请求
        } else if (code == Configs.LiveBillCode) {
            // Bills are fetched one after another on this background thread. With three entries
            // there are three downloads, and billBeanList ends with three beans in entry order.
            for (int i = 0; i < strings.size(); i++) {
                System.out.println("strings" + strings.get(i));
                getUrl = Configs.LiveBillUrl + strings.get(i) + "&curdate="
                        + this.date;
                getHttpData(getUrl);
                System.out.println("getUrl" + getUrl);
                // Declared locally, so it shadows the dateDealBillBean field that
                // LiveBillChildCode fills.
                DateDealBillBean dateDealBillBean = Parse.getLivebill(Configs.getFilePath(getUrl));
                billBeanList.add(dateDealBillBean);
                // Returns from inside the loop after the last entry. An empty list never enters
                // the loop, falls out of the chain and returns null, so no bill callback is made.
                if (i == strings.size() - 1) {
                    return "yes";
                }
            }
        } else if (code == Configs.LiveAllJieDan) {
            getUrl = Configs.LiveBillDeatilUrl + pathjihe + "&curdate=" + this.date;
            System.out.println("getUrl" + getUrl);
            getHttpData(getUrl);
            maps = Parse.getLivebillOfJie(Configs.getFilePath(getUrl));
            return "yes";
        } else if (code == Configs.AboutUs_Type) {
            getUrl = Configs.AboutAsurl;
            getHttpData(getUrl);
            aboutuslist = Parse.getAboutUsDate(Configs.getFilePath(getUrl));
            return "yes";
        } else if (code == Configs.LiveBillChildCode) {
            getUrl = Configs.LiveBillUrl + nodeid + "&curdate=" + this.date;
            getHttpData(getUrl);
            dateDealBillBean = Parse.getLivebill(Configs
                    .getFilePath(getUrl));
            return "yes";
        } else if (code == Configs.Demend_Recomm_Code_Detail) {
            getUrl = Configs.DenmendRecommend + nodeid
                    + "&currpage=" + currpage + "&pageSize="
                    + pageSize;
            getHttpData(getUrl);
            demendrecommjsonlist = Parse.getMainJson(Configs.getFilePath(getUrl));
            return "yes";
        } else if (code == Configs.RecommendBaseJson) {
            // Throws IndexOutOfBoundsException when strings has fewer than two entries.
            getUrl = Configs.IndexList + strings.get(1);
            getHttpData(getUrl);
            List<BaseJsonBean> mainlist = Parse.getBase(Configs
                    .getFilePath(getUrl));
            // Keeps only the first parsed item's id. A null or empty result leaves idlist empty,
            // and the callback still receives that empty list.
            if (mainlist != null && mainlist.size() > 0) {
                idlist.add(mainlist.get(0).getId());
            }
            return "yes";
        } else if (code == Configs.RecommendMainJson) {
            // Page and size come from execute's arguments, so this code needs at least two
            // strings, as in execute("1", "20"). The list also needs four entries.
            getUrl = Configs.getIndexList + strings.get(3) + "&currpage="
                    + params[0] + "&pageSize=" + params[1];
            getHttpData(getUrl);
            mainjsonlist = Parse.getMainJson(Configs.getFilePath(getUrl));
            return "yes";
        } else if (code == Configs.Comment) {
            getUrl = Configs.GetComment_url + string;
            getHttpData(getUrl);
            commentlist = Parse.getComment(Configs.getFilePath(getUrl));
            return "yes";
        } else if (code == Configs.Commit) {
            try {
                // Java guarantees UTF-8 support, so the catch below is not reached in practice.
                // The encoded title lands in the static urltitle.
                urltitle = URLEncoder.encode(title, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            getUrl = Configs.Comment_url + "&type="
                    + type + "&newsId=" + string + "&commentId="
                    + commentId + "&leavrId=" + leavrId
                    + "&userId=" + userId + "&title=" + urltitle + "&content="
                    + content;
            getHttpData(getUrl);
            resultBean = Parse.getCommit(Configs.getFilePath(getUrl));
            return "yes";
        } else if (code == Configs.Register) {
            try {
                // The username goes into urltitle, while pwd and email are overwritten in place
                // with their encoded forms.
                urltitle = URLEncoder.encode(username, "utf-8");
                pwd = URLEncoder.encode(pwd, "utf-8");
                email = URLEncoder.encode(email, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            getUrl = Configs.Register_url + "&username="
                    + urltitle + "&password=" + pwd + "&email=" + email;
            System.out.println("url" + Configs.Register_url);
            getHttpData(getUrl);
            registerBean = Parse.getRegister(Configs.getFilePath(getUrl));
            return "yes";
        } else if (code == Configs.Login) {
            try {
                // Same encoding as Register, without email.
                urltitle = URLEncoder.encode(username, "utf-8");
                pwd = URLEncoder.encode(pwd, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            getUrl = Configs.Login_url + "&username="
                    + urltitle + "&password=" + pwd;
            getHttpData(getUrl);
            System.out.println("url" + Configs.Login_url);
            loginBean = Parse.getLogin(Configs.getFilePath(getUrl));
            return "yes";
        } else if (code == Configs.Weather) {
            getUrl = Configs.Weather_url + city;
            getHttpData(getUrl);
            weatherlist = Parse.getWeather(Configs.getFilePath(getUrl));
            return "yes";
        } else if (code == Configs.Photo) {
            getUrl = Configs.MeiTu;
            getHttpData(getUrl);
            mainjsonlist = Parse.getMainJson(Configs.getFilePath(getUrl));
            return "yes";
        } else if (code == Configs.DianboContentCode) {
            // Unlike NewContentCode, this never adds userId, and it downloads through httpConnect.
            getUrl = Configs.NewContenturl + "newsId=" + newsid
                    + "&nodeId=" + nodeid;
            httpConnect(getUrl);
            contentBean = Parse.getNewsContent(Configs
                    .getFilePath(getUrl));
            return "yes";
        } else if (code == Configs.DianboChildCode) {
            // string is the id placed after DianboChildList, with relatedNum fixed at 20.
            getUrl = Configs.IndexList + Configs.DianboChildList
                    + string + "&relatedNum=20";
            httpConnect(getUrl);
            mainjsonlist = Parse.getMainJson(Configs.getFilePath(getUrl));
            return "yes";
        } else if (code == Configs.DianboCode) {
            // Always the first page, with 20 items, for the node in string.
            getUrl = Configs.GyChildList + string
                    + "&currpage=" + 1 + "&pageSize=" + 20;
            getHttpData(getUrl);
            mainjsonlist = Parse.getMainJson(Configs.getFilePath(getUrl));

            return "yes";
        } else if (code == Configs.TITLECODE) {
            // First page of five items; TITLECODE1 builds the same URL and differs only in the
            // code echoed back.
            getUrl = Configs.GyPic + string
                    + "&currpage=" + 1 + "&pageSize=" + 5;
            getHttpData(getUrl);
            subjectlist = Parse.getSubTitle(Configs.getFilePath(getUrl));
            return "yes";
        } else if (code == Configs.TITLECODE1) {
            getUrl = Configs.GyPic + string
                    + "&currpage=" + 1 + "&pageSize=" + 5;
            getHttpData(getUrl);
            subjectlist = Parse.getSubTitle(Configs.getFilePath(getUrl));
            return "yes";
        } else if (code == Configs.MAINCODE) {
            // string must be a complete URL here, because nothing is prefixed.
            getUrl = string;
            getHttpData(getUrl);
            subjectlist = Parse.getSubMain(Configs.getFilePath(getUrl));
            return "yes";
        } else if (code == Configs.VedioAd) {
            getUrl = Configs.getVedioAd;
            getHttpData(getUrl);
            videolist = Parse.getVedioAd(Configs.getFilePath(getUrl));
            return "yes";
        } else if (code == Configs.Histroy) {
            getUrl = Configs.getHistoryUrl + userId;
            getHttpData(getUrl);
            historylist = Parse.getHistory(Configs.getFilePath(getUrl));
            return "yes";
        } else if (code == Configs.NewsContent) {
            // The query starts with &newsId= and names the user parameter userid, not the userId
            // used by NewContentCode.
            getUrl = Configs.NewContenturl + "&newsId=" + newsid
                    + "&userid=" + userId;
            getHttpData(getUrl);
            mainJsonBean = Parse.getHistoryNewsContent(Configs
                    .getFilePath(getUrl));
            return "yes";
        } else if (code == Configs.Search) {
            try {
                // The keyword is encoded so spaces and non-ASCII text survive in the query; for
                // example, a space becomes +.
                urltitle = URLEncoder.encode(string, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            getUrl = Configs.getSearchUrl + "&curPage=" + currpage + "&pageSize=" + pageSize + "&keyword=" + urltitle;
            getHttpData(getUrl);
            mainjsonlist = Parse.getMainJson(Configs.getFilePath(getUrl));
            return "yes";
        } else if (code == Configs.LeftProgramCode) {
            getUrl = Configs.LeftProgram + string;
            getHttpData(getUrl);
            leftList = Parse.getLeftProgram(Configs.getFilePath(getUrl));
            return "yes";
        } else if (code == Configs.TITLESHOUYECODE) {
            getUrl = Configs.IndexPic;
            getHttpData(getUrl);
            mainjsonlist_shouyeguan = Parse.getMainJson(Configs.getFilePath(getUrl));
            return "yes";
        } else if (code == Configs.titleDataCode) {
            // Configs.GundongImgData acts as a format pattern, and string fills its placeholder.
            // String.format ignores extra arguments when the pattern has none.
            getUrl = String.format(Configs.GundongImgData, string);
            getHttpData(getUrl);
            mainjsonlist_shouyeguan = Parse.getMainJson(Configs.getFilePath(getUrl));
            return "yes";
        }

        // Reached for an unmatched code or an empty LiveBillCode list. null fails both result
        // checks in onPostExecute.
        return null;

    }


    /***
     * onPostExecute用于UI的更新，得到doInBackground处理的结果并更新UI界面
     * result是doInBackground方法执行后返回的结果
     * @param result
     */

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Only "yes" leads to a callback. Any other result, including null, ends here without
        // notifying the caller.
        if ("no".equals(result)) {
            System.out.println("没有网络状态");
        } else if ("yes".equals(result)) {
            // Each branch reads the field that its doInBackground twin filled and hands it to the
            // callback stored by the constructor. If the constructor did not store a callback for
            // the chosen code, the call here throws NullPointerException on the UI thread.
            if (code == Configs.NewProgramCode) {
                newsprogram.setNewsPrograms(newlist,
                        Configs.NewProgramCode, biaozhi);
            } else if (code == Configs.GetIdCode) {
                newsprogram.setNewsPrograms(newlist,
                        Configs.GetIdCode, biaozhi);
            } else if (code == Configs.NewsStory) {
                mainJsonInterFace.setMainJsonBean(mainjsonlist,
                        Configs.NewsStory, biaozhi);
            } else if (code == Configs.DianBoChildListCode) {
                mainJsonInterFace.setMainJsonBean(
                        mainjsonlist, Configs.DianBoChildListCode, biaozhi);
            } else if (code == Configs.Icon) {
                // Unlike the other callbacks, InIcon also receives the Context.
                allIconInterface.InIcon(context, iconlist, Configs.Icon);
            } else if (code == Configs.Channel_Code) {
                chanldate.setChannDate(chanlalldate, Configs.Channel_Code);
            } else if (code == Configs.liveCode) {
                chanldate.setChannDate(chanlalldate, Configs.liveCode);
            } else if (code == Configs.Demend_Code) {
                demenddeal.setDateOfDemend(demendlist,
                        Configs.Demend_Code);
            } else if (code == Configs.DianboChileCode) {
                demenddeal.setDateOfDemend(demendlist,
                        Configs.DianboChileCode);
            } else if (code == Configs.Demend2_Code) {
                demenddeal.setDateOfDemend(demendlist_2,
                        Configs.Demend2_Code);
            } else if (code == Configs.NewContentCode) {
                newincontentface.setNewsContents(contentBean,
                        Configs.NewContentCode);
            } else if (code == Configs.DianboContentCode) {
                newincontentface.setNewsContents(contentBean,
                        Configs.DianboContentCode);
            } else if (code == Configs.LiveBillCode) {
                dateDealLiveBill.setDealLiveBill(billBeanList,
                        Configs.LiveBillCode);
            } else if (code == Configs.LiveAllJieDan) {
                dateDealLiveBill.setDealLiveBillMaps(maps, Configs.LiveAllJieDan);
            } else if (code == Configs.LiveBillChildCode) {
                dateDealLiveBill.setDealLiveChildBill(dateDealBillBean,
                        Configs.LiveBillChildCode);
            } else if (code == Configs.Demend_Recomm_Code) {
                demenddeal.setDateOfDemend(demendlist_all,
                        Configs.Demend_Recomm_Code);
            } else if (code == Configs.Demend_Recomm_Code_Detail) {
                demendInterFace.setDemendRecommBean(demendrecommjsonlist, Configs.Demend_Recomm_Code_Detail);
            } else if (code == Configs.RecommendBaseJson) {
                // Receives idlist, which holds either the first BaseJsonBean id or nothing.
                mainJsonInterFace.setBaseJsonBean(idlist, biaozhi);
            } else if (code == Configs.RecommendMainJson) {
                // Passes code itself, which equals Configs.RecommendMainJson in this branch.
                mainJsonInterFace.setMainJsonBean(mainjsonlist, code, biaozhi);
            } else if (code == Configs.Advert) {
                advertInterFace.setAdvert(adlist, code);
            } else if (code == Configs.Comment) {
                commentInterface.InComment(commentlist,
                        Configs.Comment);
            } else if (code == Configs.Commit) {
                commentInterface.CommitComment(resultBean,
                        Configs.Commit);
            } else if (code == Configs.Register) {
                userInterface.Register(registerBean,
                        Configs.Register);
            } else if (code == Configs.Login) {
                userInterface.Login(loginBean, Configs.Login);
            } else if (code == Configs.Weather) {
                weatherInterFace.setWeather(weatherlist, Configs.Weather);
            } else if (code == Configs.Photo) {
                photoInterFace.setPhoto(mainjsonlist, Configs.Photo);
            } else if (code == Configs.DianboChildCode) {
                photoInterFace.setPhoto(mainjsonlist,
                        Configs.DianboChildCode);
            } else if (code == Configs.DianboCode) {
                photoInterFace.setPhoto(mainjsonlist, Configs.DianboCode);
            } else if (code == Configs.TITLECODE) {
                subjectInterFace.setTitle(subjectlist, Configs.TITLECODE);
            } else if (code == Configs.TITLECODE1) {
                subjectInterFace.setTitle(subjectlist, Configs.TITLECODE1);
            } else if (code == Configs.MAINCODE) {
                subjectInterFace.setMain(subjectlist, Configs.MAINCODE);
            } else if (code == Configs.VedioAd) {
                adInterface.injectAd(videolist, Configs.VedioAd);
            } else if (code == Configs.Histroy) {
                dHistoryInterFace.setHistory(historylist,
                        Configs.Histroy);
            } else if (code == Configs.NewsContent) {
                dHistoryInterFace.setNewsContent(mainJsonBean,
                        Configs.NewsContent);
            } else if (code == Configs.Search) {
                searchInterFace.setMainJsonBean(mainjsonlist, Configs.Search);
            } else if (code == Configs.LeftProgramCode) {
                leftdealInterface.setLeftDetail(leftList, Configs.LeftProgramCode);
            } else if (code == Configs.TITLESHOUYECODE) {
                mainJsonInterFace.setMainJsonBean(
                        mainjsonlist_shouyeguan, Configs.TITLESHOUYECODE, biaozhi);
            } else if (code == Configs.AboutUs_Type) {
                onaboutusInfaces.aboutasComplete(aboutuslist, Configs.AboutUs_Type);
            } else if (code == Configs.titleDataCode) {
                mainJsonInterFace.setMainJsonBean(
                        mainjsonlist_shouyeguan, Configs.titleDataCode, biaozhi);
            }
        }
    }

    // 下载JSON到本地，完整时以URL的hashCode命名保存
    private void httpConnect(String urlstring) {
        try {
            // Files go under the external storage directory plus Configs.jsonpath. The temporary
            // name carries the current time in milliseconds, so a partly written file is never
            // stored under the final name.
            String dir = Environment.getExternalStorageDirectory()
                    + Configs.jsonpath;
            String filename = "jwzt"
                    + System.currentTimeMillis();
            File mFile = new File(dir + filename);

            // Opens the getUrl field, which every caller sets just before the call.
            URL url = new URL(getUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            // A read stalled for 8 seconds or a connect taking over 10 seconds throws, which sends
            // control to the catch block and sets back to 4.
            conn.setReadTimeout(8000);
            conn.setConnectTimeout(10000);
            conn.setRequestMethod("GET");
            conn.connect();
            int it = conn.getResponseCode();
            System.out.println("it=====" + "HttpURLConnection==" + it);
            if (it == HttpURLConnection.HTTP_OK) {
                // The Content-Length header, or -1 when the server sends none.
                count = conn.getContentLength();
                InputStream in = conn.getInputStream();
                FileOutputStream fos = new FileOutputStream(mFile);

                // Copies in 4 KB chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[1024 * 4];
                int len = 0;
                try {
                    while ((len = in.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                } finally {
                    fos.close();
                    in.close();
                    conn.disconnect();
                }
                // Completeness check: with a Content-Length of 5000, a 5000-byte file is renamed
                // and a 4000-byte one is deleted. A length of -1 always passes, so responses
                // without the header count as complete.
                if (count <= mFile.length()) {
                    // The final name is the URL's hashCode plus ".txt" in the same directory, so
                    // the same URL always maps to the same file name.
                    File newsFile = new File(dir,
                            String.valueOf(getUrl.hashCode()) + ".txt");
                    mFile.renameTo(newsFile);
                    back = 1;
                } else {
                    mFile.delete();
                    back = 2;
                }
            } else {
                conn.disconnect();
                // The output stream is only opened on the 200 path, so no temporary file has been
                // written for this response here.
                if (mFile.exists()) {
                    mFile.delete();
                }
                back = 3;
            }
        } catch (Exception e) {
            // Any failure, from a malformed URL to a dropped connection, is printed and recorded
            // as back 4.
            e.printStackTrace();
            back = 4;
        }
    }

    /**
     * Download step used by most branches. The parse that follows in doInBackground runs whether
     * or not this method fetched anything, so when the download is skipped it reads whatever the
     * path already holds.
     */
    private void getHttpData(String path) {
        // 状态3为没有网络
        if (NetWorkState.getState(context) != 3) {
            // doInBackground then reads Configs.getFilePath of the same URL that is passed here.
            DownloadJsonToLocal.downloadXml(path);
        }

    }

}
