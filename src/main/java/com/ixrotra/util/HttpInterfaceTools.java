/*
 * Sends GET requests and returns the body as UTF-8 text, or null on a non-200 status or on any
 * exception. Every public method goes through execute, which first rewrites the host with
 * serverUrl. The session variants send the cookies held in Session.cookieStore, and only
 * sessionLoginRequest fills that store.
 */
package com.ixrotra.util;

import com.ixrotra.application.Session;

import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 访问后台接口：返回应答正文（UTF-8），出错时返回null。
 */
public class HttpInterfaceTools {

	private static HttpInterfaceTools instance;

	/**
	 * Lazily creates the shared instance on first use.
	 */
	public static HttpInterfaceTools getInstance() {
		if (instance == null) {
			instance = new HttpInterfaceTools();
		}
		return instance;
	}

	/**
	 * 设置了系统属性 jscn.server（如 http://127.0.0.1:8003）时，把后台主机地址的协议、主机和端口换成它。
	 */
	public static String serverUrl(String url) {
		String server = System.getProperty("jscn.server");
		if (server == null || server.length() == 0 || url == null) {
			return url;
		}
		return url.replaceFirst("^http://(203\\.0\\.113\\.\\d+|maps\\.google\\.cn)(:\\d+)?", server);
	}

	/**
	 * 不带会话的请求
	 */
	public String getRequest(String url) {
		return execute(new DefaultHttpClient(), url, null);
	}

	/**
	 * 带登录会话的请求：登录时保存的Cookie发往每一台后台主机
	 */
	public String sessionGetRequest(String url) {
		return execute(new DefaultHttpClient(), url, Session.cookieStore);
	}

	/**
	 * 登录请求：成功应答后保存会话Cookie
	 */
	public String sessionLoginRequest(String url) {
		DefaultHttpClient client = new DefaultHttpClient();
		String result = execute(client, url, null);
		// The cookie store is replaced only after a 200 response whose body was read, so a failed
		// login keeps the earlier session cookies.
		if (result != null) {
			Session.cookieStore = client.getCookieStore();
		}
		return result;
	}

	/**
	 * 读取升级文件
	 */
	public String updateVersion(String url) {
		return getRequest(url);
	}

	private String execute(DefaultHttpClient client, String url, CookieStore cookieStore) {
		try {
			HttpGet get = new HttpGet(serverUrl(url));
			if (cookieStore != null) {
				StringBuilder cookies = new StringBuilder();
				for (Cookie cookie : cookieStore.getCookies()) {
					// Cookies are joined with "; ", so cookies A=1 and B=2 give A=1; B=2.
					cookies.append(cookies.length() == 0 ? "" : "; ").append(cookie.getName()).append('=').append(cookie.getValue());
				}
				get.addHeader("Cookie", cookies.toString());
			}
			HttpResponse response = client.execute(get);
			if (response.getStatusLine().getStatusCode() != 200) {
				return null;
			}
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
