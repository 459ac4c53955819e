package com.evlatix.android.learnHindi;

import android.os.Bundle;

public class VarnamalaConsonantsActivity extends android.support.v7.app.c {

        @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_category);

                // Shares activity_category with the vowel screen, differing only in
                // ConsonantsFragment.
                // A recreated screen gets its fragment back from the saved state.
                if (savedInstanceState == null) f().a().a(R.id.container, new ConsonantsFragment()).b();
            }
    }
