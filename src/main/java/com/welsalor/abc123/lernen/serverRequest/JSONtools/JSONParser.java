package com.welsalor.abc123.lernen.serverRequest.JSONtools;

import com.welsalor.abc123.lernen.tools.MyLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {

	// milliseconds to wait for the connection and for the reply
	private static final int TIMEOUT = 5000;

	public JSONParser() {
	}

	/**
	 * GET sends the parameters as the query string, POST as a form body. Returns the reply parsed
	 * as a JSONObject, or null when the request or the parse fails.
	 */
	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		JSONObject jObj = null;
		HttpURLConnection conn = null;

		try {
			// name=value pairs joined by &
			StringBuilder query = new StringBuilder();
			for (NameValuePair param : params) {
				if (query.length() > 0)
					query.append('&');
				query.append(URLEncoder.encode(param.getName(), "UTF-8"));
				query.append('=');
				query.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}

			if (method.equals("POST")) {
				conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(TIMEOUT);
				conn.setReadTimeout(TIMEOUT);
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream os = conn.getOutputStream();
				os.write(query.toString().getBytes("UTF-8"));
				os.close();
			} else {
				if (query.length() > 0)
					url += "?" + query;
				conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(TIMEOUT);
				conn.setReadTimeout(TIMEOUT);
			}

			// read the reply
			InputStream is = conn.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line).append('\n');
			}
			reader.close();

			// try parse the string to a JSON object
			jObj = new JSONObject(sb.toString());
		} catch (IOException e) {
			MyLog.e("JSONParser", "Error requesting " + url + " " + e.toString());
			jObj = null;
		} catch (JSONException e) {
			MyLog.e("JSON Parser", "Error parsing data " + e.toString());
			jObj = null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}

		return jObj;
	}
}
