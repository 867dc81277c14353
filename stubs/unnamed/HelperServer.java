package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the helpers' server (the volunteers' recording backend), with the JDK's
 * com.sun.net.httpserver on localhost. It keeps in memory what is uploaded and reported:
 * POST /upload?card=K (the audio) answers "stored"; POST /report?card=K (a UTF-8 comment) answers
 * "received"; GET /status?card=K answers "K: recorded" or "K: not recorded", with the comment count.
 */
public class HelperServer implements HttpHandler {

    public final Map<String, byte[]> audio = new ConcurrentHashMap<String, byte[]>();
    public final Map<String, List<String>> comments = new ConcurrentHashMap<String, List<String>>();
    private final HttpServer server;

    /** Port 0 picks a free port; see port(). */
    public HelperServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this);
    }

    public HelperServer start() {
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String card = query == null || !query.startsWith("card=") ? "" : URLDecoder.decode(query.substring(5), "UTF-8");
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        String answer;
        int code = 200;
        if (card.isEmpty()) {
            code = 400;
            answer = "card missing";
        } else if (path.equals("/upload") && exchange.getRequestMethod().equals("POST")) {
            audio.put(card, body.toByteArray());
            answer = "stored";
        } else if (path.equals("/report") && exchange.getRequestMethod().equals("POST")) {
            comments.computeIfAbsent(card, k -> new ArrayList<String>()).add(body.toString("UTF-8"));
            answer = "received";
        } else if (path.equals("/status")) {
            List<String> said = comments.get(card);
            answer = card + ": " + (audio.containsKey(card) ? "recorded" : "not recorded") + ", " + (said == null ? 0 : said.size()) + " comments";
        } else {
            code = 404;
            answer = "unknown request";
        }
        byte[] bytes = answer.getBytes("UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
