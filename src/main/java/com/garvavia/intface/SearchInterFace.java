/*
 * Callback that receives a MainJsonBean list with an int code.
 */
package com.garvavia.intface;

import com.garvavia.bean.MainJsonBean;
import java.util.List;

public interface SearchInterFace {
	void setMainJsonBean(List<MainJsonBean> list, int code);
}
