// Stands in for the exchange-rate web service, which can't be had here: a tiny HTTP server on
// 127.0.0.1 serving GET /latest?base=XXX&symbols=YYY as {"base":"XXX","rates":{"YYY":rate}} from
// its own table of rates per US dollar. Started by the tests and the start tour; the app's
// ExchangeRateRequest reaches it through the system property exchange.rate.url.
package exchange;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class RateServer {
    /** Units of each currency per US dollar. */
    public static final Map<String, Double> PER_USD = new HashMap<>();

    static {
        PER_USD.put("USD", 1.0);
        PER_USD.put("EUR", 0.92);
        PER_USD.put("GBP", 0.8);
        PER_USD.put("INR", 83.0);
        PER_USD.put("JPY", 150.0);
        PER_USD.put("VND", 25000.0);
        PER_USD.put("THB", 36.0);
        PER_USD.put("BRL", 5.0);
        PER_USD.put("CNY", 7.2);
        PER_USD.put("AUD", 1.5);
        PER_USD.put("CAD", 1.35);
    }

    private final HttpServer server;

    private RateServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on a free loopback port and points the app's request at it. */
    public static RateServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/latest", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getQuery();
            for (String pair : (raw == null ? "" : raw).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            Double from = PER_USD.get(query.get("base"));
            Double to = PER_USD.get(query.get("symbols"));
            String body = from == null || to == null ? "{\"error\":\"unknown currency\"}"
                    : "{\"base\":\"" + query.get("base") + "\",\"rates\":{\"" + query.get("symbols") + "\":" + (to / from) + "}}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(from == null || to == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("exchange.rate.url", "http://127.0.0.1:" + server.getAddress().getPort());
        return new RateServer(server);
    }

    public void stop() {
        server.stop(0);
    }
}
