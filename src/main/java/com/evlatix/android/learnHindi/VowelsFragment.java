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
 * Shows the vowel list. Tapping a row plays that row's audio clip and marks the row as playing
 * until the clip ends.
 */
public class VowelsFragment extends Fragment {
    /**
     * This flag is static, so every instance shares it. onStart() sets it to true and onStop() sets it to
     * false.
     */
    static boolean isActive = true;
    private MediaPlayer player;
    private AudioManager audioManager;
    /**
     * This is the position in items of the row marked as playing, or -1 when no row is marked.
     */
    private int currentIndex = -1;
    private ArrayList<VowelItem> items = new ArrayList<>();

    private AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                // The AUDIOFOCUS_LOSS_TRANSIENT case means that we've lost audio focus for a
                // short amount of time, but the AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK case means that
                // our app is allowed to continue playing sound but at a lower volume.
                // Treat both cases the same way.
                // Pause playback and reset player to the start of the file. That way,
                // we can play the word from the beginning when we resume playback.
                player.pause();
                player.seekTo(0);
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // The AUDIOFOCUS_GAIN case means we have regained focus and can resume playback.
                player.start();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // The AUDIOFOCUS_LOSS case means we've lost audio focus and
                // Stop playback and clean up resources
                completionListener.onCompletion(player);
            }

        }
    };

    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // The -1 guard avoids items.get(-1). The shared adapter is then told to redraw so the
            // playing icon goes away.
            if (currentIndex != -1) {
                items.get(currentIndex).isPlaying = false;
                currentIndex = -1;
                VowelItem.adapter.notifyDataSetChanged();
            }
            // The player is released after every clip, which also gives back audio focus.
            releasePlayer();
        }
    };

    /**
     * This can be called repeatedly. After the first call player is null, so later calls do
     * nothing. Focus is abandoned only when a player existed.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
            audioManager.abandonAudioFocus(focusChangeListener);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.word_list, container,false);
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        // The view may be created again for the same fragment, so start from an empty list
        items.clear();

        // Constructor order is letter, Hindi text, image, Hindi-only text, audio. The order of
        // adds is the display order, and a click position indexes items directly.
        items.add(new VowelItem(R.string.letter_a, R.string.miwok_letter_a, R.drawable.a_se_anaar, R.string.miwok_letter_a_only,  R.raw.a_se_anaar_audio));

        items.add(new VowelItem(R.string.letter_aa, R.string.miwok_letter_Aa, R.drawable.aa_se_aam, R.string.miwok_letter_Aa_only, R.raw.aa_se_aam_audio));

        items.add(new VowelItem(R.string.letter_e, R.string.miwok_letter_E, R.drawable.e_se_emli, R.string.miwok_letter_E_only,  R.raw.e_se_emli_audio));

        items.add(new VowelItem(R.string.letter_ee, R.string.miwok_letter_ee, R.drawable.ee_se_eekh, R.string.miwok_letter_ee_only, R.raw.ee_se_eekh_audio));

        items.add(new VowelItem(R.string.letter_u, R.string.miwok_letter_u, R.drawable.u_se_ullu, R.string.miwok_letter_u_only, R.raw.u_se_ullu_audio));

        items.add(new VowelItem(R.string.letter_uu, R.string.miwok_letter_uu, R.drawable.uu_se_uun, R.string.miwok_letter_uu_only, R.raw.uu_se_uun_audio));

        items.add(new VowelItem(R.string.letter_kri, R.string.miwok_letter_kri, R.drawable.ri_se_rishi, R.string.miwok_letter_kri_only, R.raw.kri_se_krishi_audio));

        items.add(new VowelItem(R.string.letter_ae, R.string.miwok_letter_ae, R.drawable.ae_se_aektara, R.string.miwok_letter_ae_only, R.raw.ae_se_aektaara_audio));

        items.add(new VowelItem(R.string.letter_ai, R.string.miwok_letter_ai, R.drawable.ai_se_ainek, R.string.miwok_letter_ai_only, R.raw.ai_se_ainak_audio));

        items.add(new VowelItem(R.string.letter_o, R.string.miwok_letter_o, R.drawable.o_se_okhli, R.string.miwok_letter_o_only, R.raw.o_se_okhli_audio));

        items.add(new VowelItem(R.string.letter_au, R.string.miwok_letter_au, R.drawable.au_se_aurat, R.string.miwok_letter_au_only, R.raw.au_se_aurat_audio));

        items.add(new VowelItem(R.string.letter_ang, R.string.miwok_letter_ang, R.drawable.ang_se_angur, R.string.miwok_letter_ang_only, R.raw.ang_se_angur_audio));

        items.add(new VowelItem(R.string.letter_aha, R.string.miwok_letter_aha, R.drawable.aha_se_aha, R.string.miwok_letter_aha_only, R.raw.letter_audio_aha));

        // The adapter is kept in a static field so the completion listener and VowelAdapter's
        // image clicks reach the same instance. It is replaced each time this method runs.
        VowelItem.adapter = new VowelAdapter(getActivity(), items, R.color.category_varnamala_vowels);

        ListView listView = rootView.findViewById(R.id.list);

        listView.setAdapter(VowelItem.adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any clip in progress is released first, so only one player exists and the
                // previous focus request is abandoned before a new one.
                releasePlayer();
                final VowelItem currentVowel = items.get(position);
                // The new row is flagged before the old one is cleared. When the tapped row is
                // already the current one, both refer to the same item, so its flag ends up false
                // until the line after start() sets it again.
                currentVowel.isPlaying = true;
                if(currentIndex != -1)
                    items.get(currentIndex).isPlaying = false;
                currentIndex = position;
                VowelItem.adapter.notifyDataSetChanged();
                // This requests transient focus for a short clip. If focus is not granted, no
                // player is created and nothing plays.
                int result = audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    player = MediaPlayer.create(getActivity(), currentVowel.getAudioResId());
                    player.start();
                    currentVowel.isPlaying = true;
                    VowelItem.adapter.notifyDataSetChanged();
                    // The warning appears only when the music stream volume is exactly 0. Playback
                    // starts regardless.
                    if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0)
                        Toast.makeText(getContext(), "Please Turn the Volume Up ", Toast.LENGTH_SHORT).show();
                    player.setOnCompletionListener(completionListener);
                } else {
                    // Nothing plays without focus, so the row is unmarked again.
                    completionListener.onCompletion(player);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        isActive = true;
        Log.d("int", "VF isActive: " + isActive);
    }

    @Override
    public void onStop() {
        super.onStop();
        isActive = false;
        Log.d("int", "VF isActive: " + isActive);
        // Releasing here stops any clip and returns audio focus once onStop() runs.
        completionListener.onCompletion(player);
    }
}
