package com.evlatix.android.learnHindi;

import android.os.Bundle;
import android.widget.TextView;

public class ReferencesActivity extends android.support.v7.app.c {

        @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // The content view must be set first, or the lookup below finds nothing.
                setContentView(R.layout.referencesabouthindi);

                TextView referenceAboutTextView = (TextView) findViewById(R.id.referencesAboutHindi);
            }
    }
