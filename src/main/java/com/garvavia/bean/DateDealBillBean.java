/*
 * Wraps one list of DateDealBillChild programme items under the field childs.
 */
package com.garvavia.bean;

import java.util.List;

public class DateDealBillBean {
	private List<DateDealBillChild> childs;

	public List<DateDealBillChild> getChilds() {
		return childs;
	}

	public void setChilds(List<DateDealBillChild> childs) {
		this.childs = childs;
	}
}
