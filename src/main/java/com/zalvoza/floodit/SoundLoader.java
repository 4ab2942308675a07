/*
 * Turns a sound file name into a playable ProgressListener handle.
 */
package com.zalvoza.floodit;

public interface SoundLoader {

    public ProgressListener loadSound(String fileName);

}
