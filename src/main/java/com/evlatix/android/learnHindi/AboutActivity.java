/*
 * Displays the abouthindi layout as a screen, with no state or behaviour beyond creating it.
 */
package com.evlatix.android.learnHindi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class AboutActivity extends AppCompatActivity {

        @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // setContentView must run before findViewById, because findViewById only searches
                // the layout set here.
                setContentView(R.layout.abouthindi);

                TextView aboutTextView = findViewById(R.id.textAboutHindi);
            }
    }
