/*
 * Bundles the three string ids and the one raw audio id that a phrase row needs, along with a
 * mutable playing flag. The getters return exactly what the constructor stored.
 */
package com.evlatix.android.learnHindi;

/**
 * Holds resource ids for one phrase; only isPlaying changes after construction.
 */
public class PhraseItem {

    /**
     * Package-private so list code can flip it; read each time a row is drawn.
     */
    boolean isPlaying = false;

    /**English text of the phrase (what the app user knows)*/
    private int defaultText;

    /**Hindi text of the phrase in Devanagari*/
    private int hindiText;

    /**Hindi phrase in Latin transliteration*/
    private int defaultHindiText;

    /**Audio resource id for the phrase*/
    private int audioResId;

    /**
     * All four arguments are Android resource ids, not text or sound data. They are stored as
     * given with no checks, so even a zero id is kept unchanged.
     */
    public PhraseItem(int defaultText, int hindiText, int defaultHindiText, int audioResId) {
        this.defaultText = defaultText;
        this.hindiText = hindiText;
        this.defaultHindiText = defaultHindiText;
        this.audioResId = audioResId;
    }

    public int getDefaultText() {
        return defaultText;
    }

    public int getHindiText() {
        return hindiText;
    }

    public int getDefaultHindiText() {
        return defaultHindiText;
    }

    public int getAudioResId() {
        return audioResId;
    }
}
