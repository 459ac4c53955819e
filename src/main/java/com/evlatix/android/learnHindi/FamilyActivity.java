package com.evlatix.android.learnHindi;

import android.os.Bundle;

public class FamilyActivity extends android.support.v7.app.c {

        @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_category);

                // Same shared activity_category layout as the other categories; only the fragment
                // differs.
                // A recreated screen gets its fragment back from the saved state.
                if (savedInstanceState == null) f().a().a(R.id.container, new FamilyFragment()).b();
            }
    }
