/*
 * Callback that receives a parsed AdBean list with an int code.
 */
package com.garvavia.intface;

import com.garvavia.bean.AdBean;
import java.util.List;

public interface AdvertInterFace {
	void setAdvert(List<AdBean> list, int code);
}
