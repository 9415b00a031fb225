/*
 * Stand-in for the rider app's backend (test source root): one request to the stand-in server,
 * with its query, form (url-encoded or multipart) or JSON body fields read into one lookup.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Call {
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?");

    final String method;
    final String path;
    private final HttpExchange exchange;
    private final Map<String, List<String>> fields = new LinkedHashMap<>();
    /** Names of the file parts of a multipart body. */
    final List<String> files = new ArrayList<>();
    final RiderServer server;

    Call(HttpExchange exchange, RiderServer server) {
        this.exchange = exchange;
        this.server = server;
        this.method = exchange.getRequestMethod();
        this.path = exchange.getRequestURI().getRawPath();
        readPairs(exchange.getRequestURI().getRawQuery());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] body;
        try {
            body = exchange.getRequestBody().readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            readPairs(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            readMultipart(new String(body, StandardCharsets.ISO_8859_1), type.replaceFirst(".*boundary=", ""));
        } else if (type.startsWith("application/json") && body.length > 0) {
            Object json = RiderServer.parse(new String(body, StandardCharsets.UTF_8));
            if (json instanceof Map) {
                ((Map<?, ?>) json).forEach((k, v) -> {
                    if (v instanceof List) {
                        ((List<?>) v).forEach(item -> add((String) k, String.valueOf(item)));
                    } else if (v != null) {
                        add((String) k, String.valueOf(v));
                    }
                });
            }
        }
    }

    private void readPairs(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = RiderServer.decode(eq < 0 ? pair : pair.substring(0, eq));
            add(name.endsWith("[]") ? name.substring(0, name.length() - 2) : name, eq < 0 ? "" : RiderServer.decode(pair.substring(eq + 1)));
        }
    }

    /** Text parts become fields; a file part is only counted by its name. */
    private void readMultipart(String body, String boundary) {
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            Matcher name = PART_NAME.matcher(part.substring(0, split));
            if (!name.find()) {
                continue;
            }
            String value = part.substring(split + 4);
            value = value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value;
            if (name.group(3) != null) {
                files.add(name.group(1));
            } else {
                add(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private void add(String name, String value) {
        fields.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The path segment at index (0 = the first after /api/v1/). */
    String segment(int index) {
        return path.substring(RiderServer.PREFIX.length()).split("/")[index];
    }

    String text(String name) {
        List<String> values = fields.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    List<String> all(String name) {
        return fields.getOrDefault(name, List.of());
    }

    /** A field the endpoint can't do without: refused (400, as the app shows a refusal) when it is missing or empty. */
    String required(String name) {
        String value = text(name);
        if (value == null || value.isEmpty()) {
            throw new RiderServer.Failure(400, "The " + name + " field is required.");
        }
        return value;
    }

    Integer integer(String name) {
        String value = text(name);
        try {
            return value == null || value.isEmpty() ? null : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new RiderServer.Failure(400, "The " + name + " field must be a number.");
        }
    }

    int requiredInt(String name) {
        required(name);
        return integer(name);
    }

    Double decimal(String name) {
        String value = text(name);
        return value == null || value.isEmpty() ? null : Double.valueOf(value);
    }

    Map<String, Object> user() {
        return server.user(this);
    }
}
