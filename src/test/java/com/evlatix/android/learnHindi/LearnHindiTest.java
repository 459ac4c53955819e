/*
 * Runs each screen under Robolectric and checks what it shows, which clip it plays and how
 * playback reacts to taps, audio focus and lifecycle changes. setUp gives every clip a length of
 * 500 ms and records each created player's shadow, so lastPlayer is the newest one. open builds a
 * screen to the resumed state and keeps its controller for later pause, stop, destroy or recreate
 * calls. tap clicks a row and advances the main looper so posted work runs. open must come before
 * row or tap.
 */
package com.evlatix.android.learnHindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LearnHindiTest {

    /**
     * These are the six screens with a word list. The launcher test appends About and References
     * to match the launcher's order, and firstClips pairs with this order by index.
     */
    private static final List<Class<? extends Activity>> LIST_SCREENS = Arrays.asList(
            NumbersActivity.class, FamilyActivity.class, ColorsActivity.class, PhrasesActivity.class,
            VarnamalaActivity.class, VarnamalaConsonantsActivity.class);

    /**
     * The create listener appends to this list in creation order. JUnit makes a new test instance
     * per test, so each test starts with an empty list.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private AudioManager audioManager;
    /**
     * Each call to open replaces this controller, so only the most recently opened screen can be
     * paused or recreated.
     */
    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() {
        // Every data source reports 500 ms of playback with no preparation delay. That is why
        // idle(600) runs past a clip's end, while the 50 ms after a tap does not.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        audioManager = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Volume 5 is not zero, so by default no volume toast appears. The muted case sets 0 and
        // then restores 5.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
    }

    private ListView open(Class<? extends Activity> screen) {
        controller = Robolectric.buildActivity(screen).setup();
        // A zero duration runs only tasks that are already due, without moving the clock.
        idle(0);
        return (ListView) controller.get().findViewById(R.id.list);
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock by millis and runs every task due by then,
        // including a clip's completion once 500 ms have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The row as the list shows it, or, past the screen's end, as the list's adapter binds it. */
    private static View row(ListView list, int position) {
        // Child indexes are relative to the first visible position. With first visible 28,
        // position 30 is child 2, and a row off screen gives null.
        View shown = list.getChildAt(position - list.getFirstVisiblePosition());
        // Binding without a convertView makes a fresh row from the adapter's current data and
        // leaves the list itself unchanged.
        return shown != null ? shown : list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void tap(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
        // 50 ms is well under the 500 ms clip length, so the clip is still playing when the caller
        // checks.
        idle(50);
    }

    private static boolean playingShown(View row) {
        // Both parts are required: the playing icon is VISIBLE and the idle icon is INVISIBLE
        // rather than GONE.
        return row.findViewById(R.id.play_icon_playing).getVisibility() == View.VISIBLE
                && row.findViewById(R.id.play_icon).getVisibility() == View.INVISIBLE;
    }

    private ShadowMediaPlayer lastPlayer() {
        // This throws IndexOutOfBoundsException if no player has been created yet.
        return players.get(players.size() - 1);
    }

    private static DataSource clip(int rawId) {
        // Builds an android.resource URI ending in the raw id, to compare with the data source the
        // shadow recorded.
        return DataSource.toDataSource("android.resource://com.evlatix.android.learnHindi/" + rawId);
    }

    private static void assertPicture(View row) {
        ImageView image = (ImageView) row.findViewById(R.id.image);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertTrue(image.getDrawable() != null);
    }

    @Test
    public void launcherListsTheScreensAndOpensEach() {
        ListView list = open(MainActivity.class);
        // Arrays.asList is fixed-size, so it is copied before add.
        List<Class<? extends Activity>> screens = new ArrayList<>(LIST_SCREENS);
        screens.add(AboutActivity.class);
        screens.add(ReferencesActivity.class);
        assertEquals(screens.size(), list.getCount());
        assertEquals("Numbers", list.getItemAtPosition(0).toString());
        for (int i = 0; i < screens.size(); i++) {
            list.performItemClick(null, i, i);
            // getNextStartedActivity consumes the recorded intent, so each pass sees only the
            // intent from its own click.
            Intent started = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(screens.get(i).getName(), started.getComponent().getClassName());
            // The click only records the intent, so the test builds the target activity from it to
            // check that it starts.
            Activity screen = Robolectric.buildActivity(screens.get(i), started).setup().get();
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void numbersShowWordHindiAndNumeralFromZeroToTen() {
        ListView list = open(NumbersActivity.class);
        assertEquals(11, list.getCount());
        // Position 10 may lie below the screen, in which case row falls back to the adapter's
        // binding.
        View ten = row(list, 10);
        assertEquals("ten", text(ten, R.id.default_text_view));
        assertEquals("दस", text(ten, R.id.miwok_text_view));
        assertEquals("१०", text(ten, R.id.list_text_view));
    }

    @Test
    public void familyShowsTenRowsWithPictures() {
        ListView list = open(FamilyActivity.class);
        assertEquals(10, list.getCount());
        assertEquals("पिता", text(row(list, 0), R.id.miwok_text_view));
        assertPicture(row(list, 9));
    }

    @Test
    public void colorsShowEightRowsWithPictures() {
        ListView list = open(ColorsActivity.class);
        assertEquals(8, list.getCount());
        assertEquals("red", text(row(list, 0), R.id.default_text_view));
        assertPicture(row(list, 7));
    }

    @Test
    public void phrasesShowEnglishHindiAndTransliteration() {
        ListView list = open(PhrasesActivity.class);
        assertEquals(12, list.getCount());
        View thanks = row(list, 10);
        assertEquals("Thank you.", text(thanks, R.id.default_text_view));
        assertEquals("धन्यवाद", text(thanks, R.id.miwok_text_view));
        assertEquals("dhanyavaad", text(thanks, R.id.default_miwok_text_view));
    }

    @Test
    public void vowelsShowThirteenRowsAndRevealTheLetterLarge() {
        ListView list = open(VarnamalaActivity.class);
        assertEquals(13, list.getCount());
        View first = row(list, 0);
        assertPicture(first);
        TextView letter = (TextView) first.findViewById(R.id.miwok_text_view_on_click);
        assertEquals("अ", letter.getText().toString());
        // Dividing the pixel size by scaledDensity gives sp. At a scaledDensity of 2, a 110 px
        // size reads as 55.
        assertEquals(55f, letter.getTextSize() / letter.getResources().getDisplayMetrics().scaledDensity, 0.01f);
    }

    @Test
    public void consonantsShowThirtySixRowsEachWithItsOwnLine() {
        ListView list = open(VarnamalaConsonantsActivity.class);
        assertEquals(36, list.getCount());
        assertPicture(row(list, 35));
        // ठ and थ have rows of their own, each with its own transliterated line.
        assertEquals("ठ से ठेला", text(row(list, 11), R.id.miwok_text_view));
        assertEquals("thha se thhela", text(row(list, 11), R.id.default_text_view));
        assertEquals("tha se thaal", text(row(list, 16), R.id.default_text_view));
    }

    @Test
    public void tappingARowPlaysItsClipAndMarksItUntilTheEnd() {
        // Holds the first row's clip for each screen, in LIST_SCREENS order.
        int[] firstClips = {R.raw.number_zero, R.raw.family_father, R.raw.color_red,
                R.raw.phrase_where_are_you_going, R.raw.a_se_anaar_audio, R.raw.ka_se_kamal_audio};
        for (int s = 0; s < LIST_SCREENS.size(); s++) {
            ListView list = open(LIST_SCREENS.get(s));
            // Resetting the toasts makes the count below cover only this tap.
            ShadowToast.reset();
            tap(list, 0);
            ShadowMediaPlayer player = lastPlayer();
            assertEquals(clip(firstClips[s]), player.getDataSource());
            assertEquals(State.STARTED, player.getState());
            assertTrue(playingShown(row(list, 0)));
            assertFalse(playingShown(row(list, 1)));
            assertEquals(0, ShadowToast.shownToastCount());

            // 600 ms passes the 500 ms clip, so completion has run. END shows the player was
            // released and the mark cleared.
            idle(600);
            assertFalse(playingShown(row(list, 0)));
            assertEquals(State.END, player.getState());

            // A muted music stream still plays, and asks for the volume.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            tap(list, 1);
            assertEquals(State.STARTED, lastPlayer().getState());
            assertEquals("Please Turn the Volume Up ", ShadowToast.getTextOfLatestToast());
            // Restoring the volume keeps the next screen's first tap free of a toast.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        }
    }

    @Test
    public void tappingAnotherRowStopsTheFirstAndTappingAgainReplays() {
        ListView list = open(PhrasesActivity.class);
        tap(list, 0);
        ShadowMediaPlayer first = lastPlayer();
        tap(list, 2);
        // Starting row 2 must release the player for row 0 and move the mark.
        assertEquals(State.END, first.getState());
        assertFalse(playingShown(row(list, 0)));
        assertTrue(playingShown(row(list, 2)));

        // Tapping the row that is playing starts a new player and keeps the mark on that row.
        tap(list, 2);
        assertEquals(State.STARTED, lastPlayer().getState());
        assertTrue(playingShown(row(list, 2)));
    }

    @Test
    public void tappingAPictureRevealsItsLetterOneRowAtATime() {
        ListView list = open(FamilyActivity.class);
        row(list, 0).findViewById(R.id.image).performClick();
        idle(50);
        ImageView image = (ImageView) row(list, 0).findViewById(R.id.image);
        TextView letter = (TextView) row(list, 0).findViewById(R.id.miwok_text_view_on_click);
        // An alpha of 60 of 255 dims the picture while its letter is shown in 35 sp text.
        assertEquals(60, image.getImageAlpha());
        assertEquals(View.VISIBLE, letter.getVisibility());
        assertEquals("पिता", letter.getText().toString());
        assertEquals(35f, letter.getTextSize() / letter.getResources().getDisplayMetrics().scaledDensity, 0.01f);

        row(list, 1).findViewById(R.id.image).performClick();
        idle(50);
        // Revealing row 1 restores row 0 to full alpha and hides its letter, so only one row is
        // revealed at a time.
        assertEquals(255, ((ImageView) row(list, 0).findViewById(R.id.image)).getImageAlpha());
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.miwok_text_view_on_click).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.miwok_text_view_on_click).getVisibility());

        row(list, 1).findViewById(R.id.image).performClick();
        idle(50);
        // A second click on the same picture hides its letter again.
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.miwok_text_view_on_click).getVisibility());
    }

    @Test
    public void aSelectionLeftOnALongListDoesNotBreakAShorterOne() {
        ListView consonants = open(VarnamalaConsonantsActivity.class);
        // Scrolls so that position 30 exists as a row, then leaves it revealed before the 8-row
        // colors list opens.
        consonants.setSelection(30);
        idle(50);
        row(consonants, 30).findViewById(R.id.image).performClick();
        // Running the full teardown means the colors screen starts after the consonants screen has
        // been destroyed.
        controller.pause().stop().destroy();

        ListView colors = open(ColorsActivity.class);
        row(colors, 0).findViewById(R.id.image).performClick();
        idle(50);
        assertEquals(View.VISIBLE, row(colors, 0).findViewById(R.id.miwok_text_view_on_click).getVisibility());
    }

    @Test
    public void audioFocusPausesResumesAndReleasesAndLeavingReleases() {
        ShadowAudioManager focus = shadowOf(audioManager);
        for (Class<? extends Activity> screen : LIST_SCREENS) {
            ListView list = open(screen);
            tap(list, 0);
            ShadowMediaPlayer player = lastPlayer();
            // This is the listener the tap's focus request registered. Calling it directly stands
            // in for another app taking or returning focus.
            AudioManager.OnAudioFocusChangeListener listener = focus.getLastAudioFocusRequest().listener;
            // Advancing 100 ms puts the clip mid-play before focus changes.
            idle(100);

            listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
            idle(0);
            assertEquals(State.PAUSED, player.getState());
            // After a transient loss, the player must be paused and back at position 0, so
            // resuming starts the clip over.
            assertEquals(0, player.getCurrentPositionRaw());
            listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
            assertEquals(State.STARTED, player.getState());
            // A permanent loss must release the player and abandon focus with that same listener.
            listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
            assertEquals(State.END, player.getState());
            assertSame(listener, focus.getLastAbandonedAudioFocusListener());

            tap(list, 1);
            // Leaving the screen while a clip plays must release its player.
            controller.pause().stop();
            assertEquals(State.END, lastPlayer().getState());
        }
    }

    @Test
    public void aRecreatedScreenOrListViewShowsItsRowsOnce() {
        for (Class<? extends Activity> screen : LIST_SCREENS) {
            int rows = open(screen).getCount();
            // A rotation recreates the screen, and the system brings its fragment back.
            controller.recreate();
            idle(0);
            assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.container)).getChildCount());

            // The fragment's view made again lists each row once.
            FragmentManager fragments = ((AppCompatActivity) controller.get()).getSupportFragmentManager();
            Fragment fragment = fragments.findFragmentById(R.id.container);
            // Detaching then attaching destroys and rebuilds only the fragment's view, and the
            // same row count shows rows are not appended twice.
            fragments.beginTransaction().detach(fragment).commitNow();
            fragments.beginTransaction().attach(fragment).commitNow();
            assertEquals(rows, ((ListView) controller.get().findViewById(R.id.list)).getCount());
        }
    }

    @Test
    public void aboutShowsItsText() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Searching the decor view finds the text wherever the layout places it.
        assertEquals(about.getString(R.string.about_hindi), text(about.getWindow().getDecorView(), R.id.textAboutHindi));
    }

    @Test
    public void referencesShowItsText() {
        Activity references = Robolectric.buildActivity(ReferencesActivity.class).setup().get();
        assertEquals(references.getString(R.string.references_hindi),
                text(references.getWindow().getDecorView(), R.id.referencesAboutHindi));
    }
}
