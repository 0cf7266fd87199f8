/*
 * Callback that receives an AdsBean list with an int code.
 */
package com.garvavia.intface;

import com.garvavia.bean.AdsBean;
import java.util.List;

public interface InjectAdInterface {
	void injectAd(List<AdsBean> list, int code);
}
