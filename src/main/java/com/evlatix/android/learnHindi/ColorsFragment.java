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
 * Plays a short clip for each colour word and marks the playing row; at most one MediaPlayer is
 * held at a time.
 */
public class ColorsFragment extends Fragment {

    // Whether this fragment is currently active
    static boolean isActive = true;

    // Member variables of the class
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    /**
     * Position in words of the row marked as playing, or -1 when none is.
     */
    private int playingIndex = -1;

    // Create color category list
    private ArrayList<VowelItem> words = new ArrayList<VowelItem>();

    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int i) {
            // A transient loss pauses and rewinds, so regaining focus replays the word from its
            // start.
            if(i == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || i == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
            } else if(i == AudioManager.AUDIOFOCUS_LOSS) {
                // Permanent loss frees the player and gives up focus.
                completionListener.onCompletion(mediaPlayer);
            } else if( i == AudioManager.AUDIOFOCUS_GAIN) {
                mediaPlayer.start();
            }
        }
    };

    /**
     * Does nothing when no player is held, so repeated calls are harmless; focus is abandoned only
     * when a player existed.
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
     * Clears the row highlight before releasing, so the list shows no word playing once the clip
     * ends or is stopped.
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

        // Passing false keeps the inflated view out of container; it is returned instead.
        View rootView = inflater.inflate(R.layout.word_list, container, false);

        // Create and setup the {@link AudioManager} to request audio focus
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        // The view may be created again for the same fragment, so start from an empty list
        words.clear();

        // Create an ArrayList of Word
        words.add(new VowelItem(R.string.color_red, R.string.miwok_color_red,
                R.drawable.color_red, R.string.miwok_color_red, R.raw.color_red));
        words.add(new VowelItem(R.string.color_mustard_yellow,
                R.string.miwok_color_mustard_yellow, R.drawable.color_mustard_yellow,
                R.string.miwok_color_mustard_yellow, R.raw.color_yellow));
        words.add(new VowelItem(R.string.color_blue, R.string.miwok_color_blue,
                R.drawable.color_blue, R.string.miwok_color_blue, R.raw.color_blue));
        words.add(new VowelItem(R.string.color_green,
                R.string.miwok_color_green, R.drawable.color_green,
                R.string.miwok_color_green, R.raw.color_green));
        words.add(new VowelItem(R.string.color_brown,
                R.string.miwok_color_brown, R.drawable.color_brown,
                R.string.miwok_color_brown, R.raw.color_brown));
        words.add(new VowelItem(R.string.color_pink,
                R.string.miwok_color_pink, R.drawable.color_pink,
                R.string.miwok_color_pink, R.raw.color_pink));
        words.add(new VowelItem(R.string.color_black,
                R.string.miwok_color_black, R.drawable.color_black,
                R.string.miwok_color_black, R.raw.color_black));
        words.add(new VowelItem(R.string.color_white, R.string.miwok_color_white,
                R.drawable.color_white, R.string.miwok_color_white, R.raw.color_white));

        // Create an adapter whose source is the list of words
        VowelItem.adapter = new VowelAdapter(getActivity(), words, R.color.category_colors);

        //  Find ListView object and set it's adapter
        ListView listView = rootView.findViewById(R.id.list);

        // VowelItem.adapter is static, so this replaces the adapter set by any other category
        // fragment.
        listView.setAdapter(VowelItem.adapter);

        // Click listener for items in ListView to play audio for the word
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Stops any clip still playing and abandons its focus before a new request.
                releasePlayer();
                VowelItem currentWord = words.get(i);
                currentWord.isPlaying = true;
                // Runs after the new flag is set: re-tapping the playing row (i == playingIndex)
                // clears it again.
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

                // Playback starts only when focus is granted; GAIN_TRANSIENT fits these short
                // clips.
                if(result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    // The AudioFocus request was granted. You can play.
                    mediaPlayer = MediaPlayer.create(getActivity(), currentWord.getAudioResId());
                    mediaPlayer.start();
                    // Re-marks the row, which matters when the tapped row was the one already
                    // playing.
                    currentWord.isPlaying = true;
                    VowelItem.adapter.notifyDataSetChanged();

                    // check if the volume is zero
                    if(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0 ) {
                        // A muted stream only triggers this hint; playback continues regardless.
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
        // isActive is static, so it is shared by every ColorsFragment instance.
        isActive = true;
        Log.d("int", "CF isActive: " + isActive);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving this state unmarks the row, stops any sound and drops audio focus below.
        isActive = false;
        Log.d("int", "CF isActive: " + isActive);
        // When the fragment is no longer active, release the media player resources because
        // we won't be playing any more sounds
        completionListener.onCompletion(mediaPlayer);
    }
}
