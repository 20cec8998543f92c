// Stand-in for the app's design server: a small HTTP server on loopback that keeps its designs
// and promotion records in memory, loaded from stubs/server/data. The app's requests reach it
// through the JVM's proxy settings (http.proxyHost/http.proxyPort), so it answers whatever path is
// asked and tells the calls apart by their parameters, from the query string or a form body:
//   type and id (and sort=views): the designs whose child<type> is id, newest first, or most
//                                 viewed first with sort=views
//   id alone:                     one more view for that design
//   name:                         the promotion records for that name
//   /images/<file>:               that image file
package designserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DesignServer {
    private final File dataDir;
    private final JSONArray designs;
    private final JSONObject promotions;
    private HttpServer server;

    public DesignServer(File dataDir) throws Exception {
        this.dataDir = dataDir;
        designs = new JSONArray(read("designs.json"));
        promotions = new JSONObject(read("promotions.json"));
    }

    /** Starts on a free loopback port and points the JVM's HTTP proxy settings at it. */
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + port());
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public synchronized int views(String id) {
        JSONObject design = find(id);
        return design == null ? -1 : design.optInt("views");
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            File image = new File(new File(dataDir, "images"), new File(path).getName());
            if (path.startsWith("/images/") && image.isFile()) {
                send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
                return;
            }
            Map<String, String> params = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            String reply = answer(params);
            if (reply == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json", reply.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized String answer(Map<String, String> params) throws Exception {
        if (params.containsKey("name")) {
            JSONArray records = new JSONArray();
            JSONArray stored = promotions.optJSONArray(params.get("name"));
            for (int i = 0; stored != null && i < stored.length(); i++) {
                JSONObject record = stored.getJSONObject(i);
                records.put(new JSONObject().put("link", record.getString("link")).put("image", imageUrl(record.getString("image"))));
            }
            return records.toString();
        }
        String id = params.get("id");
        if (id != null && params.containsKey("type")) {
            List<JSONObject> found = new ArrayList<>();
            for (int i = 0; i < designs.length(); i++) {
                JSONObject design = designs.getJSONObject(i);
                if (id.equals(design.optString("child" + params.get("type"), null))) {
                    found.add(design);
                }
            }
            Comparator<JSONObject> newest = Comparator.comparingLong(d -> -Long.parseLong(d.optString("id")));
            found.sort("views".equals(params.get("sort"))
                    ? Comparator.<JSONObject>comparingInt(d -> -d.optInt("views")).thenComparing(newest) : newest);
            JSONArray reply = new JSONArray();
            for (JSONObject design : found) {
                String url = imageUrl(design.getString("image"));
                reply.put(new JSONObject().put("id", design.getString("id")).put("views", "" + design.getInt("views"))
                        .put("image", url).put("thumb", url)
                        .put("child1", design.getString("child1")).put("child2", design.getString("child2")));
            }
            return reply.toString();
        }
        if (id != null) {
            JSONObject design = find(id);
            if (design == null) {
                return null;
            }
            design.put("views", design.getInt("views") + 1);
            return new JSONObject().put("success", 1).toString();
        }
        return null;
    }

    private JSONObject find(String id) {
        for (int i = 0; i < designs.length(); i++) {
            if (id.equals(designs.optJSONObject(i).optString("id"))) {
                return designs.optJSONObject(i);
            }
        }
        return null;
    }

    private String imageUrl(String file) {
        return "http://127.0.0.1:" + port() + "/images/" + file;
    }

    /** Reads name=value pairs; names are trimmed of spaces, as the real server reads "?%20id=". */
    private static void parse(String query, Map<String, String> into) throws Exception {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8").trim();
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8").trim();
            if (!name.isEmpty()) {
                into.put(name, value);
            }
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
