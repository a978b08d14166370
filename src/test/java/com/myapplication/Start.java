/*
 * Makes no assertions, so the test fails only if a screen can't be loaded, started, drawn or
 * written. Each run overwrites the previous images, and native graphics mode makes the screenshots
 * real pixels.
 */
package com.myapplication;

import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start in its host: opens each launcher screen that the manifest names, as the phone's
 * launcher would, and writes what it shows to target/screens/NAME.png. Run with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
public class Start {

    @Test
    public void launch() throws Exception {
        // Limited to this app's package so launchers of other installed apps are not listed.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        File dir = new File("target/screens");
        // The result is ignored; an already existing directory is fine.
        dir.mkdirs();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            // asSubclass fails fast if a listed class is not an Activity.
            Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // A copy of the launcher intent aimed at this class, which leaves main unchanged for
            // the next screen.
            Activity activity = Robolectric.buildActivity(screen, new Intent(main).setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
            View root = activity.getWindow().getDecorView();
            // Sized to the laid-out decor view; a zero width or height would make createBitmap
            // throw.
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            File file = new File(dir, screen.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality of 100 is ignored.
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println(screen.getSimpleName() + " started: " + file);
        }
    }
}
