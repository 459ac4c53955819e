/*
 * Holds the resource ids for one vowel row together with its playing and selected flags. The
 * static fields share the single selection index and the current adapter between VowelAdapter and
 * the fragment.
 */
package com.evlatix.android.learnHindi;

public final class VowelItem {
    /**
     * An index into the adapter's list, or -1 when no row is selected.
     */
    public static int selectedPosition = -1;
    public static VowelAdapter adapter;
    boolean isPlaying = false;
    public boolean isSelected = false;

    private int letterResId;
    private int hindiResId;
    private int hindiOnlyResId;
    /**
     * -1 marks a missing image and is what hasImage tests. The constructor overwrites it, so a
     * caller passes -1 to mean no image.
     */
    private int imageResId = -1;
    private int audioResId;

    public VowelItem(int letterResId, int hindiResId, int imageResId, int hindiOnlyResId, int audioResId){
        this.letterResId = letterResId;
        this.hindiResId = hindiResId;
        this.imageResId = imageResId;
        this.hindiOnlyResId = hindiOnlyResId;
        this.audioResId = audioResId;
    }

    public int getLetterResId() {
        return letterResId;
    }
    public int getHindiResId() {
        return hindiResId;
    }
    public int getImageResId(){
        return imageResId;
    }
    public int getHindiOnlyResId() { return hindiOnlyResId; }

    public boolean hasImage(){ return  imageResId != -1; }

    public int getAudioResId(){ return audioResId; }
}
