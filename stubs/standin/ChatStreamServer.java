// Stands in for the language-model chat server that the `end_point` preference names (it can't be
// had here). A plain HTTP server on loopback: it takes the app's POST {"msg":[{role,content}],
// "token":...} and streams a server-sent event reply in the same format, word by word
// (data: {"choices":[{"delta":{"content":...}}]}), ending with data: [DONE]. The reply is built from
// the request: the last user question's words and the number of messages sent as context.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class ChatStreamServer {
    private final HttpServer server;
    /** The JSON bodies received, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public ChatStreamServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/chat/stream";
    }

    public void stop() {
        server.stop(0);
    }

    /** The reply this server gives to a request body. */
    public static String replyTo(String body) {
        JsonArray msgs = JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("msg");
        String question = "";
        for (JsonElement m : msgs) {
            JsonObject o = m.getAsJsonObject();
            if ("user".equals(o.get("role").getAsString())) question = o.get("content").getAsString();
        }
        return "You asked: " + question + " (" + msgs.size() + " messages)";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(body);
        String reply = replyTo(body);
        exchange.getResponseHeaders().add("Content-Type", "text/event-stream");
        exchange.sendResponseHeaders(200, 0);
        Gson gson = new Gson();
        try (OutputStream out = exchange.getResponseBody()) {
            String[] words = reply.split(" ");
            for (int i = 0; i < words.length; i++) {
                String piece = i == 0 ? words[i] : " " + words[i];
                JsonObject delta = new JsonObject();
                delta.addProperty("content", piece);
                JsonObject choice = new JsonObject();
                choice.add("delta", delta);
                JsonObject event = new JsonObject();
                event.add("choices", gson.toJsonTree(Collections.singletonList(choice)));
                out.write(("data: " + gson.toJson(event) + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
                try {
                    Thread.sleep(15);
                } catch (InterruptedException e) {
                    return;
                }
            }
            out.write("data: [DONE]\n\n".getBytes(StandardCharsets.UTF_8));
        }
    }
}
