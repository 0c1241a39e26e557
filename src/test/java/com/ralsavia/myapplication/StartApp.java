/*
 * Launched through the test runner as a single test: it renders Home and writes both its texts and
 * a picture of it. NATIVE graphics mode makes drawing into the bitmap produce real pixels. The
 * fixed qualifiers set the screen size, and so the bitmap's width and height. The stub server is
 * started first, in the same way the tests start it.
 */
package com.ralsavia.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command, not part of the test run: starts the stub booking server, launches
 * the manifest's launcher screen (Home) under Robolectric, prints the texts on it and saves a
 * screenshot to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        StubServer.start(StubServer.DATA);
        Home home = Screens.launchHome();
        // Idling the main looper lets layout and posted work run first; the decor view needs a
        // laid-out size, since createBitmap rejects a zero width or height.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = home.getWindow().getDecorView();
        System.out.println("Screen " + home.getTitle() + ":");
        print(root);
        Bitmap screenshot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screenshot));
        // The path is relative to the working directory, and its folder must already exist, or the
        // stream fails to open.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality value is ignored for lossless PNG output.
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void print(View view) {
        // A hidden view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets, so blank inputs still show what they ask
            // for.
            System.out.println("  " + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
