package com.evlatix.android.learnHindi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class NumbersActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        // Shares activity_category with the other categories; only the fragment differs.
        // A recreated screen gets its fragment back from the saved state.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.container, new NumbersFragment()).commit();
    }
}
