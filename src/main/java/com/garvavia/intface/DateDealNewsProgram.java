/*
 * Callback that receives a ChannelItem list, a code and an int biaozhi.
 */
package com.garvavia.intface;

import com.garvavia.bean.ChannelItem;
import java.util.List;

public interface DateDealNewsProgram {
	void setNewsPrograms(List<ChannelItem> list, int code, int biaozhi);
}
