/*
 * Lists saved bookmarks from the "db1" preferences, where they live as one string under "Bookmark"
 * with entries joined by "~", split here into list rows. Tapping a row opens the result activity
 * with that row's text under "newdata" and "activity" set to "history". The three buttons go to
 * MainActivity, go back, or clear all bookmarks. A banner ad loads on create and reloads after
 * clearing.
 */
package com.renveno.fastweb;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;

public class bookmarks extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    Button bclear,bback,bhome;
    AdView adView;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor save;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks);
        MobileAds.initialize(getApplicationContext());
        adView = findViewById(R.id.ads_bookmarks);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        getSupportActionBar().setTitle("Bookmarks");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        listView = findViewById(R.id.list2);
        bclear = findViewById(R.id.bclear);
        bhome = findViewById(R.id.bhome);
        bback = findViewById(R.id.bback);

        bclear.setOnClickListener(this);
        bback.setOnClickListener(this);
        bhome.setOnClickListener(this);
        sharedPreferences = getSharedPreferences("db1", MODE_PRIVATE);
        save = sharedPreferences.edit();
        save.apply();
        // With no key stored, "".split("~") yields one empty string, so the list then shows a
        // single blank row.
        String history_data = sharedPreferences.getString("Bookmark", "");
        String[] list_data = history_data.split("~");
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, list_data);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bhome:
                startActivity(new Intent(view.getContext(), MainActivity.class));
                break;
            case R.id.bclear:
                // Removing the key and applying it clears every stored bookmark at once, and the
                // list on screen with it.
                save.remove("Bookmark");
                // Swapping in an empty adapter clears the screen at once without reading the
                // preferences again.
                listView.setAdapter(new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, new String[0]));
                adView.loadAd(new AdRequest.Builder().build());
                save.apply();
                Snackbar.make(view, "All Bookmarked are Deleted", Snackbar.LENGTH_LONG).show();
                break;
            // Same effect as the system back button.
            case R.id.bback:super.onBackPressed();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent =  new Intent(getApplicationContext(),result.class);
        // The row text is the bookmark string itself, because the adapter was built straight from
        // the split array.
        intent.putExtra("newdata",listView.getItemAtPosition(i).toString());
        intent.putExtra("activity","history");
        startActivity(intent);
    }
}
