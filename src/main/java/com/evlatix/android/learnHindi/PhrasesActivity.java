package com.evlatix.android.learnHindi;

import android.os.Bundle;

public class PhrasesActivity extends android.support.v7.app.c {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        // Shares activity_category with the other categories; only the fragment differs.
        // A recreated screen gets its fragment back from the saved state.
        if (savedInstanceState == null) f().a().a(R.id.container, new PhrasesFragment()).b();
    }
}
