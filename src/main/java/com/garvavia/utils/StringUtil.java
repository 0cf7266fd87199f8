package com.garvavia.utils;

import java.util.ArrayList;
import java.util.List;

public class StringUtil {

	/** The comma-separated entries of a menu's menuUrl, trimmed. */
	public static List<String> getStrArray(String str) {
		List<String> list = new ArrayList<String>();
		for (String s : str.split(",")) {
			list.add(s.trim());
		}
		return list;
	}
}
