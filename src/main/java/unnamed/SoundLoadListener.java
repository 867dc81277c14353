package unnamed;

import android.media.SoundPool;

/**
 * Plays a SoundPool sample as soon as it has loaded.
 */
public class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

    public final SoundPool soundPool;

    public SoundLoadListener(SoundPool soundPool) {
        this.soundPool = soundPool;
    }

    @Override
    public void onLoadComplete(SoundPool pool, int sampleId, int status) {
        // Status 0 means the sample loaded; a failed load is not played.
        if (status == 0) {
            // Plays at full volume on both sides, with no loop and at normal rate.
            soundPool.play(sampleId, 1f, 1f, 1, 0, 1f);
        }
    }
}
