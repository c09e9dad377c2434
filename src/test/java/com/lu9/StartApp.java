/*
 * Walks the app from its launcher screen the way a device would. Each screen is shown, and then
 * the next started intent is waited for and built, for at most ten screens. show logs the visible
 * texts of every TextView, using an empty EditText's hint instead, and draws the decor view into a
 * PNG. tapGuideEntry is tried on every poll: screens without a ViewPager ignore it, and on the
 * guide it clicks through. collect and find walk the view tree depth first, with the root first.
 */
package com.lu9;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lu9.activity.aboutLogin.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start command (see README): runs the launcher as a device would, follows each screen the
 * app opens, prints its class and visible texts and saves its picture under target/screens/.
 * On the guide it taps the entry button of the last page, as a user does.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    /**
     * Counts the screens shown, so each line of output and each picture file carries its position
     * in the run, starting at 1.
     */
    private int shown;

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        show(screen);
        // The ten-screen cap ends the run even if the app keeps opening screens.
        for (int i = 0; i < 10; i++) {
            final Activity current = screen;
            long end = System.currentTimeMillis() + 5000;
            // Each screen gets up to 5 seconds to start the next one; peek leaves the intent in
            // place for getNextStartedActivity below.
            while (System.currentTimeMillis() < end && shadowOf(current).peekNextStartedActivity() == null) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                // Retried on every poll because the guide's pages may not exist yet on the first
                // pass.
                tapGuideEntry(current);
                Thread.sleep(20);
            }
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                // No new screen within the time limit ends the run: the current screen is the last
                // one.
                break;
            }
            // The class is loaded from the intent's component name, so any activity the app starts
            // can be followed without being named here.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(cls, next).setup().get();
            show(screen);
        }
    }

    /** On the guide's last page the entry button is the way on. */
    private boolean tapGuideEntry(Activity activity) {
        ViewPager pager = find(activity.getWindow().getDecorView(), ViewPager.class);
        // Screens without a pager, or whose pager has no adapter yet, are skipped, so calling this
        // on every screen is harmless.
        if (pager == null || pager.getAdapter() == null) {
            return false;
        }
        // Jumps to the last page, index count minus 1: with 4 pages that is index 3, where the
        // entry button is visible.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        List<View> all = new ArrayList<>();
        collect(pager, all);
        for (View v : all) {
            // Pages kept off screen may also contain an entry view, so only a visible one is
            // clicked.
            if (v.getId() == R.id.entry && v.getVisibility() == View.VISIBLE) {
                System.out.println("  tap: " + ((TextView) v).getText());
                v.performClick();
                return true;
            }
        }
        return false;
    }

    private void show(Activity activity) throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        List<View> all = new ArrayList<>();
        collect(root, all);
        StringBuilder texts = new StringBuilder();
        for (View v : all) {
            if (v instanceof TextView && v.isShown()) {
                CharSequence t = ((TextView) v).getText();
                // An empty EditText contributes its hint, so empty forms still show what each
                // field is for.
                if (t.length() == 0 && v instanceof EditText) {
                    t = ((EditText) v).getHint();
                }
                if (t != null && t.length() > 0) {
                    texts.append(" [").append(t).append(']');
                }
            }
        }
        System.out.println("screen " + (++shown) + ": " + activity.getClass().getName() + texts);
        // A decor view that was never laid out has zero size; 320x480 keeps createBitmap from
        // failing on a zero dimension.
        int w = root.getWidth() > 0 ? root.getWidth() : 320;
        int h = root.getHeight() > 0 ? root.getHeight() : 480;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The file name begins with the screen number, e.g. "1-WelcomeActivity.png", so the
        // pictures sort in the order they were shown.
        File file = new File(dir, shown + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + file.getPath());
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /**
     * Returns the first view of that type in depth-first order, the root included, or null if
     * there is none.
     */
    private static <T> T find(View v, Class<T> type) {
        List<View> all = new ArrayList<>();
        collect(v, all);
        for (View x : all) {
            if (type.isInstance(x)) {
                return type.cast(x);
            }
        }
        return null;
    }
}
