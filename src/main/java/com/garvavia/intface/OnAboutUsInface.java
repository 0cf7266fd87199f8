/*
 * Callback that receives an AboutAsBean list with an int code.
 */
package com.garvavia.intface;

import com.garvavia.bean.AboutAsBean;
import java.util.List;

public interface OnAboutUsInface {
	void aboutasComplete(List<AboutAsBean> list, int code);
}
