package unnamed;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import kuma.LingoCards.Global.AllFunction;

/**
 * Plays one asset on the given player off the UI thread, at the given speed. A null sound means
 * text-to-speech spoke the word instead, so nothing is played.
 */
public class MediaPlayerTask implements Runnable {

    public final MediaPlayer mediaPlayer;
    public final Object sound;
    public final float speed;

    public MediaPlayerTask(MediaPlayer mediaPlayer, Object sound, float speed) {
        this.mediaPlayer = mediaPlayer;
        this.sound = sound;
        this.speed = speed;
    }

    @Override
    public void run() {
        // Returning here also skips the reset, so a sound already playing keeps playing.
        if (sound == null) return;
        AssetFileDescriptor afd = (AssetFileDescriptor) sound;
        try {
            // reset returns the player to idle, which setDataSource requires after an earlier
            // play.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // Once setDataSource returns, the descriptor may be closed; the player keeps its own
            // access.
            afd.close();
            mediaPlayer.prepare();
            mediaPlayer.start();
            AllFunction.set_rate(mediaPlayer, speed);
        } catch (IOException | IllegalStateException e) {
            // IllegalStateException: the player was released meanwhile (the screen closed).
            e.printStackTrace();
        }
    }
}
