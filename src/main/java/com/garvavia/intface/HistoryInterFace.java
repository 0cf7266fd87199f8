/*
 * Callbacks for a HistoryBean list and for a single MainJsonBean, each with a code.
 */
package com.garvavia.intface;

import com.garvavia.bean.HistoryBean;
import com.garvavia.bean.MainJsonBean;
import java.util.List;

public interface HistoryInterFace {
	void setHistory(List<HistoryBean> list, int code);
	void setNewsContent(MainJsonBean bean, int code);
}
