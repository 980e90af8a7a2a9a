/*
 * Stand-in for the Weibo API, which can't be had here: on 127.0.0.1 it takes
 * POST /2/statuses/upload_url_text.json for the one token it was started with, records the status
 * and the image URL, and refuses any other token.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WeiboServer implements HttpHandler {

    private final String mToken;
    private final HttpServer mServer;
    /** The statuses posted, each as {status, url}. */
    public final List<String[]> posted = new ArrayList<String[]>();

    public WeiboServer(String token) throws IOException {
        mToken = token;
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/2/statuses/upload_url_text.json", this);
        mServer.start();
    }

    /** "http://127.0.0.1:port", the endpoint the app is pointed at. */
    public String getEndpoint() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = ShopServer.parseQuery(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
        String token = ShopServer.parseQuery(exchange.getRequestURI().getRawQuery()).get("access_token");
        if (!"POST".equals(exchange.getRequestMethod()) || !mToken.equals(token) || !mToken.equals(form.get("access_token"))) {
            ShopServer.send(exchange, 403, "{\"error\":\"invalid_access_token\"}");
            return;
        }
        synchronized (posted) {
            posted.add(new String[]{form.get("status"), form.get("url")});
        }
        ShopServer.send(exchange, 200, "{\"data\":{\"id\":" + posted.size() + "}}");
    }
}
