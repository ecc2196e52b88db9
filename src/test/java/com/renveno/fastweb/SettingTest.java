/*
 * Robolectric tests for the settings screen: its switches write booleans to "db1" that home reads,
 * its clear buttons remove preference keys, its policy item opens privacy_policy, and its native
 * banner is bound through the loader field. Here the real ad load is expected to leave the
 * container empty, so loder is also called directly with an ad that never loaded.
 */
package com.renveno.fastweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The settings screen, its privacy policy and its ads. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences db = app.getSharedPreferences("db1", Context.MODE_PRIVATE);

    @Test
    public void switchesAreSavedRestoredAndHideHomeSections() {
        // Home is built first so it is already open when the switches change; idling the main
        // looper then applies the change to it.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        setting screen = Robolectric.buildActivity(setting.class).setup().get();
        ((Switch) screen.findViewById(R.id.s_s)).setChecked(false);
        ((Switch) screen.findViewById(R.id.s_u)).setChecked(false);
        ((Switch) screen.findViewById(R.id.s_top)).setChecked(false);
        // getBoolean defaults to true here, so false shows that each switch stored its value.
        assertFalse(db.getBoolean("shopping", true));
        assertFalse(db.getBoolean("utlity", true));
        assertFalse(db.getBoolean("top_site", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.findViewById(R.id.shopping).getVisibility());

        // A new settings screen restores each switch from the stored value.
        setting again = Robolectric.buildActivity(setting.class).setup().get();
        assertFalse(((Switch) again.findViewById(R.id.s_u)).isChecked());
    }

    @Test
    public void clearBookmarksKeepsTheRestAndClearAllDataRemovesEverything() {
        db.edit().putString("Bookmark", "https://a.com").putString("history2", "https://b.com").commit();
        setting screen = Robolectric.buildActivity(setting.class).setup().get();
        // Clear bookmarks removes only the Bookmark key; clear data then empties every key in db1.
        screen.findViewById(R.id.clear_bookmark).performClick();
        assertFalse(db.contains("Bookmark"));
        assertEquals("https://b.com", db.getString("history2", null));
        screen.findViewById(R.id.clear_data).performClick();
        assertTrue(db.getAll().isEmpty());
    }

    @Test
    public void privacyPolicyOpensAndShowsThePolicy() {
        setting screen = Robolectric.buildActivity(setting.class).setup().get();
        // The started intent is replayed into a built privacy_policy to check its title and text.
        screen.findViewById(R.id.privacy_policy).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        privacy_policy policy = Robolectric.buildActivity(privacy_policy.class, opened).setup().get();
        assertEquals("Privacy Policy", policy.getSupportActionBar().getTitle());
        String text = ((TextView) policy.findViewById(R.id.policy_text)).getText().toString();
        assertTrue(text.contains("private mode is on, the pages you visit are not saved"));
    }

    @Test
    public void nativeBannerFailsToLoadHereAndLeavesTheContainerEmpty() throws Exception {
        ActivityController<setting> controller = Robolectric.buildActivity(setting.class).setup();
        NativeAdLayout container = controller.get().findViewById(R.id.native_banner_ad_container);
        // Idles the main looper and sleeps 100 ms twenty times, about two seconds, so a load
        // attempt can finish and post its result before the check.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(0, container.getChildCount());
        // The remaining lifecycle runs after the failed load, so these callbacks must cope with no
        // bound ad.
        controller.pause().resume().destroy();
    }

    @Test
    public void loderBindsAnAdToItsOwnLayoutInTheContainer() {
        setting screen = Robolectric.buildActivity(setting.class).setup().get();
        NativeAdLayout container = screen.findViewById(R.id.native_banner_ad_container);
        // An ad that never loaded has no call to action and empty texts, but binds the same way.
        screen.loader.inflateAd(new NativeBannerAd(screen, "test"), container);
        // loder adds exactly one inflated layout to the container.
        assertEquals(1, container.getChildCount());
        // INVISIBLE keeps the button's space, where GONE would collapse it.
        assertEquals(View.INVISIBLE, container.findViewById(R.id.native_ad_call_to_action).getVisibility());
        // The options view is the one child added to the choices container.
        assertEquals(1, ((android.view.ViewGroup) container.findViewById(R.id.ad_choices_container)).getChildCount());
    }
}
