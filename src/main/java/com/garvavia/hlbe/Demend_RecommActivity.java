/*
 * Reuses the DianBoListActivity screen and click handling, but loads a recommended column by its
 * "id" extra and titles it with "name". Results come through setDemendRecommBean and are shown by
 * the parent's setList.
 */
package com.garvavia.hlbe;

import com.garvavia.app.Configs;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.intface.DateDealDemendRecommInterFace;
import com.garvavia.network.InteractHttpUntils_3;

import java.util.List;

/**
 * 点播推荐栏目的节目列表（extras "id"、"title"、"name"），界面与点击同 DianBoListActivity
 */
public class Demend_RecommActivity extends DianBoListActivity implements DateDealDemendRecommInterFace {

	@Override
	protected void initData() {
		// Runs from the parent's onCreate after top_title exists, in place of the parent's
		// "titlename" and "newsid" handling.
		top_title.setText(getIntent().getStringExtra("name"));
		// The "id" extra is a String parsed to an Integer; a missing or non-numeric id throws
		// here.
		httpUntils = new InteractHttpUntils_3(this, Configs.Demend_Recomm_Code_Detail,
				Integer.valueOf(getIntent().getStringExtra("id")), currpage, pageSize);
		httpUntils.execute();
	}

	@Override
	public void setDemendRecommBean(List<MainJsonBean> list, int code) {
		if (code == Configs.Demend_Recomm_Code_Detail) {
			// Other codes are ignored; setList handles null as a failure.
			setList(list);
		}
	}
}
