/*
 * Robolectric run of app start-up. It builds SplashActivitiy, waits for TestSupport.settle(), and
 * takes the intent the splash started. After TestSupport.bindService(), it launches MainActivity
 * with that intent. It then prints every visible, non-empty text in the window's view tree and
 * renders the decor view into a PNG.
 */
package com.free.musicz.download;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.free.musicz.download.activities.MainActivity;
import com.free.musicz.download.activities.SplashActivitiy;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** The README's start: the stand-in server, SplashActivitiy, then the main screen it opens; prints its texts and saves a screenshot. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends TestSupport {
    @Test
    public void start() throws Exception {
        SplashActivitiy splash = Robolectric.buildActivity(SplashActivitiy.class).setup().get();
        TestSupport.settle();
        // Reuses the exact intent the splash started, so MainActivity receives the same action and
        // extras.
        Intent main = shadowOf(splash).getNextStartedActivity();
        TestSupport.bindService();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TestSupport.settle();
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // Bitmap.createBitmap throws on a zero width or height, so the decor view must already be
        // laid out here.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must exist or the
        // stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }

    static void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so hidden tabs
        // print nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        // Any TextView subclass, such as a Button or an EditText, is printed as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
    }
}
