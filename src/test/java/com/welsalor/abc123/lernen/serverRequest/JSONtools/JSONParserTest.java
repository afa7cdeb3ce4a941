/*
 * Checks that JSONParser.makeHttpRequest returns null, rather than throwing, when a request fails
 * in one of two ways. One test sends GET and POST to a loopback port with no listener. The other
 * starts an in-process HTTP server that answers every path with status 200 and an HTML body.
 */
package com.welsalor.abc123.lernen.serverRequest.JSONtools;

import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;

/**
 * JSONParser gives null, never an exception, when nothing answers or the reply is not JSON.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JSONParserTest {

	private final List<NameValuePair> params = Collections.singletonList(new BasicNameValuePair("userID", "1_2_x"));

	@Test
	public void nullWhenNothingAnswers() throws Exception {
		int port;
		// Port 0 lets the system choose a free port. The try closes the socket before any request
		// is made, so this test holds nothing on that port.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = socket.getLocalPort();
		}
		String url = "http://127.0.0.1:" + port + "/apps/de/getNumberOfUsers.php";
		assertNull(new JSONParser().makeHttpRequest(url, "GET", params));
		assertNull(new JSONParser().makeHttpRequest(url, "POST", params));
	}

	@Test
	public void nullWhenTheReplyIsNotJson() throws Exception {
		// Port 0 picks a free port, and a backlog of 0 asks for the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			byte[] page = "<html>maintenance</html>".getBytes("UTF-8");
			// The declared length matches the bytes written, so the reply is a complete 200
			// response whose body is not JSON.
			exchange.sendResponseHeaders(200, page.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(page);
			}
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/apps/de/getNumberOfUsers.php";
			assertNull(new JSONParser().makeHttpRequest(url, "GET", params));
		} finally {
			// stop(0) frees the server at once, even when the assertion fails.
			server.stop(0);
		}
	}
}
