package com.evlatix.android.learnHindi;

import android.os.Bundle;

public class VarnamalaActivity extends android.support.v7.app.c {

        @Override
           protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_category);

                // Shows VowelsFragment; consonants are shown by VarnamalaConsonantsActivity
                // instead.
                // A recreated screen gets its fragment back from the saved state.
                if (savedInstanceState == null) f().a().a(R.id.container, new VowelsFragment()).b();
            }
    }
