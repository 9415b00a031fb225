/*
 * Stand-in for the rider app's backend, which can't be had: a small HTTP server on this machine
 * (the JDK's com.sun.net.httpserver) with in-memory state, serving under /api/v1/ the endpoints
 * that the app's Retrofit interfaces declare. Seed data comes from the JSON files in
 * stubs/server/seed. Not part of the app: it is built as a test source root.
 */
package stubserver;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Starts the stand-in server on a free port of localhost; url() gives its base URL. */
public final class RiderServer {
    public static final String PREFIX = "/api/v1/";

    /** One endpoint: returns the body (a Map, List or null) or throws Failure. */
    interface Route {
        Object handle(Call call);
    }

    /** An error answer: the HTTP status and a body with message and error. */
    static final class Failure extends RuntimeException {
        final int status;
        final Map<String, Object> extras = new LinkedHashMap<>();

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }

        Failure with(String key, Object value) {
            extras.put(key, value);
            return this;
        }
    }

    static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    static final SecureRandom RANDOM = new SecureRandom();

    final Map<String, Route> routes = new HashMap<>();
    final Map<String, Object> seed = new HashMap<>();
    /** Access token to user id. */
    final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    final Map<Integer, Map<String, Object>> users = new ConcurrentHashMap<>();
    final Accounts accounts;
    final Sharing sharing;
    final Rentals rentals;
    final Taxi taxi;
    final Payments payments;
    /** The verification SDK's server, which the ID-verification token comes from. */
    final IdvServer idv = new IdvServer();
    private HttpServer http;

    public RiderServer() {
        for (String name : new String[] {"app", "sharing", "rent", "taxi", "payments"}) {
            seed.put(name, load(name));
        }
        accounts = new Accounts(this);
        sharing = new Sharing(this);
        rentals = new Rentals(this);
        taxi = new Taxi(this);
        payments = new Payments(this);
    }

    /** Starts on a free port of localhost and returns the base URL, ending in /api/v1/. */
    public synchronized String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.start();
        idv.start();
        return url();
    }

    /** The served app settings (seed/app.json's "settings"), which a test may change before it signs a rider up. */
    public Map<String, Object> settings() {
        return seed("app", "settings");
    }

    /** The URL of the verification SDK's server (the app's setting sns.api.url). */
    public String idvUrl() {
        return idv.url();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        http.stop(0);
        idv.stop();
    }

    /** The code of the last SMS sent to the phone and not used yet (the stand-in logs it instead of sending it), or null. */
    public synchronized String smsCode(String phone) {
        return accounts.smsCode(phone);
    }

    public static void main(String[] args) throws IOException {
        RiderServer server = new RiderServer();
        System.out.println("Stand-in backend at " + server.start());
    }

    void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object body;
        try {
            String path = exchange.getRequestURI().getRawPath();
            Route route = path.startsWith(PREFIX) ? find(exchange.getRequestMethod(), path.substring(PREFIX.length())) : null;
            if (route == null) {
                throw new Failure(404, "No such endpoint: " + exchange.getRequestMethod() + " " + path);
            }
            Call call = new Call(exchange, this);
            synchronized (this) {
                body = route.handle(call);
            }
        } catch (Failure failure) {
            status = failure.status;
            Map<String, Object> answer = map("message", failure.getMessage(), "error", failure.getMessage());
            answer.putAll(failure.extras);
            body = answer;
        } catch (RuntimeException e) {
            status = 400;
            body = map("message", String.valueOf(e.getMessage()), "error", e.getClass().getSimpleName());
        }
        byte[] bytes = (body == null ? "" : JSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Exact paths first, then a path with one {name} segment (user/{paymentProvider}/...). */
    private Route find(String method, String path) {
        Route exact = routes.get(method + " " + path);
        if (exact != null) {
            return exact;
        }
        String[] parts = path.split("/");
        for (Map.Entry<String, Route> entry : routes.entrySet()) {
            String[] key = entry.getKey().split(" ", 2);
            String[] pattern = key[1].split("/");
            if (!key[0].equals(method) || pattern.length != parts.length) {
                continue;
            }
            boolean same = true;
            for (int i = 0; i < parts.length && same; i++) {
                same = pattern[i].startsWith("{") || pattern[i].equals(parts[i]);
            }
            if (same) {
                return entry.getValue();
            }
        }
        return null;
    }

    /** The signed-in user of a request: its Authorization header must carry a token we issued. */
    Map<String, Object> user(Call call) {
        String header = call.header("Authorization");
        String token = header == null ? null : header.replaceFirst("^Bearer ", "");
        Integer id = token == null ? null : sessions.get(token);
        if (id == null) {
            throw new Failure(401, "Unauthenticated.");
        }
        return users.get(id);
    }

    String issueToken(int userId) {
        String token = randomToken();
        sessions.put(token, userId);
        return token;
    }

    static String randomToken() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }

    @SuppressWarnings("unchecked")
    <T> T seed(String file, String key) {
        return (T) ((Map<String, Object>) seed.get(file)).get(key);
    }

    private static Object load(String name) {
        try (InputStream in = RiderServer.class.getResourceAsStream("seed/" + name + ".json")) {
            if (in == null) {
                throw new IllegalStateException("Seed file missing: seed/" + name + ".json");
            }
            return parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** JSON text to Maps, Lists, Strings, Booleans and numbers (whole ones as Integers). */
    static Object parse(String json) {
        try {
            return whole(JSON.fromJson(json));
        } catch (IOException e) {
            throw new Failure(400, "Bad JSON: " + e.getMessage());
        }
    }

    /** Moshi reads every number as a Double: whole ones become Integers, as the app's ids are. */
    @SuppressWarnings("unchecked")
    static Object whole(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value) && Math.abs((Double) value) < 1e9) {
            return ((Double) value).intValue();
        }
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            ((Map<String, Object>) value).forEach((k, v) -> copy.put(k, whole(v)));
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            ((List<Object>) value).forEach(v -> copy.add(whole(v)));
            return copy;
        }
        return value;
    }

    /** A map from alternating keys and values, keeping their order. */
    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }
}
