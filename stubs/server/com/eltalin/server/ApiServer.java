/*
 * Stand-in for the app's HTTP API server (".../eltalin-api/rest/..."), which can't be had here: a
 * small working replacement on 127.0.0.1 with its data in memory. Replies use the app's envelope
 * {"code":"00000","msg":...,"body":...}; errors use the codes that StringUtil.ToastError knows.
 * Each domain class (AccountApi, MyApi, ...) registers the endpoints that the app calls.
 */
package com.eltalin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class ApiServer {

	public interface Handler {
		Object handle(Req r) throws Exception;
	}

	/** An answer with an error code instead of "00000". */
	public static class Fail extends RuntimeException {
		public final String code;

		public Fail(String code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	public final Map<String, Handler> routes = new HashMap<>();
	public final Db db = new Db();
	public final AccountApi account;
	public final MyApi my;
	public final ShopApi shop;
	public final OrderApi order;
	public final TaskApi task;
	public final SocialApi social;
	private HttpServer http;
	private static ApiServer shared;

	public ApiServer() {
		account = new AccountApi(this);
		my = new MyApi(this);
		shop = new ShopApi(this);
		order = new OrderApi(this);
		task = new TaskApi(this);
		social = new SocialApi(this);
		routes.put("fs/upload", r -> {
			List<Db.Rec> out = new ArrayList<>();
			r.files.values().forEach(f -> out.add(new Db.Rec().with("fileUrl", db.store(f))));
			return out;
		});
	}

	/** The one server of this JVM, on the port of the system property eltalin.server (set then if missing). */
	public static synchronized ApiServer shared() {
		if (shared == null) {
			String root = System.getProperty("eltalin.server", "");
			int port = root.isEmpty() ? 0 : URI.create(root).getPort();
			shared = new ApiServer().start(port);
			System.setProperty("eltalin.server", "http://127.0.0.1:" + shared.port() + "/");
		}
		return shared;
	}

	public ApiServer start(int port) {
		try {
			http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		http.createContext("/", this::serve);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "api-server");
			t.setDaemon(true);
			return t;
		}));
		http.start();
		return this;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** Runs one endpoint as the given user (null: no one signed in), as an HTTP call would. */
	public synchronized JSONObject call(String route, Db.Rec user, String... keyValues) {
		Req r = new Req();
		r.user = user;
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			r.p.put(keyValues[i], keyValues[i + 1]);
		}
		return answer(route, r);
	}

	private JSONObject answer(String route, Req r) {
		JSONObject out = new JSONObject(true);
		Handler h = routes.get(route);
		try {
			if (h == null) {
				throw new Fail("E0000", "no such api: " + route);
			}
			Object body = h.handle(r);
			out.put("code", "00000");
			out.put("msg", "成功");
			out.put("body", body);
		} catch (Fail f) {
			out.put("code", f.code);
			out.put("msg", f.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			out.put("code", "E0000");
			out.put("msg", String.valueOf(e));
		}
		return out;
	}

	private void serve(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath();
			int rest = path.indexOf("/rest/");
			String route = rest >= 0 ? path.substring(rest + 6) : path.substring(1);
			Req r = new Req();
			parse(ex.getRequestURI().getRawQuery(), r);
			byte[] in = ex.getRequestBody().readAllBytes();
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			if (type.startsWith("multipart/form-data")) {
				multipart(in, type.substring(type.indexOf("boundary=") + 9), r);
			} else {
				parse(new String(in, StandardCharsets.UTF_8), r);
			}
			byte[] out;
			String outType = "application/json;charset=UTF-8";
			synchronized (this) {
				if (route.equals("fs/download")) {
					out = db.files.get(r.p.get("url"));
					if (out == null) {
						ex.sendResponseHeaders(404, -1);
						return;
					}
					outType = "application/octet-stream";
				} else {
					String user = ex.getRequestHeaders().getFirst("eltalin-ACCESS-USER");
					String token = ex.getRequestHeaders().getFirst("eltalin-ACCESS-TOKEN");
					r.signedIn = user != null && !user.isEmpty();
					r.user = r.signedIn ? db.byToken(user, token) : null;
					JSONObject answer = answer(route, r);
					r.outHeaders.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
					out = JSON.toJSONString(answer, (PropertyFilter) (o, name, v) -> !name.startsWith("_"), SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect)
							.getBytes(StandardCharsets.UTF_8);
				}
			}
			ex.getResponseHeaders().add("Content-Type", outType);
			ex.sendResponseHeaders(200, out.length);
			ex.getResponseBody().write(out);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ex.close();
		}
	}

	private static void parse(String query, Req r) {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			r.p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	/** Splits a multipart/form-data body: text parts become parameters, file parts files. */
	private static void multipart(byte[] body, String boundary, Req r) {
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split("--" + boundary)) {
			int head = part.indexOf("\r\n\r\n");
			if (head < 0) {
				continue;
			}
			String headers = part.substring(0, head);
			String name = between(headers, "name=\"", "\"");
			String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
			byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
			if (headers.contains("filename=\"")) {
				r.files.put(name, bytes);
			} else {
				r.p.put(name, new String(bytes, StandardCharsets.UTF_8));
			}
		}
	}

	private static String between(String s, String from, String to) {
		int a = s.indexOf(from) + from.length();
		return s.substring(a, s.indexOf(to, a));
	}

	/** One request: its parameters, uploaded files, the signed-in user and the headers to answer. */
	public static class Req {
		public final Map<String, String> p = new HashMap<>();
		public final Map<String, byte[]> files = new HashMap<>();
		public final Map<String, String> outHeaders = new HashMap<>();
		public Db.Rec user;
		boolean signedIn;

		public String s(String k) {
			String v = p.get(k);
			return v == null ? "" : v;
		}

		public int i(String k, int def) {
			String v = s(k);
			return v.isEmpty() ? def : (int) Double.parseDouble(v);
		}

		public double d(String k) {
			String v = s(k);
			return v.isEmpty() ? 0 : Double.parseDouble(v);
		}

		/** The signed-in user; a stale token means another login took over (E1002). */
		public Db.Rec me() {
			if (user == null) {
				throw signedIn ? new Fail("E1002", "用户已在其他设备登录") : new Fail("E9999", "请先登录");
			}
			return user;
		}
	}
}
