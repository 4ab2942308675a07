/*
 * Plays one loaded SoundPool sample once at normal rate, using the progress value as both the left
 * and right volume.
 */
package com.zalvoza.floodit;

import android.media.SoundPool;

public class SoundEffect implements ProgressListener {

    int soundId;
    SoundPool soundPool;

    public SoundEffect(int soundId, SoundPool sp) {
        this.soundId = soundId;
        this.soundPool = sp;
    }

    @Override
    public void onProgress(float progress) {
        soundPool.play(soundId, progress, progress, 1, 0, 1f);
    }

}
