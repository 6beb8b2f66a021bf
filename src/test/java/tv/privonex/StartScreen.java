/*
 * A single Robolectric test that launches the app through AppDriver, waits until the top screen is
 * no longer SplashActivity, lets it run one more second of looper time, then prints the activities
 * that came up and the final screen's visible texts. It ends by drawing the decor view into an
 * ARGB_8888 bitmap and writing that as a PNG; native graphics mode makes the drawing real pixels.
 */
package tv.privonex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import tv.privonex.login.ui.SplashActivity;

/**
 * What Start runs: the launcher activity until the splash has moved on, then the activities that
 * came up, the texts of the screen it ends on, and a PNG of that screen (target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() {
        AppDriver app = new AppDriver();
        System.out.println("backend stand-in: " + AppDriver.backend().url());
        app.launch();
        // 20000 ms of looper time is 400 driver steps; if the splash is still on top after that,
        // the driver fails with its diagnostic message.
        app.until(() -> !(app.screen() instanceof SplashActivity), 20000);
        // One more second, 20 steps, lets the next screen load before its texts are read.
        app.run(1000);
        for (String name : app.cameUp) {
            System.out.println("came up: " + name);
        }
        Activity screen = app.screen();
        System.out.println("ends on: " + screen.getClass().getName());
        for (String text : AppDriver.texts(screen)) {
            System.out.println("  " + text);
        }
        View root = screen.getWindow().getDecorView();
        // A relative path, resolved against the working directory; if the target folder is absent
        // the stream fails and the catch reports it.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("screen saved: " + png.getAbsolutePath());
        } catch (Exception | LinkageError e) {
            System.out.println("no PNG: native graphics did not render here (" + e + ")");
        }
    }
}
