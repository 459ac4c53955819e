/*
 * Shows eleven number words in a list and plays the matching audio clip when a row is tapped,
 * marking that row while it plays. A tap frees any earlier player, moves the isPlaying mark from
 * the old index to the tapped one, asks for transient audio focus, and only on a grant creates and
 * starts a MediaPlayer. Playback can end because the clip finishes, focus is lost for good, the
 * focus request is refused, or onStop runs. Each of these goes through completionListener, which
 * clears the mark, redraws the list through the static Word.adapter, and releases the player and
 * focus.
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

public class NumbersFragment extends Fragment {
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;

    /**
     * Index in items of the row marked as playing, or -1 when no row is marked; the click handler
     * and completionListener both read and reset it.
     */
    private int currentIndex = -1;
    /**
     * The same list object is given to the adapter, so a changed isPlaying flag shows up once
     * notifyDataSetChanged is called.
     */
    final ArrayList<Word> items = new ArrayList<Word>();

    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int i) {
            // On a short focus loss the clip is paused and rewound, so a later AUDIOFOCUS_GAIN
            // plays it again from the beginning rather than from the middle.
            if (i == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || i == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
            } else if (i == AudioManager.AUDIOFOCUS_GAIN) {
                mediaPlayer.start();
            } else if (i == AudioManager.AUDIOFOCUS_LOSS) {
                // Permanent loss ends playback exactly as a finished clip does.
                completionListener.onCompletion(mediaPlayer);
            }
        }
    };

    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // With -1 there is no row to unmark or redraw, but the player is still released below.
            if (currentIndex != -1) {
                items.get(currentIndex).isPlaying = false;
                currentIndex = -1;

                // Notify the Adapter that data set is modified.
                Word.adapter.notifyDataSetChanged();
            }
            releasePlayer();
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.letter_list, container, false);

        // Audio Manager
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        // The view may be created again for the same fragment, so start from an empty list
        items.clear();

        // Creating and Adding a List of Item
        items.add(new Word(R.string.number_zero, R.string.miwok_number_zero, R.string.letter_number_zero, R.raw.number_zero));
        items.add(new Word(R.string.number_one, R.string.miwok_number_one, R.string.letter_number_one, R.raw.number_one));
        items.add(new Word(R.string.number_two, R.string.miwok_number_two, R.string.letter_number_two, R.raw.number_two));
        items.add(new Word(R.string.number_three, R.string.miwok_number_three, R.string.letter_number_three, R.raw.number_three));
        items.add(new Word(R.string.number_four, R.string.miwok_number_four, R.string.letter_number_four, R.raw.number_four));
        items.add(new Word(R.string.number_five, R.string.miwok_number_five, R.string.letter_number_five, R.raw.number_five));
        items.add(new Word(R.string.number_six, R.string.miwok_number_six, R.string.letter_number_six, R.raw.number_six));
        items.add(new Word(R.string.number_seven, R.string.miwok_number_seven, R.string.letter_number_seven, R.raw.number_seven));
        items.add(new Word(R.string.number_eight, R.string.miwok_number_eight, R.string.letter_number_eight, R.raw.number_eight));
        items.add(new Word(R.string.number_nine, R.string.miwok_number_nine, R.string.letter_number_nine, R.raw.number_nine));
        items.add(new Word(R.string.number_ten, R.string.miwok_number_ten, R.string.letter_number_ten, R.raw.number_ten));

        // The adapter is kept in the static Word.adapter field, which completionListener redraws
        // through; it is replaced each time the view is created.
        Word.adapter = new WordAdapter(getActivity(), items, R.color.category_numbers);
        ListView listView = rootView.findViewById(R.id.list);
        listView.setAdapter(Word.adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The old clip is freed first so two players never overlap; releasePlayer leaves
                // currentIndex alone, so the old mark is cleared by hand below.
                releasePlayer();
                Word word = items.get(i);
                word.isPlaying = true;

                // Tapping row 3 while row 1 plays sets row 1's flag to false and currentIndex to
                // 3. If the same row is tapped again, this clears the flag set just above, and it
                // is set again once playback starts.
                if (currentIndex != -1) {
                    items.get(currentIndex).isPlaying = false;
                }

                currentIndex = i;

                Word.adapter.notifyDataSetChanged();
                int audioFocus = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                if (audioFocus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    mediaPlayer = MediaPlayer.create(getActivity(), word.getAudioResId());
                    mediaPlayer.start();
                    word.isPlaying = true;
                    Word.adapter.notifyDataSetChanged();
                    // Playback still goes ahead at zero volume; the toast only prompts the user.
                    if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                        Toast.makeText(getContext(), "Please Turn the Volume Up ", Toast.LENGTH_SHORT).show();
                    }
                    mediaPlayer.setOnCompletionListener(completionListener);
                } else {
                    // Nothing plays without focus, so the row is unmarked again.
                    completionListener.onCompletion(mediaPlayer);
                }
            }
        });
        return rootView;
    }

    // When user moved out of fragment Release the Player
    @Override
    public void onStop() {
        super.onStop();

        // Leaving the fragment stops playback by the same path as a finished clip; if no player
        // exists, only the mark is cleared.
        completionListener.onCompletion(mediaPlayer);
    }

    /**
     * Acts only when a player exists, so a repeat call or a call with nothing playing has no
     * effect.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();

            // Nulling the field lets later calls see that nothing is playing.
            mediaPlayer = null;
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }
}
