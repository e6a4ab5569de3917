package com.app.yikeshijie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.yikeshijie.mvp.ui.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import stub.server.StubServer;

/**
 * The start command (mvn -B test -Dtest=AppHost [-Dstub.port=N]): the host's part only. Starts the stand-in backend,
 * points the app at it, opens the manifest's launcher screen, follows it to MainActivity, prints what the main screen
 * shows and saves it to target/main-screen.png. Left out of the default test run (pom.xml, surefire excludes).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    private static StubServer server;

    /** Runs before Robolectric creates the Application, whose start-up reads "app.server". */
    @BeforeClass
    public static void startBackend() {
        server = StubServer.start(Integer.getInteger("stub.port", 0));
        System.setProperty("app.server", "http://127.0.0.1:" + server.getPort() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[host] backend " + AppConfig.BASE_URL);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        if (found.isEmpty()) throw new AssertionError("the manifest declares no launcher activity");
        launch.setClassName(app, found.get(0).activityInfo.name);
        System.out.println("[host] launcher " + found.get(0).activityInfo.name);
        Robolectric.buildActivity(Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class), launch).setup();

        Intent main = null;
        for (long end = System.currentTimeMillis() + 60_000; main == null; ) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the launcher did not open MainActivity");
            settle(100);
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(MainActivity.class.getName())) main = i;
        }
        Activity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        View root = screen.getWindow().getDecorView();
        // frames are drawn until what the screen shows has stayed the same for 3 s (at most 60 s)
        Bitmap png = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        String shown = "";
        for (long end = System.currentTimeMillis() + 60_000, still = 0; still < 3000 && System.currentTimeMillis() < end; ) {
            settle(250);
            png.eraseColor(0);
            root.draw(new Canvas(png));
            String now = texts(root);
            still = now.equals(shown) ? still + 250 : 0;
            shown = now;
        }
        System.out.println("[host] main screen:\n" + shown);
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing()) System.out.println("[host] dialog on top:\n" + texts(d.getWindow().getDecorView()));

        File file = new File("target/main-screen.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[host] saved " + file.getAbsolutePath());
    }

    /** Lets the app's main thread run for a while of real time (its clock moves along). */
    private static void settle(long ms) throws InterruptedException {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The texts of the view tree that are on screen, one per line. */
    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return "";
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
}
