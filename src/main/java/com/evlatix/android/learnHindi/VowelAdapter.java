/*
 * Fills each row of a vowel list from a VowelItem and keeps at most one row selected. Selection
 * lives in each item's isSelected flag plus the static VowelItem.selectedPosition. The click
 * handler reaches the previously selected item through the static VowelItem.adapter, so that field
 * must point to this adapter before any image is tapped. Each tap calls notifyDataSetChanged, and
 * getView then redraws every row's image alpha and hidden text from the flags.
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
 * Binds VowelItem rows. Tapping a row's image toggles a single selection, which dims the image and
 * reveals the Hindi-only text.
 */
public class VowelAdapter extends ArrayAdapter<VowelItem> {
    private int colorResId;
    /**
     * Kept so getView can pick the text size from the class of the hosting context.
     */
    private Context context;

    public VowelAdapter(Context context, ArrayList<VowelItem> word, int color) {
        super(context,0,word);
        colorResId = color;
        this.context = context;
        // A new list starts with no row selected, so no position is kept from another list.
        VowelItem.selectedPosition = -1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View listItemView = convertView;
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(R.layout.list_item, parent, false);
        }
        final VowelItem item = getItem(position);
        TextView hindi = listItemView.findViewById(R.id.miwok_text_view);
        // The getters return string resource ids, so setText resolves the text from resources.
        hindi.setText(item.getHindiResId());

        TextView translation = listItemView.findViewById(R.id.default_text_view);
        translation.setText(item.getLetterResId());
        final TextView hindiOnlyTextView = listItemView.findViewById(R.id.miwok_text_view_on_click);
        hindiOnlyTextView.setText(item.getHindiOnlyResId());

        ImageView playIcon = listItemView.findViewById(R.id.play_icon);
        ImageView playIconPlaying = listItemView.findViewById(R.id.play_icon_playing);

        ImageView imageView = listItemView.findViewById(R.id.image);
        if(item.isPlaying){
            playIcon.setVisibility(View.INVISIBLE);
            playIconPlaying.setVisibility(View.VISIBLE);
        }
        else if(!item.isPlaying){
            playIcon.setVisibility(View.VISIBLE);
            playIconPlaying.setVisibility(View.INVISIBLE);
        }
        // hasImage is false only when the id is -1; GONE then removes the image so the row
        // collapses.
        if(item.hasImage()){
            imageView.setImageResource(item.getImageResId());
            imageView.setVisibility(View.VISIBLE);
        }
        else
            imageView.setVisibility(View.GONE);

        // The match is on the simple class name of the constructor's context. For example, a
        // VarnamalaActivity context gets size 55 and any other class gets 35, in scaled pixels.
        if(context.getClass().getSimpleName().equalsIgnoreCase("VarnamalaActivity") || context.getClass().getSimpleName().equalsIgnoreCase("VarnamalaConsonantsActivity")) {
            hindiOnlyTextView.setTextSize(55);
        }
        else
            hindiOnlyTextView.setTextSize(35);

        imageView.setTag(position);

        View textContainer = listItemView.findViewById(R.id.text_container);

        int color = ContextCompat.getColor(getContext(),colorResId);
        textContainer.setBackgroundColor(color);

        // A new listener is set on each bind so it captures this row's item and position, and a
        // recycled view never toggles a stale item.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with row 2 selected, tapping row 5 clears row 2, selects row 5 and
                // stores 5. Tapping row 5 again stores -1.
                if(item.isSelected){
                    item.isSelected = false;
                    VowelItem.selectedPosition = -1;
                }
                else{
                    if(VowelItem.selectedPosition >= 0) {
                        VowelItem selectedItem = VowelItem.adapter.getItem(VowelItem.selectedPosition);
                        selectedItem.isSelected = false;
                    }
                    item.isSelected = true;
                    VowelItem.selectedPosition = position;
                }
                // Rebinds all visible rows, so the previously selected row, which may sit in
                // another view, loses its dimming too.
                notifyDataSetChanged();
            }
        });

        // The int alpha runs from 0 to 255, so 60 is about a quarter opacity. Both branches set
        // both views because a recycled row may carry the other state.
        if(item.isSelected) {
            imageView.setAlpha(60);
            hindiOnlyTextView.setVisibility(View.VISIBLE);
        }
        else {
            imageView.setAlpha(255);
            hindiOnlyTextView.setVisibility(View.INVISIBLE);
        }
        return listItemView;
    }


}
