/*
 * Stand-in for the support library's fragment manager, under a shrunk name: a() begins a
 * transaction on the platform's FragmentManager.
 */
package android.support.v4.app;

import android.app.FragmentManager;

public class m {
    private final FragmentManager manager;

    public m(FragmentManager manager) {
        this.manager = manager;
    }

    public s a() {
        return new s(manager.beginTransaction());
    }
}
