// Stand-in for the app's quote server (ApiService's eight form POSTs under /api/v4/), which can't
// be had. It loads its categories, quotes and premium images from a data file, answers each call by
// filtering them by the posted fields, records contact-us messages and serves the placeholder images
// the data names from images/ beside the data file. Run: java quoteserver.QuoteServer <port> <data.json>
package quoteserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuoteServer {
    private static final int PAGE_SIZE = 30;
    private static final String[] URL_KEYS = {"imageUrl", "icon", "thumbnailUrl", "previewUrl"};

    private final HttpServer server;
    private final JsonObject data;
    private final File imageDir;
    private final File contactFile;

    private QuoteServer(int port, File dataFile) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(dataFile), "UTF-8")) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        File dir = dataFile.getAbsoluteFile().getParentFile();
        imageDir = new File(dir, "images");
        String contactPath = System.getProperty("quotes.contact.file");
        contactFile = contactPath != null ? new File(contactPath) : new File(dir, "contact-us.jsonl");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static QuoteServer start(int port, File dataFile) throws IOException {
        QuoteServer quoteServer = new QuoteServer(port, dataFile);
        quoteServer.server.start();
        return quoteServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/v4/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        QuoteServer quoteServer = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Quote server at " + quoteServer.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/images/") && path.matches("/images/[\\w-]+\\.png")
                    && new File(imageDir, path.substring(8)).isFile()) {
                send(exchange, 200, "image/png", read(new FileInputStream(new File(imageDir, path.substring(8)))));
            } else if (path.startsWith("/api/v4/") && "POST".equals(exchange.getRequestMethod())) {
                Map<String, String> form = parseForm(new String(read(exchange.getRequestBody()), "UTF-8"));
                JsonObject reply = answer(path.substring(8), form);
                if (reply == null) {
                    send(exchange, 404, "text/plain", "Not found".getBytes("UTF-8"));
                } else {
                    boolean ok = "success".equals(reply.get("status").getAsString());
                    send(exchange, ok ? 200 : 400, "application/json; charset=utf-8", reply.toString().getBytes("UTF-8"));
                }
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes("UTF-8"));
            }
        } finally {
            exchange.close();
        }
    }

    /** The reply to one API call, or null for an unknown one. */
    private JsonObject answer(String call, Map<String, String> form) throws IOException {
        List<String> fields;
        switch (call) {
            case "categories-for-motivational":
            case "premium-categories":
                fields = Arrays.asList("app_name");
                break;
            case "quotes":
                fields = Arrays.asList("app_name", "cat_id", "quote_ids");
                break;
            case "liked-quotes-from-id":
                fields = Arrays.asList("app_name", "quote_ids");
                break;
            case "premium-images":
                fields = Arrays.asList("app_name", "premium_cat_id", "page");
                break;
            case "get-starred-premium-image":
                fields = Arrays.asList("app_name", "starred_image_ids", "page");
                break;
            case "get-used-premium-image":
                fields = Arrays.asList("app_name", "used_image_ids", "page");
                break;
            case "contact-us":
                fields = Arrays.asList("app_name", "name", "email", "message");
                break;
            default:
                return null;
        }
        for (String field : fields) {
            if (!form.containsKey(field)) return error("missing field " + field);
        }
        if (!form.get("app_name").equals(data.get("appName").getAsString())) return error("unknown app_name");
        int page;
        try {
            page = form.containsKey("page") ? Math.max(1, Integer.parseInt(form.get("page").trim())) : 1;
        } catch (NumberFormatException e) {
            return error("bad page");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        switch (call) {
            case "categories-for-motivational":
                reply.add("categories", select("categories", null, null, null, 1, Integer.MAX_VALUE));
                break;
            case "premium-categories":
                reply.add("categories", select("premiumCategories", null, null, null, 1, Integer.MAX_VALUE));
                break;
            case "quotes":
                reply.add("quotes", select("quotes", form.get("cat_id"), null, csv(form.get("quote_ids")), 1, PAGE_SIZE));
                break;
            case "liked-quotes-from-id":
                JsonArray liked = select("quotes", null, csv(form.get("quote_ids")), null, 1, Integer.MAX_VALUE);
                // The app shows its "no favourites" state on a reply that isn't a success.
                if (liked.size() == 0) return error("no quotes");
                reply.add("quotes", liked);
                break;
            case "premium-images":
                reply.add("images", select("premiumImages", form.get("premium_cat_id"), null, null, page, PAGE_SIZE));
                break;
            case "get-starred-premium-image":
                reply.add("images", select("premiumImages", null, csv(form.get("starred_image_ids")), null, page, PAGE_SIZE));
                break;
            case "get-used-premium-image":
                reply.add("images", select("premiumImages", null, csv(form.get("used_image_ids")), null, page, PAGE_SIZE));
                break;
            default:
                recordContact(form);
        }
        return reply;
    }

    /**
     * One page of the named list: items of category catId (if given), whose id is in ids (if given)
     * and not in excluded (if given), with the data-only catId dropped and image paths made absolute.
     */
    private JsonArray select(String list, String catId, List<String> ids, List<String> excluded, int page, int pageSize) {
        JsonArray result = new JsonArray();
        int skip = (page - 1) * pageSize;
        for (JsonElement element : data.getAsJsonArray(list)) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            String id = item.get("id").getAsString();
            if (catId != null && !catId.trim().equals(item.get("catId").getAsString())) continue;
            if (ids != null && !ids.contains(id)) continue;
            if (excluded != null && excluded.contains(id)) continue;
            if (skip-- > 0) continue;
            if (result.size() == pageSize) break;
            item.remove("catId");
            for (String key : URL_KEYS) {
                if (item.has(key) && !item.get(key).getAsString().startsWith("http")) {
                    item.addProperty(key, "http://127.0.0.1:" + port() + "/" + item.get(key).getAsString());
                }
            }
            result.add(item);
        }
        return result;
    }

    private void recordContact(Map<String, String> form) throws IOException {
        JsonObject message = new JsonObject();
        message.addProperty("time", System.currentTimeMillis());
        for (String key : new String[]{"name", "email", "whatsapp_no", "message", "app_name", "in_app_json", "preference_json"}) {
            message.addProperty(key, form.get(key));
        }
        System.out.println("contact-us: " + message);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(contactFile, true), "UTF-8")) {
            writer.write(message + "\n");
        }
    }

    private static JsonObject error(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "error");
        reply.addProperty("message", message);
        return reply;
    }

    private static List<String> csv(String value) {
        List<String> ids = Arrays.asList(value.split(","));
        for (int i = 0; i < ids.size(); i++) ids.set(i, ids.get(i).trim());
        return ids;
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            form.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
