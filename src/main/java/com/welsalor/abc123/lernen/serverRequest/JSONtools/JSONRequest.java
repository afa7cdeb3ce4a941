/*
 * Sends one request through JSONParser and returns the parsed reply, or null when the connectivity
 * check fails, the parser yields nothing, or the reply has no integer "success" field. Callers
 * treat null as the single failure signal.
 */
package com.welsalor.abc123.lernen.serverRequest.JSONtools;

import com.welsalor.abc123.lernen.serverRequest.connexion.InternetConnexion;
import com.welsalor.abc123.lernen.tools.MyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONRequest {

	public static JSONObject request(String url, String requestPostOrGet, HashMap<String, String> parametersToSend) {
		MyLog.d("JSONRequest", "InternetConnexion CHECKING...");

		JSONObject json;

		if( !InternetConnexion.hasInternet()) {
			MyLog.d("JSONRequest", "InternetConnexion NOT AVAILABLE");
			json = null;
		}
		else {
			MyLog.d("JSONRequest", "InternetConnexion OK");
			// Building Parameters
			JSONParser jsonParser = new JSONParser();

			try {

				List<NameValuePair> params = new ArrayList<NameValuePair>();
				// Each map entry becomes one name-value pair, in HashMap iteration order; an empty
				// map sends no parameters.
				for (String key : parametersToSend.keySet()) {
					String value = parametersToSend.get(key);
					params.add(new BasicNameValuePair(key, value));
				}

				// getting JSON Object
				json = jsonParser.makeHttpRequest(url, requestPostOrGet, params);

				// check for success tag
				if (json == null) {
					json = null;
				} else {
					MyLog.d("Delete Product", json.toString());
					// throws a JSONException when the success tag is missing
					json.getInt("success");
				}

			} catch (JSONException e) {
				e.printStackTrace();
				// Any JSONException, including a missing or non-numeric "success", collapses into
				// the same null result.
				json = null;
			}
		}
		return json;
	}
}
