/*
 * Callback that receives a single NewContentJsonBean with an int code.
 */
package com.garvavia.intface;

import com.garvavia.bean.NewContentJsonBean;

public interface NewContentInface {
	void setNewsContents(NewContentJsonBean bean, int code);
}
