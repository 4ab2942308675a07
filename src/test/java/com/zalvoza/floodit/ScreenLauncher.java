/*
 * Renders the launched activity's whole window into a bitmap, saves it as a PNG and prints the
 * step and score texts, so the opening screen can be looked at without a device.
 */
package com.zalvoza.floodit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (see README): opens the game as Android starts it, writes the screen to
 * target/screen.png and prints the step and score texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenLauncher {

    @Test
    public void start() throws Exception {
        MainActivity activity = Game.start().get();

        View screen = activity.getWindow().getDecorView();
        // Sized from the laid-out window; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist or the stream fails to open; PNG ignores the
        // quality 100.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("step: " + Game.text(activity, R.id.txt_step));
        System.out.println("score: " + Game.text(activity, R.id.txt_score));
        System.out.println("screen: target/screen.png");
    }
}
