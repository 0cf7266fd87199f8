/*
 * Shows the guide as a pager with one full-size image per drawable in pics. Page views are made on
 * demand and removed by the adapter. The enter button is shown only on the last page, and tapping
 * it just finishes this activity.
 */
package com.garvavia.guide;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.garvavia.hlbe.R;

/**
 * 引导页：三张图，最后一页的“进入”按钮关闭本界面
 */
public class GuideActivity extends Activity {
	private static final int[] pics = { R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3 };
	private ViewPager viewPager;
	private Button btn_enter;

	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		viewPager = (ViewPager) findViewById(R.id.guide_pager);
		btn_enter = (Button) findViewById(R.id.btn_enter);
		btn_enter.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		viewPager.setAdapter(new PagerAdapter() {
			public int getCount() {
				return pics.length;
			}

			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the ImageView itself as the key, so identity is the
				// right test.
				return view == object;
			}

			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = new ImageView(GuideActivity.this);
				image.setScaleType(ImageView.ScaleType.FIT_XY);
				image.setImageResource(pics[position]);
				container.addView(image);
				return image;
			}

			public void destroyItem(ViewGroup container, int position, Object object) {
				// Removes the same view instantiateItem added, so the pager holds only the pages
				// it keeps.
				container.removeView((View) object);
			}
		});
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			public void onPageSelected(int position) {
				// With three images, only position 2 shows the button. Until the user changes
				// page, its visibility is whatever the layout gives it.
				btn_enter.setVisibility(position == pics.length - 1 ? View.VISIBLE : View.GONE);
			}
		});
	}
}
