/*
 * Starts activities under Robolectric and saves a PNG of each one's window, drawn from its decor
 * view. The start test builds the main activity directly. The welcome test first asks the package
 * manager for this package's launcher entries and expects exactly two. It then builds the welcome
 * activity with an intent aimed at that entry. Both pass the activity to picture, which writes
 * into target, so that directory must already exist or FileOutputStream throws.
 */
package com.android.lightpainting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app under Robolectric and leaves a picture of its window in target/screen.png, and
 * one of the welcome screen in target/welcome.png (mvn -q test -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        LightPaintingActivity activity = Robolectric.buildActivity(LightPaintingActivity.class).setup().get();
        picture(activity, "target/screen.png");
    }

    /** Starts the welcome screen through its launcher entry, as a launcher finds it. */
    @Test
    public void startWelcome() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Limiting the query to this package keeps launcher entries of other installed packages
        // out of the count.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        List<ResolveInfo> entries = ctx.getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(2, entries.size());
        ActivityInfo welcome = null;
        for (ResolveInfo entry : entries)
            if (entry.activityInfo.name.equals(LightPaintingWelcomeActivity.class.getName()))
                welcome = entry.activityInfo;
        // The copy keeps the MAIN action and LAUNCHER category and adds the welcome entry's
        // explicit component, as a launcher would.
        Intent intent = new Intent(launcher).setClassName(welcome.packageName, welcome.name);
        picture(Robolectric.buildActivity(LightPaintingWelcomeActivity.class, intent).setup().get(), "target/welcome.png");
    }

    private static void picture(Activity activity, String file) throws Exception {
        // Running pending main-looper work first lets layout finish, so the decor view has its
        // real size when drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws if either side is zero, so the window must have been laid
        // out.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new android.graphics.Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect here.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture of the screen: " + file);
    }
}
