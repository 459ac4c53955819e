package com.evlatix.android.learnHindi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class VarnamalaActivity extends AppCompatActivity {

        @Override
           protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_category);

                // Shows VowelsFragment; consonants are shown by VarnamalaConsonantsActivity
                // instead.
                // A recreated screen gets its fragment back from the saved state.
                if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.container, new VowelsFragment()).commit();
            }
    }
