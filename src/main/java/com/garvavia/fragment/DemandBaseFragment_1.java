/*
 * Shows two pages, Demed_LiveFragment and Live_BroadcastFragment, in a ViewPager driven by a
 * two-button RadioGroup, and sets the title to "点播" whenever the fragment resumes. Checking a
 * button moves the pager and recolours both buttons, and swiping to a page clicks its button, so
 * the two widgets stay in step. Both pages get the context and strlist handed to the constructor.
 */
package com.garvavia.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garvavia.adapter.FragmentMainAdapter;
import com.garvavia.hlbe.R;
import com.garvavia.manager.TitleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：点播界面
 */
public final class DemandBaseFragment_1 extends Fragment {

    private View view;
    private LinearLayout ll_demand;
    private RadioGroup radioGroup;
    private ViewPager viewPager;
    private List<RadioButton> rb_pages;
    private List<Fragment> viewlist;
    private Context context;
	private List<String> strlist;

    public DemandBaseFragment_1() {
    }

	/**
	 * Only this constructor supplies the context and strlist that are passed on to both pages.
	 */
	public DemandBaseFragment_1(Context context,List<String>  strlist){
        this.context = context;
        this.strlist=strlist;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            // The lists live as long as the fragment instance, and findView empties and refills
            // them for each new view.
            rb_pages = new ArrayList<RadioButton>();
            viewlist = new ArrayList<Fragment>();

    }

    @Override
    public void onResume() {
        super.onResume();
        TitleManager.getInstance().changeTitle("点播");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.demend, null);
        findView();
        return view;
    }

    private void findView() {
        ll_demand = (LinearLayout) view.findViewById(R.id.ll_demand);
        radioGroup = (RadioGroup) view.findViewById(R.id.live_radioGroup);
        // The listener field is set at construction, so it exists before findView attaches it.
        radioGroup.setOnCheckedChangeListener(checkedChangeListener);
        // A recreated view gets its own buttons and pages.
        rb_pages.clear();
        viewlist.clear();
        // The button order must match the viewlist order. Index 0 (demend_on) is
        // Demed_LiveFragment and index 1 is Live_BroadcastFragment.
        rb_pages.add((RadioButton) view.findViewById(R.id.demend_on));
        rb_pages.add((RadioButton) view.findViewById(R.id.demend_broadcast));
        viewPager = (ViewPager) view.findViewById(R.id.live_vPager);
        	viewlist.add(new Demed_LiveFragment(context,strlist));
        	viewlist.add(new Live_BroadcastFragment(context,strlist));   
            
        // The child fragment manager keeps the pages tied to this fragment rather than to the
        // activity.
        FragmentMainAdapter adapter = new FragmentMainAdapter(getChildFragmentManager(), viewlist);
        viewPager.setAdapter(adapter);
        // Page 0 is shown first, and the buttons get their colours only when one of them is
        // checked.
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(pageChangeListener);
        ll_demand.setVisibility(View.VISIBLE);
        
    }

    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Ids other than the two buttons, such as -1 when the group is cleared, change
            // nothing.
            switch (checkedId) {
                case R.id.demend_on:
                    viewPager.setCurrentItem(0);
                    // The checked button's text turns #0195db and the other button's text turns
                    // black.
                    rb_pages.get(1).setTextColor(Color.parseColor("#000000"));
                    rb_pages.get(0).setTextColor(Color.parseColor("#0195db"));
                    break;
                case R.id.demend_broadcast:
                    viewPager.setCurrentItem(1);
                    rb_pages.get(1).setTextColor(Color.parseColor("#0195db"));
                    rb_pages.get(0).setTextColor(Color.parseColor("#000000"));
                    break;
            }
        }
    };

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
        @Override
        public void onPageSelected(int position) {
            // Only the two pages have buttons, and the size check keeps a larger position from
            // indexing past rb_pages.
            if (rb_pages != null && rb_pages.size() > position) {
                rb_pages.get(position).performClick();
            }
        }
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };
}
