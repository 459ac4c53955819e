package com.evlatix.android.learnHindi;

/**
 * Holds resource ids for one word; only isPlaying changes after construction.
 */
public class Word {

    /**
     * Static: a single adapter shared across all Word instances.
     */
    public static WordAdapter adapter;

    /**
     * Package-private so list code can flip it; read each time a row is drawn.
     */
    boolean isPlaying = false;

    /**Default Hindi text for the word if, if applicable (e.g light green, day, ice-cream )*/
    private int defaultText;

    /**Appropiate Phoneietic Transcription if applicable (e.g loor', ses, vat)**/
    private int hindiText;

    /**Numeral string resource id for the word (e.g ०, १, २)
     * **/
    private int numeralResId;

    /**Word id for the audio file corresponding to the word */
    private int audioResId;

    /**
     * Constructor to add the word object
     *
     * @param d_Text   is the default text in Hindi (what the app user knows)
     * @param t_Text   is the text in Phonetic Transcription (what the app user is trying to learn)
     * @param numeral_id is the numeral string id
     * @param id   is the audio resource id
     */
    // Custom constructor for the Word Object
    public Word(int d_Text, int t_Text, int numeral_id, int id) {
        defaultText = d_Text;
        hindiText = t_Text;
        numeralResId = numeral_id;
        audioResId = id;
    }


    public int getDefaultText() {
        return defaultText;
    }

    public int getHindiText() {
        return hindiText;
    }

    public int getNumeralResId () {
        return  numeralResId;
    }

    public  int getAudioResId() {
        return audioResId;
    }
}
