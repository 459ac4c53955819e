/*
 * Fills each row of a phrase list from a PhraseItem. Each row shows three text fields, a pair of
 * play icons chosen by the item's isPlaying flag, and a background color resolved from the
 * resource id given at construction.
 */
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
 * Binds PhraseItem rows with Hindi text, Hindi in Latin letters and translation. It has no image or
 * selection handling.
 */
public class PhraseAdapter extends ArrayAdapter<PhraseItem> {

    /**
     * Holds a color resource id rather than a color; getView resolves it through ContextCompat on
     * every bind.
     */
    private int colorResId;
    public PhraseAdapter(Context context, ArrayList<PhraseItem> word, int color) {
        // The layout id 0 is never inflated by the superclass, because getView inflates its own
        // row layout.
        super(context,0,word);
        colorResId = color;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View listItemView = convertView;
        // A recycled row is reused as is; inflating passes false because the ListView attaches the
        // row itself.
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_phrases, parent, false);
        }

        PhraseItem item = getItem(position);
        TextView hindi = listItemView.findViewById(R.id.miwok_text_view);
        hindi.setText(item.getHindiText());
        TextView hindiDefaultText = listItemView.findViewById(R.id.default_miwok_text_view);
        hindiDefaultText.setText(item.getDefaultHindiText());

        TextView translation = listItemView.findViewById(R.id.default_text_view);
        translation.setText(item.getDefaultText());

        ImageView playIcon = listItemView.findViewById(R.id.play_icon);
        ImageView playIconPlaying = listItemView.findViewById(R.id.play_icon_playing);

        // Exactly one icon shows; INVISIBLE keeps its space, so the row does not shift when
        // playback toggles.
        if(item.isPlaying){
            playIcon.setVisibility(View.INVISIBLE);
            playIconPlaying.setVisibility(View.VISIBLE);
        }
        else if(!item.isPlaying){
            playIcon.setVisibility(View.VISIBLE);
            playIconPlaying.setVisibility(View.INVISIBLE);
        }
        View textContainer = listItemView.findViewById(R.id.text_container);

        int color = ContextCompat.getColor(getContext(),colorResId);
        textContainer.setBackgroundColor(color);
        return listItemView;
    }
}
