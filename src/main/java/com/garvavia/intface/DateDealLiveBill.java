/*
 * Three callbacks for bill data: a DateDealBillBean list, a map from String keys to
 * DateDealBillChild lists, and a single bean.
 */
package com.garvavia.intface;

import com.garvavia.bean.DateDealBillBean;
import com.garvavia.bean.DateDealBillChild;
import java.util.List;
import java.util.Map;

public interface DateDealLiveBill {
	void setDealLiveBill(List<DateDealBillBean> list, int code);
	void setDealLiveBillMaps(Map<String, List<DateDealBillChild>> maps, int code);
	void setDealLiveChildBill(DateDealBillBean bean, int code);
}
