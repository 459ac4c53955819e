/*
 * Shows the launcher list of screen names and opens the screen whose row is tapped. Each name
 * comes from the R.array.screens string array, and the tapped position picks the activity class
 * from SCREENS.
 */
package com.evlatix.android.learnHindi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher: lists the screens by name (R.array.screens) and opens the one tapped.
 */
public class MainActivity extends AppCompatActivity {

    // Same order as R.array.screens.
    private static final Class<?>[] SCREENS = {NumbersActivity.class, FamilyActivity.class,
            ColorsActivity.class, PhrasesActivity.class, VarnamalaActivity.class,
            VarnamalaConsonantsActivity.class, AboutActivity.class, ReferencesActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_list);

        ListView listView = findViewById(R.id.list);
        // createFromResource turns each string of R.array.screens into one row of the built-in
        // single-text layout. The row count therefore comes from the resource, not from SCREENS.
        listView.setAdapter(ArrayAdapter.createFromResource(this, R.array.screens,
                android.R.layout.simple_list_item_1));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position indexes SCREENS directly. Row 0 opens NumbersActivity and row
                // 7 opens ReferencesActivity. If the resource array held more entries than
                // SCREENS, tapping an extra row would throw ArrayIndexOutOfBoundsException.
                startActivity(new Intent(MainActivity.this, SCREENS[i]));
            }
        });
    }
}
