/*
 * Stand-in for the shop's API server, which can't be had here: serves the three search paths of
 * SearchRequest on 127.0.0.1, computing each answer from the request and the data file shop.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopServer implements HttpHandler {

    public static final String DATA_FILE = "stubs/stubserver/shop.json";

    private final JsonObject mData;
    private final HttpServer mServer;

    /** Starts on a free port of 127.0.0.1, serving the data file. */
    public ShopServer(String dataFile) throws IOException {
        mData = new JsonParser().parse(new InputStreamReader(new FileInputStream(dataFile), "UTF-8")).getAsJsonObject();
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", this);
        mServer.start();
    }

    /** "127.0.0.1:port", the authority the app is pointed at. */
    public String getAuthority() {
        return "127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        JsonObject data = new JsonObject();
        if (path.equals("/search/item_filter")) {
            data.add("search_channels", mData.get("search_channels"));
        } else if (path.equals("/search/item_by_type") || path.equals("/search/item")) {
            data.add("items", findItems(query, path.equals("/search/item")));
        } else {
            send(exchange, 404, "{}");
            return;
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        send(exchange, 200, answer.toString());
    }

    private JsonArray findItems(Map<String, String> query, boolean byKeyword) {
        List<JsonObject> items = new ArrayList<JsonObject>();
        for (JsonElement element : mData.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            if (byKeyword ? matchesKeyword(item, query.get("keyword")) : matchesChannels(item, query)) {
                items.add(item);
            }
        }
        final String sort = query.get("sort");
        if ("price_asc".equals(sort) || "price_desc".equals(sort)) {
            Collections.sort(items, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    int order = Double.compare(a.get("price").getAsDouble(), b.get("price").getAsDouble());
                    return "price_asc".equals(sort) ? order : -order;
                }
            });
        }
        int pageSize = Integer.parseInt(query.containsKey("page_size") ? query.get("page_size") : "20");
        int page = Integer.parseInt(query.containsKey("page") ? query.get("page") : "0");
        JsonArray result = new JsonArray();
        for (int i = page * pageSize; i < Math.min(items.size(), (page + 1) * pageSize); i++) {
            result.add(items.get(i));
        }
        return result;
    }

    private static boolean matchesKeyword(JsonObject item, String keyword) {
        return keyword != null && item.get("name").getAsString().contains(keyword);
    }

    /** Each group key given a non-empty value keeps only the items of that channel. */
    private boolean matchesChannels(JsonObject item, Map<String, String> query) {
        for (JsonElement group : mData.getAsJsonArray("search_channels")) {
            String key = group.getAsJsonObject().get("key").getAsString();
            String value = query.get(key);
            if (value != null && !value.isEmpty() && !value.equals(item.get(key).getAsString())) {
                return false;
            }
        }
        return true;
    }

    static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                params.put(URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8"),
                        equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return params;
    }

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
