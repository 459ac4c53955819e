/*
 * start resolves the launcher activity from the manifest and passes it to show, then optionally
 * taps one launcher entry and shows the screen that opens. show builds the activity from the
 * intent, runs pending main-thread work and prints one line per list row, using texts. It then
 * draws the whole window into a PNG.
 */
package com.evlatix.android.learnHindi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the app on Robolectric, its device here (the README's start command; kept out of the
 * test run by its name). It launches the package's launcher activity as a device would, prints
 * what the screen shows, a row a line, and writes target/NAME.png of it. With -Dopen=NAME it then taps that entry
 * and does the same for the screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {

    @Test
    public void start() throws Exception {
        // The launch intent is resolved through the package manager, so the first screen is
        // whichever activity the manifest marks as launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = show(launch);
        String open = System.getProperty("open", "");
        // The default value is an empty string, so without -Dopen only the launcher screen is
        // shown.
        if (!open.isEmpty()) {
            ListView entries = (ListView) screen.findViewById(R.id.list);
            for (int i = 0; i < entries.getCount(); i++) {
                // The adapter item's string is the row label, compared ignoring case. For example,
                // -Dopen=numbers matches "Numbers". The loop does not break, so every matching
                // label is opened.
                if (entries.getItemAtPosition(i).toString().equalsIgnoreCase(open)) {
                    // Clicking with a null view still calls the item listener with position i. The
                    // started intent is only recorded by the shadow, so show builds that activity
                    // itself.
                    entries.performItemClick(null, i, i);
                    show(shadowOf(screen).getNextStartedActivity());
                }
            }
        }
    }

    private static Activity show(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Running the queued main-looper tasks lets the list lay out its rows before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + activity.getTitle());
        View content = activity.findViewById(R.id.list);
        // Screens without an R.id.list view fall back to the window's content frame, and each
        // child of it prints as one line.
        ViewGroup rows = (ViewGroup) (content != null ? content : activity.findViewById(android.R.id.content));
        for (int i = 0; i < rows.getChildCount(); i++) {
            System.out.println(texts(rows.getChildAt(i)));
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size. createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file is named after the activity's simple class name, so a later run overwrites it.
        // The target directory must already exist.
        String file = "target/" + type.getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(screen written to " + file + ")");
        return activity;
    }

    /** The shown texts of a view, joined with " | ". */
    private static String texts(View view) {
        // Views that are not visible give "", and the parent skips empty results, so no separator
        // is doubled.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // A TextView, including its subclasses such as Button, yields its own text without
        // visiting children.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder line = new StringBuilder();
        // The instanceof check in the condition makes a plain non-group view give "". For example,
        // a row holding "ten", a hidden view and "दस" yields "ten | दस".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) {
                line.append(line.length() > 0 ? " | " : "").append(text);
            }
        }
        return line.toString();
    }
}
