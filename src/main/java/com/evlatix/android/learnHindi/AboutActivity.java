package com.evlatix.android.learnHindi;

import android.os.Bundle;
import android.widget.TextView;

public class AboutActivity extends android.support.v7.app.c {

        @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // The content view must be set before any view lookup by id below.
                setContentView(R.layout.abouthindi);

                TextView aboutTextView = (TextView) findViewById(R.id.textAboutHindi);
            }
    }
