/*
 * Runs the launch path against a stub backend. The splash screen must start MainActivity and
 * finish. MainActivity is then started with that same intent, and the test polls until the home
 * data shows. Whatever the outcome, the visible texts are printed and the screen is drawn into a
 * PNG.
 */
package com.galrodor.pelbefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrodor.pelbefen.biz.main.MainActivity;
import com.galrodor.pelbefen.testing.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the launcher opens the main screen, whose home tab shows the stub's statistics
 * and featured product. Prints the texts on the screen and saves a picture of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startShowsHomeWithTheFeaturedProduct() throws IOException {
        // Called for its effect before any screen starts; its return value is not used here.
        Backend.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Started with the intent the splash sent, so MainActivity gets the same extras.
        View screen = Robolectric.buildActivity(MainActivity.class, next).setup().get().getWindow().getDecorView();
        try {
            // Home data arrives later, so the texts are collected again on each poll until the
            // featured product's text appears.
            Backend.await("home data", () -> texts(screen, new StringBuilder()).indexOf("元起投") >= 0);
            assertTrue(texts(screen, new StringBuilder()).indexOf("累计出借") >= 0);
        } finally {
            System.out.print(texts(screen, new StringBuilder()));
            // The qualifiers give a 720 by 1280 pixel screen, that is 360 × 2 by 640 × 2 at xhdpi.
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            File png = new File(System.getProperty("user.dir"), "target/start.png");
            // Creates target if it does not exist yet.
            png.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value is ignored.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** Appends the text of each TextView on the screen, one a line. */
    private static StringBuilder texts(View view, StringBuilder out) {
        // Skips hidden views, views clipped fully off the screen and empty texts.
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())
                && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        // Depth first in child order, so the lines follow the layout's order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
