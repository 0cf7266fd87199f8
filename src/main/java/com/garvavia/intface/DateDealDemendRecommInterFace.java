/*
 * Callback that receives a MainJsonBean list with an int code.
 */
package com.garvavia.intface;

import com.garvavia.bean.MainJsonBean;
import java.util.List;

public interface DateDealDemendRecommInterFace {
	void setDemendRecommBean(List<MainJsonBean> list, int code);
}
