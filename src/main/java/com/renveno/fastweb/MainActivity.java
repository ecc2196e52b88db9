/*
 * Serves as a start screen with a search box, voice input and site shortcut tiles, and every path
 * ends in send, which opens the result activity with one string under the "icon" extra. onCreate
 * binds the views and reads the "db1" preferences: "private" and "night" are "yes"/"no" strings,
 * and "shopping", "utlity" and "top_site" are booleans that show or hide the three card sections.
 * It then registers a change listener so later writes to those keys update the open screen.
 * auto_respond applies the night look by swapping backgrounds between the gh and nor drawables.
 * Speech recognition goes out with request code 2 and returns through onActivityResult into send,
 * and onDestroy unregisters the listener.
 */
package com.renveno.fastweb;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.snackbar.Snackbar;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Handles clicks for the site tiles, the voice button and the navigation buttons registered with
 * this; the menu button gets its own anonymous listener in onCreate instead.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Text submitted with the keyboard's search action goes to send exactly as typed, whether it
     * is a word or an address.
     */
    EditText searchbox;
    /**
     * Tiles and containers restyled together by auto_respond; most of them also route their click
     * through onClick to a fixed address.
     */
    LinearLayout mi,lenskart,irctc,jabong,quikr,s3,last,sc,
            gaana,hungama,s1,quora,translate,s2,crickbuzz,amazon,amazon1,ebay,gmail,google,free_charge,flipkart1,
            waytosms, facebook, youtube, flipkart, myntra,olx1,makemytrip,olx,paytm,snapdeal,snapdeal1;
    Button voicebutton,home, back, forword, menu;
    RelativeLayout r2;
    ScrollView scrollView;
    /**
     * Section visibility flags read once in onCreate; they default to true, so a section shows
     * while its key has never been written.
     */
    Boolean shop,utl,topSites;
    /**
     * Night and private flags held as the strings "yes" or "no"; pr2 starts as "no" so it has a
     * value before the preferences are read.
     */
    String pr2 = "no", night2;
    /**
     * Card sections that the three boolean preferences hide or show.
     */
    CardView shopping,top_site,utility;

    /**
     * The "db1" preferences file, which the bookmarks screen also opens.
     */
    SharedPreferences sharedPreferences2;
    SharedPreferences.Editor save;
    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly; without
     * this reference the listener could be collected and stop firing.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters below: views must be bound before the stored flags are applied to them,
        // and the listener is registered only after the first pass so it sees later changes only.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        // Notifications that arrive while the app is in the foreground are shown as system
        // notifications, and the device is unsubscribed when the user turns notifications off.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        // Runtime permissions exist only from API 23, so older devices skip the request; code 100
        // is matched in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }
        searchbox = findViewById(R.id.search_text);
        voicebutton = findViewById(R.id.voice_button);
        // Focus starts in the search box so the user can type at once.
        searchbox.requestFocus();
        facebook = findViewById(R.id.facebook);
        google = findViewById(R.id.google);
        youtube = findViewById(R.id.youtube);
        gmail =findViewById(R.id.gmail);
        amazon = findViewById(R.id.amazon);
        amazon1 = findViewById(R.id.amazon1);
        flipkart = findViewById(R.id.flipkart);
        flipkart1 = findViewById(R.id.flipkart1);
        olx = findViewById(R.id.olx);
        s1 = findViewById(R.id.s1);
        s2 = findViewById(R.id.s2);
        scrollView = findViewById(R.id.scroll);
        r2 = findViewById(R.id.r2);

        s3 = findViewById(R.id.s3);
        sc = findViewById(R.id.sc);
        last = findViewById(R.id.last);

        sharedPreferences2 = getSharedPreferences("db1", MODE_PRIVATE);
        save = sharedPreferences2.edit();
        // Applying an editor with no pending changes leaves the stored values untouched.
        save.apply();

        // getString and getBoolean throw ClassCastException when a key holds another type; the
        // catch prints it and the remaining reads in the block are skipped.
        try {
            pr2 = sharedPreferences2.getString("private", "no");
            night2 = sharedPreferences2.getString("night", "no");
            // The three defaults are true, so on a fresh install all sections are visible.
            shop = sharedPreferences2.getBoolean("shopping", true);
            utl = sharedPreferences2.getBoolean("utlity",true);
            topSites = sharedPreferences2.getBoolean("top_site",true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        olx1 = findViewById(R.id.olx1);
        crickbuzz = findViewById(R.id.crickbuzz);
        paytm = findViewById(R.id.paytm);
        free_charge = findViewById(R.id.free_charge);
        makemytrip = findViewById(R.id.makemytrip);
        waytosms = findViewById(R.id.waytosms);
        quikr = findViewById(R.id.quikr);
        irctc = findViewById(R.id.irctc);
        translate = findViewById(R.id.translate);
        gaana = findViewById(R.id.gaana);
        hungama = findViewById(R.id.hungama);
        quora = findViewById(R.id.quora);

        snapdeal = findViewById(R.id.snapdeal);
        top_site = findViewById(R.id.top_site);
        utility = findViewById(R.id.utility);
        shopping = findViewById(R.id.shopping);
        snapdeal1 = findViewById(R.id.snapdeal1);
        ebay = findViewById(R.id.ebay);
        jabong = findViewById(R.id.jabong);
        myntra = findViewById(R.id.myntra);
        lenskart = findViewById(R.id.lenskart);
        mi = findViewById(R.id.mi);

        home = findViewById(R.id.home);
        menu = findViewById(R.id.menu);
        back = findViewById(R.id.back);
        forword = findViewById(R.id.forword);

        home.setOnClickListener(this);
        back.setOnClickListener(this);
        forword.setOnClickListener(this);
        // Shows BottomSheetDailog through the support fragment manager under the tag
        // "bottomSheetDailog".
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BottomSheetDailog bottomSheetDialogFragment = new BottomSheetDailog();
                bottomSheetDialogFragment.show(getSupportFragmentManager(), "bottomSheetDailog");
            }
        });
        facebook.setOnClickListener(this);
        google.setOnClickListener(this);
        youtube.setOnClickListener(this);
        gmail.setOnClickListener(this);
        amazon.setOnClickListener(this);
        flipkart.setOnClickListener(this);
        myntra.setOnClickListener(this);
        waytosms.setOnClickListener(this);
        makemytrip.setOnClickListener(this);
        paytm.setOnClickListener(this);
        free_charge.setOnClickListener(this);
        olx.setOnClickListener(this);
        mi.setOnClickListener(this);
        lenskart.setOnClickListener(this);
        jabong.setOnClickListener(this);
        irctc.setOnClickListener(this);
        quora.setOnClickListener(this);
        quikr.setOnClickListener(this);
        translate.setOnClickListener(this);
        ebay.setOnClickListener(this);
        hungama.setOnClickListener(this);
        gaana.setOnClickListener(this);
        crickbuzz.setOnClickListener(this);
        snapdeal.setOnClickListener(this);
        flipkart1.setOnClickListener(this);
        snapdeal1.setOnClickListener(this);
        amazon1.setOnClickListener(this);
        olx1.setOnClickListener(this);
        voicebutton.setOnClickListener(this);

        // GONE removes the card from layout entirely, so the sections below move up rather than
        // leaving a gap.
        try {
            if (!shop.equals(null)) {
                if (!shop) {
                    shopping.setVisibility(View.GONE);
                } else {
                    shopping.setVisibility(View.VISIBLE);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!utl.equals(null)) {
                if (!utl) {
                    utility.setVisibility(View.GONE);
                } else {
                    utility.setVisibility(View.VISIBLE);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!topSites.equals(null)) {
                if (!topSites) {
                    top_site.setVisibility(View.GONE);
                } else {
                    top_site.setVisibility(View.VISIBLE);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Applies the stored night setting at start so the screen matches it before any change
        // event; a value other than "yes" or "no" leaves the layout's own backgrounds.
        if (!night2.isEmpty()) {
            if (night2.equals("yes")) {
                auto_respond("yes");
            } else if (night2.equals("no")) {
                auto_respond("no");
            }
        }
        // Fires after each commit or apply to "db1" that writes a key, and re-reads the value from
        // the passed preferences instead of trusting the fields; for example, writing "night" as
        // "yes" shows a Snackbar and calls auto_respond("yes").
        preferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                // Two separate if-chains: the first handles the string flags and the second the
                // section booleans, so any key matches at most one branch overall.
                if (key.equals("night")) {
                    night2 = sharedPreferences.getString("night", "no");
                    if (night2.equals("yes")) {
                        Snackbar.make(r2, "Night Mode is ON", Snackbar.LENGTH_LONG).show();
                        auto_respond("yes");
                    } else if (night2.equals("no")) {
                        Snackbar.make(last, "Night Mode is Off", Snackbar.LENGTH_LONG).show();
                        auto_respond("no");
                    }

                } else if (key.equals("private")) {
                    // The private flag only updates pr2 and shows a message here; nothing on this
                    // screen is restyled for it.
                    pr2 = sharedPreferences.getString("private", "no");
                    if (pr2.equals("yes")) {
                        Snackbar.make(last, "private Mode is ON", Snackbar.LENGTH_LONG).show();
                    } else if (pr2.equals("no")) {
                        Snackbar.make(last, "private Mode is Off", Snackbar.LENGTH_LONG).show();
                    }

                }
                if (key.equals("shopping")) {
                    // Same default of true as in onCreate, so removing the key brings the section
                    // back.
                    if(!sharedPreferences.getBoolean("shopping", true)) {
                        shopping.setVisibility(View.GONE);
                    }
                    else{
                        shopping.setVisibility(View.VISIBLE);
                    }
                }
                else if(key.equals("utlity")){
                    if(!sharedPreferences.getBoolean("utlity", true)) {
                        utility.setVisibility(View.GONE);
                    }
                    else{
                        utility.setVisibility(View.VISIBLE);
                    }
                }
                else if(key.equals("top_site")){
                    if(!sharedPreferences.getBoolean("top_site", true)) {
                        top_site.setVisibility(View.GONE);
                    }
                    else{
                        top_site.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        // From here until onDestroy, changes to the watched keys made elsewhere update this screen
        // while it exists.
        sharedPreferences2.registerOnSharedPreferenceChangeListener(preferenceChangeListener);
        searchbox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is handled; other editor actions fall through to the
                // return below.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(searchbox.getText().toString())) {
                        // This function is called when user submits the search
                        closeKeyboard();

                        send(searchbox.getText().toString());

                    } else {
                        // An empty box shows an inline error on the field and keeps focus there
                        // instead of sending.
                        searchbox.setError("Please enter text");
                        searchbox.requestFocus();
                    }
                }


                // Returning false marks the action as not consumed, leaving the system's default
                // handling in place.
                return false;
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Each tile maps to one fixed address; tiles whose names end in 1 send the same address as
        // the tile of the same base name, so both sections lead to one site.
        switch (view.getId()) {
            case R.id.menu:
                BottomSheetDailog bottomSheetDailog = new BottomSheetDailog();
                bottomSheetDailog.show(getSupportFragmentManager(), "bottomSheetDailog");
                break;
            case R.id.facebook:
                send("https://www.facebook.com");
                break;
            case R.id.google:
                send("https://www.google.com");
                break;
            case R.id.mi:
                send("https://www.mi.com");
                break;
            case R.id.lenskart:
                send("https://www.lenskart.com");
                break;
            case R.id.jabong:
                send("https://www.jabong.com");
                break;
            case R.id.irctc:
                send("https://www.irctc.co.in");
                break;
            case R.id.quora:
                send("https://www.quora.com");
                break;
            case R.id.quikr:
                send("https://www.quikr.com");
                break;
            case R.id.translate:
                send("https://translate.google.com");
                break;
            case R.id.ebay:
                send("https://www.ebay.co.uk");
                break;
            case R.id.hungama:
                send("https://www.hungama.com");
                break;
            case R.id.gaana:
                send("https://gaana.com");
                break;
            case R.id.waytosms:
                 send("https://www.way2sms.com");
                break;
            case R.id.crickbuzz:
                send("https://www.cricbuzz.com");
                break;
            case R.id.myntra:
                send("https://www.myntra.com");
                break;
            case R.id.youtube:
                send("https://www.youtube.com");
                break;
            case R.id.flipkart:
                send("https://www.flipkart.com");
                break;
            case R.id.gmail:
                send("https://www.google.com/gmail");
                break;
            case R.id.amazon:
                send("https://www.amazon.in");
                break;
            case R.id.olx:
                send("https://www.olx.com");
                break;
            case R.id.snapdeal:
                send("https://www.snapdeal.com");
                break;
            case R.id.flipkart1:
                send("https://www.flipkart.com");
                break;
            case R.id.amazon1:
                send("https://www.amazon.in");
                break;
            case R.id.snapdeal1:
                send("https://www.snapdeal.com");
                break;
            case R.id.olx1:
                send("https://www.olx.com");
                break;
            case R.id.paytm:
                send("https://paytm.com");
                break;
            case R.id.free_charge:
                send("https://www.freecharge.in");
                break;
            case R.id.makemytrip:
                send("https://www.makemytrip.com");
                break;
            // Asks for free-form speech in the device's default locale; request code 2 is the
            // value onActivityResult checks.
            case R.id.voice_button:
                Intent in = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                in.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                in.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());

                try {
                    startActivityForResult(in, 2);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MainActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Typed queries, spoken text and fixed addresses all travel in the same "icon" extra, and
     * "activity" set to "main" tells the receiving screen where the request came from.
     */
    public void send(String icon) {

        Intent intent = new Intent(getApplicationContext(), result.class);
        intent.putExtra("icon", icon);
        intent.putExtra("activity", "main");
        startActivity(intent);
    }

    private void closeKeyboard() {
        // The window token comes from whichever view holds focus; with nothing focused there is no
        // window to target, so the call is skipped.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * "yes" gives the tiles, scroll view and section containers the gh background, and "no" gives
     * every view nor; any other string changes nothing.
     */
    public void auto_respond(String data) {
        if (data.equals("yes")) {

            facebook.setBackground(getResources().getDrawable(R.drawable.gh));
            google.setBackground(getResources().getDrawable(R.drawable.gh));
            youtube.setBackground(getResources().getDrawable(R.drawable.gh));
            gmail.setBackground(getResources().getDrawable(R.drawable.gh));
            amazon.setBackground(getResources().getDrawable(R.drawable.gh));
            flipkart.setBackground(getResources().getDrawable(R.drawable.gh));
            myntra.setBackground(getResources().getDrawable(R.drawable.gh));
            waytosms.setBackground(getResources().getDrawable(R.drawable.gh));
            makemytrip.setBackground(getResources().getDrawable(R.drawable.gh));
            paytm.setBackground(getResources().getDrawable(R.drawable.gh));
            free_charge.setBackground(getResources().getDrawable(R.drawable.gh));
            olx.setBackground(getResources().getDrawable(R.drawable.gh));
            mi.setBackground(getResources().getDrawable(R.drawable.gh));
            lenskart.setBackground(getResources().getDrawable(R.drawable.gh));
            jabong.setBackground(getResources().getDrawable(R.drawable.gh));
            irctc.setBackground(getResources().getDrawable(R.drawable.gh));
            quora.setBackground(getResources().getDrawable(R.drawable.gh));
            quikr.setBackground(getResources().getDrawable(R.drawable.gh));
            translate.setBackground(getResources().getDrawable(R.drawable.gh));
            ebay.setBackground(getResources().getDrawable(R.drawable.gh));
            hungama.setBackground(getResources().getDrawable(R.drawable.gh));
            gaana.setBackground(getResources().getDrawable(R.drawable.gh));
            crickbuzz.setBackground(getResources().getDrawable(R.drawable.gh));
            snapdeal.setBackground(getResources().getDrawable(R.drawable.gh));
            flipkart1.setBackground(getResources().getDrawable(R.drawable.gh));
            snapdeal1.setBackground(getResources().getDrawable(R.drawable.gh));
            amazon1.setBackground(getResources().getDrawable(R.drawable.gh));
            olx1.setBackground(getResources().getDrawable(R.drawable.gh));
            scrollView.setBackground(getResources().getDrawable(R.drawable.gh));
            s1.setBackground(getResources().getDrawable(R.drawable.gh));
            s2.setBackground(getResources().getDrawable(R.drawable.gh));
            s3.setBackground(getResources().getDrawable(R.drawable.gh));
            sc.setBackground(getResources().getDrawable(R.drawable.gh));
            // The last two views get nor in both branches, so their look never changes with night
            // mode.
            last.setBackground(getResources().getDrawable(R.drawable.nor));
            r2.setBackground(getResources().getDrawable(R.drawable.nor));

        } else if (data.equals("no")) {
            facebook.setBackground(getResources().getDrawable(R.drawable.nor));
            google.setBackground(getResources().getDrawable(R.drawable.nor));
            youtube.setBackground(getResources().getDrawable(R.drawable.nor));
            gmail.setBackground(getResources().getDrawable(R.drawable.nor));
            amazon.setBackground(getResources().getDrawable(R.drawable.nor));
            flipkart.setBackground(getResources().getDrawable(R.drawable.nor));
            myntra.setBackground(getResources().getDrawable(R.drawable.nor));
            waytosms.setBackground(getResources().getDrawable(R.drawable.nor));
            makemytrip.setBackground(getResources().getDrawable(R.drawable.nor));
            paytm.setBackground(getResources().getDrawable(R.drawable.nor));
            free_charge.setBackground(getResources().getDrawable(R.drawable.nor));
            olx.setBackground(getResources().getDrawable(R.drawable.nor));
            mi.setBackground(getResources().getDrawable(R.drawable.nor));
            lenskart.setBackground(getResources().getDrawable(R.drawable.nor));
            jabong.setBackground(getResources().getDrawable(R.drawable.nor));
            irctc.setBackground(getResources().getDrawable(R.drawable.nor));
            quora.setBackground(getResources().getDrawable(R.drawable.nor));
            quikr.setBackground(getResources().getDrawable(R.drawable.nor));
            translate.setBackground(getResources().getDrawable(R.drawable.nor));
            ebay.setBackground(getResources().getDrawable(R.drawable.nor));
            hungama.setBackground(getResources().getDrawable(R.drawable.nor));
            gaana.setBackground(getResources().getDrawable(R.drawable.nor));
            crickbuzz.setBackground(getResources().getDrawable(R.drawable.nor));
            snapdeal.setBackground(getResources().getDrawable(R.drawable.nor));
            flipkart1.setBackground(getResources().getDrawable(R.drawable.nor));
            snapdeal1.setBackground(getResources().getDrawable(R.drawable.nor));
            amazon1.setBackground(getResources().getDrawable(R.drawable.nor));
            olx1.setBackground(getResources().getDrawable(R.drawable.nor));
            scrollView.setBackground(getResources().getDrawable(R.drawable.nor));
            s1.setBackground(getResources().getDrawable(R.drawable.nor));
            s2.setBackground(getResources().getDrawable(R.drawable.nor));
            s3.setBackground(getResources().getDrawable(R.drawable.nor));
            sc.setBackground(getResources().getDrawable(R.drawable.nor));
            last.setBackground(getResources().getDrawable(R.drawable.nor));
            r2.setBackground(getResources().getDrawable(R.drawable.nor));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Matches the request code used in onCreate; an empty result array means the request was
        // interrupted, so nothing is shown then.
        if (requestCode == 100 && grantResults.length > 0) {
            // Only one permission was requested, so its result is always at index 0.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(), "Permission granted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Permission is Required", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Unregistering before super ends change callbacks, so the listener no longer touches
        // views of a destroyed activity.
        sharedPreferences2.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 matches the speech request; a cancelled recognition returns a result code other
        // than RESULT_OK and is ignored.
        if (requestCode == 2 && resultCode == RESULT_OK && null != data) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // The recognizer lists candidate transcriptions with the most confident first, so the
            // top guess is searched.
            send(result.get(0));
        }
    }
}
