/*
 * Unlike the other callbacks, both methods return a MainJsonBean, and each also takes an int
 * biaozhi.
 */
package com.garvavia.intface;

import com.garvavia.bean.MainJsonBean;
import java.util.List;

public interface DateDealMainJsonInterFace {
	MainJsonBean setMainJsonBean(List<MainJsonBean> list, int code, int biaozhi);
	MainJsonBean setBaseJsonBean(List<String> idlist, int biaozhi);
}
