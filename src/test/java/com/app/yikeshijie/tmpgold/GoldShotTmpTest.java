package com.app.yikeshijie.tmpgold;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.app.yikeshijie.R;
import com.app.yikeshijie.mvp.ui.activity.MainActivity;
import com.app.yikeshijie.mvp.ui.activity.gold.MyGoldActivity;
import com.app.yikeshijie.mvp.ui.activity.gold.WithDrawMoneyActivity;
import com.app.yikeshijie.mvp.ui.activity.publish.MyPublicationActivity;
import com.app.yikeshijie.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoldShotTmpTest {
    static void shot(Activity a, String name) throws Exception {
        long end = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(20); }
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/gold/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }

    @Test
    public void shots() throws Exception {
        TestServer.start();
        TestServer.login(RuntimeEnvironment.getApplication(), "13800000001");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.findViewById(R.id.rad_btn_gold).performClick();
        ShadowLooper.idleMainLooper();
        shot(m, "goldtab");
        shot(Robolectric.buildActivity(MyGoldActivity.class).setup().get(), "mygold");
        shot(Robolectric.buildActivity(WithDrawMoneyActivity.class).setup().get(), "withdraw");
        shot(Robolectric.buildActivity(MyPublicationActivity.class).setup().get(), "mypub");
    }
}
