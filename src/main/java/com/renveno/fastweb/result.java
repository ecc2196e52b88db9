/*
 * Runs a browser screen: a WebView driven by a search box, voice input, back, forward, home and
 * menu buttons, and swipe-to-refresh, whose first page is chosen from the launching intent's
 * extras. Settings are shared through the "db1" preferences: "night" and "private" are read at
 * start and then watched live. Each page start writes "curl", appends to "history2" unless private
 * mode is on, and appends to "Bookmark" once when the "book" extra was set. Browser_home keeps
 * link clicks inside this WebView, MyChrome drives the progress bar and fullscreen video, and a
 * download listener saves files through DownloadManager after a file-name dialog.
 */
package com.renveno.fastweb;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Locale;

/**
 * onCreate needs intent extras holding "activity" and, depending on its value, "icon" or
 * "newdata"; "book" is optional and defaults to false.
 */
public class result extends AppCompatActivity implements View.OnClickListener {
    WebView webView;
    Button back, forward;
    EditText searchbox;
    Button voicesearch;
    BottomSheetDailog bottomSheetDailog;
    Button menu;
    Button home;
    /**
     * Holds the "night" preference; only "yes" and "no" change any backgrounds.
     */
    String night;
    /**
     * Set from the "book" extra and cleared by Browser_home once the next started page has been
     * saved as a bookmark.
     */
    Boolean booked=false;
    /**
     * Holds the "private" preference; history is written only while it equals "no".
     */
    String pr="no";
    SwipeRefreshLayout refreshLayout;
    LinearLayout l1,l2;
    ProgressBar progressBar;
    /**
     * One editor is reused for every preference write in this class, each write followed by
     * apply().
     */
    SharedPreferences.Editor save;
    SharedPreferences sharedPreferences;

    RelativeLayout r1;
    CardView ca,to;
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_result);
            getSupportActionBar().hide();
            // The empty callback means nothing waits for initialization; the ad in the download
            // dialog loads whenever it is built.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });
            Bundle bundle = getIntent().getExtras();
            back = findViewById(R.id.back1);
            forward = findViewById(R.id.forword1);
            searchbox = findViewById(R.id.search_text1);

            closeKeyboard();
            progressBar=findViewById(R.id.loading);
            voicesearch = findViewById(R.id.voice_button1);

            menu = findViewById(R.id.menu1);
            booked=bundle.getBoolean("book",false);

            refreshLayout = findViewById(R.id.refresh);
            home = findViewById(R.id.home1);

            back.setOnClickListener(this);
            forward.setOnClickListener(this);

            l1 = findViewById(R.id.l1);
            webView = findViewById(R.id.web);
            l2 = findViewById(R.id.l2);

            r1=findViewById(R.id.oo);
            ca=findViewById(R.id.ca);
            to=findViewById(R.id.to);
            menu.setOnClickListener(this);
            home.setOnClickListener(this);
            //=================Preferences=================
            sharedPreferences=this.getSharedPreferences("db1",Context.MODE_PRIVATE);
            save=sharedPreferences.edit();
            save.apply();
            // Missing keys fall back to "no", so a first launch starts in day mode with history
            // recording on.
            try {

                pr=sharedPreferences.getString("private","no");
                night=sharedPreferences.getString("night","no");


            }catch (Exception e){
                e.printStackTrace();
            }
            //================Preferences==================

            //==================Theme_color================
            if(!night.isEmpty()){
            // An exact "yes" or "no" restyles the five views; any other non-empty value keeps the
            // layout's own backgrounds.
            if(night.equals("yes")){
                l1.setBackground(getResources().getDrawable(R.drawable.gh));
                l2.setBackground(getResources().getDrawable(R.drawable.gh));
                r1.setBackground(getResources().getDrawable(R.drawable.gh));
                ca.setBackground(getResources().getDrawable(R.drawable.gh));
                to.setBackground(getResources().getDrawable(R.drawable.gh));
            }
            else  if(night.equals("no")){
                l1.setBackground(getResources().getDrawable(R.drawable.nor));
                l2.setBackground(getResources().getDrawable(R.drawable.nor));
                r1.setBackground(getResources().getDrawable(R.drawable.nor));
                ca.setBackground(getResources().getDrawable(R.drawable.nor));
                to.setBackground(getResources().getDrawable(R.drawable.nor));
            }
            }
            //==================Theme_color================

            voicesearch.setOnClickListener(this);

            webView.getSettings().setDisplayZoomControls(false);
            webView.getSettings().setBuiltInZoomControls(true);
            // The spinner stays on until Browser_home.onPageFinished clears it, so it covers the
            // first load.
            refreshLayout.setRefreshing(true);
            // Kept in a field so the same instance can be unregistered in onDestroy.
            preferenceChangeListener=new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                    // The live night switch restyles the same views as onCreate.
                    if(key.equals("night")){
                        night=sharedPreferences.getString("night","no");
                        if(night.equals("yes")){
                            Snackbar.make(l2,"Night Mode is ON",Snackbar.LENGTH_LONG).show();
                            l1.setBackground(getResources().getDrawable(R.drawable.gh));
                            l2.setBackground(getResources().getDrawable(R.drawable.gh));
                            r1.setBackground(getResources().getDrawable(R.drawable.gh));
                            ca.setBackground(getResources().getDrawable(R.drawable.gh));
                            to.setBackground(getResources().getDrawable(R.drawable.gh));
                        }
                        else  if(night.equals("no")){
                            Snackbar.make(l2,"Night Mode is Off",Snackbar.LENGTH_LONG).show();
                            l1.setBackground(getResources().getDrawable(R.drawable.nor));
                            l2.setBackground(getResources().getDrawable(R.drawable.nor));
                            r1.setBackground(getResources().getDrawable(R.drawable.nor));
                            ca.setBackground(getResources().getDrawable(R.drawable.nor));
                            to.setBackground(getResources().getDrawable(R.drawable.nor));
                        }
                    }else if(key.equals("private")){

                        // Because onPageStarted reads pr at each page start, a change here affects
                        // the next page that starts, not the one on screen.
                        pr=sharedPreferences.getString("private","no");


                        if(pr.equals("yes")){
                            Snackbar.make(l2,"private Mode is ON",Snackbar.LENGTH_LONG).show();

                        } else if(pr.equals("no")){

                            Snackbar.make(l2,"private Mode is Off",Snackbar.LENGTH_LONG).show();

                        }

                    }

                }
            };
            // Listens on the same "db1" instance that the settings are read from and that
            // Browser_home writes to.
            sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceChangeListener);


            String activity_name = bundle.getString("activity");
            // Each source screen passes a different extra; an "activity" value other than the four
            // handled here loads nothing.
            if (activity_name.equals("main")) {

                if (bundle.getString("icon").contains(".com") || bundle.getString("icon").contains(".in") || bundle.getString("icon").contains(".net") ||
                        bundle.getString("icon").contains(".org") || bundle.getString("icon").contains(".co.uk") || bundle.getString("icon").contains(".co") || bundle.getString("icon").contains(".co.in") ||
                        bundle.getString("icon").contains(".gov") || bundle.getString("icon").contains(".tv") || bundle.getString("icon").contains(".tk") || bundle.getString("icon").contains(".uk") || bundle.getString("icon").contains(".us") || bundle.getString("icon").contains(".pk") ||
                        bundle.getString("icon").contains(".wiki") || bundle.getString("icon").contains(".news") || bundle.getString("icon").contains(".xyz")||bundle.getString("icon").contains(".tv")||
                        bundle.getString("icon").contains(".ph")|| bundle.getString("icon").contains(".nl")| bundle.getString("icon").contains(".inc") || bundle.getString("icon").contains(".is")
                        || bundle.getString("icon").contains(".info")|| bundle.getString("icon").contains(".io")|| bundle.getString("icon").contains(".mix")
                        || bundle.getString("icon").contains(".win")|| bundle.getString("icon").contains(".men")|| bundle.getString("icon").contains(".af")
                        || bundle.getString("icon").contains(".ae")|| bundle.getString("icon").contains(".bid")|| bundle.getString("icon").contains(".shopping")) {
                    if (bundle.getString("icon").startsWith("http://") || bundle.getString("icon").startsWith("https://")) {
                        webView.loadUrl(bundle.getString("icon"));
                    } else webView.loadUrl("https://www.google.com/search?q=" + Uri.encode(bundle.getString("icon")));
                } else webView.loadUrl("https://www.google.com/search?q=" + Uri.encode(bundle.getString("icon")));
            }
            else if(activity_name.equals("history")){

                // The "history" caller supplies the full URL to reopen in "newdata".
                webView.loadUrl(bundle.getString("newdata"));



            }
            else if(activity_name.equals("bottom")){

                // "curl" is the last URL written by onPageStarted, so this reopens the page that
                // last started loading.
                webView.loadUrl(sharedPreferences.getString("curl",""));
            }
            else if(activity_name.equals("codes")) {

                // Same stored URL, prefixed so WebView shows the page's markup; the back handling
                // below recognizes this prefix.
                webView.loadUrl("view-source:"+sharedPreferences.getString("curl",""));


            }

            // The clients are attached after the first loadUrl call; the URL bar and history
            // updates all come from Browser_home.
            webView.setWebViewClient(new Browser_home());
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.setWebChromeClient(new MyChrome());
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                    // Below API 23 the permission is granted at install, so only M and later are
                    // checked; when the permission is missing the download is not started and the
                    // link must be tapped again after granting.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, 100);
                    } else {
                        AlertDialog.Builder builder=new AlertDialog.Builder(result.this);
                        View dialogView=getLayoutInflater().inflate(R.layout.alert_dailog,null);
                        Button cancel=dialogView.findViewById(R.id.calcel);
                        Button down=dialogView.findViewById(R.id.down);
                        EditText file_name=dialogView.findViewById(R.id.file_name);
                        final AdView ads=dialogView.findViewById(R.id.ads5);
                        final AdRequest adRequest5=new AdRequest.Builder().build();
                        ads.loadAd(adRequest5);
                        builder.setView(dialogView);
                        // Suggests a name from the URL, Content-Disposition and MIME type; the
                        // user may edit it before the download starts.
                        file_name.setText(URLUtil.guessFileName(url,contentDisposition,mimetype));
                        final AlertDialog      alertDialog=builder.create();
                        // Only the two dialog buttons close it, so an outside tap cannot drop the
                        // download choice.
                        alertDialog.setCanceledOnTouchOutside(false);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                        down.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The request repeats the page's cookies and user agent so the
                                // server treats DownloadManager's fetch as the same browsing
                                // session.
                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                                request.setMimeType(mimetype);
                                String cookie = CookieManager.getInstance().getCookie(url);
                                request.addRequestHeader("cookie", cookie);
                                request.addRequestHeader("User-Agent", userAgent);
                                request.setDescription("Downloading File...");
                                request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype));
                                request.allowScanningByMediaScanner();
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                // The saved file takes the edited name from the dialog, while the
                                // notification title keeps the guessed name.
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, file_name.getText().toString());
                                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                                dm.enqueue(request);
                                Toast.makeText(getApplicationContext(), "Downloading Fille..", Toast.LENGTH_LONG).show();
                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    }

                }
            });
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setAllowFileAccess(true);
            // Shows whatever URL WebView reports right now; onPageStarted overwrites the box once
            // the page begins loading.
            searchbox.setText(webView.getUrl());
                refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        webView.reload();
                    }
                });
                searchbox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                        // Only the keyboard's search action is handled; other editor actions fall
                        // through and return false.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            if (TextUtils.isEmpty(searchbox.getText().toString())) {
                                searchbox.setError("Please enter text");
                                searchbox.requestFocus();
                            } else {
                                if (!searchbox.getText().toString().startsWith("https://")) {
                                    if (!searchbox.getText().toString().endsWith(".com")) {
                                        webView.loadUrl("https://www.google.com/search?q=" + Uri.encode(searchbox.getText().toString()));
                                        closeKeyboard();
                                    } else {
                                        webView.loadUrl("https://" + searchbox.getText().toString());
                                        closeKeyboard();
                                    }

                                } else {
                                    webView.loadUrl(searchbox.getText().toString());
                                    closeKeyboard();
                                }

                            }
                        }
                        // Returning false leaves the editor's own handling of the action in place.
                        return false;
                    }
                });

        }

        @Override
        protected void onActivityResult ( int requestCode, int resultCode, Intent data){
            super.onActivityResult(requestCode, resultCode, data);
            // Request code 3 is the speech recognizer started from the voice button in onClick.
            switch (requestCode) {
                case 3:
                    if (resultCode == RESULT_OK && data != null) {
                        ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        if (!result.get(0).startsWith("https://")) {
                            if (!result.get(0).endsWith(".com")) {
                                webView.loadUrl("https://www.google.com/search?q=" + Uri.encode(result.get(0)));
                            } else {
                                webView.loadUrl("https://" + result.get(0));
                            }
                        } else {
                            if (result.get(0).startsWith("https://")) {
                                if (!result.get(0).endsWith(".com")) {
                                    webView.loadUrl(result.get(0));
                                } else webView.loadUrl(result.get(0));
                            }
                        }

                    }

                    break;
                default:
            }
        }

        @Override
        public void onClick (View view){
            // One listener serves every button registered in onCreate, dispatched by view id.
            switch (view.getId()) {

                case R.id.voice_button1:
                    Intent voicedata = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    voicedata.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    voicedata.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
                    closeKeyboard();
                    try {
                        // Free-form recognition in the device locale; without a recognizer
                        // installed, the exception message is shown as a toast.
                        startActivityForResult(voicedata, 3);
                    } catch (ActivityNotFoundException a) {
                        Toast.makeText(this, a.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;


                case R.id.home1:

                    // Starts MainActivity on top of this screen; this activity is not finished
                    // here.
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));

                    break;


                case R.id.menu1:
                    closeKeyboard();
                    bottomSheetDailog = new BottomSheetDailog();
                    // Each tap shows a new sheet under the same fragment tag.
                    bottomSheetDailog.show(getSupportFragmentManager(), "bottomSheetDailog");
                    break;

                case R.id.back1:
                    // At the start of history, a view-source page reloads the text in the box. Any
                    // other page, or none, opens MainActivity.
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                       if(webView.getUrl() != null && webView.getUrl().startsWith("view-source:")){
                           webView.loadUrl(searchbox.getText().toString());
                       }else{
                           startActivity(new Intent(getApplicationContext(), MainActivity.class));
                       }
                    }
                    break;
                case R.id.forword1:
                    webView.goForward();
                    break;
            }

        }

        /**
         * Every page start records the URL for the URL bar, "curl", history and pending bookmark;
         * link clicks are loaded in this same WebView.
         */
        class Browser_home extends WebViewClient {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Both lists are read before any write below, so the append works on the stored
                // values.
                String prev=sharedPreferences.getString("history2","");
                String book=sharedPreferences.getString("Bookmark","");
                // Written on every page start, private mode or not, so the "bottom" and "codes"
                // launches reopen the latest page.
                save.putString("curl",url);
                save.apply();
                searchbox.setText(url);
                closeKeyboard();
                // History is one string with "~" between entries: an existing "a.com" followed by
                // a start of "b.com" is stored as "a.com~b.com"; an empty value starts the list
                // without a separator.
                if(pr.equals("no")) {
                    if (!TextUtils.isEmpty(prev)) {
                        save.putString("history2", prev + "~" + url);
                        save.apply();

                    } else {
                        save.putString("history2", url);
                        save.apply();
                    }
                }
                // Only the page that "Add bookmark" opened is saved, so the flag is reset with it.
                if(booked) {
                    if (!TextUtils.isEmpty(book)) {
                        save.putString("Bookmark", book + "~" + url);
                        save.apply();
                        Snackbar.make(view, "Bookmarked added", Snackbar.LENGTH_LONG).show();
                        booked = false;
                    } else {
                        save.putString("Bookmark", url);
                        save.apply();
                        Snackbar.make(view, "Bookmarked added", Snackbar.LENGTH_LONG).show();
                        booked = false;
                    }

                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Ends both the initial spinner and any pull-to-refresh started from onRefresh.
                refreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here keeps navigation in this WebView
                // instead of handing it to another app, and updates the URL bar first.
                searchbox.setText(url);
                webView.loadUrl(url);
                return true;
            }
        }

    /**
     * Hides the soft keyboard using the focused view's window token; with nothing focused the call
     * does nothing.
     */
    private void closeKeyboard () {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        }
    }

    @Override
    public void onConfigurationChanged (Configuration newConfig){
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState (@NonNull Bundle outState){
        super.onSaveInstanceState(outState);
        // Saves the WebView's back/forward list into the same bundle so onRestoreInstanceState can
        // rebuild it.
        webView.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState (Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the list saved in onSaveInstanceState.
        webView.restoreState(savedInstanceState);
    }

    /**
     * Hosts fullscreen video by placing WebView's custom view over the whole window and restoring
     * the window afterwards; also feeds load progress to the progress bar.
     */
    private class MyChrome extends WebChromeClient {

        private View mCustomView;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;
        private CustomViewCallback mCustomViewCallback;
        protected FrameLayout mFullscreenContainer;

        MyChrome() {
        }


        /**
         * Returns no poster when no fullscreen view is showing, otherwise decodes the app's poster
         * drawable.
         */
        public Bitmap getDefaultVideoPoster() {
            if (mCustomView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.video_poster);
        }


        /**
         * Undoes onShowCustomView in reverse: removes the overlay, restores the saved UI flags and
         * orientation, then tells WebView the view is gone; the callback is cleared so a later
         * show starts fresh.
         */
        public void onHideCustomView() {
            ((FrameLayout) getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            setRequestedOrientation(this.mOriginalOrientation);
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;
        }


        /**
         * The window's decor view is cast to FrameLayout so the video view can be added above all
         * other content.
         */
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second show request while one is open closes the current one instead of stacking
            // views.
            if (this.mCustomView != null) {
                onHideCustomView();
                return;
            }
            this.mCustomView = view;
            // Saves the current system UI flags and orientation before changing them, for
            // onHideCustomView to restore.
            this.mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = getRequestedOrientation();
            this.mCustomViewCallback = callback;
            ((FrameLayout) getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Immersive flags hide the status and navigation bars while keeping the layout stable
            // beneath the video.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            // The bar stays visible for 0 to 99 and hides at 100, so a finished load leaves no bar
            // on screen.
            if (progressBar.getProgress() == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onRequestPermissionsResult ( int requestCode, String[] permissions, int[] grantResults){
        switch (requestCode) {
            case 100:
                // Code 100 matches the request in the download listener; the result only shows a
                // toast and does not start the pending download.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "Permission granted", Toast.LENGTH_SHORT).show();
                } else Toast.makeText(getApplicationContext(), "Permission not granted", Toast.LENGTH_SHORT).show();
        }
    }
        /**
         * Mirrors the back button's handling, and super is never called, so system back does not
         * finish this activity by itself; with no history it starts MainActivity.
         */
        @Override
        public void onBackPressed () {

            if (webView.canGoBack()) {
                webView.goBack();
            }else {
                if(webView.getUrl() != null && webView.getUrl().startsWith("view-source:")){
                    webView.loadUrl(searchbox.getText().toString());
                }else {
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                }
            }
        }

    @Override
    protected void onDestroy() {
        // Drops this WebView's back/forward list and saved form entries as the screen goes away.
        webView.clearHistory();
        webView.clearFormData();
        // Unregistering stops the listener from restyling views of a destroyed activity.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);
        super.onDestroy();
    }
}
