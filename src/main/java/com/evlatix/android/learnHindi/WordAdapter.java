package com.evlatix.android.learnHindi;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Binds Word items to list_item_numbers rows, tinting every text container with one colour.
 */
public class WordAdapter extends ArrayAdapter<Word> {

    private int colorResId;

    public WordAdapter(Context context, ArrayList<Word> words, int colorId) {
        // Layout id 0 is passed because getView inflates its own row layout.
        super(context, 0, words);
        colorResId = colorId;
    }

    /**
     * Returns a list item view that displays information about the word at the given position
     * in the list of words.
     */

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Check if the view is recycled, if not inflate the new view
        View listItemView = convertView;
        // Inflation happens only when no recycled view is offered.
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(
                    R.layout.list_item_numbers, parent, false);
        }

        // Get the word object located at this position in the list
        Word currentWord = getItem(position);

        // Find TextView in the list_item_numbers.xml layout with the ID {miwok_text_view}
        TextView hindiTextView = listItemView.findViewById(R.id.miwok_text_view);
        hindiTextView.setText(currentWord.getHindiText());

        // Find TextView in the list_item_numbers.xml layout with the ID {default_text_view}
        TextView defaultTextView = listItemView.findViewById(R.id.default_text_view);
        defaultTextView.setText(currentWord.getDefaultText());

        // Find an icon for the word and change image view as to whether the word is currently
        // being played or not
        ImageView playIcon = listItemView.findViewById(R.id.play_icon);
        ImageView playIconPlaying = listItemView.findViewById(R.id.play_icon_playing);
        // Rows are recycled, so each branch sets both icons; skipping one would show stale playing
        // state.
        if ( currentWord.isPlaying ) {
            playIcon.setVisibility(View.INVISIBLE);
            playIconPlaying.setVisibility(View.VISIBLE);
        } else if (!currentWord.isPlaying) {
            playIcon.setVisibility(View.VISIBLE);
            playIconPlaying.setVisibility(View.INVISIBLE);
        }

        // Find the TextView with the ID {list_text_view} and set its text from the word
        TextView listTextView = listItemView.findViewById(R.id.list_text_view);
        // setText(int) looks up a string resource, so numeralResId must name a string when shown
        // here.
        listTextView.setText(currentWord.getNumeralResId());

        // Find the color that the resource ID maps to
        int color = ContextCompat.getColor(getContext(), colorResId);

        // Set the background color of the text containerView
        View textContainerView = listItemView.findViewById(R.id.text_container);

        // color holds the value resolved from colorResId, not the resource id itself.
        textContainerView.setBackgroundColor(color);
//        Return the whole list item layout so that it can be displayed
//        in the listView
        return listItemView;
    }
}
