/*
 * Runs the app end to end under Robolectric against a StubServer, printing each screen's visible
 * texts and pictures and saving a PNG of it. The launcher's guide screen is shown first. Then its
 * start button is clicked and the main looper is pumped until an activity is started, and that
 * activity is built from the captured intent and shown the same way.
 */
package com.calvevia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvevia.carloan.R;
import com.calvevia.main.GuideLaunchActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * The run command (README): starts the stand-in server, launches the app's launcher, prints what the
 * first screen shows and writes a PNG of it, then goes past the guide and does the same for the
 * screen that opens. Left out of the test run; started by name. -Drun.vest=true turns the server's vest switch on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunAppTest {

    @Test
    public void runApp() throws Exception {
        StubServer server = StubServer.startForApp();
        // Boolean.getBoolean reads the run.vest system property and gives true only for the text
        // true, ignoring case.
        server.options.put("vest", String.valueOf(Boolean.getBoolean("run.vest")));
        System.out.println("[run] stand-in server on " + server.url() + ", vest " + server.options.get("vest"));

        GuideLaunchActivity guide = Robolectric.setupActivity(GuideLaunchActivity.class);
        show(guide, "1-guide");
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2);
        guide.findViewById(R.id.btn_guide_start).performClick();
        Intent next = null;
        // Polls up to 500 times at 20 ms, about 10 s in all; if nothing starts, next stays null
        // and the class lookup below throws.
        for (int i = 0; i < 500 && next == null; i++, TimeUnit.MILLISECONDS.sleep(20)) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(guide).getNextStartedActivity();
        }
        // The class is loaded by name from the intent, so whatever screen the guide opens is the
        // one built, and it receives the intent's extras.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity tabs = Robolectric.buildActivity(type, next).setup().get();
        // About 2 s of looper pumping lets posted work and responses reach the screen before it is
        // captured.
        for (int i = 0; i < 100; i++, TimeUnit.MILLISECONDS.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
        show(tabs, "2-after-guide");
        server.stop();
    }

    /** Prints the visible texts and pictures of the screen and writes it to BUILD_DIR/run-app/NAME.png. */
    private static void show(Activity activity, String name) throws Exception {
        System.out.println("[run] " + activity.getClass().getSimpleName() + " shows:");
        print(activity.getWindow().getDecorView());
        View decor = activity.getWindow().getDecorView();
        // Needs a laid-out decor view; the xhdpi 360x640dp qualifier gives 720x1280 px, and native
        // graphics mode makes the drawing real.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The folder is run.out if set, otherwise build.dir plus /run-app, otherwise
        // target/run-app.
        File file = new File(System.getProperty("run.out", System.getProperty("build.dir", "target") + "/run-app"), name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[run] picture: " + file.getAbsolutePath());
    }

    private static void print(View view) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, and buttons and edit fields count as TextViews here; image
        // sizes are printed in pixels.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[run]   " + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println("[run]   picture " + view.getWidth() + "x" + view.getHeight());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
