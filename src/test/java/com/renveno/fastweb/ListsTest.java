/*
 * Robolectric tests for the history and bookmarks screens, which have the same list and buttons
 * and so share the checks in listOpenClearAndLeave. History is filled by driving result's
 * page-start callback, so the test covers the exact "~" format the browser writes; bookmarks are
 * seeded straight into "db1".
 */
package com.renveno.fastweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebViewClient;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The history and bookmarks screens: list, open an entry, clear, home and back. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences db = app.getSharedPreferences("db1", Context.MODE_PRIVATE);

    /** Checks the two rows, taps the second, then home, clear and back. */
    private static void listOpenClearAndLeave(AppCompatActivity screen, String first, String second) {
        ListView list = screen.findViewById(R.id.list2);
        assertEquals(2, list.getCount());
        // Rows are the "~" pieces in stored order, oldest first.
        assertEquals(first, list.getItemAtPosition(0));
        // Taps the second row, so the intent must carry the second entry's text.
        shadowOf(list).performItemClick(1);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(result.class.getName(), opened.getComponent().getClassName());
        assertEquals(second, opened.getStringExtra("newdata"));
        // Both screens are expected to tag the start with "history" as the origin.
        assertEquals("history", opened.getStringExtra("activity"));

        screen.findViewById(R.id.bhome).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.bclear).performClick();
        // Home and clear keep the screen open; back finishes it.
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.bback).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void historyListsVisitedPagesInOrderOpensOneAndClears() {
        result browser = Robolectric.buildActivity(result.class,
                new Intent(app, result.class).putExtra("activity", "main").putExtra("icon", "cats")).setup().get();
        WebViewClient client = shadowOf(browser.webView).getWebViewClient();
        client.onPageStarted(browser.webView, "https://first.com", null);
        client.onPageStarted(browser.webView, "https://second.com", null);

        // Built after the two page starts, so its onCreate reads the history they wrote.
        history screen = Robolectric.buildActivity(history.class).setup().get();
        assertEquals("History", screen.getSupportActionBar().getTitle());
        listOpenClearAndLeave(screen, "https://first.com", "https://second.com");
        // Clear removes the key rather than storing an empty string.
        assertNull(db.getString("history2", null));
    }

    @Test
    public void bookmarksListsSavedPagesOpensOneAndClears() {
        // Two entries joined by "~", the format the bookmark list splits.
        db.edit().putString("Bookmark", "https://a.com~https://b.com").commit();
        bookmarks screen = Robolectric.buildActivity(bookmarks.class).setup().get();
        listOpenClearAndLeave(screen, "https://a.com", "https://b.com");
        assertNull(db.getString("Bookmark", null));
    }
}
