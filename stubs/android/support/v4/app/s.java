/*
 * Stand-in for the support library's fragment transaction, under a shrunk name: a(int, h) adds a
 * fragment to a container and b() commits, on the platform's FragmentTransaction.
 */
package android.support.v4.app;

import android.app.FragmentTransaction;

public class s {
    private final FragmentTransaction transaction;

    public s(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public s a(int containerViewId, h fragment) {
        transaction.add(containerViewId, fragment);
        return this;
    }

    public int b() {
        return transaction.commit();
    }
}
