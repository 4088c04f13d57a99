/*
 * Starts MainActivity the way the launcher would, waits until it is visible, draws its whole
 * window into an off-screen bitmap and saves that as a PNG; native graphics mode is what makes the
 * drawn pixels real.
 */
package com.brivanix.antivitus.antivitusapplication;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app under Robolectric from its launcher and writes the home screen to
 * target/home.png: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity home = AppHost.startFromLauncher().visible().get();
        View screen = home.getWindow().getDecorView();
        // The bitmap takes the size layout gave the decor view; before the activity is visible
        // both sides can be 0, which createBitmap rejects.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Relative to the working directory; the stream cannot be opened if target does not exist.
        File png = new File("target/home.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen written to " + png.getAbsolutePath());
    }
}
