/*
 * Posts a map of form fields as a UTF-8 URL-encoded body and returns the response body as a
 * string, or null when the URL is empty or anything fails. Each call builds its own
 * DefaultHttpClient with 20-second connect and read timeouts. When the static useProxy flag is
 * set, the client goes through a fixed proxy. The client is shut down in finally, so no connection
 * is kept between calls.
 */
package com.hj.login;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public final class HttpUtil {
	/**
	 * postForm checks this on every call; false sends requests directly.
	 */
	public static boolean useProxy=false;
	
	public static String postForm(String url, Map<String, String> nvps) {
		String res = null;
		HttpPost post = null;
		if (url == null || "".equals(url)) {
			return res;
		}
		boolean succeeded = false;
		HttpClient httpClient = null;
		try {
			BasicHttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 20000);
			HttpConnectionParams.setSoTimeout(params, 20000);
			HttpConnectionParams.setSocketBufferSize(params, 8192);
			HttpClientParams.setRedirecting(params, true);
			HttpProtocolParams
					.setUserAgent(
							params,
							"Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6");
			httpClient = new DefaultHttpClient(params);

			if(HttpUtil.useProxy){
                HttpHost proxy = new HttpHost("10.0.0.172", 80);
                httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
			}
			
			post = new HttpPost(url);

			post.setEntity(new UrlEncodedFormEntity(toNameValuePairs(nvps),
					HTTP.UTF_8));

			HttpResponse response = httpClient.execute(post);
			res = EntityUtils
					.toString(response.getEntity(), HTTP.UTF_8);
			succeeded = true;
		} catch (Exception ex) {
			ex.printStackTrace();
			succeeded = false;
		} finally {
			releaseConnection(post, httpClient);
		}
		// res is returned only if the body was fully read, so an exception after execute still
		// yields null.
		return succeeded ? res : null;
	}

	
	/**
	 * Copies each map entry into a BasicNameValuePair in the map's iteration order. A null or
	 * empty map gives null, not an empty list.
	 */
	private static List<NameValuePair> toNameValuePairs(Map<String, String> param) {
		if (param == null || param.size() == 0) {
			return null;
		}
		List<NameValuePair> result = new ArrayList<NameValuePair>();

		Iterator<Map.Entry<String, String>> iterator = param.entrySet()
				.iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, String> entry = iterator
					.next();
			result.add(new BasicNameValuePair(entry.getKey(),
					entry.getValue()));
		}
		return result;
	}

	






	/**
	 * Aborts the request and shuts down the client's connection manager, ignoring failures of
	 * either, so cleanup cannot throw from postForm's finally block.
	 */
	private static void releaseConnection(HttpRequestBase request,
			HttpClient client) {
		if (request != null) {
			try {

				request.abort();
			} catch (Exception e) {
			}
		}
		if (client != null) {
			try {
				client.getConnectionManager().shutdown();
			} catch (Exception e) {
			}
		}
	}


}
