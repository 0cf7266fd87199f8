/*
 * Callback that receives a DemendAllBean list with an int code.
 */
package com.garvavia.intface;

import com.garvavia.bean.DemendAllBean;
import java.util.List;

public interface DatedealDemenInface {
	void setDateOfDemend(List<DemendAllBean> list, int code);
}
