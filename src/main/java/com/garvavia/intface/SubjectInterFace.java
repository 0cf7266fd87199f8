/*
 * Two callbacks, setTitle and setMain, each taking a SubjectBean list and a code.
 */
package com.garvavia.intface;

import com.garvavia.bean.SubjectBean;
import java.util.List;

public interface SubjectInterFace {
	void setTitle(List<SubjectBean> list, int code);
	void setMain(List<SubjectBean> list, int code);
}
