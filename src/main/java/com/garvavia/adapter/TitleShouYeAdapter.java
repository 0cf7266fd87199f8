/*
 * Backs an endlessly scrolling banner: with any pictures the page count is Integer.MAX_VALUE and
 * page p shows picture p % size, so paging forward wraps round. Each page is a bare ImageView
 * added to the container on instantiate and removed on destroy. POSITION_NONE makes
 * notifyDataSetChanged rebuild the shown pages after setList.
 */
package com.garvavia.adapter;

import java.util.List;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvavia.bean.MainJsonBean;
import com.garvavia.utils.ImageLoader;

/**
 * 首页滚动图片：页数取很大的数，第 position 页显示第 position % size 张，循环滚动
 */
public class TitleShouYeAdapter extends PagerAdapter {

	private List<MainJsonBean> list;
	private Context context;
	private ImageLoader imageLoader;

	public TitleShouYeAdapter(List<MainJsonBean> list, Context context) {
		this.list = list;
		this.context = context;
		imageLoader = new ImageLoader(context);
	}

	public void setList(List<MainJsonBean> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// An empty list gives 0 pages, which also keeps the modulo below from dividing by zero.
		// Example: with 3 pictures, page 7 shows picture 1.
		return list.size() > 0 ? Integer.MAX_VALUE : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page object returned by instantiateItem is the view itself.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageLoader.DisplayImage(list.get(position % list.size()).getNewsPic(), imageView);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/** setList 之后重建已显示的页 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
