/*
 * Callback that receives a LeftProgramBean list with an int code.
 */
package com.garvavia.intface;

import com.garvavia.bean.LeftProgramBean;
import java.util.List;

public interface LeftdealInterface {
	void setLeftDetail(List<LeftProgramBean> list, int code);
}
