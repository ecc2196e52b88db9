/*
 * Robolectric tests that build MainActivity, act on its views and check the intents it starts, the
 * toasts it shows and how its sections follow the "db1" preferences. Each way of opening a page is
 * expected to start result with "activity" set to "main" and the page in the "icon" extra, which
 * assertSentToResult checks. Values are committed before the build when onCreate must read them,
 * and the main looper is idled when a change must reach the open screen.
 */
package com.renveno.fastweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The home screen, MainActivity: search, tiles, voice, sections and the storage permission. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences db = app.getSharedPreferences("db1", Context.MODE_PRIVATE);

    private static void assertSentToResult(String expected, Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next start
        // in order; a missing start leaves sent null and the test fails with a
        // NullPointerException.
        Intent sent = shadowOf(from).getNextStartedActivity();
        assertEquals(result.class.getName(), sent.getComponent().getClassName());
        assertEquals("main", sent.getStringExtra("activity"));
        assertEquals(expected, sent.getStringExtra("icon"));
    }

    @Test
    public void searchSendsTheTextAndEmptyTextIsAnError() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText box = home.findViewById(R.id.search_text);
        box.setText("weather today");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Home sends the text as typed, spaces included; turning it into a URL or a search is left
        // to result.
        assertSentToResult("weather today", home);

        box.setText("");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Please enter text", box.getError().toString());
    }

    @Test
    public void everyTileOpensItsUrl() {
        int[] tiles = {R.id.facebook, R.id.google, R.id.mi, R.id.lenskart, R.id.jabong, R.id.irctc, R.id.quora,
                R.id.quikr, R.id.translate, R.id.ebay, R.id.hungama, R.id.gaana, R.id.waytosms, R.id.crickbuzz,
                R.id.myntra, R.id.youtube, R.id.flipkart, R.id.gmail, R.id.amazon, R.id.olx, R.id.snapdeal,
                R.id.flipkart1, R.id.amazon1, R.id.snapdeal1, R.id.olx1, R.id.paytm, R.id.free_charge, R.id.makemytrip};
        String[] urls = {"www.facebook.com", "www.google.com", "www.mi.com", "www.lenskart.com", "www.jabong.com",
                "www.irctc.co.in", "www.quora.com", "www.quikr.com", "translate.google.com", "www.ebay.co.uk",
                "www.hungama.com", "gaana.com", "www.way2sms.com", "www.cricbuzz.com", "www.myntra.com",
                "www.youtube.com", "www.flipkart.com", "www.google.com/gmail", "www.amazon.in", "www.olx.com",
                "www.snapdeal.com", "www.flipkart.com", "www.amazon.in", "www.snapdeal.com", "www.olx.com",
                "paytm.com", "www.freecharge.in", "www.makemytrip.com"};
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // All clicks happen on one screen, so each click must start exactly one intent for the
        // checks to stay aligned.
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertSentToResult("https://" + urls[i], home);
        }
    }

    @Test
    public void voiceSendsTheFirstResultAndAMissingRecogniserShowsAToast() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.voice_button).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        // Voice input asks for a result with request code 2, and receiveResult answers that
        // request as the recogniser would.
        assertEquals(2, asked.requestCode);
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("cricket score", "cricket")));
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, heard);
        // The first phrase is sent, as typed.
        assertSentToResult("cricket score", home);

        // With unhandled starts failing, the click finds no recogniser and a toast is expected.
        shadowOf(app).checkActivities(true);
        home.findViewById(R.id.voice_button).performClick();
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sectionsFollowTheSettingsAtStartAndLive() {
        // Committed before the build so onCreate reads it; a section whose key is unset stays
        // visible, as utility shows.
        db.edit().putBoolean("shopping", false).commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, home.findViewById(R.id.shopping).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.utility).getVisibility());

        // Keys change while the screen is open, including the key spelled "utlity"; idling the
        // main looper lets the screen apply them.
        db.edit().putBoolean("utlity", false).putBoolean("top_site", false).putBoolean("shopping", true).commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.findViewById(R.id.utility).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.top_site).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.shopping).getVisibility());
    }

    @Test
    public void startAsksForStorageAndAnswersTheChoice() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Building the screen requests the storage permission with code 100; a grant and a denial
        // each show their own toast.
        assertEquals(100, shadowOf(home).getLastRequestedPermission().requestCode);
        String[] storage = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        home.onRequestPermissionsResult(100, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission granted", ShadowToast.getTextOfLatestToast());
        home.onRequestPermissionsResult(100, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission is Required", ShadowToast.getTextOfLatestToast());
    }
}
