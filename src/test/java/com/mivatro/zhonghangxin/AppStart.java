/*
 * Runs the launch activity MainActivity under Robolectric after StandIn.server(), then waits until
 * the screen text changes from its first render. It prints that text and draws the decor view into
 * a PNG file.
 */
package com.mivatro.zhonghangxin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 启动：在 Robolectric 里运行启动页 MainActivity，连到 127.0.0.1 上的替身服务器，
 * 打印第一屏的文字，并把截图写到 target/start.png
 * （README 里的启动命令：mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false）
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandIn.server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        //等服务器的数据显示出来
        String before = StandIn.text(root);
        // Any change from the first snapshot ends the wait.
        StandIn.waitFor(() -> !StandIn.text(root).equals(before));
        System.out.println("==== 第一屏 ====");
        System.out.println(StandIn.text(root));
        // NATIVE graphics mode makes draw produce real pixels; createBitmap needs the root to have
        // a nonzero size, which setup().visible() gives it by laying it out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the directory the test runs in.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("截图: " + png.getAbsolutePath());
    }
}
