/*
 * Stand-in for the support library's fragment base, under the shrunk name h that every fragment
 * extends. It hands on to the platform's Fragment: a(...) makes the view, l() runs when the
 * fragment starts, o() when it stops, f() is its activity and d() its context.
 */
package android.support.v4.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class h extends Fragment {

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void l() {
    }

    public void o() {
    }

    public Activity f() {
        return getActivity();
    }

    public Context d() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        l();
    }

    @Override
    public void onStop() {
        super.onStop();
        o();
    }
}
