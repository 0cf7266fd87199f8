/*
 * Extends ListView with a pull-down header and a footer that loads on a tap or a scroll.
 * onTouchEvent grows the header's content height while the list is at its top. Releasing past
 * mRefreshHeight keeps the header open and calls onRefresh, and it stays open until stopRefresh
 * closes it. The footer is hidden until setPullLoadEnable(true); it calls onLoadMore once when
 * tapped or when scrolling stops on it, then ignores further requests until stopLoadMore.
 * mPullRefreshing and mPullLoading are the busy flags that keep each callback from firing twice.
 */
package com.garvavia.core.opensorce.mylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a pull-down refresh header of its own (always at position 0, so callers subtract
 * 1) and a "more" footer, shown after setPullLoadEnable(true), that loads the next page when
 * tapped or scrolled to.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	private LinearLayout mHeaderContent;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	private TextView mFooterView;
	private IXListViewListener mListViewListener;

	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;
	/**
	 * -1 means no finger position is known; a move with no prior down starts from its own
	 * position, so its first delta is 0.
	 */
	private float mLastY = -1;
	/** The header pulled beyond this height refreshes on release. */
	private int mRefreshHeight;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		// 60 dp in pixels; e.g. density 2.0 gives 120 px, and the footer padding below, a quarter
		// of it, is 30 px.
		mRefreshHeight = (int) (60 * getResources().getDisplayMetrics().density);

		LinearLayout header = new LinearLayout(context);
		mHeaderContent = new LinearLayout(context);
		mHeaderContent.setOrientation(LinearLayout.VERTICAL);
		mHeaderContent.setGravity(Gravity.CENTER);
		mHeaderHint = new TextView(context);
		mHeaderHint.setText("下拉刷新");
		mHeaderTime = new TextView(context);
		mHeaderContent.addView(mHeaderHint);
		mHeaderContent.addView(mHeaderTime);
		// The inner content starts at height 0, so the header takes no space until a pull gives it
		// a height.
		header.addView(mHeaderContent, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0));
		// Not selectable, and it holds position 0, so list positions are one more than adapter
		// indexes.
		addHeaderView(header, null, false);

		LinearLayout footer = new LinearLayout(context);
		mFooterView = new TextView(context);
		mFooterView.setGravity(Gravity.CENTER);
		int padding = mRefreshHeight / 4;
		mFooterView.setPadding(0, padding, 0, padding);
		mFooterView.setText("查看更多");
		// Hidden until setPullLoadEnable(true) makes it visible.
		mFooterView.setVisibility(View.GONE);
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footer.addView(mFooterView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Footers follow the adapter's items, so this one is always the last position, which
		// onScrollStateChanged checks.
		addFooterView(footer, null, false);

		// The list listens to its own scrolling; a caller's setOnScrollListener would replace this
		// and stop loads triggered by scrolling.
		setOnScrollListener(this);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		// Also collapses any header already pulled open.
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		mFooterView.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	/**
	 * Call when a refresh finishes: it clears the busy flag so the next pull can refresh, and
	 * closes the header.
	 */
	public void stopRefresh() {
		mPullRefreshing = false;
		mHeaderHint.setText("下拉刷新");
		setHeaderHeight(0);
	}

	/**
	 * Call when a load finishes, or the footer stays busy and ignores taps and scrolls.
	 */
	public void stopLoadMore() {
		mPullLoading = false;
		mFooterView.setText("查看更多");
	}

	/** Shows the text (e.g. the last refresh time) in the header. */
	public void setRefreshTime(String time) {
		mHeaderTime.setText(time);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	private int getHeaderHeight() {
		return mHeaderContent.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = mHeaderContent.getLayoutParams();
		// Negative heights, which upward moves can produce, clamp to 0.
		lp.height = height < 0 ? 0 : height;
		mHeaderContent.setLayoutParams(lp);
	}

	private void startLoadMore() {
		// Loads only when enabled, not already loading, and a listener is set.
		if (mEnablePullLoad && !mPullLoading && mListViewListener != null) {
			mPullLoading = true;
			mFooterView.setText("正在加载...");
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (mLastY == -1) {
				mLastY = ev.getRawY();
			}
			// A positive deltaY is a downward move.
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// Pulls only with the first row in sight; once the header is open, upward moves shrink
			// it too.
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
					&& (getHeaderHeight() > 0 || deltaY > 0)) {
				// the header follows the finger at a little under half its speed
				setHeaderHeight(getHeaderHeight() + (int) (deltaY / 1.8f));
				// With mRefreshHeight 120 px, a single 240 px drag adds (int)(240 / 1.8) = 133 px,
				// past the threshold, so the release hint shows.
				mHeaderHint.setText(getHeaderHeight() > mRefreshHeight ? "松开刷新" : "下拉刷新");
				setSelection(0);
				// Consuming the move keeps the list from scrolling while the header grows.
				return true;
			}
			break;
		// Every other action, such as up or cancel, ends the gesture.
		default:
			mLastY = -1;
			if (!mPullRefreshing && getHeaderHeight() > 0) {
				// Released past the threshold with a listener set, the header is held at exactly
				// mRefreshHeight while refreshing; otherwise it snaps shut.
				if (getHeaderHeight() > mRefreshHeight && mListViewListener != null) {
					mPullRefreshing = true;
					mHeaderHint.setText("正在刷新...");
					setHeaderHeight(mRefreshHeight);
					mListViewListener.onRefresh();
				} else {
					setHeaderHeight(0);
				}
				// the gesture was a pull: the row under it is not clicked
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
			break;
		}
		// Still passed on, so ListView ends its own handling of the gesture, cancelled or not.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// scrolled to the footer
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	/**
	 * Nothing is done per scroll step; only the idle state matters here.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}

	/** Told when the header is released for a refresh and when the footer asks for more. */
	public interface IXListViewListener {
		/**
		 * Called once per release past the threshold; the list stays refreshing until stopRefresh.
		 */
		void onRefresh();

		/**
		 * Called once per load; there is no further call until stopLoadMore.
		 */
		void onLoadMore();
	}
}
