/*
 * Callback that receives a ChannelAllDetaBean list with an int code.
 */
package com.garvavia.intface;

import com.garvavia.bean.ChannelAllDetaBean;
import java.util.List;

public interface DateDealChannelInface {
	void setChannDate(List<ChannelAllDetaBean> list, int code);
}
