/*
 * Robolectric tests that go from MainActivity's mods button to the mod list and then to the third
 * mod's screen, using the helpers from MainActivityTest. They check the mod's text and slides, the
 * download's view intent and dialog, and that back finishes each screen.
 */
package com.dalnodor.bikepack;

import static com.dalnodor.bikepack.MainActivityTest.assertDialog;
import static com.dalnodor.bikepack.MainActivityTest.assertMod;
import static com.dalnodor.bikepack.MainActivityTest.assertViewIntent;
import static com.dalnodor.bikepack.MainActivityTest.click;
import static com.dalnodor.bikepack.MainActivityTest.next;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModsTest {

    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    private ModsActivity mods;

    /**
     * Stores the mod list in mods, so that mods is set only after this method has run.
     */
    private ModActivity openMod3() {
        click(main, R.string.main_mods);
        mods = next(main, ModsActivity.class);
        click(mods, R.string.mod_3_name);
        return next(mods, ModActivity.class);
    }

    @Test
    public void modScreenShowsTheModAndItsThreeImages() {
        assertMod(openMod3(), R.string.mod_3_description, 3);
    }

    @Test
    public void downloadOpensTheModFileAndTellsWhatToDo() {
        ModActivity mod = openMod3();
        click(mod, R.string.mod_get);
        // The download is expected to be a view intent whose URI is the mod_3_file_name string,
        // followed by the instructions dialog.
        assertViewIntent(mod, R.string.mod_3_file_name);
        assertDialog(mod, R.string.mod_dialog_title, R.string.mod_dialog_description, R.string.mod_dialog_ok);
    }

    @Test
    public void backLeavesEachScreen() {
        // The array's elements are evaluated left to right, so openMod3 sets mods before mods is
        // read; if the order were swapped, the loop would get null.
        for (Activity screen : new Activity[] {openMod3(), mods, main}) {
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
        }
    }
}
