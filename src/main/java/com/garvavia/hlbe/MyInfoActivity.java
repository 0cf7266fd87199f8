/*
 * Logs in or registers users and shows the login state. Configs.UserName is the shared flag:
 * non-empty means logged in and hides both forms. A successful login writes status, userid and
 * username to preferences and sets that flag. Login and register results come back through
 * callbacks, which store the bean and post 1, 2 or 3 to the Handler; the Handler then acts on the
 * server message.
 */
package com.garvavia.hlbe;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavia.app.Configs;
import com.garvavia.bean.LoginBean;
import com.garvavia.bean.RegisterBean;
import com.garvavia.intface.UserInterface;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.utils.ShowToast;

/**
 * 我的：未登录时显示登录、注册表单，登录后显示用户名
 */
public class MyInfoActivity extends Activity implements UserInterface {
	private TextView tv_username;
	private LinearLayout ll_login, ll_register;
	private EditText et_username, et_password, et_reg_username, et_reg_password, et_reg_email;
	private LoginBean loginBean;
	private RegisterBean registerBean;
	private InteractHttpUntils_3 untils;

	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_info);
		tv_username = (TextView) findViewById(R.id.tv_username);
		ll_login = (LinearLayout) findViewById(R.id.ll_login);
		ll_register = (LinearLayout) findViewById(R.id.ll_register);
		et_username = (EditText) findViewById(R.id.et_username);
		et_password = (EditText) findViewById(R.id.et_password);
		et_reg_username = (EditText) findViewById(R.id.et_reg_username);
		et_reg_password = (EditText) findViewById(R.id.et_reg_password);
		et_reg_email = (EditText) findViewById(R.id.et_reg_email);
		findViewById(R.id.btn_login).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String user = et_username.getText().toString();
				String pwd = et_password.getText().toString();
				// Login needs both fields. Register below sends its fields without this check.
				if ("".equals(user) || "".equals(pwd)) {
					ShowToast.Showtoasts(MyInfoActivity.this, "用户名和密码不能为空");
				} else {
					untils = new InteractHttpUntils_3(MyInfoActivity.this, user, pwd, Configs.Login);
					untils.execute();
				}
			}
		});
		findViewById(R.id.btn_register).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				untils = new InteractHttpUntils_3(MyInfoActivity.this, et_reg_username.getText().toString(),
						et_reg_password.getText().toString(), et_reg_email.getText().toString(), Configs.Register);
				untils.execute();
			}
		});
		// An empty UserName means nobody is logged in. The stored status, userid and username are
		// then blanked so the saved login does not outlive the session.
		if (!"".equals(Configs.UserName)) {
			showUser();
		} else {
			// no user (also after 退出登录): the stored login goes too
			getSharedPreferences(Configs.PREFERENCES_NAME, MODE_PRIVATE).edit().putString("status", "")
					.putString("userid", "").putString("username", "").commit();
		}
	}

	private void showUser() {
		tv_username.setText(Configs.UserName);
		tv_username.setVisibility(View.VISIBLE);
		ll_login.setVisibility(View.GONE);
		ll_register.setVisibility(View.GONE);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Only the exact message "success" counts. Any other message from the server is
				// shown as the toast text.
				if ("success".equals(loginBean.getMessage())) {
					SharedPreferences.Editor editor = getSharedPreferences(Configs.PREFERENCES_NAME, MODE_PRIVATE).edit();
					editor.putString("status", "1");
					editor.putString("userid", loginBean.getUserid());
					editor.putString("username", loginBean.getUsername());
					editor.commit();
					// Updating the shared name makes other screens, and the next onCreate here,
					// treat the user as logged in.
					Configs.UserName = loginBean.getUsername();
					showUser();
				} else {
					ShowToast.Showtoasts(MyInfoActivity.this, loginBean.getMessage());
				}
				break;
			case 2:
				// Registering does not log in; the user still has to log in with the new account.
				if ("success".equals(registerBean.getMessage())) {
					ShowToast.Showtoasts(MyInfoActivity.this, "注册成功");
				} else {
					ShowToast.Showtoasts(MyInfoActivity.this, registerBean.getMessage());
				}
				break;
			case 3:
				ShowToast.Showtoasts(MyInfoActivity.this, "服务器有点懒，请稍后试试吧");
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void Register(RegisterBean bean, int code) {
		registerBean = bean;
		// A null bean means the request failed and shows the generic toast (3), never message 2
		// with a null bean.
		handler.sendEmptyMessage(bean != null ? 2 : 3);
	}

	@Override
	public void Login(LoginBean bean, int code) {
		loginBean = bean;
		// As with Register, the code argument is not checked; null goes to code 3.
		handler.sendEmptyMessage(bean != null ? 1 : 3);
	}
}
