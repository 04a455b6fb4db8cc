// Stand-in for the app's outside servers: the operator's back-end (jsbcServer *.jspx and help CMS pages, appServer
// pictures and pages, the update file and APK), the payment platform (a billing stand-in: nothing is ever paid) and
// the reverse geocoder. Answers are computed from stubs/server/data.json; changes are kept in memory only.
package com.ixrotra.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * {@code StandInServer s = StandInServer.start(0);} (0 = any free port), {@code s.port()}, {@code s.stop()}; {@code main}
 * serves port args[0] (default 8003) until killed. Listens on 127.0.0.1. Data: {@code stubs/server/data.json} from the working
 * directory, or system property {@code jscn.stub.data}. Paths, parameters, customers and cards: {@code stubs/server/README.md}.
 */
public class StandInServer {
	/**
	 * Answers the app's HTTP calls for the operator's back-end, the payment platform, the reverse
	 * geocoder, pictures and the update file from one JSON document, so every reply is computed
	 * from that data and no live service is reached. The constructor loads the JSON, prepare turns
	 * its day and month offsets into dates and builds the seed orders, and only then does the HTTP
	 * server start, so every handler sees dated records. serve decodes query and form parameters
	 * and hands them to route, which picks a handler by path; the *.jspx handlers work on the
	 * customer object bound to the JSESSIONID cookie. Every change (orders, recharges, passwords,
	 * lottery counts, claims) is made on the loaded JSON objects and in the sessions and shakes
	 * maps, and none of it is written back to the file.
	 */
	static final String APP = "http://203.0.113.10:8003/appServer/", JSON = "application/json;charset=UTF-8";
	static final String[] TERM = ("IsinactiveUser Usertype BandAccount CmMac SubscriberId TvNumber CardNo IsClose "
			+ "SubRelationTypeTitle ProdSpecId UserGroup StbNo CustomerId KdInType SubscriberStatusStr StbMac "
			+ "SubscriberStatus BandPass ALIASNAME YunType SubscriberName Plan").split(" ");
	static final String[] PROD = ("CUSTOMERLEVEL PRODTYPE ROOMCURRENTPRICEDESC CHARACTERISTICPOINT SUMUSAGE "
			+ "ISINACTIVEUSER EXPRIDATE ISBONUS ROOMRELEASEORGID ROOMSTANDARDPRICE OFFERID PROCLASSTYPE PRODUCTORGID "
			+ "ROOMPRODUCTNAME PRODUCTID USERGROUP CHANNEL PICURL SUMMONEY MODIFYDATE ISPREPAY ROOMRELEASEENDDATE "
			+ "OFFERORGID OFFERDESC STATE ROOMRELEASESTATE ROOMOFFERNAME OFFERNAME ISSALE PRODUCTNAME ROOMTIMES "
			+ "ROOMRELEASECHANEL PRODCHANNEL PRODATTR SUMTIME ISZEROPRODUCT ROOMSALES ISYUN SERVICEID ROOMPRODUCTID "
			+ "ROOMLEVEL PPVID PREVIEWURL PRODUCTDESC ROOMSALESRETURN ISEXPERIENCEPRODUCT ISSMARTCARD CREATEDATE "
			+ "ROOMRELEASESTARTDATE ISCLEAR PRODPRICE ROOMOLDPRICEDESC").split(" ");
	static final String[] ORDER = ("PRODUCTNAME ORDERPRICE OFFERNAME ORDERTERMINALID ORDERSTATE ORDERPAYSTATE "
			+ "ORDERTYPE ORDEROPSTATE ORDERNO ORDERTIME").split(" ");
	static final String[] BANK = ("area-code request_xml business-code return-message customerAccountname need-money "
			+ "business-no trade-sequence response_xml mac bank-no settle-code book-info contextType settle-date customerId "
			+ "account-no return-code customerCode trade-no account-money customer-no account-name trade-date shijiMoney2").split(" ");
	static final String[] KINDS = ("tvBaseCharge tvDTVBaseCharge ffAccCharge hdAccCharge yunAccTotalCharge "
			+ "sphdCharge kdCharge").split(" ");
	/** Paths answered only with a session cookie from login.jspx; without it code "-9" (resultCode "-9"). */
	static final Set<String> SESSION = Set.of("accountInfo", "baseInfo", "editbaseInfo", "updateCPassword",
			"billdianboInfo", "bisInfo", "getCusBillInfo", "billaccountInfo", "payment", "reservation", "yuyue",
			"guzhang", "bisBuyBase", "doCancelOrder", "bisCancelBase", "bankOrderRechargeInfo", "checkUserAttend",
			"sendMsgCode", "toLotteryActivity", "toShareBlog", "toRecevieTickets");
	static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyyMMddHHmmss"),
			DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"), YM = DateTimeFormatter.ofPattern("yyyyMM"),
			D8 = DateTimeFormatter.ofPattern("yyyyMMdd");

	private final HttpServer http;
	private final JSONObject data;
	/**
	 * Session id to customer object; entries are only ever added, so a login lasts until the
	 * server stops and the -9 reply never comes from a timeout.
	 */
	private final Map<String, JSONObject> sessions = new HashMap<>();
	private final Map<String, int[]> shakes = new HashMap<>(); // customer|day -> {shakes used, shared}
	/**
	 * One counter for every generated number (TS trade, CZ recharge and DD order numbers),
	 * starting at 0 on each run; the seed orders built by prepare take the first values, so
	 * numbers repeat from one run to the next.
	 */
	private int seq;

	public static StandInServer start(int port) throws Exception {
		return new StandInServer(port, Path.of(System.getProperty("jscn.stub.data", "stubs/server/data.json")));
	}

	public static void main(String[] args) throws Exception {
		StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8003);
		System.out.println("stand-in server on http://127.0.0.1:" + s.port());
		Thread.currentThread().join();
	}

	private StandInServer(int port, Path file) throws Exception {
		// The file is read once here; editing it has no effect until a restart, and no handler
		// writes to it.
		data = new JSONObject(new String(Files.readAllBytes(file), UTF_8));
		prepare();
		// Bound to the loopback address only; the host and port in APP are written into picture
		// URLs, but this server does not listen there.
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::serve);
		http.start();
	}

	public int port() { return http.getAddress().getPort(); }

	public void stop() { http.stop(0); }

	// --- data preparation (relative dates -> dates)

	private void prepare() throws JSONException {
		// Dates in the data are offsets from the day the server starts, so one file gives current
		// subscriptions, bills and records on any day; a server left running past midnight keeps
		// the dates of its start day.
		LocalDate today = LocalDate.now();
		for (JSONObject c : objs(data.getJSONArray("customers"))) {
			for (JSONObject s : objs(c.getJSONArray("subs"))) {
				s.put("from", today.plusDays(s.getInt("start")).toString());
				s.put("to", today.plusDays(s.getInt("end")).toString());
				s.put("state", "1");
			}
			for (JSONObject v : objs(c.getJSONArray("vod"))) {
				var ym = YearMonth.now().minusMonths(v.getInt("mAgo"));
				var st = ym.atDay(Math.min(v.getInt("day"), ym.lengthOfMonth())).atTime(20, 0);
				v.put("ym", ym.format(YM)).put("FILMNAME", v.getString("film")).put("STBNO", number(term(c, v.getString("sub"))))
						.put("AMOUNT", yuan(v.getInt("fen"))).put("DURATION", v.getString("min"))
						.put("STARTDATE", st.format(TS)).put("ENDDATE", st.plusMinutes(v.getInt("min")).format(TS));
			}
			for (JSONObject p : objs(c.getJSONArray("payments"))) p.put("PayTime", ago(p.remove("dAgo")).format(DT));
			for (JSONObject a : objs(c.getJSONArray("appts"))) a.put("APPOINTTIME", ago(a.remove("dAgo")).format(TS));
			for (JSONObject f : objs(c.getJSONArray("faults"))) f.put("COMPLAINTTIME", ago(f.remove("dAgo")).format(TS));
			var old = c.getJSONArray("orders");
			c.put("orders", new JSONArray()).put("recharges", new JSONArray()).put("entries", new JSONObject());
			for (JSONObject o : objs(old))
				newOrder(c, product(o.getString("p")), term(c, o.getString("sub")), ago(o.get("dAgo")), o.getString("st"));
		}
	}

	private static LocalDateTime ago(Object days) {
		return LocalDate.now().minusDays(((Number) days).longValue()).atTime(10, 30);
	}

	// --- HTTP plumbing

	private synchronized void serve(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
			var q = form(ex.getRequestURI().getRawQuery());
			if ("POST".equals(ex.getRequestMethod()))
				q.putAll(form(new String(ex.getRequestBody().readAllBytes(), ISO_8859_1)));
			route(ex, path, q);
		} catch (Exception e) {
			e.printStackTrace();
			try { send(ex, 500, "text/plain;charset=UTF-8", ("error: " + e).getBytes(UTF_8)); } catch (Exception ignored) { }
		} finally {
			ex.close();
		}
	}

	/** Query or form text to a map; parameters are decoded as UTF-8 (raw UTF-8 bytes are accepted too). */
	static Map<String, String> form(String raw) {
		Map<String, String> m = new HashMap<>();
		if (raw == null || raw.isEmpty()) return m;
		if (raw.chars().allMatch(ch -> ch < 256)) raw = new String(raw.getBytes(ISO_8859_1), UTF_8);
		for (String part : raw.split("&")) {
			int i = part.indexOf('=');
			String k = i < 0 ? part : part.substring(0, i), v = i < 0 ? "" : part.substring(i + 1);
			try { v = URLDecoder.decode(v, UTF_8); } catch (IllegalArgumentException ignored) { }
			m.put(k, v);
		}
		return m;
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws Exception {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		ex.getResponseBody().write(body);
	}

	private void route(HttpExchange ex, String path, Map<String, String> q) throws Exception {
		var c = sessions.get(cookie(ex));
		if (path.startsWith("/jsbcServer/") && path.endsWith(".jspx")) {
			String name = path.substring(path.lastIndexOf('/') + 1, path.length() - 5);
			var r = SESSION.contains(name) && c == null ? noSession(name) : jspx(name, q, c, ex);
			if (r != null) { send(ex, 200, JSON, r.toString().getBytes(UTF_8)); return; }
		} else if (path.startsWith("/jsbcServer/tcms/") && path.endsWith("/index.html")) {
			String[] seg = path.split("/");
			var items = data.getJSONObject("help").optJSONArray(seg[seg.length - 2]);
			if (items != null) {
				var a = new JSONArray();
				for (JSONObject i : objs(items)) {
					var r = pick(i, "title", "link", "time");
					for (String k : new String[]{"pic", "lg", "lw"}) if (i.has(k)) r.put(k, i.get(k));
					a.put(r);
				}
				send(ex, 200, JSON, ok("objlist", a).toString().getBytes(UTF_8));
				return;
			}
		} else if (path.endsWith(".html") && (path.startsWith("/appServer/") || path.startsWith("/jsbcServer/"))) {
			String link = path.substring(path.indexOf('/', 1) + 1);
			for (String page : keys(data.getJSONObject("help")))
				for (JSONObject i : objs(data.getJSONObject("help").getJSONArray(page)))
					if (link.equals(i.getString("link"))) {
						send(ex, 200, "text/html;charset=UTF-8", page(i.getString("title"), "发布时间：" + i.getString("time"), i.optString("body")));
						return;
					}
		} else if (path.startsWith("/appServer/") && path.matches(".*\\.(png|jpg|jpeg|gif)")) {
			// Every image path gets a generated picture and no file is read; it is sent as
			// image/png even for .jpg or .gif paths.
			send(ex, 200, "image/png", picture(path));
			return;
		} else if (path.equals("/dzyytFile/upload/android/jscnApp.txt")) {
			send(ex, 200, "text/plain;charset=UTF-8", pick(data.getJSONObject("update"), "vercode", "url", "vername").toString().getBytes(UTF_8));
			return;
		} else if (path.equals(URI.create(data.getJSONObject("update").getString("url")).getPath())) {
			// The APK is a zip holding only README.txt, so the download succeeds, but it is not an
			// installable Android package.
			send(ex, 200, "application/vnd.android.package-archive", apk());
			return;
		} else if (path.startsWith("/merchant/androidPay/")) {
			if (pay(ex, path.substring(21), q)) return;
		} else if (path.equals("/maps/geo")) {
			send(ex, 200, "application/xml;charset=UTF-8", geo(q).getBytes(UTF_8));
			return;
		}
		send(ex, 404, "text/plain;charset=UTF-8", ("not found: " + path).getBytes(UTF_8));
	}

	private static String cookie(HttpExchange ex) {
		for (String h : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
			for (String part : h.split(";")) {
				String p = part.trim();
				if (p.startsWith("JSESSIONID=")) return p.substring(11);
			}
		return null;
	}

	private static JSONObject noSession(String name) throws JSONException {
		String msg = "您尚未登录或登录已超时，请重新登录";
		if (name.startsWith("to")) // lottery, share and coupon replies carry resultCode
			return o("resultCode", "-9", "message", msg, "isShareFlag", "false", "shakeCount", "0", "isLotteryFlag",
					"false", "prizeName", "", "isRechargeFlag", "false", "isRecevieFlag", "false");
		return o("code", "-9", "msg", msg, "obj", new JSONObject(), "objlist", new JSONArray());
	}

	// --- jsbcServer/*.jspx

	private JSONObject jspx(String name, Map<String, String> q, JSONObject c, HttpExchange ex) throws Exception {
		switch (name) {
			case "login": return login(q, ex);
			case "banner": return cityList("banners", q.get("cityID"), "PICURL", "ISPLAN", "CONTENT", "POSTER_IMG_NAME", "POSTER_ID", "ORGID", "POSTER_IMG_HREF");
			case "bisRecommend": case "tvBisList": case "otherBisList": return catalogue(name, q);
			case "bisDetail": {
				var p = product(q.get("proid"));
				if (p == null || !q.getOrDefault("offid", "").isEmpty() && !q.get("offid").equals(p.getString("OFFERID")))
					return fail("0", "该产品不存在");
				return ok("obj", prod(p).put("PICURL", "upload/" + p.getString("pic")));
			}
			case "getPosterList": return cityList("activities", q.get("cityid"), "active_picurl", "active_id", "active_name", "active_content", "active_isplan");
			case "getOrganizeByCityId": {
				var a = new JSONArray();
				for (JSONObject g : list("orgs"))
					if (g.getString("CITY_ID").equals(q.get("cityId")))
						a.put(pick(g, "ORGROLETYPEID", "ORGANIZEID", "CITY_ID", "CORPORGID", "CORPORGNAME", "PARENTORGID", "ORGANIZENAME"));
				return ok("objlist", a);
			}
			case "collectBankAspect": {
				var a = new JSONArray();
				for (JSONObject g : list("orgs"))
					if (g.getString("ORGANIZEID").equals(q.get("orgId")))
						for (int i = 0; i < g.getJSONArray("banks").length(); i++)
							a.put(o("CB_PICURL", APP + "pic/bank/" + g.getJSONArray("banks").getString(i) + ".png"));
				return ok("objlist", a);
			}
			case "cardRecharge": return cardRecharge(q);
			case "bankRechargeInfo": case "bankRechargeOrder": { // open without login too: paying for a customer number
				String cc = q.getOrDefault("CustomerCode", "").trim();
				var who = cc.isEmpty() ? c : customer(cc);
				if (who != null) return name.equals("bankRechargeInfo") ? bankInfo(who, owed(who), "查询成功") : rechargeOrder(who, q);
				var r = pick(new JSONObject(), BANK).put("return-code", "1").put("return-message", "客户编号不存在，请核对后重新输入");
				return o("code", "0", "msg", "客户编号不存在", "obj", name.equals("bankRechargeInfo") ? r : new JSONObject());
			}
			case "bankOrderRechargeInfo": {
				var p = product(q.get("proid"));
				if (p == null) return fail("0", "该产品不存在");
				return bankInfo(c, fen(p.getString("PRODPRICE")), "订购" + p.getString("PRODUCTNAME") + "需支付" + p.getString("PRODPRICE") + "元");
			}
			case "accountInfo": {
				JSONObject b = c.getJSONObject("books"), r = new JSONObject();
				for (String k : new String[]{"100", "200", "300", "400"}) r.put(k, yuan(b.getInt(k)));
				return ok("obj", r);
			}
			case "baseInfo": {
				var r = pick(c, "Phone", "Email", "CustomerId", "NickName", "CustomerCode", "Address", "Mobile", "CustomerName", "AccountEd");
				for (String k : new String[]{"Email", "Phone", "Mobile"}) r.put("N" + k, c.optString("N" + k, c.getString(k)));
				return ok("obj", r);
			}
			case "editbaseInfo": {
				String m = q.getOrDefault("mobile", "").trim(), ph = q.getOrDefault("phone", "").trim(), em = q.getOrDefault("email", "").trim();
				if (!m.isEmpty() && !m.matches("1\\d{10}")) return fail("0", "手机号码格式不正确");
				if (!em.isEmpty() && !em.matches("[^@\\s]+@[^@\\s]+")) return fail("0", "电子邮箱格式不正确");
				c.put("NMobile", m).put("NPhone", ph).put("NEmail", em);
				return fail("1", "修改成功");
			}
			case "updateCPassword": return changePassword(c, q);
			case "getCusBillInfo": case "billaccountInfo": {
				var ym = cycle(c, q.get(name.equals("getCusBillInfo") ? "billCycle" : "cycle"));
				if (ym == null) { // every key present, so the app can show the message
					var z = billSummary(c, YearMonth.now()).getJSONObject("obj");
					for (String k : keys(z)) z.put(k, "");
					return o("code", "0", "msg", "该月账单尚未生成或不在查询范围内", "obj", z, "objlist", new JSONArray());
				}
				return name.equals("getCusBillInfo") ? billSummary(c, ym) : billDetail(c, ym);
			}
			case "billdianboInfo": {
				String cy = q.getOrDefault("cycle", "");
				var a = new JSONArray();
				for (JSONObject t : objs(c.getJSONArray("terminals"))) {
					var d = new JSONArray();
					int sum = 0;
					for (JSONObject v : objs(c.getJSONArray("vod")))
						if (v.getString("ym").equals(cy) && v.getString("sub").equals(t.getString("SubscriberId"))) {
							d.put(pick(v, "STARTDATE", "FILMNAME", "STBNO", "AMOUNT", "DURATION", "ENDDATE"));
							sum += v.getInt("fen");
						}
					a.put(termRow(c, t).put("Detil", d.put(o("total", d.length(), "amount", yuan(sum)))));
				}
				return ok("objlist", a);
			}
			case "bisInfo": {
				var r = new JSONObject();
				for (JSONObject s : objs(c.getJSONArray("subs"))) {
					if (!r.has(s.getString("sub"))) r.put(s.getString("sub"), new JSONArray());
					r.getJSONArray(s.getString("sub")).put(subRow(c, s));
				}
				return ok("obj", r);
			}
			case "payment": {
				List<JSONObject> l = new ArrayList<>();
				for (JSONObject p : objs(c.getJSONArray("payments")))
					if (p.getString("PayTime").startsWith(q.getOrDefault("timetop", "-"))) l.add(p);
				l.sort(Comparator.comparing((JSONObject p) -> p.optString("PayTime")).reversed());
				var a = new JSONArray();
				for (JSONObject p : l) // as the app shows them: type code 1-6, amount in fen, time in epoch milliseconds
					a.put(pick(p, "PaymentType", "flag", "Office").put("Amount", String.valueOf(fen(p.getString("Amount")))).put("PayTime",
							String.valueOf(LocalDateTime.parse(p.getString("PayTime"), DT).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())));
				return ok("objlist", a);
			}
			case "reservation": {
				var a = new JSONArray();
				for (JSONObject r : objs(c.getJSONArray("orders"))) a.put(pick(r, ORDER));
				return records(a, "ORDERNO", q.get("orderNo"), "ORDERTIME", q, "ORDERTERMINALID", q.get("terminalNo"));
			}
			case "yuyue": return records(c.getJSONArray("appts"), "APPOINTORDERNO", q.get("appointOrderNo"), "APPOINTTIME", q, null, null);
			case "guzhang": return records(c.getJSONArray("faults"), "COMPLAINTID", q.get("complaintOrderNo"), "COMPLAINTTIME", q, null, null);
			case "bisBuyBase": return buy(c, q);
			case "doCancelOrder": {
				var r = find(c.getJSONArray("orders"), "ORDERNO", q.getOrDefault("orderNo", ""));
				if (r == null) return fail("1", "订单不存在");
				if (!"open".equals(r.getString("st"))) return o("code", "1", "msg", "该订单" + r.getString("ORDERSTATE") + "，不能取消", "obj", r.getString("ORDERNO"));
				state(r, "cancel");
				return o("code", "0", "msg", "订单" + r.getString("ORDERNO") + "已取消", "obj", r.getString("ORDERNO"));
			}
			case "bisCancelBase": return unsubscribe(c, q);
			case "checkUserAttend": case "sendMsgCode": return campaign(name, c, q);
			case "toLotteryActivity": case "toShareBlog": return lottery(name, c, q);
			case "toRecevieTickets": return coupon(c, q);
			default: return null;
		}
	}

	/** Rows of a data list for a city (or "all"), with the picture as an absolute URL under picKey. */
	private JSONObject cityList(String list, String city, String picKey, String... keys) throws JSONException {
		var a = new JSONArray();
		for (JSONObject x : list(list)) if (inCity(x.getString("city"), city)) a.put(pick(x, keys).put(picKey, APP + x.getString("pic")));
		return ok("objlist", a);
	}

	private JSONObject login(Map<String, String> q, HttpExchange ex) throws JSONException {
		String user = q.getOrDefault("username", "").trim(), type = q.getOrDefault("logintype", ""), pw = q.getOrDefault("password", "");
		if (user.isEmpty() || pw.isEmpty()) return fail("0", "请输入账号和密码");
		if (!type.matches("[1-5]")) return fail("0", "不支持的登录方式");
		for (JSONObject c : list("customers"))
			if (user.equalsIgnoreCase(c.getJSONObject("logins").optString(type))) {
				if (!pw.equals(c.getString("password"))) return fail("0", "密码错误，请重新输入");
				String sid = UUID.randomUUID().toString().replace("-", "");
				sessions.put(sid, c);
				ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + sid + "; Path=/");
				var ts = new JSONArray();
				for (JSONObject t : objs(c.getJSONArray("terminals"))) ts.put(termRow(c, t));
				var obj = pick(c, "IsClose", "CustomerId", "CustomerCode", "ContactName", "CustomerLevel", "OwnorgId", "CorporgId");
				return o("code", "1", "msg", "登录成功，欢迎您，" + c.getString("CustomerName"), "obj", obj.put("Terminals", ts));
			}
		return fail("0", "该登录方式下没有此账号");
	}

	/** bisRecommend (recommended), tvBisList (PROCLASSTYPE = proClassType), otherBisList (1 promotions, 2 newest, 3 free). */
	private JSONObject catalogue(String name, Map<String, String> q) throws JSONException {
		String type = q.getOrDefault("proClassType", "");
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject p : list("products")) {
			if (!p.optBoolean("list", true) || !inCities(p, q.get("cityID"))) continue;
			boolean ok = name.equals("bisRecommend") ? p.optBoolean("recommend")
					: name.equals("tvBisList") ? type.equals(p.getString("PROCLASSTYPE"))
					: type.equals("1") ? p.optBoolean("promo") : type.equals("2") || type.equals("3") && fen(p.getString("PRODPRICE")) == 0;
			if (ok) l.add(p);
		}
		if (name.equals("otherBisList") && type.equals("2")) l.sort(Comparator.comparing((JSONObject p) -> p.optString("CREATEDATE")).reversed());
		int size = num(q.get("ipage"), 6), page = num(q.get("spage"), 1);
		var a = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(page * size, l.size()); i++)
			a.put(prod(l.get(i)).put("ROW_NUM", String.valueOf(i + 1)).put("RN", String.valueOf(i + 1)).put("SORT", String.valueOf(i + 1)));
		var r = ok("objlist", a);
		if (name.equals("bisRecommend")) return r.put("pagesize", String.valueOf((l.size() + size - 1) / size));
		a.put(o("total", l.size(), "spage", page)); // trailer row: the list parsers skip the last element
		return r;
	}

	private JSONObject prod(JSONObject p) throws JSONException {
		var m = new JSONObject(data.getJSONObject("productDefaults").toString());
		for (String k : keys(p)) if (k.equals(k.toUpperCase())) m.put(k, p.get(k));
		String name = p.getString("PRODUCTNAME"), price = p.getString("PRODPRICE"), id = p.getString("PRODUCTID");
		int sold = 0;
		for (JSONObject c : list("customers")) for (JSONObject o : objs(c.getJSONArray("orders")))
			if (id.equals(o.getString("p")) && "done".equals(o.getString("st"))) sold++;
		m.put("ROOMPRODUCTNAME", name).put("OFFERNAME", name).put("ROOMOFFERNAME", name).put("ROOMPRODUCTID", id)
				.put("ROOMCURRENTPRICEDESC", price + "元").put("ROOMSTANDARDPRICE", price).put("SUMMONEY", price)
				.put("ISZEROPRODUCT", fen(price) == 0 ? "1" : "0").put("OFFERDESC", p.getString("PRODUCTDESC"))
				.put("ROOMSALES", String.valueOf(sold)).put("PICURL", APP + p.getString("pic"))
				.put("ROOMRELEASESTARTDATE", p.getString("CREATEDATE").replace("-", ""));
		return pick(m, PROD);
	}

	private JSONObject termRow(JSONObject c, JSONObject t) throws JSONException {
		var m = new JSONObject(data.getJSONObject("termDefaults").toString());
		for (String k : keys(t)) m.put(k, t.get(k));
		m.put("CustomerId", c.getString("CustomerId"));
		if (!t.has("SubscriberName")) m.put("SubscriberName", c.getString("CustomerName"));
		return pick(m, TERM);
	}

	private JSONObject subRow(JSONObject c, JSONObject s) throws JSONException {
		JSONObject p = prod(product(s.getString("p"))), t = term(c, s.getString("sub"));
		String st = s.getString("state"), to = s.getString("to");
		long left = Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(to)));
		return o("SUBSTATUSSTR", st.equals("11") ? "退订中" : "正常", "SUBSTATUS", st, "ROOMSTATE", st,
				"PRODTYPE", p.get("PRODTYPE"), "CUSTOMERID", c.get("CustomerId"), "CUSTOMERCODE", c.get("CustomerCode"),
				"CUSTOMERNMAE", c.get("CustomerName"), "PRODUCTNAME", p.get("PRODUCTNAME"), "ROOMPRODUCTNAME", p.get("PRODUCTNAME"),
				"PRODUCTID", p.get("PRODUCTID"), "OFFERID", p.get("OFFERID"), "PRODUCTORGID", p.get("PRODUCTORGID"),
				"PRODATTR", p.get("PRODATTR"), "CHANNEL", p.get("CHANNEL"), "SERVID", p.get("SERVICEID"),
				"ROOMSALESRETURN", p.get("ROOMSALESRETURN"), "SUBSCRIBERTYPE", t.get("Usertype"),
				"BUSIVALIDDATE", s.get("from"), "BUSIEXPIREDATE", to, "LASTDAY", to, "EXPIREDAYS", to, "leftTime", left + "天",
				"CARDNO", t.optString("CardNo"), "SUBRELATIONTYPETITLE", t.optString("SubRelationTypeTitle"),
				"SUBSCRIBERID", t.get("SubscriberId"), "SUBSCRIBERNAME", t.optString("ALIASNAME"), "SUBSCRIBERNUMBER", t.optString("StbNo"));
	}

	// --- bills and money

	/** billCycle yyyyMM of a closed month (before this month, not before the customer's first month), else null. */
	private static YearMonth cycle(JSONObject c, String s) {
		try {
			var ym = YearMonth.parse(s, YM);
			return ym.isBefore(YearMonth.now()) && Integer.parseInt(s) >= c.getInt("since") ? ym : null;
		} catch (Exception e) { return null; }
	}

	/** Charges of a month: {subscriberId, item name, service id, kind, fen} for every subscription and VOD. */
	private List<Object[]> charges(JSONObject c, YearMonth ym) throws JSONException {
		List<Object[]> l = new ArrayList<>();
		for (JSONObject s : objs(c.getJSONArray("subs"))) {
			var p = product(s.getString("p"));
			if (LocalDate.parse(s.getString("from")).isAfter(ym.atEndOfMonth()) || LocalDate.parse(s.getString("to")).isBefore(ym.atDay(1))) continue;
			int months = Integer.parseInt(p.optString("ROOMTIMES", "1"));
			l.add(new Object[]{s.getString("sub"), p.getString("PRODUCTNAME"), p.getString("SERVICEID"), p.getString("kind"),
					fen(p.getString("PRODPRICE")) / months});
		}
		for (JSONObject v : objs(c.getJSONArray("vod")))
			if (v.getString("ym").equals(ym.format(YM)))
				l.add(new Object[]{v.getString("sub"), "互动点播：" + v.getString("film"), "VOD", "hdAccCharge", v.getInt("fen")});
		return l;
	}

	private int monthTotal(JSONObject c, YearMonth ym) throws JSONException {
		int sum = 0;
		for (Object[] x : charges(c, ym)) sum += (Integer) x[4];
		return sum;
	}

	/** Amount to pay now: last month's bill less free amount and the general account book, at least 0. */
	private int owed(JSONObject c) throws JSONException {
		var last = YearMonth.now().minusMonths(1);
		if (cycle(c, last.format(YM)) == null) return 0;
		return Math.max(0, monthTotal(c, last) - c.getInt("freeFen") - c.getJSONObject("books").getInt("100"));
	}

	private JSONObject billSummary(JSONObject c, YearMonth ym) throws JSONException {
		Map<String, Integer> k = new HashMap<>();
		for (String s : KINDS) k.put(s, 0);
		for (Object[] x : charges(c, ym)) k.merge((String) x[3], (Integer) x[4], Integer::sum);
		int all = 0;
		for (int v : k.values()) all += v;
		int free = Math.min(all, c.getInt("freeFen")), total = all - free, tvAcc = k.get("ffAccCharge") + k.get("hdAccCharge") + k.get("yunAccTotalCharge");
		boolean last = ym.equals(YearMonth.now().minusMonths(1));
		int unpaid = last ? owed(c) : 0;
		var r = new JSONObject();
		for (String s : KINDS) r.put(s, yuan(k.get(s)));
		r.put("thisCharge", yuan(all)).put("freeCharge", yuan(free)).put("totalCharge", yuan(total)).put("adjustmentCharge", "0.00")
				.put("prepayCharge", yuan(total - unpaid)).put("unpaymentCharge", yuan(unpaid))
				.put("tvBase", yuan(k.get("tvBaseCharge") + k.get("tvDTVBaseCharge"))).put("tvAcc", yuan(tvAcc))
				.put("tvAccOnSerTotalCharge", yuan(tvAcc)).put("accountName", c.get("CustomerName")).put("customerId", c.get("CustomerId"))
				.put("customerCode", c.get("CustomerCode")).put("corpOrgId", c.get("CorporgId")).put("acountId", "A" + c.get("CustomerId"))
				.put("billCycle", ym.format(YM));
		return ok("obj", r);
	}

	private JSONObject billDetail(JSONObject c, YearMonth ym) throws JSONException {
		List<Object[]> ch = charges(c, ym);
		var groups = new JSONArray();
		int all = 0;
		for (JSONObject t : objs(c.getJSONArray("terminals"))) {
			var rows = new JSONArray();
			int sum = 0;
			for (Object[] x : ch)
				if (x[0].equals(t.getString("SubscriberId"))) {
					rows.put(o("BILLCYCLE", ym.format(YM), "CHARGEITEMNAME", x[1], "SERVICEID", x[2], "SUBSCRIBERID", x[0],
							"ACOUNTID", "A" + c.get("CustomerId"), "SERVICETOTALCHARGE", String.valueOf(x[4])));
					sum += (Integer) x[4];
				}
			if (rows.length() == 0) continue;
			all += sum;
			groups.put(o("price", String.valueOf(sum), "stbNO", number(t), "accountType", "主终端".equals(t.optString("SubRelationTypeTitle")) ? "main" : "sub",
					"bandAccount", t.optString("BandAccount").isEmpty() ? "null" : t.getString("BandAccount"), "BillDetilList", rows));
		}
		var head = o("customerName", c.get("CustomerName"), "billCycle", ym.format(YM), "customerCode", c.get("CustomerCode"),
				"freeChage", yuan(Math.min(all, c.getInt("freeFen"))), "thisChange", yuan(all), "BillDetilInfo", groups);
		return ok("objlist", new JSONArray().put(head));
	}

	private JSONObject bankInfo(JSONObject c, int need, String msg) throws JSONException {
		var b = c.getJSONObject("books");
		int yearly = 0; // shijiMoney2: paid this year
		for (JSONObject p : objs(c.getJSONArray("payments")))
			if (p.getString("PayTime").startsWith(String.valueOf(LocalDate.now().getYear()))) yearly += fen(p.getString("Amount"));
		String no = "TS" + LocalDateTime.now().format(TS) + String.format("%04d", ++seq), day = LocalDate.now().format(D8);
		var r = pick(new JSONObject(), BANK);
		Object[] kv = {"area-code", c.get("city"), "business-code", "YYT01", "business-no", "YYT01", "return-code", "0", "return-message", msg,
				"customerAccountname", c.get("CustomerName"), "account-name", c.get("CustomerName"), "need-money", yuan(need),
				"trade-sequence", no, "trade-no", no, "settle-date", day, "trade-date", day, "customerId", c.get("CustomerId"),
				"account-no", "A" + c.get("CustomerId"), "customerCode", c.get("CustomerCode"), "customer-no", c.get("CustomerCode"),
				"account-money", yuan(b.getInt("100")), "shijiMoney2", yuan(yearly), "book-info", "100:" + yuan(b.getInt("100"))
				+ ";200:" + yuan(b.getInt("200")) + ";300:" + yuan(b.getInt("300")) + ";400:" + yuan(b.getInt("400"))};
		for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
		return o("code", "1", "msg", msg, "obj", r);
	}

	private JSONObject rechargeOrder(JSONObject c, Map<String, String> q) throws JSONException {
		int f = fen(q.getOrDefault("money", ""));
		if (f <= 0) return fail("0", "充值金额必须大于零");
		if (!q.getOrDefault("topmoney", "").matches("\\d+(\\.\\d+)?")) return fail("0", "应缴金额格式不正确");
		String no = "CZ" + LocalDate.now().format(D8) + String.format("%04d", ++seq);
		c.getJSONArray("recharges").put(o("ORDERNO", no, "fen", f, "topmoney", q.getOrDefault("topmoney", ""), "time",
				LocalDateTime.now().format(TS), "st", "open"));
		return o("code", "1", "msg", "充值订单已生成，请选择支付方式", "obj", o("orderNo", no));
	}

	private JSONObject cardRecharge(Map<String, String> q) throws JSONException {
		String no = q.getOrDefault("topupCardNo", "").trim(), pass = q.getOrDefault("cardPass", ""), type = q.getOrDefault("topupCardType", "0");
		JSONObject c = customer(q.getOrDefault("topupCustomerNo", "").trim()), card = find(data.getJSONArray("cards"), "no", no);
		String kind = type.equals("80") ? "乐视卡" : "通用卡";
		if (no.isEmpty() || pass.isEmpty()) return fail("1", "请输入卡号和密码");
		if (c == null) return fail("2", "客户编号不存在，请核对后重新输入");
		if (card == null) return fail("3", "卡号不存在，请核对后重新输入");
		if (!card.getString("pass").equals(pass)) return fail("4", "卡密码错误");
		if (card.has("used")) return fail("5", "该卡已使用，不能重复充值");
		if (!card.getString("type").equals(type)) return o("code", "6", "msg", "该卡不是" + kind + "，请选择正确的充值方式");
		String book = type.equals("80") ? "400" : "100";
		var b = c.getJSONObject("books");
		b.put(book, b.getInt(book) + card.getInt("fen"));
		card.put("used", c.getString("CustomerCode")).put("usedTime", LocalDateTime.now().format(DT));
		c.getJSONArray("payments").put(o("PaymentType", "3", "Amount", yuan(card.getInt("fen")), "Office", "掌上营业厅",
				"flag", "1", "PayTime", LocalDateTime.now().format(DT)));
		return o("code", "0", "msg", "充值成功！<br/>" + yuan(card.getInt("fen")) + "元已充入客户" + c.getString("CustomerCode")
				+ (book.equals("100") ? "的通用账本" : "的专用账本") + "，当前余额" + yuan(b.getInt(book)) + "元。");
	}

	private JSONObject changePassword(JSONObject c, Map<String, String> q) throws JSONException {
		// Parameters oldPassword and newPassword (the names the app's password page is to send): the login password.
		if (!q.getOrDefault("oldPassword", "").equals(c.getString("password"))) return fail("0", "原密码不正确");
		String nw = q.getOrDefault("newPassword", "");
		if (nw.length() < 6) return fail("0", "新密码不能少于6位");
		c.put("password", nw);
		return fail("1", "密码修改成功");
	}

	// --- orders and subscriptions

	private JSONObject newOrder(JSONObject c, JSONObject p, JSONObject t, LocalDateTime time, String st) throws JSONException {
		var r = o("p", p.getString("PRODUCTID"), "sub", t.getString("SubscriberId"),
				"ORDERNO", "DD" + time.format(D8) + String.format("%04d", ++seq), "ORDERTIME", time.format(TS),
				"ORDERTERMINALID", number(t), "PRODUCTNAME", p.get("PRODUCTNAME"), "OFFERNAME", p.get("PRODUCTNAME"),
				"ORDERPRICE", p.get("PRODPRICE"), "ORDERTYPE", "1");
		c.getJSONArray("orders").put(state(r, st));
		return r;
	}

	private static JSONObject state(JSONObject r, String st) throws JSONException {
		String[] v = st.equals("done") ? new String[]{"已完成", "0"} : st.equals("open") ? new String[]{"待支付", "-1"} : new String[]{"已取消", "1"};
		return r.put("st", st).put("ORDERSTATE", v[0]).put("ORDERPAYSTATE", v[1].equals("0") ? "-1" : v[1]).put("ORDEROPSTATE", v[1]);
	}

	/** bisBuyBase: "0" ordered, "1" order made and must be paid (ISPREPAY 1), "2" refused, "3" another order is open. */
	private JSONObject buy(JSONObject c, Map<String, String> q) throws JSONException {
		var p = product(q.get("proid"));
		if (p == null || !p.optBoolean("list", true) || !q.getOrDefault("offid", "").isEmpty() && !q.get("offid").equals(p.getString("OFFERID")))
			return fail("2", "该产品不存在或已下架");
		if (!inCities(p, c.getString("city"))) return fail("2", "该产品不在您所在的地区销售");
		var t = find(c.getJSONArray("terminals"), "StbNo", q.getOrDefault("stbNo", ""));
		if (t == null || q.getOrDefault("stbNo", "").isEmpty()) return fail("2", "请选择要订购业务的机顶盒");
		for (JSONObject s : objs(c.getJSONArray("subs")))
			if (s.getString("p").equals(p.getString("PRODUCTID")) && s.getString("sub").equals(t.getString("SubscriberId"))
					&& !"11".equals(s.getString("state")) && !LocalDate.parse(s.getString("to")).isBefore(LocalDate.now()))
				return fail("2", "该机顶盒已订购" + p.getString("PRODUCTNAME") + "，无需重复订购");
		var open = find(c.getJSONArray("orders"), "st", "open");
		if (open != null) {
			if (!"0".equals(q.get("confirmFlag")) || !open.getString("ORDERNO").equals(q.get("orderNO")))
				return o("code", "3", "msg", "您有一笔未完成的订单（" + open.getString("PRODUCTNAME") + "，订单号" + open.getString("ORDERNO")
						+ "）。继续下单将取消该订单，是否继续？", "obj", open.getString("ORDERNO"));
			state(open, "cancel");
		}
		if ("1".equals(p.optString("ISPREPAY")) && fen(p.getString("PRODPRICE")) > 0) {
			var r = newOrder(c, p, t, LocalDateTime.now(), "open");
			return o("code", "1", "msg", "订单" + r.getString("ORDERNO") + "已生成，需支付" + p.getString("PRODPRICE") + "元，是否现在支付？", "obj", r.getString("ORDERNO"));
		}
		var r = newOrder(c, p, t, LocalDateTime.now(), "done");
		c.getJSONArray("subs").put(o("sub", t.getString("SubscriberId"), "p", p.getString("PRODUCTID"), "state", "1",
				"from", LocalDate.now().toString(), "to", LocalDate.now().plusMonths(Integer.parseInt(p.optString("ROOMTIMES", "1"))).toString()));
		return o("code", "0", "msg", "订购成功，" + p.getString("PRODUCTNAME") + "已开通", "obj", r.getString("ORDERNO"));
	}

	/** bisCancelBase: cancels an unpaid order of the product on that set-top box, else asks to end the subscription. */
	private JSONObject unsubscribe(JSONObject c, Map<String, String> q) throws JSONException {
		String pid = q.getOrDefault("proid", ""), sub = q.getOrDefault("subscriberId", ""), stb = q.getOrDefault("paramValue", q.getOrDefault("stbNo", ""));
		for (JSONObject r : objs(c.getJSONArray("orders")))
			if ("open".equals(r.getString("st")) && r.getString("p").equals(pid) && (r.getString("sub").equals(sub) || r.getString("ORDERTERMINALID").equals(stb))) {
				state(r, "cancel");
				return o("code", "0", "msg", "未支付的订单" + r.getString("ORDERNO") + "已取消", "obj", r.getString("ORDERNO"));
			}
		JSONObject s = null;
		for (JSONObject x : objs(c.getJSONArray("subs")))
			if (x.getString("p").equals(pid) && x.getString("sub").equals(sub) && (s == null || "11".equals(s.getString("state")))) s = x;
		if (s == null) return fail("1", "未找到要退订的业务");
		var p = product(pid);
		if ("11".equals(s.getString("state"))) return fail("2", "该业务已在退订中");
		if (Set.of("1002", "1003").contains(p.getString("SERVICEID")) || Set.of("null", "0").contains(p.optString("ROOMSALESRETURN", "1")))
			return fail("2", "该业务不支持自助退订，请前往营业厅办理");
		s.put("state", "11").put("cancelled", LocalDate.now().toString());
		return fail("0", p.getString("PRODUCTNAME") + "退订申请已受理");
	}

	/** reservation / yuyue / guzhang: filter by number, yyyyMMdd start and end dates and terminal; trailer row last. */
	private static JSONObject records(JSONArray src, String noKey, String no, String timeKey, Map<String, String> q, String termKey, String term) throws JSONException {
		String from = q.getOrDefault("startTime", ""), to = q.getOrDefault("endTime", "");
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject r : objs(src)) {
			String day = r.getString(timeKey).substring(0, 8);
			if (no != null && !no.trim().isEmpty() && !no.trim().equals(r.getString(noKey))) continue;
			if (from.matches("\\d{8}") && day.compareTo(from) < 0 || to.matches("\\d{8}") && day.compareTo(to) > 0) continue;
			if (termKey != null && term != null && !term.isEmpty() && !term.equals(r.getString(termKey))) continue;
			l.add(r);
		}
		l.sort(Comparator.comparing((JSONObject r) -> r.optString(timeKey) + r.optString(noKey)).reversed());
		var a = new JSONArray();
		for (int i = 0; i < l.size(); i++) a.put(new JSONObject(l.get(i).toString()).put("RN", String.valueOf(i + 1)));
		a.put(o("total", l.size()));
		return o("code", "1", "msg", l.isEmpty() ? "没有符合条件的记录" : "查询成功", "objlist", a);
	}

	// --- campaign, lottery, coupon

	private JSONObject campaign(String name, JSONObject c, Map<String, String> q) throws JSONException {
		String id = q.getOrDefault("activityId", "");
		JSONObject entries = c.getJSONObject("entries"), b = null;
		for (JSONObject x : list("banners"))
			if (x.getString("POSTER_ID").equals(id) && "UserInfoActityDetails".equals(x.getString("POSTER_IMG_HREF"))) b = x;
		if (entries.has(id)) return o("code", "3", "msg", "您已参加过本活动", "msgCode", entries.getJSONObject(id).getString("msgCode"));
		if (b == null) return o("code", "2", "msg", "活动不存在或已结束", "msgCode", "");
		if (!inCity(b.getString("city"), c.getString("city"))) return o("code", "2", "msg", "本活动仅限活动所在地区的用户参加", "msgCode", "");
		if (name.equals("checkUserAttend")) return o("code", "1", "msg", "您可以参加本活动", "msgCode", "");
		String m = q.getOrDefault("mobile", "").trim();
		if (!m.matches("1\\d{10}")) return o("code", "0", "msg", "手机号码格式不正确", "msgCode", "");
		// No SMS is sent: the six-digit code is derived from the customer code, activity id and
		// merchant, so the same inputs always give the same code, and it comes back in the reply
		// itself.
		String code = String.format("%06d", Math.floorMod((c.getString("CustomerCode") + "|" + id + "|" + q.get("merchant")).hashCode(), 1000000));
		entries.put(id, o("msgCode", code, "mobile", m, "phone", q.getOrDefault("phone", ""), "nickName", q.getOrDefault("nickName", ""),
				"email", q.getOrDefault("email", ""), "merchant", q.getOrDefault("merchant", ""), "time", LocalDateTime.now().format(DT)));
		return o("code", "1", "msg", "短信码已发送", "msgCode", code);
	}

	private JSONObject lottery(String name, JSONObject c, Map<String, String> q) throws JSONException {
		var lot = data.getJSONObject("lottery");
		int[] s = shakes.computeIfAbsent(c.getString("CustomerCode") + "|" + LocalDate.now(), k -> new int[2]);
		var r = o("resultCode", "0", "isShareFlag", String.valueOf(s[1] == 0), "isLotteryFlag", "false", "message", "", "prizeName", "");
		if (!lot.getString("corp").equals(c.getString("CorporgId"))) // the status query answers 0 shakes left
			return r.put("resultCode", name.equals("toShareBlog") || !"0".equals(q.get("flag")) ? "2" : "0").put("isShareFlag", "false")
					.put("message", "目前只支持南京市区用户参与活动。").put("shakeCount", "0");
		if (name.equals("toShareBlog")) {
			if (s[1] > 0) return r.put("resultCode", "1").put("message", "今天已经分享过了").put("shakeCount", String.valueOf(left(s)));
			s[1] = 1;
			return r.put("isShareFlag", "false").put("message", "分享成功，获得" + lot.getInt("shareBonus") + "次摇奖机会").put("shakeCount", String.valueOf(left(s)));
		}
		String flag = q.getOrDefault("flag", "0");
		if (flag.equals("1")) {
			if (left(s) <= 0) r.put("message", s[1] == 0 ? "今天的摇奖机会已用完，分享到微博可再摇一次" : "今天的摇奖机会已用完，明天再来吧");
			else {
				s[0]++;
				int n = c.optInt("draws") + 1;
				c.put("draws", n);
				JSONObject prize = null;
				for (JSONObject p : objs(lot.getJSONArray("prizes")))
					if (prize == null && n % p.getInt("every") == 0 && p.getInt("stock") > 0) prize = p;
				if (prize == null) r.put("message", "很遗憾，本次没有中奖，再接再厉！");
				else {
					prize.put("stock", prize.getInt("stock") - 1);
					c.append("prizes", o("name", prize.getString("name"), "time", LocalDateTime.now().format(DT)));
					r.put("isLotteryFlag", "true").put("prizeName", prize.getString("name")).put("message", "恭喜您摇中" + prize.getString("name") + "！");
				}
			}
		} else if (!flag.equals("0")) r.put("resultCode", "1").put("message", "参数错误");
		return r.put("shakeCount", String.valueOf(left(s)));
	}

	private int left(int[] s) throws JSONException {
		var lot = data.getJSONObject("lottery");
		return Math.max(0, lot.getInt("perDay") + (s[1] > 0 ? lot.getInt("shareBonus") : 0) - s[0]);
	}

	/** toRecevieTickets: phone "" asks whether the customer may claim; a phone number records the claim. */
	private JSONObject coupon(JSONObject c, Map<String, String> q) throws JSONException {
		JSONObject cp = data.getJSONObject("coupon"), claim = c.optJSONObject("coupon");
		String since = LocalDate.now().minusDays(cp.getInt("days")).format(D8), name = cp.getString("name"), phone = q.getOrDefault("phone", "").trim();
		boolean paid = false;
		for (JSONObject p : objs(c.getJSONArray("payments"))) paid |= p.getString("PayTime").replace("-", "").compareTo(since) >= 0;
		for (JSONObject o : objs(c.getJSONArray("orders"))) paid |= "done".equals(o.getString("st")) && o.getString("ORDERTIME").compareTo(since) >= 0;
		var r = o("resultCode", "0", "isRechargeFlag", String.valueOf(paid), "isRecevieFlag", String.valueOf(claim != null));
		if (claim != null) return r.put("message", "您已于" + claim.getString("time") + "领取" + name + "，已发送至手机" + claim.getString("phone"));
		if (!paid) return r.put("message", "首次参与请先充值或订购业务（" + cp.getInt("days") + "天内）后再来领取");
		if (phone.isEmpty()) return r.put("message", "恭喜您可以领取" + name + "，请输入手机号码");
		if (!phone.matches("1\\d{10}")) return r.put("message", "手机号码格式不正确，请重新输入");
		// The claim is only stored on the customer object; nothing is sent to the phone, although
		// the reply says it will be.
		c.put("coupon", o("phone", phone, "time", LocalDateTime.now().format(DT)));
		return r.put("isRecevieFlag", "true").put("message", "领取成功！" + name + "将发送至手机" + phone);
	}

	// --- payment platform (billing stand-in)

	private boolean pay(HttpExchange ex, String what, Map<String, String> q) throws Exception {
		// Nothing is ever paid here: no payment call changes an order's st, so orders and
		// recharges stay open whatever the app does on these paths.
		String no = q.getOrDefault("yytOrderNum", q.getOrDefault("orderId", q.getOrDefault("tradeId", q.getOrDefault("orderNo", ""))));
		JSONObject order = null;
		for (JSONObject c : list("customers"))
			for (String k : new String[]{"recharges", "orders"}) {
				var r = find(c.getJSONArray(k), "ORDERNO", no);
				if (r != null) order = r;
			}
		int f = order == null ? 0 : order.has("fen") ? order.getInt("fen") : fen(order.getString("ORDERPRICE"));
		boolean ok = order != null && "open".equals(order.getString("st")) && (!q.containsKey("amount") || fen(q.get("amount")) == f);
		String back = q.getOrDefault("returnurl", q.getOrDefault("returnUrl", "")); // the module's sign: its fields joined in order
		String sign = q.containsKey("yytOrderNum") ? "yytOrderNum^" + no + "$cusNo^" + q.get("cusNo") + "$zhangben^" + q.get("zhangben")
				+ "$amount^" + q.get("amount") + "$returnUrl^" + back : "orderId^" + no + "$returnUrl^" + back;
		ok &= sign.equals(q.get("sign"));
		String merchant = data.getString("merchant");
		JSONObject r;
		switch (what) {
			case "createMobileCmb":
				String host = ex.getRequestHeaders().getFirst("Host");
				r = o("resultFlag", ok ? "1" : "0", "name", ok ? "http://" + (host != null ? host : "127.0.0.1:" + port())
						+ "/merchant/androidPay/cmbPage?orderNo=" + no : "", "msg", ok ? "" : "订单不存在、已关闭、金额不符或签名错误");
				break;
			case "unionPay/unionPayOne":
				// The merchant id is fixed and sign carries a literal text rather than a computed
				// signature.
				r = o("resultFlag", ok ? "1" : "0", "xml", !ok ? "" : "<?xml version=\"1.0\" encoding=\"UTF-8\"?><upomp application=\"LanchPay.Req\" version=\"1.0.0\">"
						+ "<merchantId>898000000000001</merchantId><merchantOrderId>" + esc(no)
						+ "</merchantOrderId><merchantOrderTime>" + LocalDateTime.now().format(TS) + "</merchantOrderTime><merchantOrderAmt>" + f
						+ "</merchantOrderAmt><backEndUrl>"
						+ esc(q.getOrDefault("returnUrl", "")) + "</backEndUrl><sign>STAND-IN-UNSIGNED</sign></upomp>");
				break;
			case "tradeDetailNotLogin":
				r = o("resultFlag", order != null ? "1" : "0", "amount", order != null ? yuan(f) : "", "merchantNm", order != null ? merchant : "");
				break;
			case "cmbPage":
				// The page only shows the order number and amount; it has no form and the order
				// stays unpaid, unlike a bank's payment page.
				send(ex, 200, "text/html;charset=UTF-8", page("招商银行手机支付（结算替身）", order == null ? "订单不存在：" + no
						: "订单 " + no + "，金额 " + yuan(f) + " 元", "本页是支付平台的替身，不处理任何付款：该订单未支付。"));
				return true;
			default:
				return false;
		}
		send(ex, 200, JSON, r.toString().getBytes(UTF_8));
		return true;
	}

	// --- geocoder, pictures, pages, APK

	/** Google geocoder v2 XML: code 200 with the address of the nearest listed place within radiusKm, else 602. */
	private String geo(Map<String, String> q) throws JSONException {
		String code = "602", body = "";
		String[] ll = q.getOrDefault("q", "").split(",");
		// Any non-empty key is accepted; only a missing or empty key gives 610.
		if (q.getOrDefault("key", "").isEmpty()) code = "610";
		else if (ll.length != 2 || !ll[0].trim().matches("-?[0-9.]+") || !ll[1].trim().matches("-?[0-9.]+")) code = "601";
		else {
			double lat = Double.parseDouble(ll[0]), lng = Double.parseDouble(ll[1]), best = data.getJSONObject("places").getDouble("radiusKm");
			for (JSONObject p : objs(data.getJSONObject("places").getJSONArray("list"))) {
				// Instead of geocoding any point, only the nearest listed place within radiusKm is
				// returned, with distance on a flat grid of 111.2 km per degree and longitude
				// scaled by the cosine of the latitude; for example 0.01 degree of latitude is
				// about 1.11 km, and at latitude 60 a degree of longitude counts as about 55.6 km.
				double dy = (p.getDouble("lat") - lat) * 111.2, dx = (p.getDouble("lng") - lng) * 111.2 * Math.cos(Math.toRadians(lat)), d = Math.hypot(dx, dy);
				if (d <= best) {
					best = d;
					code = "200";
					String x = "";
					String[] tags = {"ThoroughfareName", "street", "DependentLocalityName", "district", "LocalityName", "locality",
							"AdministrativeAreaName", "admin", "CountryName", "country"};
					String[] wrap = {"Thoroughfare", "DependentLocality", "Locality", "AdministrativeArea", "Country"};
					for (int i = 0; i < 10; i += 2)
						x = "<" + wrap[i / 2] + "><" + tags[i] + ">" + esc(p.getString(tags[i + 1])) + "</" + tags[i] + ">" + x + "</" + wrap[i / 2] + ">";
					body = "<Placemark><address>" + esc(p.getString("address")) + "</address><AddressDetails>" + x + "</AddressDetails></Placemark>";
				}
			}
		}
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><kml xmlns=\"http://earth.google.com/kml/2.0\"><Response><name>"
				+ esc(q.getOrDefault("q", "")) + "</name><Status><code>" + code + "</code><request>geocode</request></Status>" + body + "</Response></kml>";
	}

	/** A small solid-colour PNG whose colour follows from the path. */
	static byte[] picture(String path) throws Exception {
		BufferedImage img = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
		int[] px = new int[96 * 64];
		// Masking each channel to 0x00..0x7F and adding 0x40 keeps every channel in 0x40..0xBF, so
		// no picture comes out black or white.
		Arrays.fill(px, (path.hashCode() & 0x7F7F7F) + 0x404040);
		img.setRGB(0, 0, 96, 64, px, 0, 96);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	static byte[] page(String title, String line, String body) {
		return ("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + esc(title) + "</title></head><body><h3>" + esc(title)
				+ "</h3><p>" + esc(line) + "</p><p>" + esc(body) + "</p></body></html>").getBytes(UTF_8);
	}

	private byte[] apk() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream z = new ZipOutputStream(out)) {
			z.putNextEntry(new ZipEntry("README.txt"));
			z.write(("stand-in APK, version " + data.getJSONObject("update").getString("vername")).getBytes(UTF_8));
		}
		return out.toByteArray();
	}

	// --- small helpers

	static JSONObject ok(String key, Object value) throws JSONException { return o("code", "1", "msg", "查询成功", key, value); }

	/** A reply with code and message; obj {} keeps the parsers that require obj from failing. */
	static JSONObject fail(String code, String msg) throws JSONException { return o("code", code, "msg", msg, "obj", new JSONObject()); }

	static JSONObject o(Object... kv) throws JSONException {
		var r = new JSONObject();
		for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
		return r;
	}

	/** The given keys of src as strings ("" when absent). */
	static JSONObject pick(JSONObject src, String... keys) throws JSONException {
		var r = new JSONObject();
		for (String k : keys) r.put(k, src.optString(k, ""));
		return r;
	}

	static List<JSONObject> objs(JSONArray a) {
		List<JSONObject> l = new ArrayList<>();
		for (int i = 0; i < a.length(); i++) if (a.optJSONObject(i) != null) l.add(a.optJSONObject(i));
		return l;
	}

	static List<String> keys(JSONObject o) {
		List<String> l = new ArrayList<>();
		for (Iterator<String> it = o.keys(); it.hasNext(); ) l.add(it.next());
		return l;
	}

	private List<JSONObject> list(String key) throws JSONException { return objs(data.getJSONArray(key)); }

	static JSONObject find(JSONArray a, String key, String value) {
		for (JSONObject o : objs(a)) if (o.optString(key).equals(value)) return o;
		return null;
	}

	private JSONObject product(String id) throws JSONException { return find(data.getJSONArray("products"), "PRODUCTID", id); }

	private JSONObject customer(String code) throws JSONException { return find(data.getJSONArray("customers"), "CustomerCode", code); }

	private static JSONObject term(JSONObject c, String sub) throws JSONException { return find(c.getJSONArray("terminals"), "SubscriberId", sub); }

	/** Set-top box number, else broadband account. */
	static String number(JSONObject t) { return t.optString("StbNo").isEmpty() ? t.optString("BandAccount") : t.optString("StbNo"); }

	static boolean inCity(String city, String id) { return "all".equals(city) || city.equals(id); }

	private static boolean inCities(JSONObject p, String id) throws JSONException {
		var a = p.getJSONArray("cities");
		for (int i = 0; i < a.length(); i++) if (inCity(a.getString(i), id)) return true;
		return false;
	}

	static int num(String s, int dflt) {
		try { return Math.max(1, Integer.parseInt(s.trim())); } catch (Exception e) { return dflt; }
	}

	/** Yuan text ("12.5", "12.50元") to fen; -1 when not a number. */
	static int fen(String yuan) {
		try { return (int) Math.round(Double.parseDouble(yuan.replace("元", "").trim()) * 100); } catch (Exception e) { return -1; }
	}

	static String yuan(int fen) { return String.format(Locale.ROOT, "%d.%02d", fen / 100, Math.abs(fen % 100)); }

	static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
}
