/*
 * Robolectric tests that walk the app's screen flow and its drum pads. Each test opens screens
 * through open(), presses views, then drains the main looper, because AdRequest.answer and
 * InterstitialAd.show deliver every result as posted tasks. AdRequest.setTestFill is one static
 * switch shared by all tests: a test may turn fill on, and noFill turns it off after each test.
 * Navigation is checked through the application's queue of started intents together with
 * isFinishing.
 */
package com.zenvafen.electricdrumpad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zenvafen.electricdrumpad.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * Robolectric runs the Android framework on the JVM, and its shadows record started intents,
 * dialogs, toasts and played sounds.
 */
@RunWith(RobolectricTestRunner.class)
public class DrumPadTest {

    /**
     * Kit screens that put up a loading dialog while an ad answer is pending. Both dialog tests
     * loop over this list.
     */
    private static final List<Class<? extends Activity>> KITS_WITH_AN_AD = Arrays.asList(
            Lgbo_ConsertActivity.class, Lgbo_AfricanActivity.class, Lgbo_DoubleActivity.class,
            Lgbo_ElectroniDrumActivity.class);

    /**
     * JUnit runs this after every test, even a failing one, so fill set by one test never leaks
     * into the next.
     */
    @After
    public void noFill() {
        AdRequest.setTestFill(false);
    }

    /**
     * setup() runs create, start, postCreate, resume and visible, so views are attached and
     * respond to performClick.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static ShadowLooper mainLooper() {
        return shadowOf(Looper.getMainLooper());
    }

    /**
     * getNextStartedActivity removes the oldest recorded intent, so each call consumes one. Only
     * the target class name is compared, not extras or flags.
     */
    private static void assertOpened(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from + " opened nothing", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /**
     * Builds a one-pointer event at (1, 1) with down time and event time 0. The action may carry a
     * pointer index in its high bits.
     */
    private static void touch(View pad, int action) {
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    /**
     * getDeclaredField sees only fields declared on the kit class itself. get works without
     * setAccessible where the field is package-private, as in Lgbo_LudwigActivity, because this
     * test is in the same package.
     */
    private static SoundPool pool(Activity kit) throws Exception {
        return (SoundPool) kit.getClass().getDeclaredField("soundPool").get(kit);
    }

    @Test
    public void startOpensHubAndFinishesLauncher() {
        Lgbo_ThirdActivity launcher = open(Lgbo_ThirdActivity.class);
        launcher.findViewById(R.id.btnStart).performClick();
        assertOpened(launcher, Lgbo_MainActivity.class);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void hubHoldsBannerAndShowsNativeAdOnlyWhenOneLoads() {
        Lgbo_MainActivity hub = open(Lgbo_MainActivity.class);
        // idle runs the posted no-fill answer. Afterwards the banner holds exactly one AdView and
        // the native slot stays empty.
        mainLooper().idle();
        LinearLayout banner = hub.findViewById(R.id.adView_main);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(0, ((LinearLayout) hub.findViewById(R.id.ad_layoutmain)).getChildCount());

        // Fill is on before a new hub opens, so the native load hands back a NativeAd whose
        // headline becomes the slot's single TextView.
        AdRequest.setTestFill(true);
        hub = open(Lgbo_MainActivity.class);
        mainLooper().idle();
        LinearLayout slot = hub.findViewById(R.id.ad_layoutmain);
        assertEquals(1, slot.getChildCount());
        assertTrue(((TextView) slot.getChildAt(0)).getText().length() > 0);
    }

    @Test
    public void electricTileOpensElectricKitAtOnceWithNoFill() {
        Lgbo_MainActivity hub = open(Lgbo_MainActivity.class);
        hub.findViewById(R.id.ivEle).performClick();
        // The loading dialog shown by the click stays up until idle delivers the posted no-fill
        // answer.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        mainLooper().idle();
        assertFalse(loading.isShowing());
        // With no fill, the hub moves on as soon as the answer arrives, with no ad shown in
        // between.
        assertOpened(hub, Lgbo_ElectroniDrumActivity.class);
        assertTrue(hub.isFinishing());
    }

    @Test
    public void ludwigTileOpensLudwigKitAndItsBackReturnsToHub() {
        Lgbo_MainActivity hub = open(Lgbo_MainActivity.class);
        hub.findViewById(R.id.ivLud).performClick();
        assertOpened(hub, Lgbo_LudwigActivity.class);
        // The hub stays alive under Ludwig, whereas the electric kit path finishes it.
        assertFalse(hub.isFinishing());

        // A fresh instance is built, because Robolectric records the intent above but never starts
        // the activity itself.
        Lgbo_LudwigActivity ludwig = open(Lgbo_LudwigActivity.class);
        ludwig.onBackPressed();
        assertTrue(ludwig.isFinishing());
        // Back only finishes Ludwig and starts nothing, so the hub below is shown again.
        assertNull(shadowOf(ludwig).getNextStartedActivity());
    }

    @Test
    public void multiTileOpensPickerOverHub() {
        Lgbo_MainActivity hub = open(Lgbo_MainActivity.class);
        hub.findViewById(R.id.ivMulti).performClick();
        assertOpened(hub, Lgbo_MultiActivity.class);
        assertFalse(hub.isFinishing());
    }

    @Test
    public void hubBackOpensLauncher() {
        Lgbo_MainActivity hub = open(Lgbo_MainActivity.class);
        hub.onBackPressed();
        assertOpened(hub, Lgbo_ThirdActivity.class);
        assertTrue(hub.isFinishing());
    }

    @Test
    public void pickerTilesOpenTheirKitsAndBackOpensHub() {
        Lgbo_MultiActivity picker = open(Lgbo_MultiActivity.class);
        int[] tiles = {R.id.drum002, R.id.drum003, R.id.drum004, R.id.drum006};
        Class<?>[] kits = {Lgbo_ConsertActivity.class, Lgbo_AfricanActivity.class,
                Lgbo_ElectroniDrumActivity.class, Lgbo_DoubleActivity.class};
        // Each click's intent is consumed by assertOpened before the next click, so the tiles and
        // kits arrays must stay in matching order.
        for (int i = 0; i < tiles.length; i++) {
            picker.findViewById(tiles[i]).performClick();
            assertOpened(picker, kits[i]);
        }
        // These four tiles leave the picker running. Only drum001 goes through the ad answer and
        // finishes it.
        assertFalse(picker.isFinishing());
        picker.findViewById(R.id.drum001).performClick();
        mainLooper().idle();
        assertOpened(picker, Lgbo_BasicActivity.class);
        assertTrue(picker.isFinishing());

        // A new picker is opened, since the first is already finishing.
        picker = open(Lgbo_MultiActivity.class);
        picker.onBackPressed();
        assertOpened(picker, Lgbo_MainActivity.class);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void eachKitPadPlaysItsOwnSampleAndRunsTheAnimation() throws Exception {
        // Each row holds a kit class, a pad id and the raw resource that pad must play. The same
        // id names a different pad in each kit's layout; for example, Ludwig's drum5 loads
        // sound_tom2_2 into s5 in onCreate.
        Object[][] pads = {
                {Lgbo_BasicActivity.class, R.id.drum7, R.raw.sound_fus1},
                {Lgbo_ConsertActivity.class, R.id.drum5, R.raw.sound_tom5_2},
                {Lgbo_AfricanActivity.class, R.id.drum14, R.raw.sound_bongo_low},
                {Lgbo_DoubleActivity.class, R.id.drum8, R.raw.sound_fus_open_2},
                {Lgbo_ElectroniDrumActivity.class, R.id.drum8, R.raw.sound_electric_hihat_pedal},
                {Lgbo_LudwigActivity.class, R.id.drum5, R.raw.sound_tom2_2},
        };
        for (Object[] pad : pads) {
            Activity kit = open((Class<? extends Activity>) pad[0]);
            View view = kit.findViewById((Integer) pad[1]);
            touch(view, MotionEvent.ACTION_DOWN);
            // wasResourcePlayed checks by raw resource id, so the played sound id is traced back
            // to the resource passed to load.
            assertTrue(kit + " pad", shadowOf(pool(kit)).wasResourcePlayed((Integer) pad[2]));
            // getAnimation is non-null only once startAnimation has run on that pad.
            assertNotNull(view.getAnimation());
        }
    }

    @Test
    public void onlyAFingerGoingDownPlays() throws Exception {
        Lgbo_BasicActivity kit = open(Lgbo_BasicActivity.class);
        View bass = kit.findViewById(R.id.drum1);
        // MOVE and UP are not down actions, so neither may play.
        touch(bass, MotionEvent.ACTION_MOVE);
        touch(bass, MotionEvent.ACTION_UP);
        assertFalse(shadowOf(pool(kit)).wasResourcePlayed(R.raw.sound_bass));
        // POINTER_DOWN with pointer index 1 is 5 | 1 << 8 = 0x105. The kit must mask off the index
        // to see 5 and play.
        touch(bass, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
        assertTrue(shadowOf(pool(kit)).wasResourcePlayed(R.raw.sound_bass));
    }

    @Test
    public void kitsWithAnAdDismissTheLoadingDialogOnEveryAnswer() {
        // No fill is tried first, then fill, each for every kit in the list.
        for (boolean fill : new boolean[] {false, true}) {
            AdRequest.setTestFill(fill);
            for (Class<? extends Activity> kit : KITS_WITH_AN_AD) {
                // create alone is enough for the dialog to be showing.
                Robolectric.buildActivity(kit).create();
                Dialog loading = ShadowDialog.getLatestDialog();
                assertTrue(loading.isShowing());
                // idle delivers the posted answer, and whichever answer comes, the dialog must be
                // gone.
                mainLooper().idle();
                assertFalse(kit + " with fill " + fill, loading.isShowing());
            }
        }
    }

    @Test
    public void kitsClosedWhileTheirAdLoadsCloseTheLoadingDialog() {
        for (Class<? extends Activity> kit : KITS_WITH_AN_AD) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(kit).create();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            // The kit is destroyed before idle, so its ad answer is still queued and only the
            // kit's own teardown can close the dialog.
            screen.destroy();
            assertFalse(kit + " left its dialog up", loading.isShowing());
            // This runs the answer that arrives after the kit is gone; the test fails if handling
            // it throws.
            mainLooper().idle();
        }
    }

    @Test
    public void backFromPickedKitsOpensPicker() {
        // Ludwig is left out because its back returns to the hub, as tested above.
        for (Class<? extends Activity> kit : Arrays.asList(Lgbo_BasicActivity.class,
                Lgbo_ConsertActivity.class, Lgbo_AfricanActivity.class, Lgbo_DoubleActivity.class)) {
            Activity screen = open(kit);
            screen.onBackPressed();
            assertOpened(screen, Lgbo_MultiActivity.class);
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void launcherBackOpensExitWhoseYesThanksAtOnceWithNoFill() {
        Lgbo_ThirdActivity launcher = open(Lgbo_ThirdActivity.class);
        launcher.onBackPressed();
        assertOpened(launcher, Lgbo_ExitActivity.class);
        assertTrue(launcher.isFinishing());

        Lgbo_ExitActivity exit = open(Lgbo_ExitActivity.class);
        exit.findViewById(R.id.txtYes).performClick();
        // Yes waits for the posted no-fill answer, which idle delivers.
        mainLooper().idle();
        // With no fill, the exit screen's native slot stays empty.
        assertEquals(0, ((LinearLayout) exit.findViewById(R.id.ad_layoutexit)).getChildCount());
        assertOpened(exit, ThankyouActivity.class);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void exitNoAndBackReturnToLauncher() {
        Lgbo_ExitActivity exit = open(Lgbo_ExitActivity.class);
        exit.findViewById(R.id.txtNo).performClick();
        assertOpened(exit, Lgbo_ThirdActivity.class);
        assertTrue(exit.isFinishing());

        exit = open(Lgbo_ExitActivity.class);
        exit.onBackPressed();
        assertOpened(exit, Lgbo_ThirdActivity.class);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void rateUsOpensStorePageOrSaysThereIsNoStore() {
        Lgbo_ExitActivity exit = open(Lgbo_ExitActivity.class);
        exit.findViewById(R.id.llRateUs).performClick();
        Intent store = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page is opened through the market scheme for this package id.
        assertEquals("market://details?id=com.zenvafen.electricdrumpad", store.getDataString());

        // With checkActivities(true), startActivity throws when no activity resolves the intent,
        // so the second click takes the no-store branch and shows a toast.
        shadowOf(exit.getApplication()).checkActivities(true);
        exit.findViewById(R.id.llRateUs).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withAnAdScreensMoveOnOnlyAfterItIsDismissed() {
        AdRequest.setTestFill(true);
        assertMovesOnAfterTheAd(open(Lgbo_MainActivity.class), R.id.ivEle, Lgbo_ElectroniDrumActivity.class);
        assertMovesOnAfterTheAd(open(Lgbo_MultiActivity.class), R.id.drum001, Lgbo_BasicActivity.class);
        assertMovesOnAfterTheAd(open(Lgbo_ExitActivity.class), R.id.txtYes, ThankyouActivity.class);
    }

    private static void assertMovesOnAfterTheAd(Activity screen, int control, Class<?> next) {
        mainLooper().idle();
        screen.findViewById(control).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // runOneTask steps through one posted task at a time. The loop stops once the dialog
        // closes, before the queued dismissed callback runs. The cap of 10 keeps a dialog that
        // never closes from looping forever, and the assertFalse below then reports it.
        for (int task = 0; task < 10 && loading.isShowing(); task++) {
            mainLooper().runOneTask(); // until the ad has loaded and is being shown
        }
        assertFalse(loading.isShowing());
        // Nothing may start yet, because the screen must wait for the dismissed callback that is
        // still queued.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        mainLooper().idle(); // the ad is dismissed
        assertOpened(screen, next);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void thankYouShowsItsLineThenFinishesAfterAPause() {
        ThankyouActivity thanks = open(ThankyouActivity.class);
        ViewGroup content = thanks.findViewById(android.R.id.content);
        assertEquals(thanks.getString(R.string.thank_you), ((TextView) content.getChildAt(0)).getText().toString());
        // Looper time is virtual: after 1 s the 2 s delay has not fired, and after 2 s it has.
        mainLooper().idleFor(Duration.ofSeconds(1));
        assertFalse(thanks.isFinishing());
        mainLooper().idleFor(Duration.ofSeconds(1));
        assertTrue(thanks.isFinishing());
    }
}
