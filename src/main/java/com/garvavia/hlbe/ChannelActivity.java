/*
 * Edits which news channels the user has. It loads the user and other channel lists from
 * ChannelManage and shows them in two lists. A tap moves an item to the end of the other list and
 * rebuilds both adapters. Changes are written only in onBackPressed, which replaces all stored
 * channels and returns CHANNELRESULT.
 */
package com.garvavia.hlbe;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garvavia.bean.ChannelItem;
import com.garvavia.dao.ChannelManage;
import com.garvavia.dbuntls.DBHelper;
import com.garvavia.fragment.NewsBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道管理：我的频道与其他频道，点一项移到另一列表，返回时保存
 */
public class ChannelActivity extends Activity {
	/**
	 * Row positions match the list indexes, because each adapter is built straight from the
	 * matching list.
	 */
	private ListView lv_user, lv_other;
	private List<ChannelItem> userList, otherList;
	private ChannelManage manage;

	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.channel);
		manage = ChannelManage.getManage(DBHelper.getInstance(this));
		userList = manage.getUserChannel();
		otherList = manage.getOtherChannel();
		lv_user = (ListView) findViewById(R.id.lv_user_channel);
		lv_other = (ListView) findViewById(R.id.lv_other_channel);
		lv_user.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The removed item goes to the end of the other list, so moving a channel out and
				// back changes its place.
				otherList.add(userList.remove(position));
				initView();
			}
		});
		lv_other.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				userList.add(otherList.remove(position));
				initView();
			}
		});
		initView();
	}

	/**
	 * New adapters are made after each move, since the ArrayAdapters hold name copies, not the
	 * channel lists.
	 */
	private void initView() {
		lv_user.setAdapter(getAdapter(userList));
		lv_other.setAdapter(getAdapter(otherList));
	}

	private ArrayAdapter<String> getAdapter(List<ChannelItem> list) {
		List<String> names = new ArrayList<String>();
		for (ChannelItem item : list) {
			names.add(item.getName());
		}
		return new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
	}

	@Override
	public void onBackPressed() {
		// All rows are deleted first and then both lists are saved, so the stored channels match
		// the screen exactly. Leaving by any path other than back saves nothing.
		manage.deleteAllChannel();
		manage.saveUserChannel(userList);
		manage.saveOtherChannel(otherList);
		// The caller gets CHANNELRESULT so it knows to reload its channels; super is not called,
		// so finish does the closing.
		setResult(NewsBaseFragment.CHANNELRESULT);
		finish();
	}
}
