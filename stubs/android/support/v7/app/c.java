/*
 * Stand-in for the support library's activity base, under the shrunk name c that every activity
 * extends. It hands on to the platform's Activity; f() gives its fragment manager.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.m;

public class c extends Activity {

    public m f() {
        return new m(getFragmentManager());
    }
}
