/* Stand-in for the game's SDK server: an HTTP server on 127.0.0.1 (port and api key from
 * src/main/assets/mk_sdk_config.json) for every path GameSDKApiManager calls. It checks the request
 * sign, keeps accounts and orders in memory and answers as the SDK callbacks decode:
 * JSON {requestCode, requestMessage, data} -> Base64 -> each char XOR 10. */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class SdkServer {
	static final int GUEST = 1, SDK = 2, FACEBOOK = 3;

	public static class Request {
		public final String path;
		public final Map<String, String> params;

		Request(String path, Map<String, String> params) {
			this.path = path;
			this.params = params;
		}

		@Override
		public String toString() {
			return path + " " + params;
		}
	}

	static class Account {
		String userId, username, password, fbId, loginToken = "", accessToken = "";
		int type;
	}

	private static SdkServer instance;

	public final List<Request> requests = new CopyOnWriteArrayList<>();
	/** orderId -> the /createOrder fields plus "status" (created, paid). */
	public final Map<String, Map<String, String>> orders = Collections.synchronizedMap(new LinkedHashMap<>());
	/** Version code of the latest app build: /initApp answers version_status 1 (update) to an older app. */
	public volatile int latestVersionCode = 0;
	/** When set, the next request is answered with HTTP 500 (and the flag clears). */
	public volatile boolean failNext = false;

	private final Map<String, Account> accounts = Collections.synchronizedMap(new LinkedHashMap<>());
	private final AtomicInteger ids = new AtomicInteger(10000);
	private final Random random = new Random();
	private final String apiKey;
	final int port;

	private SdkServer(String apiKey, int port) {
		this.apiKey = apiKey;
		this.port = port;
	}

	public static synchronized SdkServer get() {
		if (instance == null) {
			try {
				JSONObject config = new JSONObject(new String(
						Files.readAllBytes(Paths.get("src/main/assets/mk_sdk_config.json")), StandardCharsets.UTF_8));
				SdkServer server = new SdkServer(config.getString("mk_sdk_apikey"),
						URI.create(config.getString("mk_sdk_url")).getPort());
				HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", server.port), 0);
				http.createContext("/", server::handle);
				http.start();
				instance = server;
			} catch (Exception e) {
				throw new IllegalStateException("SDK server stand-in cannot start", e);
			}
		}
		return instance;
	}

	/** The most recent request to path, or null. */
	public Request last(String path) {
		for (int i = requests.size() - 1; i >= 0; i--) {
			if (requests.get(i).path.equals(path)) return requests.get(i);
		}
		return null;
	}

	/** The stored password of username: the plain text (Base64 undone for registered accounts), or null. */
	public String passwordOf(String username) {
		Account account = accounts.get(username);
		return account == null ? null : account.password;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		try {
			Map<String, String> params = readParams(exchange);
			requests.add(new Request(path, params));
			if (failNext) {
				failNext = false;
				send(exchange, 500, "server error");
			} else {
				JSONObject answer = answer(path, params);
				if (answer == null) {
					send(exchange, 404, "not found");
				} else {
					send(exchange, 200, encode(answer.toString()));
				}
			}
		} catch (Exception e) {
			send(exchange, 500, String.valueOf(e));
		} finally {
			exchange.close();
		}
	}

	private static Map<String, String> readParams(HttpExchange exchange) throws Exception {
		Map<String, String> params = new LinkedHashMap<>();
		String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
		if (body.startsWith("{")) {
			JSONObject json = new JSONObject(body);
			for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
				String key = keys.next();
				params.put(key, URLDecoder.decode(json.optString(key), "UTF-8"));
			}
		}
		return params;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** Base64, then each char XOR 10: what SdkApiACryptUtils.decrypt and Base64Utils.decode undo. */
	static String encode(String json) {
		char[] chars = Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)).toCharArray();
		for (int i = 0; i < chars.length; i++) chars[i] ^= 10;
		return new String(chars);
	}

	static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b & 0xFF));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** PostParamesUtil.createSignString: keys sorted, key=value joined, plus the api key, MD5. */
	private boolean signOk(Map<String, String> params) {
		StringBuilder sign = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
			if (!e.getKey().equals("requestSign")) sign.append(e.getKey()).append('=').append(e.getValue());
		}
		return md5(sign + apiKey).equals(params.get("requestSign"));
	}

	private static JSONObject reply(int code, String message, JSONObject data) throws Exception {
		return new JSONObject().put("requestCode", code).put("requestMessage", message)
				.put("data", data == null ? new JSONObject() : data);
	}

	private JSONObject answer(String path, Map<String, String> p) throws Exception {
		switch (path) {
			case "/initApp": case "/loginApplication": case "/registerAccount": case "/forgetPassword":
			case "/changePassword": case "/reportRole": case "/createOrder": case "/googlePayNotify":
				break;
			default:
				return null;
		}
		if (!signOk(p)) return reply(1000, "sign error", null);
		switch (path) {
			case "/initApp":
				return reply(0, "success", new JSONObject()
						.put("version_status", Integer.parseInt(p.get("buildVersionNum")) < latestVersionCode ? 1 : 0)
						.put("download_url", "http://127.0.0.1:" + port + "/download/game.apk")
						.put("version_name", "1.0.3").put("size", "85MB"));
			case "/registerAccount":
				return register(p);
			case "/loginApplication":
				return login(p);
			case "/forgetPassword": {
				Account account = accounts.get(p.get("userEmail"));
				if (account == null || account.type != SDK) return reply(1001, "account does not exist", null);
				return reply(0, "success", new JSONObject().put("msg", "A new password was sent to " + account.username));
			}
			case "/changePassword": {
				Account account = accounts.get(p.get("username"));
				if (account == null) return reply(1001, "account does not exist", null);
				if (!account.password.equals(unbase64(p.get("oldPassword")))) return reply(1002, "wrong password", null);
				String newPassword = unbase64(p.get("nPassword"));
				if (newPassword.isEmpty()) return reply(1003, "new password is empty", null);
				account.password = newPassword;
				account.loginToken = account.accessToken = "";
				return reply(0, "success", null);
			}
		}
		Account account = byToken(p.get("loginToken"));
		if (account == null) return reply(1004, "not logged in", null);
		switch (path) {
			case "/reportRole":
				return reply(0, "success", null);
			case "/createOrder": {
				String orderId = "MK" + System.currentTimeMillis() + ids.incrementAndGet();
				Map<String, String> order = new LinkedHashMap<>(p);
				order.put("userId", account.userId);
				order.put("status", "created");
				orders.put(orderId, order);
				return reply(0, "success", new JSONObject().put("orderId", orderId));
			}
			default: { // /googlePayNotify
				JSONObject purchase = new JSONObject(p.get("payData"));
				Map<String, String> order = orders.get(purchase.optString("developerPayload"));
				if (order == null) return reply(1005, "order does not exist", null);
				order.put("status", "paid");
				return reply(0, "success", new JSONObject().put("orderId", purchase.optString("developerPayload")));
			}
		}
	}

	private JSONObject register(Map<String, String> p) throws Exception {
		Account account = new Account();
		if ("0".equals(p.get("registerType"))) {
			account.type = GUEST;
			do {
				account.username = "guest" + (100000 + random.nextInt(900000));
			} while (accounts.containsKey(account.username));
			account.password = UUID.randomUUID().toString().substring(0, 8);
		} else {
			account.type = SDK;
			account.username = p.get("username");
			account.password = unbase64(p.get("password"));
			if (account.username == null || account.username.isEmpty() || account.password.isEmpty()) {
				return reply(1003, "username and password are required", null);
			}
			if (accounts.containsKey(account.username)) return reply(1006, "account already exists", null);
		}
		account.userId = String.valueOf(ids.incrementAndGet());
		accounts.put(account.username, account);
		return loggedIn(account).put("data", loginData(account).put("password", account.password));
	}

	private JSONObject login(Map<String, String> p) throws Exception {
		String type = p.get("loginUserType");
		String username = p.get("username");
		if (String.valueOf(FACEBOOK).equals(type)) {
			JSONObject ext = new JSONObject(p.get("userExt") == null || p.get("userExt").isEmpty() ? "{}" : p.get("userExt"));
			String fbId = ext.optString("accountID");
			if (ext.optString("token").isEmpty() || fbId.isEmpty()) return reply(1007, "facebook token missing", null);
			Account account = null;
			synchronized (accounts) {
				for (Account a : accounts.values()) if (fbId.equals(a.fbId)) account = a;
			}
			Account guest = username == null || username.isEmpty() ? null : accounts.get(username);
			if (account == null && guest != null && guest.type == GUEST) {
				account = guest; // bind: the guest account becomes the Facebook account
			}
			if (account == null) {
				account = new Account();
				account.userId = String.valueOf(ids.incrementAndGet());
				account.username = "fb_" + fbId;
				account.password = "";
				accounts.put(account.username, account);
			}
			account.type = FACEBOOK;
			account.fbId = fbId;
			return loggedIn(account);
		}
		Account account = username == null ? null : accounts.get(username);
		if (account == null) return reply(1001, "account does not exist", null);
		String sent = p.get("password");
		if (sent == null || account.password.isEmpty()
				|| !(sent.equals(md5(account.password)) || (account.type == GUEST && sent.equals(account.password)))) {
			return reply(1002, "wrong password", null);
		}
		return loggedIn(account);
	}

	private JSONObject loggedIn(Account account) throws Exception {
		account.loginToken = UUID.randomUUID().toString().replace("-", "");
		account.accessToken = UUID.randomUUID().toString().replace("-", "");
		return reply(0, "success", loginData(account));
	}

	private static JSONObject loginData(Account account) throws Exception {
		return new JSONObject().put("userId", account.userId).put("username", account.username)
				.put("loginUserType", String.valueOf(account.type))
				.put("loginAccessToken", account.accessToken).put("loginToken", account.loginToken);
	}

	private Account byToken(String token) {
		if (token == null || token.isEmpty()) return null;
		synchronized (accounts) {
			for (Account a : accounts.values()) if (token.equals(a.loginToken)) return a;
		}
		return null;
	}

	private static String unbase64(String text) {
		try {
			return text == null ? "" : new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return "";
		}
	}
}
