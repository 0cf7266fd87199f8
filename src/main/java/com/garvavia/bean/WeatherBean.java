/*
 * One weather entry holding date, weather, temperature and wind, each kept as a string so values
 * pass through unparsed; the class has no logic beyond its getters and setters.
 */
package com.garvavia.bean;

public class WeatherBean {
	private String date;
	private String weather;
	private String temperature;
	private String wind;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public String getWind() {
		return wind;
	}

	public void setWind(String wind) {
		this.wind = wind;
	}
}
