/*
 * Robolectric tests that start result with different "activity" extras and check what its WebView
 * loads, how its search box, buttons, refresh and clients react, and what it writes to the shared
 * "db1" preferences. Each test builds a fresh activity, then calls the WebView's registered
 * clients and listeners through the shadow as page events would. Robolectric gives each test a
 * fresh application, so preference values do not carry between tests; values are committed before
 * an activity is built so its onCreate sees them.
 */
package com.renveno.fastweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

/** The browser screen, result: loading, its search box, navigation, page records, downloads and video. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file the screens read and write, so tests can seed it and inspect it.
     */
    private final SharedPreferences db = app.getSharedPreferences("db1", Context.MODE_PRIVATE);

    private result open(String activity, String key, String value) {
        Intent intent = new Intent(app, result.class).putExtra("activity", activity).putExtra(key, value);
        // setup drives the activity through create, start and resume, so whatever onCreate loads
        // is already recorded when it returns.
        return Robolectric.buildActivity(result.class, intent).setup().get();
    }

    private static String loaded(result browser) {
        // The shadow keeps the last URL passed to loadUrl, which every load assertion here reads.
        return shadowOf(browser.webView).getLastLoadedUrl();
    }

    private static String search(result browser, String text) {
        browser.searchbox.setText(text);
        // Fires the box's editor action as a keyboard search key would; if nothing new loads, the
        // previous URL comes back.
        browser.searchbox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return loaded(browser);
    }

    @Test
    public void eachOriginLoadsItsPage() {
        // curl is seeded first because, with an empty icon, the bottom origin loads the saved page
        // and the codes origin loads it behind a view-source: prefix.
        db.edit().putString("curl", "https://saved.com").commit();
        assertEquals("https://news.org", loaded(open("main", "icon", "https://news.org")));
        assertEquals("https://visited.com/a", loaded(open("history", "newdata", "https://visited.com/a")));
        assertEquals("https://saved.com", loaded(open("bottom", "icon", "")));
        assertEquals("view-source:https://saved.com", loaded(open("codes", "icon", "")));
    }

    @Test
    public void homeTextLoadsAddressesWithSchemeAndSearchesTheRest() {
        assertEquals("https://www.google.com/search?q=cats", loaded(open("main", "icon", "cats")));
        assertEquals("https://www.google.com/search?q=wikipedia.org", loaded(open("main", "icon", "wikipedia.org")));
        assertEquals("http://site.in", loaded(open("main", "icon", "http://site.in")));
    }

    @Test
    public void searchBoxLoadsSchemesAndComAddressesAndSearchesTheRest() {
        result browser = open("main", "icon", "cats");
        assertEquals("https://a.org/x", search(browser, "https://a.org/x"));
        assertEquals("https://shop.com", search(browser, "shop.com"));
        assertEquals("https://www.google.com/search?q=shop.org", search(browser, "shop.org"));
        assertEquals("https://www.google.com/search?q=shop.org", search(browser, ""));
        assertEquals("Please enter text", browser.searchbox.getError().toString());
    }

    @Test
    public void backAndForwardFollowTheHistoryThenLeave() {
        result browser = open("main", "icon", "cats");
        // At the start of history any page but view-source goes home, by the key and the button alike.
        browser.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        browser.findViewById(R.id.home1).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());

        // With two entries pushed into the shadow's history, the back and forward buttons are
        // expected to call goBack and goForward once each.
        ShadowWebView web = shadowOf(browser.webView);
        web.pushEntryToHistory("https://one.com");
        web.pushEntryToHistory("https://two.com");
        browser.findViewById(R.id.back1).performClick();
        browser.findViewById(R.id.forword1).performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(1, web.getGoForwardInvocations());

        // A view-source page there reloads the box's text instead.
        result source = open("codes", "icon", "");
        source.searchbox.setText("https://page.com");
        source.findViewById(R.id.back1).performClick();
        assertEquals("https://page.com", loaded(source));
        // Null means the view-source back press started no activity.
        assertNull(shadowOf(source).getNextStartedActivity());
    }

    @Test
    public void refreshReloadsAndLoadingEndsSpinnerAndProgressBar() throws Exception {
        result browser = open("main", "icon", "cats");
        // The refresh listener is a private field of SwipeRefreshLayout, read by reflection to
        // trigger a refresh as a swipe would; if that field is renamed, getDeclaredField throws
        // NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(browser.refreshLayout)).onRefresh();
        assertEquals(1, shadowOf(browser.webView).getReloadInvocations());

        WebChromeClient chrome = shadowOf(browser.webView).getWebChromeClient();
        chrome.onProgressChanged(browser.webView, 40);
        assertEquals(View.VISIBLE, browser.progressBar.getVisibility());
        // At 100 the progress bar goes, but the refresh spinner stays on until onPageFinished, so
        // both callbacks are needed to end a load.
        chrome.onProgressChanged(browser.webView, 100);
        assertEquals(View.GONE, browser.progressBar.getVisibility());
        assertTrue(browser.refreshLayout.isRefreshing());
        shadowOf(browser.webView).getWebViewClient().onPageFinished(browser.webView, "https://x.com");
        assertFalse(browser.refreshLayout.isRefreshing());
    }

    @Test
    public void pageStartsRecordCurlAndHistoryButNotInPrivateMode() {
        result browser = open("main", "icon", "cats");
        WebViewClient client = shadowOf(browser.webView).getWebViewClient();
        // Each start appends to history2 with a "~" separator and puts the URL in the search box;
        // this is the format the history screen splits.
        client.onPageStarted(browser.webView, "https://a.com", null);
        client.onPageStarted(browser.webView, "https://b.com", null);
        assertEquals("https://a.com~https://b.com", db.getString("history2", null));
        assertEquals("https://b.com", browser.searchbox.getText().toString());

        // Private mode still updates curl, but adds nothing to history2 and writes no Bookmark.
        db.edit().putString("private", "yes").commit();
        client.onPageStarted(browser.webView, "https://c.com", null);
        assertEquals("https://c.com", db.getString("curl", null));
        assertEquals("https://a.com~https://b.com", db.getString("history2", null));
        assertNull(db.getString("Bookmark", null));
    }

    @Test
    public void addBookmarkSavesOnlyThePageItOpened() {
        db.edit().putString("curl", "https://keep.com").putString("Bookmark", "https://old.com").commit();
        Intent intent = new Intent(app, result.class).putExtra("activity", "bottom").putExtra("book", true);
        result browser = Robolectric.buildActivity(result.class, intent).setup().get();
        WebViewClient client = shadowOf(browser.webView).getWebViewClient();
        client.onPageStarted(browser.webView, "https://keep.com", null);
        client.onPageStarted(browser.webView, "https://next.com", null);
        assertEquals("https://old.com~https://keep.com", db.getString("Bookmark", null));
    }

    @Test
    public void storagePermissionAnswerShowsAToast() {
        result browser = open("main", "icon", "cats");
        // Without the storage permission a download asks for it with request code 100, and a
        // denial answers with a toast.
        shadowOf(browser.webView).getDownloadListener().onDownloadStart("https://a.com/f.pdf", "UA", null, "application/pdf", 10);
        assertEquals(100, shadowOf(browser).getLastRequestedPermission().requestCode);
        browser.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission not granted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadDialogEnqueuesTheEditedFileName() {
        // Granted before the build, so the download goes straight to the name dialog.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        result browser = open("main", "icon", "cats");
        shadowOf(browser.webView).getDownloadListener().onDownloadStart("https://a.com/report.pdf", "Agent/1", null, "application/pdf", 10);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = dialog.findViewById(R.id.file_name);
        // The name field starts with the last path segment of the URL; the edited name is the one
        // the request uses.
        assertEquals("report.pdf", name.getText().toString());
        name.setText("mine.pdf");
        dialog.findViewById(R.id.down).performClick();

        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(dm).getRequest(0);
        // The request saves under the Download folder with the edited name and sends the page's
        // user agent as its User-Agent header; the dialog closes after the tap.
        assertTrue(shadowOf(request).getDestination().toString().endsWith("Download/mine.pdf"));
        assertTrue(shadowOf(request).getRequestHeaders().toString().contains("User-Agent Agent/1"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void videoViewShowsFullScreenAndHidesAgain() {
        result browser = open("main", "icon", "cats");
        WebChromeClient chrome = shadowOf(browser.webView).getWebChromeClient();
        ViewGroup decor = (ViewGroup) browser.getWindow().getDecorView();
        // Flags before the video, kept to check that hiding restores them.
        int flags = decor.getSystemUiVisibility();
        View video = new View(browser);
        boolean[] hidden = {false};
        assertNull(chrome.getDefaultVideoPoster());
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        // While the video shows, it is attached to the decor view, the flags take a fixed value,
        // and the default poster turns non-null.
        assertEquals(decor, video.getParent());
        assertEquals(3846, decor.getSystemUiVisibility());
        assertNotNull(chrome.getDefaultVideoPoster());
        // Hiding detaches the view, restores the saved flags and calls the callback given to
        // onShowCustomView, which sets hidden[0].
        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertEquals(flags, decor.getSystemUiVisibility());
        assertTrue(hidden[0]);
    }

    @Test
    public void voiceResultIsLoadedAndAMissingRecogniserShowsAToast() {
        result browser = open("main", "icon", "cats");
        browser.findViewById(R.id.voice_button1).performClick();
        Intent asked = shadowOf(browser).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("news.com", "news")));
        shadowOf(browser).receiveResult(asked, android.app.Activity.RESULT_OK, heard);
        assertEquals("https://news.com", loaded(browser));

        // checkActivities(true) makes Robolectric fail any start that no activity can handle, so
        // the recogniser is missing and a toast must appear in place of a crash.
        shadowOf(app).checkActivities(true);
        browser.findViewById(R.id.voice_button1).performClick();
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void nightModeRestylesBarsAndCardsLive() {
        result browser = open("main", "icon", "cats");
        db.edit().putString("night", "yes").commit();
        // Idling the main looper delivers the preference change while the screen stays open.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.gh, shadowOf(browser.l1.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.gh, shadowOf(browser.ca.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.gh, shadowOf(browser.to.getBackground()).getCreatedFromResId());
    }
}
