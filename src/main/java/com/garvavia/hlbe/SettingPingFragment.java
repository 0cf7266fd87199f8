/*
 * Settings screen that inflates its layout once, sends every row's clicks to one handler, and acts
 * on the view id. Clearing the cache shows a loading dialog, then a worker thread deletes both
 * image-loader caches, the app's internal and external caches and every file under Configs.getDir.
 * When that finishes, the thread messages mHandler, which closes the dialog and shows a toast. The
 * other rows open the guide, about, suggestion or info screens, or flip a push setting stored in
 * SharedPreferences.
 */
package com.garvavia.hlbe;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvavia.app.Configs;
import com.garvavia.guide.GuideActivity;
import com.garvavia.utils.ClearDirAndFile;
import com.garvavia.utils.DataCleanManager;
import com.garvavia.utils.ImageLoader;
import com.garvavia.utils.ImageLoader4BigImg;
import com.garvavia.utils.LoadingDialog;
import com.garvavia.utils.ShowToast;

import java.io.File;

public class SettingPingFragment extends Fragment implements View.OnClickListener{
	
	private RelativeLayout back;
	private LinearLayout ll_clear,ll_guide,ll_about,ll_app,ll_yijian,ll_history,ll_search;  //清缓存，升级，关于，意见反馈。
	private ImageButton ib_tuisong;
	private  SharedPreferences sp;
	private TextView tv_back;
	/**
	 * Only the one-argument constructor sets this, and the cache-clearing and guide actions use
	 * it, so those rows need the fragment built through that constructor.
	 */
	private Context context;

	private ImageLoader loader;//图片加载器，用于清除缓存
	private ImageLoader4BigImg loader4BigImg;//大图加载器，用于清除缓存
	
	/**
	 * Replaced on each clear-cache click and dismissed by mHandler when the worker thread reports
	 * back.
	 */
	private  LoadingDialog pb;
	
	/**
	 * Message code the cache-clearing thread sends to mHandler once every deletion call has
	 * returned.
	 */
	private static final int HANDLER_CLEAR_CACHE = 0;

	/**
	 * Kept across onCreateView calls, so the layout is inflated only the first time and reused
	 * after that.
	 */
	private View view;

	public SettingPingFragment() {
		super();
	}

	public SettingPingFragment(Context context) {
		super();
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.settings, container, false);
		}
		// These run on every onCreateView, even when the view is reused, so the views are looked
		// up and the listeners attached again each time.
		findView();
		initView();
		return view;
	}


	/**
	 * 实例化控件
	 */

	private void findView() {
		back = (RelativeLayout) view.findViewById(R.id.back);
		tv_back = (TextView) view.findViewById(R.id.tv_back);
		tv_back.setText("返回");
		     
		ll_clear= (LinearLayout) view.findViewById(R.id.ll_clear);
		ll_guide=(LinearLayout) view.findViewById(R.id.ll_guide);
		ll_about=(LinearLayout) view.findViewById(R.id.ll_about);
		ll_app=(LinearLayout) view.findViewById(R.id.ll_app);
		ll_history= (LinearLayout) view.findViewById(R.id.ll_history);
    	ll_search= (LinearLayout) view.findViewById(R.id.ll_search);
    	ib_tuisong= (ImageButton) view.findViewById(R.id.ib_tuisong);
    	ll_yijian= (LinearLayout) view.findViewById(R.id.ll_yijian);
	}
	/**
	 * 初始化控件数据值
	 */

	private void initView() {
		  ll_clear.setOnClickListener(this);
		  
		  ll_guide.setOnClickListener(this);
		  
		  ll_about.setOnClickListener(this);
		  
		  ll_app.setOnClickListener(this);
		  // The row gets the listener but is hidden right away, so its toast case runs only if the
		  // row is made visible again.
		  ll_app.setVisibility(View.GONE);
		  
		  ll_yijian.setOnClickListener(this);
		  
		  ll_history.setOnClickListener(this);
		
		  ll_search.setOnClickListener(this);
		  
		  ib_tuisong.setOnClickListener(this);
		 
		  back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			}
		});
	}
	
	
		

	@Override
	public void onClick(View v) {
		// Used by the about case only. The guide case builds its own intent, and the suggestion
		// and info cases use separate ones.
		Intent intent = new Intent();
		switch (v.getId()) {
		  case R.id.ll_clear :{
			//  清除缓存
			  pb = new LoadingDialog(context);
			  // The dialog is shown before the thread starts and stays up until mHandler receives
			  // HANDLER_CLEAR_CACHE.
			  pb.show();
			  new Thread(new Runnable() {
				@Override
				public void run() {
					loader = new ImageLoader(context);
					loader.clearCache();
					
					loader4BigImg = new ImageLoader4BigImg(context);
					loader4BigImg.clearCache();
					
					DataCleanManager.cleanExternalCache(context.getApplicationContext());
					DataCleanManager.cleanInternalCache(context.getApplicationContext());
					String dir = Configs.getDir;
					ClearDirAndFile.deleteAllFiles(new File(dir)); //清除dir目录下所有文件
					
					// Sent only after all the deletions finish, so the dialog closes after the
					// whole cleanup. The Handler is bound to the thread that built the fragment,
					// so the dismissal and toast run there and not on this worker.
					mHandler.sendEmptyMessage(HANDLER_CLEAR_CACHE);
					
				}
			}).start();
			  
			break;
		}
		   case R.id.ll_guide:{
			    intent = new Intent();
				intent.setClass(context, GuideActivity.class);
				intent.putExtra("tag", "statustrue");
				startActivity(intent);
				break;
			}
		   case R.id.ib_tuisong:
			   // The switch state is stored under the key "tuisong" in the private "setting"
			   // preferences.
			   sp = getActivity().getSharedPreferences("setting", Context.MODE_PRIVATE);
				String kaiguan = sp.getString("tuisong", null);
				SharedPreferences.Editor editor = sp.edit();
				// Stored values toggle: a missing value or "open" becomes "close", and "close"
				// becomes "open". Any other string leaves both the stored value and the button
				// unchanged. commit() writes before the click returns.
				if (kaiguan == null) {
					ib_tuisong.setBackgroundResource(R.drawable.more_open);
					editor.putString("tuisong", "close");
					editor.commit();
				} else {
					if (kaiguan.equals("open")) {
						ib_tuisong.setBackgroundResource(R.drawable.more_open);
						editor.putString("tuisong", "close");
						editor.commit();
					} else if (kaiguan.equals("close")) {
						ib_tuisong.setBackgroundResource(R.drawable.more_close);
						editor.putString("tuisong", "open");
						editor.commit();
					}
				}
			   break;
/** 关于 */
		   case R.id.ll_about:{
			    intent.setClass(getActivity(), AboutActivity.class);
				startActivity(intent);
				break;
			}
		    case R.id.ll_yijian:{
				Intent intent1 =new Intent(getActivity(), SuggestionActivity.class);
				startActivity(intent1);
				break;
			}
		   
		    case R.id.ll_app:{
		    	ShowToast.Showtoasts(getActivity(), "暂未开通");
				break;
			}
		    case R.id.ll_history:{
		    	// Clearing the user name is what logs out here, before MyInfoActivity opens.
		    	Configs.UserName="";
		    	Intent intent1 =new Intent(getActivity(), MyInfoActivity.class);
				startActivity(intent1);
				Toast.makeText(getActivity(), "退出登录", Toast.LENGTH_SHORT).show();
		    	break;
		    }
		}  
		}
	
	/**
	 * Dismisses the dialog for any message, then shows a toast only for HANDLER_CLEAR_CACHE.
	 */
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			if (pb!=null) {
				pb.dismiss();
			}
			switch (msg.what) {
			case HANDLER_CLEAR_CACHE:
				ShowToast.Showtoasts(context, "清理缓存成功！");
				break;

			default:
				break;
			}
		};
	};
	}
