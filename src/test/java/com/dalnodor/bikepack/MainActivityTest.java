/*
 * Robolectric tests that drive MainActivity through its screen by clicking buttons found by their
 * label text, then check the next started activity or view intent, the latest dialog or toast, and
 * the shared preferences. Each test gets a fresh activity, and the bonus tests write the counter
 * or timestamp preference before clicking so that MainActivity reads the seeded value. The static
 * helpers are shared with ModsTest. The helpers that read the next started intent consume it, so
 * each intent can be checked only once.
 */
package com.dalnodor.bikepack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final SharedPreferences settings = main.getSharedPreferences(MainActivity.APP_PREFERENCES, 0);

    /**
     * The assertion uses the text as its message and fails when no view or several views match, so
     * a missing or repeated label stops the test instead of clicking the wrong view.
     */
    static View find(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, views.size());
        return views.get(0);
    }

    static void click(Activity activity, int labelId) {
        find(activity.getWindow().getDecorView(), activity.getString(labelId)).performClick();
    }

    /**
     * If nothing was started, intent is null and the test fails on getComponent; otherwise the
     * target is built with the same intent, so any extras reach it.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void assertViewIntent(Activity from, int uriId) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(from.getString(uriId)), intent.getData());
    }

    /** Checks the latest dialog's texts, then presses its button, which closes it. */
    static void assertDialog(Activity activity, int titleId, int descriptionId, int okId) {
        // The cast fails if the latest dialog is not an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(find(dialog.getWindow().getDecorView(), activity.getString(titleId)).isShown());
        assertTrue(find(dialog.getWindow().getDecorView(), activity.getString(descriptionId)).isShown());
        TextView ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(okId), ok.getText().toString());
        ok.performClick();
        // Lets the dismissal queued by the click run before the closed state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    static void assertMod(ModActivity mod, int descriptionId, int slides) {
        TextView description = mod.findViewById(R.id.sheet_3_text_1);
        assertEquals(mod.getString(descriptionId), description.getText().toString());
        SliderLayout slider = mod.findViewById(R.id.sheet_3_slider_1);
        // Each slide has one pager indicator child, so the child count is the slide count, for
        // example 1 for a bonus and 3 for the third mod.
        assertEquals(slides, slider.getPagerIndicator().getChildCount());
    }

    @Test
    public void startShowsFourButtonsAndBanner() {
        for (int label : new int[] {R.string.main_mods, R.string.main_link, R.string.main_info, R.string.main_bonus}) {
            assertTrue(find(main.getWindow().getDecorView(), main.getString(label)).isShown());
        }
        assertTrue(main.findViewById(R.id.sheet_1_ad_view).isShown());
    }

    @Test
    public void linkOpensTheWebsite() {
        click(main, R.string.main_link);
        assertViewIntent(main, R.string.sheet_1_url);
    }

    @Test
    public void infoShowsTheText() {
        click(main, R.string.main_info);
        InfoActivity info = next(main, InfoActivity.class);
        assertTrue(find(info.getWindow().getDecorView(), info.getString(R.string.info_text)).isShown());
    }

    @Test
    public void bonusVideoUnlocksTheFirstBonusForADay() {
        click(main, R.string.main_bonus);
        // No toast is expected here, because the rewarded video in this build calls onRewarded and
        // then onRewardedVideoAdClosed as soon as it is shown.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertMod(next(main, ModActivity.class), R.string.bonus_1_description, 1);
        assertEquals(1, settings.getInt(MainActivity.APP_PREFERENCES_COUNTER, 0));
        // The expected lock time is one day ahead in seconds, with a 5-second tolerance: a click
        // at 1000 s should store a value between 86395 and 86405 s beyond it... that is, 87400 ±
        // 5.
        assertEquals(System.currentTimeMillis() / 1000L + 86400,
                settings.getLong(MainActivity.APP_PREFERENCES_TIMESTAMP, 0), 5);
    }

    @Test
    public void bonusAfterTheNinthIsTheFirst() {
        // With the counter at 9, the next bonus wraps back to the first and the counter is stored
        // as 1.
        settings.edit().putInt(MainActivity.APP_PREFERENCES_COUNTER, 9).commit();
        click(main, R.string.main_bonus);
        assertMod(next(main, ModActivity.class), R.string.bonus_1_description, 1);
        assertEquals(1, settings.getInt(MainActivity.APP_PREFERENCES_COUNTER, 0));
    }

    @Test
    public void bonusBeforeTheDayIsOverShowsTheDialogAndNoVideo() {
        // A lock that ends one hour from now is still running, so the click must show the dialog,
        // start nothing and leave the timestamp unchanged.
        long later = System.currentTimeMillis() / 1000L + 3600;
        settings.edit().putLong(MainActivity.APP_PREFERENCES_TIMESTAMP, later).commit();
        click(main, R.string.main_bonus);
        assertDialog(main, R.string.dialog_title, R.string.dialog_description, R.string.dialog_ok);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(later, settings.getLong(MainActivity.APP_PREFERENCES_TIMESTAMP, 0));
    }

    @Test
    public void videoClosedEarlyUnlocksNothing() {
        // Calling the close callback without onRewarded first acts like a video closed early.
        main.onRewardedVideoAdClosed();
        assertEquals(main.getString(R.string.pleas_white_2), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(settings.contains(MainActivity.APP_PREFERENCES_COUNTER));
    }
}
