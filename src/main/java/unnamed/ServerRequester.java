package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import kuma.LingoCards.PlayActivity;
import kuma.lingocards.english.R;

/**
 * Asks the helpers' server what it holds for a card, and shows the answer. Also the HTTP client
 * the uploader and reporter share. The server's base URL is the "Helper" preference "server"
 * ("server_test" when envServer is on), by default the helper_server string.
 */
public class ServerRequester implements Runnable {

    public final PlayActivity activity;
    public final String base;
    public String card;

    public ServerRequester(PlayActivity activity, boolean envServer) {
        this.activity = activity;
        base = baseUrl(activity, envServer);
    }

    /**
     * A stored preference overrides the built-in string; envServer picks both the preference key
     * and the default.
     */
    public static String baseUrl(Context context, boolean envServer) {
        return context.getSharedPreferences("Helper", Context.MODE_PRIVATE).getString(envServer ? "server_test" : "server",
                context.getString(envServer ? R.string.helper_server_test : R.string.helper_server));
    }

    /** Sends body (GET when null) to base + path + "?card=" + card; returns the answer's text. */
    public static String send(String base, String path, String card, byte[] body) throws IOException {
        // The card key is URL-encoded, so spaces and non-ASCII letters survive. Base and path are
        // joined as given, so base must end with a slash.
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path + "?card=" + URLEncoder.encode(card, "UTF-8")).openConnection();
        // With a null body, the connection stays a GET.
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
        }
        // Any status but 200 becomes an IOException, so callers report it like an unreachable
        // server.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("server answered " + connection.getResponseCode());
        }
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // With a 4096-byte buffer, read never returns 0, so the loop ends only at end of stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            text.write(buffer, 0, n);
        }
        in.close();
        // The reply is always decoded as UTF-8, whatever charset the server declares.
        return text.toString("UTF-8");
    }

    public void request(LanguageItem item) {
        card = AudioCache.key(item);
        new Thread(this).start();
    }

    @Override
    public void run() {
        try {
            activity.finishNotifier.done(send(base, "status", card, null));
        } catch (IOException e) {
            activity.finishNotifier.done("Server not reached: " + e.getMessage());
        }
    }
}
