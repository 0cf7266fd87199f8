/*
 * Holds the context and list that each row adapter here binds from, so subclasses only write
 * getView; the count, the items and the ids (the position itself) come straight from the list.
 */
package com.garvavia.adapter;

import java.util.List;

import android.content.Context;
import android.widget.BaseAdapter;

/**
 * 列表适配器的公共部分：一个条目一个 bean
 */
public abstract class ListBeanAdapter<T> extends BaseAdapter {

	protected Context context;
	protected List<T> list;

	public ListBeanAdapter(Context context, List<T> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Swaps the list without notifying; the caller must refresh the view.
	 */
	public void setList(List<T> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
