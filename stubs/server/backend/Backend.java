// Stands in for the app's backend: a small HTTP server (the JDK's com.sun.net.httpserver, Gson)
// on a loopback port that serves the API, pay, version and third-party user-info paths the app
// calls, with state kept in memory (Store) and the behaviour in Api.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One request: its parameters (query and body; a blank key is a key), files and caller. */
    static final class Call {
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new LinkedHashMap<>();
        String token;
        Store.User caller;

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        Store.User me() {
            if (caller == null) {
                throw new Fail("please log in");
            }
            return caller;
        }
    }

    /** A refused request: answered with state 1 and this message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String msg) {
            super(msg);
        }
    }

    /** A reply sent as it is, outside the {state, msg, data} envelope. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Raw json(Object o) {
            return new Raw(HttpURLConnection.HTTP_OK, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
    }

    private final HttpServer server;
    private final ExecutorService pool;
    private final Store store;
    private final Api api;

    private Backend(HttpServer server) throws IOException {
        this.server = server;
        this.store = new Store(url());
        this.api = new Api(store);
        this.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port) with the seed state. */
    public static Backend start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Backend backend = new Backend(server);
        server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last verification code issued for this phone, or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.lastCodes.get(phone);
        }
    }

    /** Marks an order paid (as the pay provider's callback would): credits its beke once. */
    public boolean markPaid(String orderId) {
        synchronized (store) {
            return store.markPaid(orderId);
        }
    }

    /** The stored member with this id, phone number or e-mail, or null. */
    public Store.User member(String key) {
        synchronized (store) {
            return store.user(key);
        }
    }

    public Store.Order order(String orderId) {
        synchronized (store) {
            return store.orders.get(orderId);
        }
    }

    public Store.Live live(String liveId) {
        synchronized (store) {
            return store.lives.get(liveId);
        }
    }

    public List<Store.Feedback> feedback() {
        synchronized (store) {
            return List.copyOf(store.feedback);
        }
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println("[backend] listening on " + backend.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        Object out;
        try {
            Call c = new Call();
            form(ex.getRequestURI().getRawQuery(), c.params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), c);
            } else {
                form(new String(body, StandardCharsets.UTF_8), c.params);
            }
            c.token = ex.getRequestHeaders().getFirst("token");
            synchronized (store) {
                c.caller = store.byToken(c.token);
                out = api.serve(ex.getRequestURI().getPath(), c);
            }
        } catch (Fail f) {
            out = Raw.json(envelope(1, f.getMessage(), null));
        } catch (Exception e) {
            e.printStackTrace();
            Raw raw = Raw.json(envelope(1, String.valueOf(e), null));
            out = new Raw(HttpURLConnection.HTTP_INTERNAL_ERROR, raw.type, raw.body);
        }
        Raw raw = out instanceof Raw ? (Raw) out : Raw.json(envelope(0, "ok", out));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.body);
        }
    }

    static Map<String, Object> envelope(int state, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("state", state);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    /** Parses "a=1&=x" into the map; a later key overwrites an earlier one. */
    static void form(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
    static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Splits a multipart/form-data body into fields (params) and files. */
    static void multipart(byte[] body, String boundary, Call c) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            Matcher name = NAME.matcher(head);
            Matcher file = FILENAME.matcher(head);
            if (name.find()) {
                if (file.find()) {
                    c.files.put(name.group(1), data);
                    c.fileNames.put(name.group(1), file.group(1));
                } else {
                    c.params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
