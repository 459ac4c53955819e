/*
 * Shows twelve phrases in a list and plays each phrase's audio clip on tap, highlighting the row
 * while it plays. Its PhraseAdapter is kept in an instance field, not a static one. A tap releases
 * the old player, moves the isPlaying flag using currentIndex, and requests transient audio focus.
 * A MediaPlayer is created and started only if that request is granted. Playback can end because
 * the clip finishes, focus is lost for good, focus is refused, or onStop runs; each of these goes
 * through completionListener, which unmarks the row, redraws the list and calls releasePlayer.
 */
package com.evlatix.android.learnHindi;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class PhrasesFragment extends Fragment {
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    /**
     * Index of the highlighted phrase, or -1 when no phrase is highlighted; the click handler sets
     * it and completionListener resets it.
     */
    private int currentIndex = -1;
    /**
     * Cleared and refilled on each onCreateView; the adapter shows this same list, so flag changes
     * appear after a redraw.
     */
    private ArrayList<PhraseItem> items = new ArrayList<PhraseItem>();
    /**
     * Built in onCreateView; the click handler and completionListener both call it to redraw rows
     * after isPlaying changes.
     */
    PhraseAdapter adapter;

    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int i) {
            // A short focus loss pauses and rewinds, so regaining focus replays the phrase from
            // its start.
            if (i == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || i == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
            } else if (i == AudioManager.AUDIOFOCUS_GAIN) {
                mediaPlayer.start();
            } else if (i == AudioManager.AUDIOFOCUS_LOSS) {
                // Permanent focus loss is treated as the end of the clip.
                completionListener.onCompletion(mediaPlayer);
            }
        }
    };

    /**
     * Runs when a clip ends or is stopped: removes the highlight, refreshes the list, then frees the player and
     * its focus.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // A row is unmarked only for a real index, but the player is released in either case.
            if (currentIndex != -1) {
                items.get(currentIndex).isPlaying = false;
                currentIndex = -1;
                adapter.notifyDataSetChanged();
            }
            releasePlayer();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The word_list layout must contain a ListView with id list, which is looked up below.
        View rootView = inflater.inflate(R.layout.word_list, container, false);

        // Audio Manager
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        // The view may be created again for the same fragment, so start from an empty list
        items.clear();

        // Adding Items to List
        items.add(new PhraseItem(
                R.string.phrase_where_are_you_going, R.string.miwok_phrase_where_are_you_going,
                R.string.aap_kahan_jaa_rahe_ho, R.raw.phrase_where_are_you_going));

        // Each entry takes three string resources and one raw audio clip, in the same order as the
        // first entry; the click handler plays the clip.
        items.add(new PhraseItem(
                R.string.phrase_what_is_your_name, R.string.miwok_phrase_what_is_your_name,
                R.string.aapka_naam_kya_hai, R.raw.phrase_what_is_your_name));

        items.add(new PhraseItem(
                R.string.phrase_my_name_is, R.string.miwok_phrase_my_name_is,
                R.string.mera_naam_hai, R.raw.phrase_my_name_is
        ));

        items.add(new PhraseItem(
                R.string.phrase_how_are_you_feeling,
                R.string.miwok_phrase_how_are_you_feeling,
                R.string.aap_kaisa_mehsus_kar_rahe_hai,
                R.raw.phrase_how_are_you_feeling
        ));

        items.add(new PhraseItem(
                R.string.phrase_im_feeling_good,
                R.string.miwok_phrase_im_feeling_good,
                R.string.main_achha_mehsoos_kar_raha_hun,
                R.raw.phrase_iam_feeling_good
        ));

        items.add(new PhraseItem(
                R.string.phrase_are_you_coming,
                R.string.miwok_phrase_are_you_coming,
                R.string.kya_aap_aa_rahe_hai,
                R.raw.phrase_are_you_coming
        ));

        items.add(new PhraseItem(
                R.string.phrase_yes_im_coming,
                R.string.miwok_phrase_yes_im_coming,
                R.string.haan_main_aa_raha_hoon,
                R.raw.phrase_yes_im_coming
        ));

        items.add(new PhraseItem(
                R.string.phrase_im_coming,
                R.string.miwok_phrase_im_coming,
                R.string.main_aa_raha_hoon,
                R.raw.phrase_im_coming
        ));

        items.add(new PhraseItem(
                R.string.phrase_lets_go,
                R.string.miwok_phrase_lets_go,
                R.string.chaliye_chalte_hai,
                R.raw.phrase_lets_go
        ));

        items.add(new PhraseItem(
                R.string.phrase_come_here,
                R.string.miwok_phrase_come_here,
                R.string.yahaan_aao,
                R.raw.phrase_come_here
        ));

        items.add(new PhraseItem(
                R.string.phrase_thank_you,
                R.string.miwok_phrase_thank_you,
                R.string.dhanyavaad,
                R.raw.phrase_thank_you
        ));

        items.add(new PhraseItem(
                R.string.phrase_my_pleasure,
                R.string.miwok_phrase_my_pleasure,
                R.string.mera_saubhagya,
                R.raw.phrase_my_pleasure
        ));

        // Adapter
        adapter = new PhraseAdapter(getActivity(), items, R.color.category_phrases);

        // ListView
        ListView listView = rootView.findViewById(R.id.list);
        // The list reads items through the adapter, so the handler's index i refers to the same
        // position in items.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Releasing first stops any phrase still playing; currentIndex is not touched
                // there, so the old highlight is removed below.
                releasePlayer();
                PhraseItem word = items.get(i);
                word.isPlaying = true;

                // If the tapped row is the one already highlighted, this clears the flag just set,
                // and it is set again only if playback starts.
                if (currentIndex != -1) {
                    items.get(currentIndex).isPlaying = false;
                }

                currentIndex = i;

                adapter.notifyDataSetChanged();
                // The focus result decides whether the phrase plays at all; a refusal goes to the
                // else branch.
                int audioFocus = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                if (audioFocus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    mediaPlayer = MediaPlayer.create(getActivity(), word.getAudioResId());
                    mediaPlayer.start();
                    word.isPlaying = true;
                    adapter.notifyDataSetChanged();
                    // The phrase still plays when the volume is zero; the toast only warns the
                    // user.
                    if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                        Toast.makeText(getContext(), "Please Turn the Volume Up ", Toast.LENGTH_SHORT).show();
                    }
                    // Attached after start so the highlight is removed and the player freed when
                    // the phrase finishes.
                    mediaPlayer.setOnCompletionListener(completionListener);
                } else {
                    // Nothing plays without focus, so the row is unmarked again.
                    completionListener.onCompletion(mediaPlayer);
                }
            }
        });

        return rootView;
    }

    /**
     * Does nothing beyond the default start behaviour.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    // When user moved out of fragment Release the Player
    @Override
    public void onStop() {
        super.onStop();

        // Stopping the fragment ends playback and clears the highlight by the same path as a
        // finished phrase.
        completionListener.onCompletion(mediaPlayer);
    }

    /**
     * Releases and abandons focus only when a player exists, so extra calls from the several end
     * paths have no effect.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();

            // Setting null marks that nothing is playing, which later calls check.
            mediaPlayer = null;
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }
}
