/* Stand-in for the app's own backend (the PHP server that TableVersion and TableUsers call), which is not rebuilt here.
 * Start: java stubs/appserver/AppServer.java <version> [port]   (listens on 127.0.0.1, port 8080 by default) */
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Answers getCurrentVersionOnline.php, getNumberOfUsers.php and insertNewUser.php under any directory. */
public class AppServer {
    private static String version;
    private static final List<String> users = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        version = args[0];
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", AppServer::handle);
        server.start();
        System.out.println("app server stand-in at http://127.0.0.1:" + port + "/apps/de, version " + version);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String json;
        if (path.endsWith("/getCurrentVersionOnline.php")) {
            json = "{\"success\":1,\"message\":\"current version\",\"version\":\"" + version + "\"}";
        } else if (path.endsWith("/getNumberOfUsers.php")) {
            json = "{\"success\":1,\"message\":\"number of users\",\"totalUsers\":" + users.size() + "}";
        } else if (path.endsWith("/insertNewUser.php")) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                if (pair.startsWith("userID="))
                    users.add(URLDecoder.decode(pair.substring(7), StandardCharsets.UTF_8));
            }
            json = "{\"success\":1,\"message\":\"user inserted\"}";
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
