package com.evlatix.android.learnHindi;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Plays a short clip for each family word and highlights its row; only one MediaPlayer is kept at
 * any moment.
 */
public class FamilyFragment extends Fragment {

    // Whether this fragment is currently active
    static boolean isActive = true;

    // Member variables of the class
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    /**
     * Index into words of the highlighted row; -1 means no row is marked.
     */
    private int playingIndex = -1;

    // Create family category list
    private ArrayList<VowelItem> words = new ArrayList<VowelItem>();

    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int i) {
            // On a transient loss the clip is paused and rewound, so a later gain starts the word
            // over.
            if(i == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || i == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
            } else if(i == AudioManager.AUDIOFOCUS_LOSS) {
                // A permanent loss releases the player and abandons focus.
                completionListener.onCompletion(mediaPlayer);
            } else if( i == AudioManager.AUDIOFOCUS_GAIN) {
                mediaPlayer.start();
            }
        }
    };

    /**
     * Guarded by the null check, so calling it twice is harmless; focus is given up only if a
     * player was held.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();

            // Set the media player to null
            mediaPlayer = null;

            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    /**
     * Unmarks the finished row first so its icon reverts, then frees the player.
     */
    private MediaPlayer.OnCompletionListener completionListener = new  MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            if ( playingIndex != -1 ) {
                words.get(playingIndex).isPlaying = false;
                playingIndex = -1;
                VowelItem.adapter.notifyDataSetChanged();
            }
            releasePlayer();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater,     // Inflate your XML layout resource into a View Object
                  ViewGroup container, // Pass container as container param in inflate method. Used to connect the LayoutParams
                  Bundle savedInstanceState) {

        // With false the inflated view is not added to container; it is returned below.
        View rootView = inflater.inflate(R.layout.word_list, container, false);

        // Create and setup the {@link AudioManager} to request audio focus
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        // The view may be created again for the same fragment, so start from an empty list
        words.clear();

        // Row order here is the order shown and the index i used on click.
        words.add(new VowelItem(R.string.family_father, R.string.miwok_family_father, R.drawable.family_father, R.string.miwok_family_father, R.raw.family_father));
        words.add(new VowelItem(R.string.family_mother, R.string.miwok_family_mother, R.drawable.family_mother, R.string.miwok_family_mother, R.raw.family_mother));
        words.add(new VowelItem(R.string.family_son, R.string.miwok_family_son, R.drawable.family_son, R.string.miwok_family_son, R.raw.family_son));
        words.add(new VowelItem(R.string.family_daughter, R.string.miwok_family_daughter, R.drawable.family_daughter, R.string.miwok_family_daughter, R.raw.family_daughter));
        words.add(new VowelItem(R.string.family_older_brother, R.string.miwok_family_older_brother, R.drawable.family_older_brother, R.string.miwok_family_older_brother, R.raw.family_older_brother));
        words.add(new VowelItem(R.string.family_younger_brother, R.string.miwok_family_younger_brother, R.drawable.family_younger_brother, R.string.miwok_family_younger_brother, R.raw.family_younger_brother));
        words.add(new VowelItem(R.string.family_older_sister, R.string.miwok_family_older_sister, R.drawable.family_older_sister, R.string.miwok_family_older_sister, R.raw.family_older_sister));
        words.add(new VowelItem(R.string.family_younger_sister, R.string.miwok_family_younger_sister, R.drawable.family_younger_sister, R.string.miwok_family_younger_sister, R.raw.family_younger_sister));
        words.add(new VowelItem(R.string.family_grandmother, R.string.miwok_family_grandmother, R.drawable.family_grandmother, R.string.miwok_family_grandmother, R.raw.family_grand_mother));
        words.add(new VowelItem(R.string.family_grandfather, R.string.miwok_family_grandfather, R.drawable.family_grandfather, R.string.miwok_family_grandfather, R.raw.family_grand_father));

        // Create an adapter whose source is the list of words
        VowelItem.adapter = new VowelAdapter(getActivity(), words, R.color.category_family);

        //  Find ListView object and set it's adapter
        ListView listView = rootView.findViewById(R.id.list);

        // VowelItem.adapter is a static field; this overwrites whichever adapter another category
        // fragment set.
        listView.setAdapter(VowelItem.adapter);

        // Click listener for items in ListView to play audio for the word
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Ends any clip in progress and its focus before asking for focus again.
                releasePlayer();
                VowelItem currentWord = words.get(i);
                currentWord.isPlaying = true;
                // Comes after marking the new row, so tapping the row already playing unmarks it
                // again.
                if (playingIndex != -1) {
                    words.get(playingIndex).isPlaying = false;
                }
                playingIndex = i;
                VowelItem.adapter.notifyDataSetChanged();

                // request AudioFocus for playback
                int result = audioManager.requestAudioFocus(
                        audioFocusListener,

                        // use the music stream
                        AudioManager.STREAM_MUSIC,

                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                );

                // Nothing plays unless focus is granted; GAIN_TRANSIENT suits clips this short.
                if(result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    // The AudioFocus request was granted. You can play.
                    mediaPlayer = MediaPlayer.create(getActivity(), currentWord.getAudioResId());
                    mediaPlayer.start();
                    // Restores the mark cleared above when the same row was tapped twice.
                    currentWord.isPlaying = true;
                    VowelItem.adapter.notifyDataSetChanged();

                    // check if the volume is zero
                    if(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0 ) {
                        // A zero volume only shows this hint; the clip still plays.
                        Toast.makeText(getContext(), "Please Turn the Volume Up ", Toast.LENGTH_SHORT).show();
                    }

                    // Setup a listener on the media player, so that we can stop and release the
                    // media player once the sound has finished playing.
                    mediaPlayer.setOnCompletionListener(completionListener);
                } else {
                    // Nothing plays without focus, so the row is unmarked again.
                    completionListener.onCompletion(mediaPlayer);
                }

            }
        });

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // isActive is static and thus shared by every FamilyFragment instance.
        isActive = true;
        Log.d("int", "FF isActive: " + isActive);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Once here, the call below unmarks the row, stops sound and gives up audio focus.
        isActive = false;
        Log.d("int", "FF isActive: " + isActive);
        // When the fragment is no longer active, release the media player resources because
        // we won't be playing any more sounds
        completionListener.onCompletion(mediaPlayer);
    }
}
