/*
 * Shows the detail page of a video news item that arrives in the intent as a serialized
 * MainJsonBean under "newsbean". onCreate reads the item and passes it to dbOperate1.addCollect,
 * wires the toolbar, then loads the article body from a cached file when NetWorkState reports 3
 * (no network), or through InteractHttpUntils_3, whose setNewsContents callback posts to the
 * handler. The handler runs initView, which rewrites the article HTML for a WebView and, when attr
 * is "1", enables a play button that starts RtspActivity. The toolbar toggles a favourite in
 * DBOperate, opens NoCommentActivity and shares through OnekeyShare, and a comment popup submits
 * through CommitData, with the result coming back in CommitComment.
 */
package com.garvavia.hlbe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings.TextSize;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.whatsapp.WhatsApp;

import com.garvavia.app.Configs;
import com.garvavia.bean.CommentsBean;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.bean.NewContentJsonBean;
import com.garvavia.bean.ResultBean;
import com.garvavia.dbuntls.DBOperate;
import com.garvavia.dbuntls.DBOperate1;
import com.garvavia.intface.All_CommentInterface;
import com.garvavia.intface.NewContentInface;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.network.NetWorkState;
import com.garvavia.network.Parse;
import com.garvavia.utils.CommonUtils;
import com.garvavia.utils.DensityUtil;
import com.garvavia.utils.ImageLoader;
import com.garvavia.utils.ShowToast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

/**
 *点击视频类型新闻查看详情
 */
public class ShowDtailOfNewsVideoActiviy extends Activity implements
		OnClickListener, NewContentInface,All_CommentInterface,PlatformActionListener {
	/**
	 * Article body, set either by setNewsContents or by initLocalData; initView reads it, so it
	 * must be non-null before that runs.
	 */
	private NewContentJsonBean bean;
	private LinearLayout LinContent;
	private WebView news_list_content;
	private ImageView content_img_tv;
	private ImageLoader loader;
	private ImageButton ib_back,ib_collect, ib_comment, ib_download, ib_share;
	private PopupWindow popupWindow;
	private PopupWindow popupWindow_pinglun;
	private String content;
	private String text,nodeid,newsid;
	private DisplayMetrics dm;
	/**
	 * Request task, replaced by each content load and by each comment submission.
	 */
	private InteractHttpUntils_3 untils;
	private TextView news_list_title;
	private TextView tv_time,source;
	private ScrollView sv_content;
	private Context context;
	/**
	 * getUrl is the request URL whose cached file initLocalData parses.
	 */
	private String time,titlename,getUrl,attr,contentbean;
	private LinearLayout bar;
	/**
	 * Comment result, stored by CommitComment before message 0 is posted so the handler can read
	 * it.
	 */
	private ResultBean resultbean;
	private DBOperate dbOperate;
	private DBOperate1 dbOperate1;
	private SharedPreferences msp;
	private EditText tv_content;
	private String userId;
	private MainJsonBean mainbean;
	private String newsSource = "";
	private ImageView imgview_play;

	/**
	 * init must run before findView, which reads mainbean and dbOperate; initData runs last
	 * because its callbacks update the views found there.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showdetailofvideo);		
		init();
		findView();
		initData();
	}

	private void init(){
		context = getApplicationContext();
		dbOperate = new DBOperate(this);//收藏
		dbOperate1 = new DBOperate1(this);//收藏记录
		msp = getSharedPreferences(Configs.PREFERENCES_NAME, MODE_PRIVATE);
		// The intent must carry "newsbean", and every field trimmed below must be non-null, or
		// init throws a NullPointerException.
		mainbean = (MainJsonBean) getIntent().getSerializableExtra("newsbean");
		nodeid = mainbean.getNodeid().trim();
		newsid = mainbean.getId().trim();
		titlename = mainbean.getName().trim();
		attr = mainbean.getNewsAttr().trim();
		// An empty string means no logged-in user, and it changes the cache key built in
		// initLocalData.
		userId = msp.getString("userid", "");
		newsSource = mainbean.getNewsSource().trim();
		dbOperate1.addCollect(mainbean);
	}
	
	private void initData() {
		// 状态 3 表示无网络，此时读取本地缓存
		if (NetWorkState.getState(context)==3) {
			// initView only runs if a cached copy parsed; otherwise the progress bar stays
			// visible.
			initLocalData();
			if(bean!=null){
				initView();
			}
		} else {
			if (nodeid != null && newsid != null && userId !=null) {
				// nodeid and newsid must be numeric text, or Integer.valueOf throws
				// NumberFormatException; the result arrives in setNewsContents with
				// Configs.NewContentCode.
				untils = new InteractHttpUntils_3(this, Configs.NewContentCode,
						Integer.valueOf(nodeid), Integer.valueOf(newsid), userId);
				untils.execute();				
			}
		}
	}
	
	private void initLocalData() {
		getUrl = "";
		// The key matches the content request, and the user id is appended only when it is
		// non-empty. For example, newsid 5 and nodeid 2 with no user give NewContenturl +
		// "newsId=5&nodeId=2".
		if(userId!=null && !"".equals(userId)){
			getUrl = Configs.NewContenturl 
					+ "newsId=" + newsid + "&"
					+ "nodeId=" + nodeid + "&"
					+ "userId=" + userId ;
		}else{
			getUrl = Configs.NewContenturl
					+ "newsId=" + newsid + "&"
					+ "nodeId=" + nodeid ;
		}
		// May yield null when nothing is cached, so every caller checks bean before calling
		// initView.
		bean = Parse.getNewsContent(Configs.getFilePath(getUrl));
	}
	
	private void findView() {
		bar = (LinearLayout) findViewById(R.id.linelayoutbar);
		bar.setVisibility(View.VISIBLE);
		LinContent = (LinearLayout) findViewById(R.id.content);

		ib_back = (ImageButton) findViewById(R.id.ib_back);
		ib_back.setOnClickListener(this);
		
		ib_comment = (ImageButton) findViewById(R.id.ib_comment);
		ib_download = (ImageButton) findViewById(R.id.ib_download);
		ib_share = (ImageButton) findViewById(R.id.ib_share);//分享
		ib_collect = (ImageButton) findViewById(R.id.ib_collect);
		// The favourite icon starts from the database state, the same check onClick repeats on
		// each tap.
		if(dbOperate.collectifexits(mainbean)){
			ib_collect.setImageResource(R.drawable.collected_icon);
		}else{
			ib_collect.setImageResource(R.drawable.collect_icon);
		}
		
		ib_share.setOnClickListener(this);
		ib_collect.setOnClickListener(this);
		ib_download.setOnClickListener(this);
		ib_download.setVisibility(View.GONE);
		// The comment button opens NoCommentActivity with the item's id, subtitle, source, time
		// and comment count, not the comment popup.
		ib_comment.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,NoCommentActivity.class);
				intent.putExtra("newid", mainbean.getId());
				intent.putExtra("title", mainbean.getSubTitle());
				intent.putExtra("resouce", mainbean.getNewsSource());
				intent.putExtra("time", mainbean.getPubtime());
				intent.putExtra("comment_num", mainbean.getCommnetNum());
				startActivity(intent);
			}
		});
	}
	
	@SuppressLint("InlinedApi")
	public void initView() {
		LinContent.setVisibility(View.VISIBLE);
		sv_content = (ScrollView) findViewById(R.id.sv_content);
		news_list_title = (TextView) findViewById(R.id.news_list_title);
		// The title comes from the intent bean, while the time below comes from the loaded content
		// bean.
		if (!titlename.isEmpty()) {
			news_list_title.setText(titlename);
		}
		tv_time = (TextView) findViewById(R.id.tv_time);
		time = bean.getPubtime();
		if (!time.isEmpty()) {
			tv_time.setText(time.trim());
		}
		source = (TextView) findViewById(R.id.tv_source);
		// A null or empty source falls back to a fixed anonymous label.
		if(newsSource != null && !"".equals(newsSource)){
			source.setText(newsSource);
		}else{
			source.setText("匿名发表");
		}
		
		news_list_content = (WebView) findViewById(R.id.new_list_content);
	
		content_img_tv = (ImageView) findViewById(R.id.content_img_tv);
		// The header image stays hidden, although ImageLoader still loads the picture into it.
		content_img_tv.setVisibility(View.GONE);
		loader = new ImageLoader(this);
		loader.DisplayImage(mainbean.getNewsPic().trim(), content_img_tv);
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Image width in dp is the screen width converted by DensityUtil.px2dip, minus 20. For
		// example, if px2dip returns 360, images get width 340.
		int width = DensityUtil.px2dip(context, dm.widthPixels)-20;
		int height = 200;
		contentbean = bean.getContent().trim();
		text = contentbean.replaceAll("\\\"", "\"");
		text = text.replaceAll("background-color", "");
		// Every "align=baseline" image gets a fixed width of 300 and the height of 200 appended
		// after it.
		text=text.replaceAll("align=baseline", " align=baseline width=\"300 \"  height= \""+height+"\"");
		// Relative image paths become absolute under the site host plus Configs.addUrl, because
		// the WebView is loaded without a base URL.
		text=text.replaceAll("/cms/cms_images", "http://3g.newsportal.example"+Configs.addUrl+ "/cms/cms_images");
		text = text.replaceAll("CMSArticleMultiPage", "");//替换CMSArticleMultiPage标签
		text = text.replaceAll("/cms/system/editor/multipage.jpg", "");//替换标签后会多出这末尾中间的图片路径
		// Each piece before a `.jpg"` is turned back into its full text, and width="W" is inserted
		// right after every literal match. For example, `<img src="a.jpg" />` becomes `<img
		// src="a.jpg"width="340" />`.
		String s[] = text.split(".jpg\"");
		for(int i = 0;i<s.length;i++){
			String str1 = s[i] + ".jpg\"";
			if(i != s.length-1){
				text = text.replace(str1, str1+"width=\""+width+"\"");
			}
				
		}
		// Removes every "height=" text, including the one added for baseline images.
		text= text.replaceAll("height=", "");
		System.out.println("text====="+text);
		// Wraps the rewritten fragment in a full XHTML document that declares UTF-8, to match the
		// encoding passed to the WebView.
		String url = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" "
				+ " \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">"
				+ "<html xmlns=\"http://www.w3.org/1999/xhtml\" >"
				+ "<head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />"
				+ "<title></title></head><body>" + text + "</body></html>";
		news_list_content.getSettings().setJavaScriptEnabled(true);
		news_list_content.getSettings().setDefaultTextEncodingName("utf-8");
		news_list_content.getSettings().setBlockNetworkImage(false);
		news_list_content.loadDataWithBaseURL(null,  
                url, "text/html", "UTF-8", null);
		news_list_content.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		sv_content.setVisibility(View.VISIBLE);
		// The play button is shown only for items whose attr is exactly "1".
		if("1".equals(attr)){
		imgview_play = (ImageView) findViewById(R.id.iv_show_bf);
		imgview_play.setVisibility(View.VISIBLE);	
		imgview_play.setClickable(true);			
		imgview_play.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				 // The network is checked again at tap time, because the page may have been built
				 // from the offline cache.
				 if(NetWorkState.getState(context)!=3) {
					 // Uses the first play path, trimmed; an empty list or a null first entry
					 // gives "", which leads to the invalid-address toast.
					 String playpath = bean.getPlaypath().isEmpty() || bean.getPlaypath().get(0) == null ? "" : bean.getPlaypath().get(0).trim();
					 if(playpath!=null && !"".equals(playpath)){
						 Intent intent = new Intent(ShowDtailOfNewsVideoActiviy.this, RtspActivity.class);
							intent.putExtra("playUrl", playpath);
							intent.putExtra("userId", userId);
							intent.putExtra("newsId", newsid);
							intent.putExtra("newsSource", newsSource);
						 	startActivity(intent);
					 }else{
							 ShowToast.Showtoasts(ShowDtailOfNewsVideoActiviy.this.context, "播放地址无效");
					 }
				
				} else {
					
					ShowToast.Showtoasts(ShowDtailOfNewsVideoActiviy.this.context, "无法连接网络，暂时不能播放");
				}
						
				
			}
		});		
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		public void dispatchMessage(android.os.Message msg) {
			super.dispatchMessage(msg);
			switch (msg.what) {

			case 0:
				if ("success".equals(resultbean.getMessage())) {
					ShowToast.Showtoasts(ShowDtailOfNewsVideoActiviy.this,"提交成功");
				}else{
					ShowToast.Showtoasts(ShowDtailOfNewsVideoActiviy.this,"提交失败");
				}
				break;
				
			case 1:
				bar.setVisibility(View.GONE);
				initView();
				break;
			case 2:
				// On a failed load, the cache is tried and shown if present, and the failure toast
				// still appears.
				initLocalData();
				if(bean!=null){
					initView();
				}
				bar.setVisibility(View.GONE);
				ShowToast.Showtoasts(context, "加载失败");
				break;
			case 3:
				ShowToast.Showtoasts(ShowDtailOfNewsVideoActiviy.this,"提交失败");
				break;
			case 10:
				// Codes 10, 11 and 12 come from the three size buttons in the settings popup,
				// routed through onClick.
				news_list_content.getSettings().setTextSize(TextSize.SMALLER);
				break;
			case 11:
				news_list_content.getSettings().setTextSize(TextSize.LARGER);
				break;
			case 12:
				news_list_content.getSettings().setTextSize(TextSize.NORMAL);
				break;
			}
		};
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(bean!=null){
			bean = null;
		}
	}

	/**
	 * Handles the toolbar buttons and the size buttons that showWindow wires to this listener.
	 */
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.textsmalligto:
			Message message = new Message();
			message.what = 10;
			handler.sendMessage(message);

			break;
		case R.id.textnormalto:
			Message message2 = new Message();
			message2.what = 12;
			handler.sendMessage(message2);

			break;
		case R.id.textbigto:
			Message messages = new Message();
			messages.what = 11;
			handler.sendMessage(messages);
			break;
		case R.id.ib_back:
			finish();
			break;
		case R.id.ib_share:	
			// isFastDoubleClick keeps rapid taps from opening several share dialogs.
			if (!CommonUtils.isFastDoubleClick()) {				//分享
				showShare(false, null, false);
			}			
			break;
		case R.id.ib_download:
			ShowToast.Showtoasts(context, "下载成功");
			break;
		case R.id.ib_collect:
			// The database is checked on every tap, so the icon and the stored favourite stay in
			// step even after changes made elsewhere.
			if(dbOperate.collectifexits(mainbean)){
				ShowToast.Showtoasts(context, "取消收藏");
				ib_collect.setImageResource(R.drawable.collect_icon);
				dbOperate.deleteCollect(mainbean.getId());
			}else{
				ShowToast.Showtoasts(context, "收藏成功");
				ib_collect.setImageResource(R.drawable.collected_icon);
				dbOperate.addCollect(mainbean);
			}
			break;
		}
	}

	/**
	 * The popup is built once, on first use; later calls toggle it between showing and dismissed.
	 */
	public void getPopupWindow() {

		if (null != popupWindow) {

			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			} else {
				popupWindow.showAsDropDown(ib_download, 0, 0);
			}
		} else {
			showWindow();
		}
	}

	public void getPopupWindow_pinglun() {

		if (null != popupWindow_pinglun) {

			if (popupWindow_pinglun.isShowing()) {
				popupWindow_pinglun.dismiss();
			} else {
				popupWindow_pinglun.showAsDropDown(ib_comment, 0, 25);
			}
		} else {
			showWindow_showping();
		}
	}

	@SuppressWarnings("deprecation")
	private void showWindow() {

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		// The popup is one seventh of the display height and the full width. For example, a
		// 1920-pixel-tall display gives 274.
		int h = wm.getDefaultDisplay().getHeight() / 7;
		int w = wm.getDefaultDisplay().getWidth();

		View view = LinearLayout.inflate(this,
				R.layout.activity_news_setting, null);

		view.findViewById(R.id.textsmalligto).setOnClickListener(this);
		view.findViewById(R.id.textbigto).setOnClickListener(this);
		view.findViewById(R.id.textnormalto).setOnClickListener(this);

		popupWindow = new PopupWindow(view, w, h, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(000000));
		popupWindow.showAsDropDown(ib_download, 0, 0);
	}

	private void showWindow_showping() {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		// The comment popup takes a quarter of the display height.
		int h = wm.getDefaultDisplay().getHeight() / 4;
		int w = wm.getDefaultDisplay().getWidth();

		View view = LinearLayout
				.inflate(this, R.layout.live_comment,null);
		tv_content = (EditText) view.findViewById(R.id.et_content);
		ImageButton imageButton_quxiao = (ImageButton) view.findViewById(R.id.pinglun_quxiao);
		imageButton_quxiao.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				tv_content.setText("");
				popupWindow_pinglun.dismiss();
			}
		});
		ImageButton imageButton_queding = (ImageButton) view.findViewById(R.id.pinglun_tijiao);
		imageButton_queding.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				// Only exactly empty text is rejected; whitespace-only text is submitted.
				if("".equals(tv_content.getText().toString())){
					ShowToast.Showtoasts(context, "评论内容不能为空");
				}else{
					CommitData();
					tv_content.setText("");
					popupWindow_pinglun.dismiss();
				}
			}
		});
		popupWindow_pinglun = new PopupWindow(view, w, h, true);
		popupWindow_pinglun.setBackgroundDrawable(new ColorDrawable(000000));
		popupWindow_pinglun.showAsDropDown(ib_comment, 0, 25);

	}
	/**
	 * Sends the comment with the URL-encoded username, falling back to an anonymous name, and the
	 * encoded content. The reply comes back in CommitComment with Configs.Commit.
	 */
	private void CommitData() {
		String con = tv_content.getText().toString();
		String username = msp.getString("username","");
		
		if (username.equals("")) {
			username = "匿名用户";
		}
		// This local shadows the userId field and carries the encoded username, not the stored
		// user id.
		String userId = null;
		try {
			userId = URLEncoder.encode(username, "utf-8");
			content = URLEncoder.encode(con, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		String type = "1";
		String commentId = "100";
		String leavrId= "100";
		untils = new InteractHttpUntils_3(this, type, newsid, commentId,
				leavrId, userId, titlename, content,Configs.Commit);
		untils.execute();
	}
	/**
	 * Only responses tagged Configs.NewContentCode are handled. A non-null bean is stored before
	 * message 1 is posted, and a null bean leads to message 2 and the cache fallback.
	 */
	@Override
	public void setNewsContents(NewContentJsonBean contentbean,int code) {
		if(code==Configs.NewContentCode){
			if(contentbean != null){
				bean = contentbean;
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			}else{
				Message message = new Message();
				message.what = 2;
				handler.sendMessage(message);
			}
		}		
	}
	@Override
	public void InComment(List<CommentsBean> list,int code) {
		
	}
	@Override
	public void CommitComment(ResultBean beans, int code) {
		// Results are posted with a delay: 2000 ms for a reply and 1000 ms for a null result, both
		// handled on the main looper.
		if(code==Configs.Commit){
			if(beans != null){
				System.out.println("ResultBean有数据");
				resultbean = beans;
				Message message = handler.obtainMessage();
				message.what = 0;
				handler.sendMessageDelayed(message, 2000);
			}else{
				Message message = handler.obtainMessage();
				message.what = 3;
				handler.sendMessageDelayed(message, 1000);
			}
		}
	}
	
	/**
	 * Builds a OnekeyShare dialog whose title URL, link and text all point at Configs.ICON_URL1
	 * plus the item's news URL.
	 */
	private void showShare(boolean silent, String platform, boolean captureView) {
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.setSilent(false);
		oks.disableSSOWhenAuthorize();
		oks.setDialogMode();
		oks.setTitle(mainbean.getName());
		oks.setText("掌上新闻");
		oks.setTitleUrl(Configs.ICON_URL1+mainbean.getNewsurl());
		oks.setText(mainbean.getName()+"查看原文，请点击"+Configs.ICON_URL1+mainbean.getNewsurl());
		// Uses the item picture when it has text; otherwise it uses Configs.defultImg.
		if(mainbean.getNewsPic()!=null && mainbean.getNewsPic()!="" && mainbean.getNewsPic().length()>0){
			oks.setImageUrl(mainbean.getNewsPic());
		}else{
			oks.setImageUrl(Configs.defultImg);
		}	
		oks.setUrl(Configs.ICON_URL1+mainbean.getNewsurl());
		oks.addHiddenPlatform(WhatsApp.NAME);//隐藏WhatsApp平台
		oks.show(this);
	}
	
	@Override
	public void onCancel(Platform arg0, int arg1) {
		System.out.println();
		
	}

	@Override
	public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
		System.out.println();
		
	}

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		System.out.println();
		
	}

	/**
	 * Maps arg1 to a toast: 1 for shared, 2 for failed, 3 for cancelled. It always returns false.
	 */
	public boolean handleMessage(Message msg) {
		switch (msg.arg1) {
		case 1:{
			Toast.makeText(this, "分享成功", 10000).show();
			System.out.println("分享回调成功------------");
		}
			break;
		case 2:{
			Toast.makeText(this, "分享失败", 10000).show();
		}
			break;
		case 3:{
			Toast.makeText(this, "分享取消", 10000).show();
		}
			break;
		
		}
		
		return false;
	}
}
