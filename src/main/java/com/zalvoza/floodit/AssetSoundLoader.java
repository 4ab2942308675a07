/*
 * Loads sound files from the app's assets into one shared SoundPool on the music stream, and wraps
 * each loaded id in a SoundEffect that plays from that pool. The constructor also points the
 * activity's volume keys at the music stream.
 */
package com.zalvoza.floodit;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

public class AssetSoundLoader implements SoundLoader {

    SoundPool soundPool;
    AssetManager assets;

    public AssetSoundLoader(Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        assets = activity.getAssets();
        soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
    }

    @Override
    public ProgressListener loadSound(String fileName) {
        SoundEffect effect = null;

        try {
            AssetFileDescriptor descriptor = assets.openFd(fileName);
            int soundId = soundPool.load(descriptor, 0);
            descriptor.close();
            effect = new SoundEffect(soundId, soundPool);
        } catch (IOException e) {

            e.printStackTrace();
        }

        // Stays null if opening or loading the asset throws IOException.
        return effect;
    }

}
