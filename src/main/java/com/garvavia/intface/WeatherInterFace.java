/*
 * Callback that receives a WeatherBean list with an int code.
 */
package com.garvavia.intface;

import com.garvavia.bean.WeatherBean;
import java.util.List;

public interface WeatherInterFace {
	void setWeather(List<WeatherBean> list, int code);
}
