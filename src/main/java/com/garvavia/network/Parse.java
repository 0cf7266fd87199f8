/*
 * Turns the JSON files written by DownloadJsonToLocal into beans with Gson. Every public method
 * hands a file path and a target type to the one generic parse helper. The helper opens the file
 * as UTF-8, lets Gson bind it, and returns null on any exception. List and map types are built
 * with anonymous TypeToken subclasses so that Gson keeps the element types. SuggestionActivity,
 * for one, passes Configs.getFilePath(url) for the url it just downloaded.
 */
package com.garvavia.network;

import com.garvavia.bean.AboutAsBean;
import com.garvavia.bean.AdBean;
import com.garvavia.bean.AdsBean;
import com.garvavia.bean.BaseJsonBean;
import com.garvavia.bean.ChannelAllDetaBean;
import com.garvavia.bean.ChannelItem;
import com.garvavia.bean.CommentsBean;
import com.garvavia.bean.DateDealBillBean;
import com.garvavia.bean.DateDealBillChild;
import com.garvavia.bean.DemendAllBean;
import com.garvavia.bean.HistoryBean;
import com.garvavia.bean.IconBean;
import com.garvavia.bean.LeftProgramBean;
import com.garvavia.bean.LoginBean;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.bean.NewContentJsonBean;
import com.garvavia.bean.RegisterBean;
import com.garvavia.bean.ResultBean;
import com.garvavia.bean.SubjectBean;
import com.garvavia.bean.WeatherBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Reads the JSON files saved by DownloadJsonToLocal. Each method returns null when the file is
 * missing or does not hold that JSON.
 */
public class Parse {

	/**
	 * T is inferred from the caller's return type and is not checked against type. Each wrapper
	 * must pass a Type matching what it returns, or the cast fails later in the caller.
	 */
	private static <T> T parse(String path, Type type) {
		Reader reader = null;
		try {
			// The charset is given explicitly, so Chinese text decodes the same whatever the
			// platform default is.
			reader = new InputStreamReader(new FileInputStream(path), "UTF-8");
			// A missing file throws FileNotFoundException and malformed JSON throws
			// JsonSyntaxException; both end as null. An empty file also gives null, because Gson
			// returns null at end of input.
			return new Gson().fromJson(reader, type);
		} catch (Exception e) {
			return null;
		} finally {
			// A failure while closing is ignored, since the result is already decided.
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (Exception e) {
			}
		}
	}

	public static List<ChannelItem> getNewsProgram(String path) {
		return parse(path, new TypeToken<List<ChannelItem>>() {}.getType());
	}

	public static List<AdBean> getAdvert(String path) {
		return parse(path, new TypeToken<List<AdBean>>() {}.getType());
	}

	public static List<IconBean> getIconJson(String path) {
		return parse(path, new TypeToken<List<IconBean>>() {}.getType());
	}

	public static List<MainJsonBean> getMainJson(String path) {
		return parse(path, new TypeToken<List<MainJsonBean>>() {}.getType());
	}

	public static List<ChannelAllDetaBean> getChannlJson(String path) {
		return parse(path, new TypeToken<List<ChannelAllDetaBean>>() {}.getType());
	}

	public static List<DemendAllBean> getDemen(String path) {
		return parse(path, new TypeToken<List<DemendAllBean>>() {}.getType());
	}

	public static NewContentJsonBean getNewsContent(String path) {
		// Expects a JSON object. A file holding an array makes Gson throw, so the result is null.
		return parse(path, NewContentJsonBean.class);
	}

	public static DateDealBillBean getLivebill(String path) {
		return parse(path, DateDealBillBean.class);
	}

	public static Map<String, List<DateDealBillChild>> getLivebillOfJie(String path) {
		// Expects a JSON object whose values are arrays; for example, {"a":[...],"b":[...]} gives
		// a map with two keys.
		return parse(path, new TypeToken<Map<String, List<DateDealBillChild>>>() {}.getType());
	}

	public static List<AboutAsBean> getAboutUsDate(String path) {
		return parse(path, new TypeToken<List<AboutAsBean>>() {}.getType());
	}

	public static List<BaseJsonBean> getBase(String path) {
		return parse(path, new TypeToken<List<BaseJsonBean>>() {}.getType());
	}

	public static List<CommentsBean> getComment(String path) {
		return parse(path, new TypeToken<List<CommentsBean>>() {}.getType());
	}

	public static ResultBean getCommit(String path) {
		return parse(path, ResultBean.class);
	}

	public static RegisterBean getRegister(String path) {
		return parse(path, RegisterBean.class);
	}

	public static LoginBean getLogin(String path) {
		return parse(path, LoginBean.class);
	}

	public static List<WeatherBean> getWeather(String path) {
		return parse(path, new TypeToken<List<WeatherBean>>() {}.getType());
	}

	/**
	 * getSubTitle and getSubMain bind the same type; they differ only in the file the caller
	 * passes.
	 */
	public static List<SubjectBean> getSubTitle(String path) {
		return parse(path, new TypeToken<List<SubjectBean>>() {}.getType());
	}

	public static List<SubjectBean> getSubMain(String path) {
		return parse(path, new TypeToken<List<SubjectBean>>() {}.getType());
	}

	public static List<AdsBean> getVedioAd(String path) {
		return parse(path, new TypeToken<List<AdsBean>>() {}.getType());
	}

	public static List<HistoryBean> getHistory(String path) {
		return parse(path, new TypeToken<List<HistoryBean>>() {}.getType());
	}

	public static MainJsonBean getHistoryNewsContent(String path) {
		// Binds one object, whereas getMainJson expects an array of the same bean.
		return parse(path, MainJsonBean.class);
	}

	public static List<LeftProgramBean> getLeftProgram(String path) {
		return parse(path, new TypeToken<List<LeftProgramBean>>() {}.getType());
	}
}
