/*
 * Robolectric tests that open the bottom sheet from a screen's menu button, tap its items and
 * check the started intents, window flags and stored "night" and "private" values. openMenu and
 * tap each idle the main looper, because the sheet is shown through a fragment transaction and a
 * tap's effects may be posted to the looper.
 */
package com.renveno.fastweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bottom-sheet menu, opened from home and from the browser. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences db = app.getSharedPreferences("db1", Context.MODE_PRIVATE);

    private static View openMenu(AppCompatActivity activity, int menuButton) {
        activity.findViewById(menuButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is found by its tag; without the idle above, the transaction has not run and
        // the lookup returns null.
        return ((BottomSheetDailog) activity.getSupportFragmentManager().findFragmentByTag("bottomSheetDailog")).getView();
    }

    private static Intent tap(AppCompatActivity activity, View sheet, int item) {
        sheet.findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static int resId(View view) {
        // Compares backgrounds by the drawable resource they were created from.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void itemsOpenTheirScreens() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(history.class.getName(), tap(home, openMenu(home, R.id.menu), R.id.history).getComponent().getClassName());
        // One sheet view serves the next taps; only after hide does the test check that it has
        // left the window.
        View sheet = openMenu(home, R.id.menu);
        assertEquals(bookmarks.class.getName(), tap(home, sheet, R.id.bookmark).getComponent().getClassName());
        assertEquals(setting.class.getName(), tap(home, sheet, R.id.setting).getComponent().getClassName());
        Intent add = tap(home, sheet, R.id.add_bookmark);
        // Add bookmark reopens result as the bottom origin with book set to true, the case
        // BrowserTest covers.
        assertTrue(add.getBooleanExtra("book", false));
        assertEquals("bottom", add.getStringExtra("activity"));
        assertEquals("codes", tap(home, sheet, R.id.code).getStringExtra("activity"));
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, tap(home, sheet, R.id.download).getAction());
        // Full screen is checked through the FLAG_FULLSCREEN bit on the home window, not through
        // an intent.
        tap(home, sheet, R.id.full_screen);
        assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        tap(home, sheet, R.id.hide);
        assertFalse(sheet.isAttachedToWindow());

        result browser = Robolectric.buildActivity(result.class,
                new Intent(app, result.class).putExtra("activity", "bottom")).setup().get();
        // From the browser, exit finishes result.
        tap(browser, openMenu(browser, R.id.menu1), R.id.exit);
        assertTrue(browser.isFinishing());
    }

    @Test
    public void nightAndPrivateTogglesStoreRestyleHomeAndSetTheIcons() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.drawable.nor, resId(home.findViewById(R.id.facebook)));
        // The toggle stores "yes" and restyles the open home screen at once; a sheet opened
        // afterwards shows the sunny icon for night and the off icon while private mode is still
        // unset.
        tap(home, openMenu(home, R.id.menu), R.id.night_mode);
        assertEquals("yes", db.getString("night", null));
        assertEquals(R.drawable.gh, resId(home.findViewById(R.id.facebook)));
        View sheet = openMenu(home, R.id.menu);
        assertEquals(R.drawable.ic_wb_sunny_black_24dp, resId(sheet.findViewById(R.id.night_mode)));
        assertEquals(R.drawable.gh, resId(sheet.findViewById(R.id.t3)));
        assertEquals(R.drawable.ic_visibility_off_black_24dp, resId(sheet.findViewById(R.id.privat)));

        // Each private tap flips the stored value between "yes" and "no", and the next sheet shows
        // the matching icon.
        tap(home, sheet, R.id.privat);
        assertEquals("yes", db.getString("private", null));
        sheet = openMenu(home, R.id.menu);
        assertEquals(R.drawable.ic_visibility_black_24dp, resId(sheet.findViewById(R.id.privat)));
        tap(home, sheet, R.id.privat);
        assertEquals("no", db.getString("private", null));
        // A second night tap stores "no" and returns the tiles to their first background.
        tap(home, openMenu(home, R.id.menu), R.id.night_mode);
        assertEquals("no", db.getString("night", null));
        assertEquals(R.drawable.nor, resId(home.findViewById(R.id.facebook)));
    }
}
