/*
 * Reads the "history2" string from the "db1" preferences, splits it on "~" and shows each piece as
 * one row of a plain text list. A tapped row goes to result as the "newdata" extra with "activity"
 * set to "history". The clear button removes the key through the editor made in onCreate, so
 * onCreate must run before any click. Home starts MainActivity and back finishes this screen.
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

import com.google.android.material.snackbar.Snackbar;

/**
 * Lists the visited pages that result saves in "db1" and opens the chosen entry in result. It
 * shares the bookmarks screen's layout.
 */
public class history extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    Button bclear,bback,bhome;
    SharedPreferences sharedPreferences;
    /**
     * Made once in onCreate and reused by the clear button; the removal is only written when apply
     * runs.
     */
    SharedPreferences.Editor save;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks);
        getSupportActionBar().setTitle("History");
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
        // Entries are joined with "~", oldest first, as result's onPageStarted appends them.
        String history_data = sharedPreferences.getString("history2", "");
        // An empty or missing key still gives one blank row, since "".split("~") returns one empty
        // string; "a~b" gives two rows, and a trailing "~" adds none.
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
                save.remove("history2");
                // A new adapter over an empty array replaces the old one, because an adapter built
                // from an array holds a fixed-size list that cannot be cleared in place.
                listView.setAdapter(new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, new String[0]));
                save.apply();
                Snackbar.make(view, "All History is Deleted", Snackbar.LENGTH_LONG).show();
                break;
            // Finishes the screen through the default back handling, which ListsTest checks with
            // isFinishing.
            case R.id.bback:super.onBackPressed();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent =  new Intent(getApplicationContext(),result.class);
        // The row's text, one whole entry from the split string, becomes the address result loads.
        intent.putExtra("newdata",listView.getItemAtPosition(i).toString());
        intent.putExtra("activity","history");
        startActivity(intent);
    }
}
