/*
 * Stand-in for the SDK's server (log, login, order, pay-way, wap-order and version-check endpoints),
 * which can't be had here: a small HTTP server on 127.0.0.1 that the Robolectric tests and the
 * start program run in-process, and that can be run by hand (main). It serves the one app named
 * by appId, logKey and logSecret in its settings. Every reply is computed from the request and
 * from what the server has recorded: accounts registered at login, their tokens, who is logged
 * in, the orders placed and the reports received. JSON replies carry code (200, 400, 403 or 404),
 * error_msg ("" on success) and, on success, data. Signs are lower-case hex MD5 of concatenated
 * fields; the order's notifyUrl arrives RSA-encrypted (PKCS#1 v1.5, Base64) with the public key
 * matching PRIVATE_KEY below
 * (RSAUtils holds it).
 */
package com.landeza.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;

import org.json.JSONObject;

public class SdkServer {
	/** RSA private key (PKCS#8, DER, Base64) that decrypts the order's notifyUrl. */
	private static final String PRIVATE_KEY =
			"MIIEvgIBADANBgkqhkiG9w0BAQEFAASCBKgwggSkAgEAAoIBAQCpOeO9h7NwmMuktDhpP+BJ1WfaocqmmPVNCheBcUewv0KQ"
			+ "de43Yp7tyxqbEAaoIt6SPl3tPi8TsRAHQui5DXafR0nT1ghlmvJ6Boyl2RQHIRciB01ShNayabankkZRZTBqMFBOIvIQcwBj"
			+ "V5Mf5LfshHYB+RcpYxbxL5m741PQsuRcordB81SDfFAOI9BO+zYnNvOkprU2S1bd3OYsOxGraMQkIXp4zv8esGs+ZQHUp3zb"
			+ "amYamcL5gwotVorwr0Cyxw5tv3Rcuz5S1rKiA1aCluZNokTF7/w7WwDX/AHk1ukaLSRSQ1Zpbz1hfnQiRHN1+v6rfIoFEaUi"
			+ "pJkm+Oj7AgMBAAECggEADZ8moSz5LrO961tuZwUd7Wjg2+JwyN7rGpvDWfIKY+8hUTY3n1GwRVKMqQqt3n7gDO7kP006xjUB"
			+ "0J58KS6CQT6gcg16eONIvWB66yasIV7H2T9ejqk5YaciGB8Cy1kqf9cKanUO/cVOtLBp8VlHIiIPdbKH62xEfn7nEGQIwnW3"
			+ "nwKNakVFJ4uURuc9evW1rzXLnDJPh9tJ/3A2vbSQkTSwHm704nBIiN9wcH+qfQLFoyEXAbseWgtPFa9dRImYmNAqemI3qWIU"
			+ "k4g+jrjFlDyK9PKIZygH66dtfTn//QQt8TQTagt8fbncyA2XwXlM80rtZ1PQ8nWrkI6Vz9w/UQKBgQDjZEBT3Mp72aJpvyaP"
			+ "g3WuiEd7ewS/0jq4RHFpuRF4KsqjySGs94V/3fwf4NgA6SuTL0jqte29dxqrNgWP8YTWylQLBuxXelyFbqPeE2gun5/knF+M"
			+ "GmW+YQgVuW1btH4tEoJRPQWZfN6bZgBp6K6SWbaDRnXyDl+ye9hkG/hXJQKBgQC+hEPkaBpIl/UVdD/pXuQgqkBftH2TdCsv"
			+ "/Eba683Fm+0pjb1Jw/Ccmr2c3NmhKHA8E8h5vF8mSkLq3zFDBESIAfhem21lgEqyy7NkYPU1bOg6hueNl6/xpa/PTCIlmxEw"
			+ "wMBO/A9iWEeGfMjQdSBTFuctizTX6Opmjp+kDYXVnwKBgQCJ7R03wQzw4qmpCtEQ6+RN4Uu6knvm/lWvv5QrVJ5MDWiswCs1"
			+ "B05qqPNtQqzCoKxVsrC/7WovKjd68mGdVhoFTuR7a8+foBDOvrWW1p6y6Q/LUy6BhOGCAMkupDK5FVoTbM6vCByFZUCBcfV+"
			+ "SCzbiJ80MWEJWb6iPIyc7HpOIQKBgDALTM+5zP8Hix+47DEe4+q05Hz+GDjqL8XvGbM1ifPOaZV0EAsdJX1orG51Z1Bz0THl"
			+ "T0Yb0ebnDU8Lr/GVju65iHfbPFA/dRb3taqXpN6vMzUnNheH7C/FN7vQGEBhhYlE4npIqFyFpKvupfmjv94URYI/u7jDHPF2"
			+ "AB4v5tNDAoGBANKw+V78/LOzq8YwiisXdVClCtOgwqkAYXOlQ1j0MOGnnjBTp/fA5k8vQP1A1P7OvEEohdoQ41olfvL1vlmf"
			+ "QUfCAaq0qUqzmOh1nLRxrq55RInhZjHGKHQ/1RuDRd815s3MZ/mIfWFaZIn3H5X777S+IqIX/wphUSiN8FDfyykA";
	private static final String NO_ENDPOINT = "no such endpoint";
	private static final Set<String> REPORT_PATHS = Set.of("/api/submitInit", "/api/submitLogin",
			"/api/submitEntergame", "/api/submitGameUserInfo", "/client/log/payment", "/api/payment");

	private final String appId, logKey, logSecret;
	private HttpServer server;
	private ExecutorService executor;
	private volatile int port;

	/** The newest game version the server offers. */
	public volatile String latestVersion = "1.0";
	/** false: orders pay through the channel; true: wap pay. */
	public volatile boolean wapPay;
	public final List<Report> reports = Collections.synchronizedList(new ArrayList<>());
	/** transactionId -> the order's request params, with notifyUrl decrypted and the transactionId. */
	public final Map<String, JSONObject> orders = new ConcurrentHashMap<>();

	// accounts, guarded by this
	private final Map<String, String> passwords = new HashMap<>();   // uid -> pwd
	private final Map<String, String> userIds = new HashMap<>();     // uid -> SDK userId
	private final Map<String, String> tokens = new HashMap<>();      // userId -> current token
	private final Set<String> loggedIn = new HashSet<>();           // userIds
	private final AtomicInteger nextUser = new AtomicInteger(10001);
	private final AtomicInteger nextOrder = new AtomicInteger(100001);

	/** One report received on a log endpoint; path has no leading slash. */
	public static class Report {
		public final String path;
		public final Map<String, String> params;
		public final boolean accepted;

		public Report(String path, Map<String, String> params, boolean accepted) {
			this.path = path;
			this.params = Collections.unmodifiableMap(new LinkedHashMap<>(params));
			this.accepted = accepted;
		}
	}

	/** Thrown by a handler to answer with an error code and message. */
	private static class Refusal extends Exception {
		final int code;

		Refusal(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	public SdkServer(Properties settings) {
		appId = settings.getProperty("appId");
		logKey = settings.getProperty("logKey");
		logSecret = settings.getProperty("logSecret");
	}

	public synchronized void start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		executor = Executors.newCachedThreadPool();
		server.setExecutor(executor);
		server.start();
		this.port = server.getAddress().getPort();
	}

	public synchronized void stop() {
		if (server != null) {
			server.stop(0);
			executor.shutdownNow();
			server = null;
		}
	}

	/** The port bound by the last start (the real one when started on port 0). */
	public int port() {
		return port;
	}

	public static void main(String[] args) throws IOException {
		Properties settings = new Properties();
		String file = args.length > 1 ? args[1] : "src/main/assets/config_intergrate.properties";
		try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			settings.load(in);
		}
		int port = args.length > 0 ? Integer.parseInt(args[0]) : URI.create(settings.getProperty("logUrl")).getPort();
		SdkServer s = new SdkServer(settings);
		s.start(port);
		System.out.println("SDK server on http://127.0.0.1:" + s.port() + "/");
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> p = parseForm(ex.getRequestURI().getRawQuery());
			p.putAll(parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			if (path.startsWith("/download/")) {
				boolean known = path.equals("/download/" + latestVersion + ".apk");
				send(ex, known ? 200 : 404, known ? "application/vnd.android.package-archive" : "text/plain; charset=utf-8",
						known ? "package " + latestVersion : "no such package");
			} else if (path.equals("/wap/pay")) {
				JSONObject o = orders.get(String.valueOf(p.get("transactionId")));
				send(ex, o == null ? 404 : 200, "text/html; charset=utf-8", o == null ? "<html><body>unknown transaction</body></html>"
						: "<html><body><h1>Pay order " + html(o.optString("transactionId")) + "</h1><p>product "
						+ html(o.optString("productId")) + ", money " + html(o.optString("money")) + "</p></body></html>");
			} else {
				JSONObject reply = new JSONObject();
				try {
					reply.put("data", route(path, p)).put("code", 200).put("error_msg", "");
				} catch (Refusal r) {
					reply.put("code", r.code).put("error_msg", r.getMessage());
				}
				// the SDK's errors travel in code under HTTP 200; only an unknown path is an HTTP 404 too
				send(ex, reply.getString("error_msg").equals(NO_ENDPOINT) ? 404 : 200, "application/json; charset=utf-8", reply.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e));
		} finally {
			ex.close();
		}
	}

	private JSONObject route(String path, Map<String, String> p) throws Exception {
		if (REPORT_PATHS.contains(path)) {
			return report(path.substring(1), p);
		}
		switch (path) {
			case "/api/login": return login(p);
			case "/api/order": return order(p);
			case "/api/payway": return payWay(p);
			case "/api/wapOrder":
			case "/api/wapPayOrder": return wapOrder(p);
			case "/api/versionVerify": return versionVerify(p);
			default: throw new Refusal(404, NO_ENDPOINT);
		}
	}

	private JSONObject login(Map<String, String> p) throws Exception {
		String dataText = p.get("data");
		if (!logKey.equals(p.get("appKey")) || !md5(dataText, p.get("appKey"), logSecret).equals(p.get("sign"))) {
			throw new Refusal(403, "sign error");
		}
		String uid, pwd;
		try {
			JSONObject exInfo = new JSONObject(new JSONObject(dataText).optString("exInfo"));
			uid = exInfo.optString("uid");
			pwd = exInfo.optString("pwd");
		} catch (Exception e) {
			throw new Refusal(400, "bad data");
		}
		if (uid.isEmpty() || pwd.isEmpty()) {
			throw new Refusal(400, "missing uid or pwd");
		}
		String userId, token = UUID.randomUUID().toString().replace("-", "");
		synchronized (this) {
			String known = passwords.get(uid);
			if (known == null) {
				passwords.put(uid, pwd);
				userIds.put(uid, "u" + nextUser.getAndIncrement());
			} else if (!known.equals(pwd)) {
				throw new Refusal(403, "wrong password");
			}
			userId = userIds.get(uid);
			tokens.put(userId, token);
			loggedIn.add(userId);
		}
		return new JSONObject().put("userId", userId).put("token", token).put("channelUserId", uid);
	}

	private JSONObject order(Map<String, String> p) throws Exception {
		String sign = md5(p.get("userId"), p.get("productId"), p.get("channel"), p.get("gameZoneId"), p.get("roleId"),
				p.get("gameOrderId"), p.get("money"), logKey, logSecret);
		if (!sign.equals(p.get("sign"))) {
			throw new Refusal(403, "sign error");
		}
		synchronized (this) {
			if (!loggedIn.contains(p.get("userId"))) {
				throw new Refusal(403, "not logged in");
			}
		}
		String notifyUrl = p.getOrDefault("notifyUrl", "");
		if (!notifyUrl.isEmpty()) {
			try {
				notifyUrl = decrypt(notifyUrl);
			} catch (Exception e) {
				throw new Refusal(400, "bad notifyUrl");
			}
		}
		String transactionId = "T" + nextOrder.getAndIncrement();
		JSONObject order = new JSONObject();
		for (Map.Entry<String, String> e : p.entrySet()) {
			order.put(e.getKey(), e.getValue());
		}
		order.put("notifyUrl", notifyUrl).put("transactionId", transactionId);
		orders.put(transactionId, order);
		return new JSONObject().put("transactionId", transactionId).put("oExInfo", p.getOrDefault("exInfo", ""))
				.put("channelProduct", p.getOrDefault("productId", ""));
	}

	private JSONObject payWay(Map<String, String> p) throws Exception {
		checkSign(p, md5(p.get("userId"), logKey, logSecret));
		String t = knownTransaction(p);
		boolean wap = wapPay;
		return new JSONObject().put("confineChannelPay", false).put("isWapPay", wap).put("exInfo", wap ? payUrl(t) : "");
	}

	private JSONObject wapOrder(Map<String, String> p) throws Exception {
		checkSign(p, md5(p.get("transactionId"), logKey, logSecret));
		String t = knownTransaction(p);
		return new JSONObject().put("oExInfo", payUrl(t) + "&payType=" + encode(String.valueOf(p.get("payType"))));
	}

	private JSONObject versionVerify(Map<String, String> p) throws Exception {
		checkSign(p, md5(p.get("gameVersion"), p.get("advChannel"), logKey));
		String latest = latestVersion;
		return new JSONObject().put("needUpdate", compareVersions(p.get("gameVersion"), latest) < 0)
				.put("gameVersion", latest).put("downloadUrl", "http://127.0.0.1:" + port + "/download/" + latest + ".apk");
	}

	private JSONObject report(String path, Map<String, String> p) throws Exception {
		boolean accepted = md5(appId, p.get("source"), p.get("advChannel"), logKey).equals(p.get("sign"));
		reports.add(new Report(path, p, accepted));
		System.out.println("report " + path + (accepted ? " accepted" : " refused") + " userId=" + p.get("userId"));
		if (!accepted) {
			throw new Refusal(403, "sign error");
		}
		return new JSONObject();
	}

	private static void checkSign(Map<String, String> p, String expected) throws Refusal {
		if (!expected.equals(p.get("sign"))) {
			throw new Refusal(403, "sign error");
		}
	}

	private String knownTransaction(Map<String, String> p) throws Refusal {
		String t = p.get("transactionId");
		if (t == null || !orders.containsKey(t)) {
			throw new Refusal(404, "unknown transaction");
		}
		return t;
	}

	private String payUrl(String transactionId) {
		return "http://127.0.0.1:" + port + "/wap/pay?transactionId=" + encode(transactionId);
	}

	/** Dot-separated parts, missing parts 0; numeric parts compare as numbers, others as strings. */
	static int compareVersions(String a, String b) {
		String[] x = String.valueOf(a).split("\\."), y = String.valueOf(b).split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			String u = i < x.length ? x[i] : "0", v = i < y.length ? y[i] : "0";
			int c = u.matches("\\d+") && v.matches("\\d+") ? new BigInteger(u).compareTo(new BigInteger(v)) : u.compareTo(v);
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	/** Lower-case hex MD5 of the UTF-8 of the pieces concatenated (String.valueOf each). */
	static String md5(Object... pieces) {
		StringBuilder sb = new StringBuilder();
		for (Object o : pieces) {
			sb.append(o);
		}
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, d));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static java.security.PrivateKey privateKey() throws Exception {
		return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
	}

	/** Base64 of one RSA block (PKCS#1 v1.5). */
	private static String decrypt(String base64) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, privateKey());
		return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
	}

	private static Map<String, String> parseForm(String text) {
		Map<String, String> map = new LinkedHashMap<>();
		if (text == null || text.isEmpty()) {
			return map;
		}
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
			map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
		return map;
	}

	private static String encode(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	private static String html(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
		byte[] body = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
