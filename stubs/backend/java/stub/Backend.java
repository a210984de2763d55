/*
 * Stand-in for the app's backend, which cannot be had here: a small HTTP server on 127.0.0.1 that
 * answers getUpdateDate.php and getCefalu.php from the JSON files in stubs/backend/data, one per
 * language (data_<language>.json, "it" the default), and serves the images those files name.
 * "${host}" in a data file stands for this server's own address.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class Backend {

    private static final File DATA = new File("stubs/backend/data");
    private static final String DEFAULT_LANGUAGE = "it";

    private final HttpServer mServer;
    private final ObjectMapper mMapper = new ObjectMapper();

    /**
     * Starts serving on 127.0.0.1 at the given port, 0 for any free one.
     */
    public Backend(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/cefalu/mobile/getUpdateDate.php", exchange -> {
            JsonNode data = mMapper.readTree(dataFile(DEFAULT_LANGUAGE));
            String body = "{\"updateDate\": " + data.get("updateDate") + "}";
            send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        });
        mServer.createContext("/cefalu/mobile/getCefalu.php", exchange -> {
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain", new byte[0]);
                return;
            }
            JsonNode request = mMapper.readTree(exchange.getRequestBody());
            String language = request.path("language").getTextValue();
            File file = dataFile(language != null ? language : DEFAULT_LANGUAGE);
            if (!file.exists()) {
                file = dataFile(DEFAULT_LANGUAGE);
            }
            String body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("${host}", address());
            send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        });
        mServer.createContext("/images/", exchange -> {
            File image = new File(DATA, "images/" + new File(exchange.getRequestURI().getPath()).getName());
            if (image.isFile()) {
                send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        });
        mServer.start();
    }

    /**
     * The address the app is pointed at, e.g. "http://127.0.0.1:40123".
     */
    public String address() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    private static File dataFile(String language) {
        return new File(DATA, "data_" + language + ".json");
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
