/*
 * Stands in for the broadcaster's mobile HTTP service (the hosts of com.garvavia.app.Configs), which
 * cannot be reached here. It answers the app's requests, in the JSON that network/Parse reads, from
 * station.json, keeping comments, users and feedback in memory while it runs. It reads path and query
 * only, so it serves every host: callers point http.proxyHost/http.proxyPort at the port start() returns.
 */
package station;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StationServer {
	/**
	 * The list shape's plain fields, copied from the data; where an item lacks one, its titles are its
	 * name, its newsurl its page path from its id, and any other field "".
	 */
	private static final String[] FIELDS = { "id", "nodeid", "name", "pubtime", "newsAttr", "newsPic",
			"newsAbstract", "newsSource", "newsurl", "subTitle", "preTitle" };

	private static HttpServer server;
	private static JsonObject data;
	private static byte[] picture;
	private static Map<String, List<JsonObject>> comments;
	private static Map<String, String[]> users;// name -> {password, userid}
	private static List<JsonObject> feedback;

	/** Starts the service on a free port of 127.0.0.1 with its data loaded afresh; returns the port. */
	public static int start() {
		try (InputStream json = StationServer.class.getResourceAsStream("station.json");
				InputStream png = StationServer.class.getResourceAsStream("picture.png")) {
			data = JsonParser.parseReader(new InputStreamReader(json, StandardCharsets.UTF_8)).getAsJsonObject();
			picture = png.readAllBytes();
			comments = new HashMap<String, List<JsonObject>>();
			users = new HashMap<String, String[]>();
			feedback = new ArrayList<JsonObject>();
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", StationServer::handle);
			server.start();
			return server.getAddress().getPort();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private static void handle(HttpExchange ex) throws IOException {
		int status = 200;
		String type = "application/json; charset=utf-8";
		byte[] body;
		try {
			String path = ex.getRequestURI().getPath();
			String service = path.substring(path.lastIndexOf('/') + 1);
			if (path.endsWith(".jpg") || path.endsWith(".png") || path.endsWith(".gif")
					|| service.equals("downloadResourceService")) {
				type = "image/png";
				body = picture;
			} else {
				JsonElement answer = answer(service, query(ex.getRequestURI().getRawQuery()));
				if (answer == null) {
					status = 404;
				}
				body = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			status = 500;
			body = new byte[0];
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** The answer to one request, or null for 404. */
	private static JsonElement answer(String service, Map<String, String> q) {
		String fn = q.containsKey("functionName") ? q.get("functionName") : "";
		switch (service + "." + fn) {
		case "sitenodeNewsservice.getmenu":
			return data.get("menu");
		case "sitenodeNewsservice.getAllNodeInfo":
			return nodes(q.get("nodeAttr"), false);
		case "sitenodeNewsservice.getChildNodeInfoByAttr":
			return nodes(q.get("nodeAttr"), true);
		case "sitenodeNewsservice.getCurrentNodeNews": {
			List<JsonObject> all = newsOf(q.get("nodeId"));
			int size = number(q.get("pageSize"), 20);
			int from = Math.max(0, Math.min((number(q.get("currpage"), 1) - 1) * size, all.size()));
			return list(all.subList(from, Math.min(from + size, all.size())));
		}
		case "sitenodeNewsservice.getCurrentNews": {
			JsonObject n = find("id", q.get("newsId"));
			if (n == null) {
				return null;
			}
			n.addProperty("clickCount", n.get("clickCount").getAsInt() + 1);
			return item(n, true);
		}
		case "sitenodeNewsservice.getNewsRelated": {
			JsonObject n = find("name", q.get("newsTitle"));
			List<JsonObject> others = n == null ? new ArrayList<JsonObject>() : newsOf(n.get("nodeid").getAsString());
			others.remove(n);
			return list(others.subList(0, Math.min(number(q.get("relatedNum"), 10), others.size())));
		}
		case "sitenodeNewsservice.getNewsComment": {
			JsonArray a = new JsonArray();
			for (JsonObject c : commentsOf(q.get("newsId"))) {
				a.add(c);
			}
			return a;
		}
		case "sitenodeNewsservice.opreationComment": {
			if (empty(q.get("content")) || empty(q.get("newsId"))) {
				return message("fail");
			}
			JsonObject c = new JsonObject();
			c.addProperty("userId", q.containsKey("userId") ? q.get("userId") : "");
			c.addProperty("content", q.get("content"));
			c.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			commentsOf(q.get("newsId")).add(0, c);
			return message("success");
		}
		case "channelservice.getAllChannelGroup": {
			JsonArray groups = new JsonArray();
			for (JsonElement g : data.getAsJsonArray("groups")) {
				JsonArray channels = new JsonArray();
				for (JsonElement c : g.getAsJsonObject().getAsJsonArray("channels")) {
					JsonObject copy = c.getAsJsonObject().deepCopy();
					copy.remove("schedule");
					channels.add(copy);
				}
				JsonObject group = new JsonObject();
				group.add("channels", channels);
				groups.add(group);
			}
			return groups;
		}
		case "channelservice.getCurrentChannel":
			return programmes(q.get("channelId"), q.get("curdate"));
		case "userService.reg": {
			String name = q.get("username");
			if (empty(name) || empty(q.get("password"))) {
				return message("fail");
			}
			if (users.containsKey(name)) {
				return message("用户名已存在");
			}
			users.put(name, new String[] { q.get("password"), String.valueOf(users.size() + 1) });
			return message("success");
		}
		case "userService.login": {
			String[] user = users.get(q.get("username"));
			if (user == null || !user[0].equals(q.get("password"))) {
				return message("用户名或密码错误");
			}
			JsonObject o = message("success");
			o.addProperty("userid", user[1]);
			o.addProperty("username", q.get("username"));
			return o;
		}
		case "weatherService.": {
			JsonArray rows = new JsonArray();
			JsonArray city = data.getAsJsonObject("weather").getAsJsonArray(q.get("city"));
			Calendar day = Calendar.getInstance();
			for (int i = 0; city != null && i < city.size(); i++) {
				JsonObject row = city.get(i).getAsJsonObject().deepCopy();
				row.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
				rows.add(row);
				day.add(Calendar.DATE, 1);
			}
			return rows;
		}
		case "appService.aboutUs":
			return data.get("aboutUs");
		case "feedback_interface.jsp.": {
			if (empty(q.get("content"))) {
				return message("fail");
			}
			JsonObject f = new JsonObject();
			f.addProperty("content", q.get("content"));
			f.addProperty("username", q.containsKey("username") ? q.get("username") : "");
			feedback.add(f);
			return message("success");
		}
		default:
			return null;
		}
	}

	/** Top-level nodes whose attr is A, or (children) the nodes under those whose attr is A. */
	private static JsonArray nodes(String attr, boolean children) {
		List<String> parents = new ArrayList<String>();
		for (JsonElement e : data.getAsJsonArray("nodes")) {
			JsonObject n = e.getAsJsonObject();
			if (n.get("attr").getAsString().equals(attr)) {
				parents.add(n.get("id").getAsString());
			}
		}
		JsonArray a = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("nodes")) {
			JsonObject n = e.getAsJsonObject();
			String parent = n.get("parentId").getAsString();
			if (children ? parents.contains(parent) : parent.equals("0") && parents.contains(n.get("id").getAsString())) {
				JsonObject o = new JsonObject();
				o.add("id", n.get("id"));
				o.add("name", n.get("name"));
				o.add("parentId", n.get("parentId"));
				a.add(o);
			}
		}
		return a;
	}

	/** Node N's news, newest first. */
	private static List<JsonObject> newsOf(String node) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : data.getAsJsonArray("news")) {
			if (e.getAsJsonObject().get("nodeid").getAsString().equals(node)) {
				list.add(e.getAsJsonObject());
			}
		}
		list.sort((a, b) -> b.get("pubtime").getAsString().compareTo(a.get("pubtime").getAsString()));
		return list;
	}

	private static JsonObject find(String key, String value) {
		for (JsonElement e : data.getAsJsonArray("news")) {
			if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static JsonArray list(List<JsonObject> news) {
		JsonArray a = new JsonArray();
		for (JsonObject n : news) {
			a.add(item(n, false));
		}
		return a;
	}

	/** A news item in the list shape (MainJsonBean) or the single shape (NewContentJsonBean). */
	private static JsonObject item(JsonObject n, boolean single) {
		JsonObject o = new JsonObject();
		for (String f : FIELDS) {
			o.addProperty(f, n.has(f) ? n.get(f).getAsString()
					: f.endsWith("Title") ? n.get("name").getAsString()
					: f.equals("newsurl") ? "/news/" + n.get("id").getAsString() + ".html" : "");
		}
		o.add("clickCount", n.get("clickCount"));
		o.add("atbeanlist", n.has("atbeanlist") ? n.get("atbeanlist") : new JsonArray());
		String content = n.get("content").getAsString();
		int count = commentsOf(n.get("id").getAsString()).size();
		if (single) {
			JsonArray playpath = new JsonArray();
			if (n.has("playpath")) {
				playpath.add(n.get("playpath"));
			}
			o.add("playpath", playpath);
			o.addProperty("content", content);
			o.addProperty("commnetnum", count);
		} else {
			o.addProperty("cotent", content.replaceAll("<[^>]*>", ""));
			o.addProperty("commnetNum", count);
		}
		return o;
	}

	/**
	 * Channel C's programmes on day D from its daily schedule: those ended are "back" (their recording),
	 * the one on air "live" (the stream), later ones "preview". Null for an unknown channel.
	 */
	private static JsonObject programmes(String channelId, String date) {
		JsonObject channel = null;
		for (JsonElement g : data.getAsJsonArray("groups")) {
			for (JsonElement c : g.getAsJsonObject().getAsJsonArray("channels")) {
				if (c.getAsJsonObject().get("id").getAsString().equals(channelId)) {
					channel = c.getAsJsonObject();
				}
			}
		}
		if (channel == null) {
			return null;
		}
		long day;
		try {
			day = new SimpleDateFormat("yyyy-M-d").parse(date).getTime();
		} catch (java.text.ParseException e) {
			throw new IllegalArgumentException(e);
		}
		long now = System.currentTimeMillis();
		String stream = channel.get("addressHLSURL").getAsString();
		JsonArray schedule = channel.getAsJsonArray("schedule");
		JsonArray childs = new JsonArray();
		for (int i = 0; i < schedule.size(); i++) {
			String start = schedule.get(i).getAsJsonArray().get(0).getAsString();
			long end = i + 1 < schedule.size() ? day + seconds(schedule.get(i + 1).getAsJsonArray().get(0).getAsString()) * 1000L
					: day + 24 * 3600 * 1000L;
			String type = now >= end ? "back" : now >= day + seconds(start) * 1000L ? "live" : "preview";
			JsonObject p = new JsonObject();
			p.add("name", schedule.get(i).getAsJsonArray().get(1));
			p.addProperty("startTime", start);
			p.addProperty("type", type);
			p.addProperty("url", type.equals("back") ? stream + "?time=" + date + start : type.equals("live") ? stream : "");
			childs.add(p);
		}
		JsonObject o = new JsonObject();
		o.add("childs", childs);
		return o;
	}

	private static int seconds(String hms) {
		String[] p = hms.split(":");
		return Integer.parseInt(p[0]) * 3600 + Integer.parseInt(p[1]) * 60 + Integer.parseInt(p[2]);
	}

	private static List<JsonObject> commentsOf(String id) {
		List<JsonObject> list = comments.get(id);
		if (list == null) {
			list = new ArrayList<JsonObject>();
			comments.put(id, list);
		}
		return list;
	}

	private static JsonObject message(String text) {
		JsonObject o = new JsonObject();
		o.addProperty("message", text);
		return o;
	}

	private static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static int number(String s, int otherwise) {
		return empty(s) ? otherwise : Integer.parseInt(s.trim());
	}

	/** The query's pairs, decoded as UTF-8; empty pairs ("&&") are skipped, the first of a name wins. */
	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<String, String>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			String name = decode(eq < 0 ? pair : pair.substring(0, eq));
			if (!pair.isEmpty() && !q.containsKey(name)) {
				q.put(name, eq < 0 ? "" : decode(pair.substring(eq + 1)));
			}
		}
		return q;
	}

	private static String decode(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}
}
