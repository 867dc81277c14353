package unnamed;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import kuma.LingoCards.Global.AllFunction;
import kuma.LingoCards.Global.GlobalClass;

/**
 * Helper recordings in a cache directory, one .m4a file a card, named as the card's audio asset
 * is (the md5 of its path), so a recording can ship as the asset unchanged.
 */
public class AudioCache {

    public final String dir;
    public MediaRecorder recorder;
    public RandomAccessFile output;
    /**
     * Volatile because the flag is read from threads other than the one that starts and stops.
     */
    public volatile boolean recording = false;

    public AudioCache(String dir) {
        this.dir = dir;
    }

    /** The card's path as the assets name it: the "o" fields win when they are set. */
    public static String key(LanguageItem item) {
        // An empty "o" field falls back to the plain field.
        String category = item.getValue("ocategory").equals("") ? item.getValue("category") : item.getValue("ocategory");
        String uid = item.getValue("ouid").equals("") ? item.getValue("uid") : item.getValue("ouid");
        // The path includes the current source path, so another language gives another file.
        return GlobalClass.languageSourcePath() + "/" + category + "/" + uid + ".m4a";
    }

    public File file(LanguageItem item) {
        return new File(dir, AllFunction.md5(key(item)));
    }

    public void start(LanguageItem item) throws IOException {
        // Opening with "rw" creates the file but keeps old bytes; setLength(0) drops an earlier
        // recording.
        output = new RandomAccessFile(file(item), "rw");
        output.setLength(0);
        recorder = new MediaRecorder();
        // MediaRecorder needs source, then format, then encoder, in this order, before prepare.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // The recorder writes through this descriptor, so the file stays open until stop() closes
        // it.
        recorder.setOutputFile(output.getFD());
        recorder.prepare();
        recorder.start();
        // Set only once start() has returned without throwing.
        recording = true;
    }

    public void stop() {
        recording = false;
        try {
            // stop() throws when nothing was recorded yet (released at once).
            recorder.stop();
        } catch (RuntimeException e) {
            Logger.log("recording too short: %s", e.getMessage());
        }
        // Released even when stop() threw, and before the file is closed.
        recorder.release();
        try {
            output.close();
        } catch (IOException e) {
            Logger.log(e.getMessage());
        }
    }
}
