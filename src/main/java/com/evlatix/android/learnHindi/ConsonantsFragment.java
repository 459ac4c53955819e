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

public class ConsonantsFragment extends Fragment {
    /**
     * Static, so one flag is shared by every instance of this fragment; it starts true, is set
     * true in onStart() and false in onStop().
     */
    static boolean isActive = true;
    //Initialising Media Player Variable
    private MediaPlayer mediaPlayer;

    // creating audio manager
    private AudioManager audioManager;

    // for illuminating the current playing item
    private int currentIndex = -1;

    //AudioManager interface for dealing with focus request
    private AudioManager.OnAudioFocusChangeListener audioFocusListener =
            new AudioManager.OnAudioFocusChangeListener() {

                // We need to respond to the focus states of MediaPlayer
                @Override
                public void onAudioFocusChange(int focusChange) {

                    // We need to respond to loss of focus and gaining of focus
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                        // The AUDIOFOCUS_LOSS_TRANSIENT case means that we've lost audio focus for a
                        // short amount of time. The AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK case means that
                        // our app is allowed to continue playing sound but at a lower volume. We'll treat
                        // both cases the same way because our app is playing short sound files.

                        // Pause playback and reset player to the start of the file. That way, we can
                        // play the word from the beginning when we resume playback.
                        mediaPlayer.pause();
                        mediaPlayer.seekTo(0);
                    } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                        //Start Playback when we regain focus
                        mediaPlayer.start();
                    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        //Stop playback and release resources;
                        completionListener.onCompletion(mediaPlayer);
                    }
                }
            };



    /**
     * Resets the mediaPlayer back to a clean state for use on a new audio resource
     */
    private void releasePlayer() {
        // The null guard makes this safe to call repeatedly, from the click handler, the
        // completion listener, focus loss and onStop(), in any order.
        if (mediaPlayer!= null) {
            // Calling release to release all the resources associated with the mediaPlayer
            mediaPlayer.release();
            // Nulling the field is what lets the guard above skip a second release of the same
            // player.
            mediaPlayer = null;
            // Abandoning focus only once a player existed unregisters the focus listener, which
            // uses mediaPlayer without a null check, before it could be called on a released
            // player.
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    /**
     * Setting up the implementing class for setOnCompletionListener
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // -1 means no row is highlighted, so there is nothing to clear when playback ends
            // without a tracked row.
            if (currentIndex!= -1) {
                wordList.get(currentIndex).isPlaying = false;
                currentIndex = -1;
                // Redraws through the static adapter field, which points at the adapter set in
                // onCreateView(), so the cleared highlight shows.
                VowelItem.adapter.notifyDataSetChanged();
            }
            // resetting the mediaPlayer/calling releasePlayer() since its only played once through the entire resource
            releasePlayer();
        }
    };

    /**
     * List order is row order: the click position and currentIndex are both indexes into this
     * list.
     */
    private ArrayList<VowelItem> wordList = new ArrayList<VowelItem>();

    public ConsonantsFragment() {
        // Required Empty Public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the returned view is added to the container by the caller, not
        // here.
        final View rootView = inflater.inflate(R.layout.word_list, container, false);

        // Acquiring access to all system-level services for managing the audio playing behaviour
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        // The view may be created again for the same fragment, so start from an empty list
        wordList.clear();

//         Translated word list
        wordList.add(new VowelItem(R.string.letter_ka, R.string.miwok_letter_ka, R.drawable.ka_se_kamal, R.string.miwok_letter_ka_only, R.raw.ka_se_kamal_audio));
        wordList.add(new VowelItem(R.string.letter_kha, R.string.miwok_letter_kha, R.drawable.kha_se_kharghosh, R.string.miwok_letter_kha_only, R.raw.kha_se_khargosh_audio));
        wordList.add(new VowelItem(R.string.letter_ga, R.string.miwok_letter_ga, R.drawable.ga_se_gamla, R.string.miwok_letter_ga_only,  R.raw.ga_se_gamla_audio));
        wordList.add(new VowelItem(R.string.letter_gha, R.string.miwok_letter_gha, R.drawable.gha_se_ghar, R.string.miwok_letter_gha_only,  R.raw.gh_se_ghar_audio));
        wordList.add(new VowelItem(R.string.letter_nga, R.string.miwok_letter_nga, R.drawable.dya_se_dya, R.string.miwok_letter_nga_only, R.raw.ada_audio));

        wordList.add(new VowelItem(R.string.letter_cha, R.string.miwok_letter_cha, R.drawable.cha_se_charkha, R.string.miwok_letter_cha_only,  R.raw.cha_se_charkha_audio));
        wordList.add(new VowelItem(R.string.letter_chha, R.string.miwok_letter_chha, R.drawable.chha_se_chhatri, R.string.miwok_letter_chha_only,  R.raw.chh_se_chhatri_audio));
        wordList.add(new VowelItem(R.string.letter_ja, R.string.miwok_letter_ja, R.drawable.ja_se_jal, R.string.miwok_letter_ja_only,  R.raw.ja_se_jal_audio));
        wordList.add(new VowelItem(R.string.letter_jha, R.string.miwok_letter_jha, R.drawable.jha_se_jharna, R.string.miwok_letter_jha_only,  R.raw.jhha_se_jhharna_audio));
        wordList.add(new VowelItem(R.string.letter_nja, R.string.miwok_letter_nja, R.drawable.nja_se_nja, R.string.miwok_letter_nja_only, R.raw.nya_audio));

        wordList.add(new VowelItem(R.string.letter_ta, R.string.miwok_letter_ta, R.drawable.ta_se_tamatar, R.string.miwok_letter_ta_only,  R.raw.ta_se_tamatar_audio));
        wordList.add(new VowelItem(R.string.letter_tha, R.string.miwok_letter_tha, R.drawable.thha_se_thhela, R.string.miwok_letter_tha_only,  R.raw.thha_se_thhelaa_audio));
        wordList.add(new VowelItem(R.string.letter_dan, R.string.miwok_letter_dan, R.drawable.da_se_dafli, R.string.miwok_letter_dan_only,  R.raw.da_se_dafli_audio));
        wordList.add(new VowelItem(R.string.letter_dda, R.string.miwok_letter_dha, R.drawable.dhh_se_dhholak, R.string.miwok_letter_dha_only,  R.raw.dhha_se_dhholak_audio));
        wordList.add(new VowelItem(R.string.letter_ana, R.string.miwok_letter_ana, R.drawable.ana_se_ana, R.string.miwok_letter_ana_only,  R.raw.ann_audio));

        wordList.add(new VowelItem(R.string.letter_Tta, R.string.miwok_letter_Tta, R.drawable.ta_se_tarbuj, R.string.miwok_letter_Tta_only,  R.raw.ta_se_tarbooj_audio));
        wordList.add(new VowelItem(R.string.letter_thha, R.string.miwok_letter_thha, R.drawable.tha_se_thaal, R.string.miwok_letter_thha_only,  R.raw.thha_se_thhaal));
        wordList.add(new VowelItem(R.string.letter_da, R.string.miwok_letter_dda, R.drawable.da_se_darwaja, R.string.miwok_letter_dda_only,  R.raw.da_se_darwajaa_audio));
        wordList.add(new VowelItem(R.string.letter_dhha, R.string.miwok_letter_dhha, R.drawable.dha_se_dhanush, R.string.miwok_letter_dhha_only,  R.raw.dha_se_dhanush_audio));
        wordList.add(new VowelItem(R.string.letter_nna, R.string.miwok_letter_na, R.drawable.na_se_nadi, R.string.miwok_letter_na_only,  R.raw.na_se_nadi_audio));

        wordList.add(new VowelItem(R.string.letter_pa, R.string.miwok_letter_pa, R.drawable.pa_se_patang, R.string.miwok_letter_pa_only,  R.raw.pa_se_patang_audio));
        wordList.add(new VowelItem(R.string.letter_fa, R.string.miwok_letter_fa, R.drawable.fa_se_fal, R.string.miwok_letter_fa_only,  R.raw.fa_se_fal_audio));
        wordList.add(new VowelItem(R.string.letter_ba, R.string.miwok_letter_ba, R.drawable.ba_se_bandar, R.string.miwok_letter_ba_only,  R.raw.ba_se_bandar_audio));
        wordList.add(new VowelItem(R.string.letter_bha, R.string.miwok_letter_bha, R.drawable.bha_se_bhaalu, R.string.miwok_letter_bha_only,  R.raw.bh_se_bhaalu_audio));
        wordList.add(new VowelItem(R.string.letter_ma, R.string.miwok_letter_ma, R.drawable.ma_se_machchli, R.string.miwok_letter_ma_only,  R.raw.ma_se_machchli_audio));

        wordList.add(new VowelItem(R.string.letter_ya, R.string.miwok_letter_ya, R.drawable.ya_se_yagya, R.string.miwok_letter_ya_only,  R.raw.ya_se_yagya_audio));
        wordList.add(new VowelItem(R.string.letter_ra, R.string.miwok_letter_ra, R.drawable.ra_se_rassi, R.string.miwok_letter_ra_only,  R.raw.ra_se_rassi_audio));
        wordList.add(new VowelItem(R.string.letter_la, R.string.miwok_letter_la, R.drawable.la_se_lattu, R.string.miwok_letter_la_only,  R.raw.la_se_lattu_audio));
        wordList.add(new VowelItem(R.string.letter_va, R.string.miwok_letter_va, R.drawable.va_se_vann, R.string.miwok_letter_va_only,  R.raw.va_se_vann_audio));
        wordList.add(new VowelItem(R.string.letter_sha, R.string.miwok_letter_sha, R.drawable.sha_se_shank, R.string.miwok_letter_sha_only,  R.raw.sha_se_shank_audio));

        wordList.add(new VowelItem(R.string.letter_Shha, R.string.miwok_letter_Shha, R.drawable.sha_se_shashthak, R.string.miwok_letter_Shha_only,  R.raw.sha_se_shashthak_audio));
        wordList.add(new VowelItem(R.string.letter_sa, R.string.miwok_letter_sa, R.drawable.sa_se_seb, R.string.miwok_letter_sa_only,  R.raw.sa_se_seb_audio));
        wordList.add(new VowelItem(R.string.letter_ha, R.string.miwok_letter_ha, R.drawable.ha_se_haathi, R.string.miwok_letter_ha_only,  R.raw.ha_se_haathi_audio));
        wordList.add(new VowelItem(R.string.letter_ksha, R.string.miwok_letter_ksha, R.drawable.ksh_se_kshatriya, R.string.miwok_letter_ksha_only,  R.raw.ksha_se_kshatriyta_audio));
        wordList.add(new VowelItem(R.string.letter_tra, R.string.miwok_letter_tra, R.drawable.tra_se_trishul, R.string.miwok_letter_tra_only,  R.raw.tra_se_trishul_audio));

        wordList.add(new VowelItem(R.string.letter_gya, R.string.miwok_letter_gya, R.drawable.gya_se_gyaan, R.string.miwok_letter_gya_only,  R.raw.gya_se_gyaan_audio));
        // Setting single color for all the elements in the list:

        VowelItem.adapter = new VowelAdapter( getActivity() , wordList , R.color.category_varnamala_consonants);

        // We can now find the reference of ListView Class Object to the list id from the layout for viewing the Data on the View
        ListView listView = rootView.findViewById(R.id.list);

        // The notify calls in this class reach the list only through this static field, so it must
        // be assigned before any click can happen.
        listView.setAdapter(VowelItem.adapter);


        /**
         * Creating onItemClick Listener for setting the action on user's click
         */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Stops any clip still playing, moves the highlight to the clicked row, then plays
            // that row's audio only if transient focus is granted; a denied request leaves
            // mediaPlayer null.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                //Create a MediaPlayer object for every resource to be played and play it on the click
                //We neither create heap memory for each item on every click nor empty the heap memory after the player completes its one time execution. This helps us in managing memory.
                releasePlayer();
                // providing access to the object on the arrayList at the clicked position
                final VowelItem word = wordList.get(position);
                word.isPlaying = true;
                // un-highlight the previously playing item, if any
                if(currentIndex!= -1) {
                    // When the same row is clicked again, currentIndex equals position, so this
                    // clears the flag just set above; it is set true again after focus is granted.
                    wordList.get(currentIndex).isPlaying = false;
                }

                // Remembered so the next click or the completion listener can clear this row's
                // highlight.
                currentIndex = position;
                // Notifies to all the observers of this adapter object that the entire data set passed to / underlying the adapter has been changed
                VowelItem.adapter.notifyDataSetChanged();

                // initialising a audio focus request since we will be releasing the focus if another app requests it even if we are not in pause state
                int result = audioManager.requestAudioFocus(audioFocusListener,AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // Requesting Audio Focus from the android system for streaming the word by the AudioManager ...
                // Checking if our request for the audio focus has been granted or not
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    //Creating Media Player object to play an audio resource
                    mediaPlayer = MediaPlayer.create(getActivity(), word.getAudioResId());
                    // The player is created and started only after focus is granted, so the focus
                    // listener is registered before any sound plays.
                    mediaPlayer.start();
                    // We want the current selected item to appear highlighted on the interface as the translated word is being pronounced
                    word.isPlaying = true;
                    // Redraws again so the flag restored for a re-clicked row becomes visible.
                    VowelItem.adapter.notifyDataSetChanged();

                    // Checking if the mediaStream volume _value is actually 0
                    int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // At 0 the clip still plays and only the hint is shown.
                    if (streamVolume == 0) {
                        Toast.makeText(getContext(),"Please Turn the Volume Up ", Toast.LENGTH_SHORT).show();
                    }

                    // We can now do something every time the audio resource feed is completed and mediaPlayer is released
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
     * Only sets the shared flag back to true and logs it; playback is not resumed here.
     */
    @Override
    public void onStart() {
        super.onStart();
        isActive = true;
        Log.d("int", "VCF isActive: "+isActive);
    }

    /**
     * Besides clearing the flag, releasing here stops any clip and returns audio focus, so nothing
     * keeps playing after onStop().
     */
    @Override
    public void onStop() {
        super.onStop();
        isActive = false;
        Log.d("int", "VCF isActive: "+isActive);
        completionListener.onCompletion(mediaPlayer);
    }
}
