package com.evlatix.android.learnHindi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class VarnamalaConsonantsActivity extends AppCompatActivity {

        @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_category);

                // Shares activity_category with the vowel screen, differing only in
                // ConsonantsFragment.
                // A recreated screen gets its fragment back from the saved state.
                if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.container, new ConsonantsFragment()).commit();
            }
    }
