// Stand-in for the game's app server: GET /user_info?access_token=...&app_key=... answers the player's
// user info as JSON, its id derived from the token. Run alone: java stubs/appserver/AppServer.java [port]
package appserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class AppServer {
    // the port of the manifest's user_info_url
    public static final int PORT = 8360;

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/user_info", exchange -> {
            String token = null;
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("access_token=")) {
                    token = URLDecoder.decode(pair.substring(13), StandardCharsets.UTF_8);
                }
            }
            boolean known = token != null && !token.isBlank();
            String id = known ? Integer.toUnsignedString(token.hashCode()) : null;
            byte[] body = (known ? "{\"id\":\"" + id + "\",\"name\":\"player" + id + "\"}"
                    : "{\"error\":\"missing access_token\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(known ? 200 : 400, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port);
        System.out.println("app server stand-in on http://127.0.0.1:" + port + "/user_info");
    }
}
