package com.welsalor.abc123.lernen.serverRequest.connexion;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks in the background whether the app's server answers. The server is the one TableVersion
 * and TableUsers call, so a connection counts only when their requests can be answered.
 */
public class InternetConnexionBackground extends AsyncTask<String, Void, Boolean> {

	// server config. env. example of $server = "http://<ipaddress>/<server_directory>"
	private static String server = System.getProperty("abc123.server", "http://www.app-server.example/apps/de"); // server version

	// milliseconds to wait for the server's answer, and for a check under way
	private static final int TIMEOUT = 1500;
	// a check made less than this many milliseconds ago is not made again
	private static final long CHECK_INTERVAL = 1000;

	private static boolean internetConnexion = false;
	private static boolean answered = false;
	private static boolean checking = false;
	private static long lastCheck = 0;

	// false when this task only reports the last result
	private boolean check = false;

	/**
	 * Runs on the thread that calls execute, so the check is marked as under way before execute
	 * returns. A check already under way or made moments ago is not started again.
	 */
	@Override
	protected void onPreExecute() {
		synchronized (InternetConnexionBackground.class) {
			long now = System.currentTimeMillis();
			if (!checking && now - lastCheck >= CHECK_INTERVAL) {
				checking = true;
				lastCheck = now;
				check = true;
			}
		}
	}

	/**
	 * Any HTTP answer of the server counts as a connection; no answer within the timeout does not.
	 */
	@Override
	protected Boolean doInBackground(String... params) {
		// A task that makes no check does not wait: the check it would wait for may be queued
		// behind it.
		if (!check)
			synchronized (InternetConnexionBackground.class) {
				return internetConnexion;
			}

		boolean result;
		HttpURLConnection urlc = null;
		try {
			urlc = (HttpURLConnection) new URL(server).openConnection();
			urlc.setRequestProperty("Connection", "close");
			urlc.setConnectTimeout(TIMEOUT);
			urlc.setReadTimeout(TIMEOUT);
			urlc.getResponseCode();
			result = true;
		} catch (IOException e) {
			result = false;
		} finally {
			if (urlc != null)
				urlc.disconnect();
		}

		synchronized (InternetConnexionBackground.class) {
			internetConnexion = result;
			answered = true;
			checking = false;
			lastCheck = System.currentTimeMillis();
			InternetConnexionBackground.class.notifyAll();
		}
		return result;
	}

	/**
	 * Reports the last check's result. Only the first check is waited for, at most TIMEOUT
	 * milliseconds, so that the start already knows the answer; later calls never wait.
	 */
	public static boolean isInternetConnexion() {
		synchronized (InternetConnexionBackground.class) {
			long end = System.currentTimeMillis() + TIMEOUT;
			long left = TIMEOUT;
			while (checking && !answered && left > 0) {
				try {
					InternetConnexionBackground.class.wait(left);
				} catch (InterruptedException e) {
					break;
				}
				left = end - System.currentTimeMillis();
			}
			return internetConnexion;
		}
	}
}
