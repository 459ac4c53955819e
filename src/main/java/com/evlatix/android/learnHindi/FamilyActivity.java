package com.evlatix.android.learnHindi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class FamilyActivity extends AppCompatActivity {

        @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_category);

                // Same shared activity_category layout as the other categories; only the fragment
                // differs.
                // A recreated screen gets its fragment back from the saved state.
                if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.container, new FamilyFragment()).commit();
            }
    }
