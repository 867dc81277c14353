/*
 * Uploads one card's cached recording on a background thread. The file is read whole into memory
 * and posted to the server's upload path. On success, a status request through the activity's
 * server requester shows what the server now holds.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import kuma.LingoCards.PlayActivity;

/**
 * Uploads a card's recording from the cache to the helpers' server, then asks the server what it
 * now holds for the card.
 */
public class ServerUploader implements Runnable {

    public final PlayActivity activity;
    public final String base;
    public LanguageItem item;

    public ServerUploader(PlayActivity activity, boolean envServer) {
        this.activity = activity;
        base = ServerRequester.baseUrl(activity, envServer);
    }

    public void upload(LanguageItem item) {
        this.item = item;
        new Thread(this).start();
    }

    @Override
    public void run() {
        try {
            File file = activity.audioCache.file(item);
            // The buffer is sized from the file length; readFully throws if the file turns out
            // shorter, which ends in the upload-failed message.
            byte[] audio = new byte[(int) file.length()];
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            in.readFully(audio);
            in.close();
            ServerRequester.send(base, "upload", AudioCache.key(item), audio);
            activity.serverRequester.request(item);
        } catch (IOException e) {
            activity.finishNotifier.done("Upload failed: " + e.getMessage());
        }
    }
}
