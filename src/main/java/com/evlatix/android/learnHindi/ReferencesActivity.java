/*
 * Displays the referencesabouthindi layout as a screen, with no state or behaviour beyond creating
 * it.
 */
package com.evlatix.android.learnHindi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class ReferencesActivity extends AppCompatActivity {

        @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // The lookup of referencesAboutHindi below only finds the view once this layout is
                // set as the content.
                setContentView(R.layout.referencesabouthindi);

                TextView referenceAboutTextView = findViewById(R.id.referencesAboutHindi);
            }
    }
