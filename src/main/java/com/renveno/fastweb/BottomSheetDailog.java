/*
 * Shows a bottom-sheet menu of browser actions and keeps two on/off settings, private mode and
 * night mode, as "yes"/"no" strings in the "db1" shared preferences. onCreateView inflates the
 * sheet, reads both strings to pick each toggle's icon and the night or normal background, and
 * registers this fragment as the click listener for every button. onClick then either starts
 * another screen, acts on the host activity's window or lifecycle, or flips a stored setting and
 * writes it back with apply before dismissing the sheet. Toggle clicks reread the preferences
 * rather than relying on the values captured at creation.
 */
package com.renveno.fastweb;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetDailog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Only these two buttons are kept as fields, because onClick swaps their backgrounds after
     * onCreateView has returned.
     */
    Button night,privat;
    Boolean nightFlag;
    LinearLayout mainLayout;
    SharedPreferences prefs;
    /**
     * Snapshots read once in onCreateView. nightPref and nightValue both come from the same
     * "night" key.
     */
    String privatePref,nightPref,nightValue;
    /**
     * Shared by both methods, so every setting change goes through this one editor and is followed
     * by apply.
     */
    SharedPreferences.Editor editor;
    Bundle extras;





    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.bottom_sheet_layout, container, false);

        Button history,setting,down,exit,hide,full,book,code,addbook;

        history = v.findViewById(R.id.history);
        down = v.findViewById(R.id.download);
        privat = v.findViewById(R.id.privat);
        full = v.findViewById(R.id.full_screen);
        exit = v.findViewById(R.id.exit);
        book = v.findViewById(R.id.bookmark);
        code = v.findViewById(R.id.code);
        addbook = v.findViewById(R.id.add_bookmark);
        mainLayout = v.findViewById(R.id.t3);
        setting = v.findViewById(R.id.setting);

        // Taken from the host activity's launching intent, so the fragment must be attached when
        // the view is created.
        extras = getActivity().getIntent().getExtras();


        prefs = v.getContext().getSharedPreferences("db1",Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.apply();


        try {
            // A missing key defaults to "no", so on first use the sheet shows the private-off icon
            // and the normal background.
            privatePref = prefs.getString("private","no");
            nightPref = prefs.getString("night","no");
            nightValue = prefs.getString("night","no");
        }catch (Exception e){
            e.printStackTrace();
        }

        night = v.findViewById(R.id.night_mode);
        hide = v.findViewById(R.id.hide);

        history.setOnClickListener(this);
        down.setOnClickListener(this);
        privat.setOnClickListener(this);
        night.setOnClickListener(this);
        exit.setOnClickListener(this);
        hide.setOnClickListener(this);
        full.setOnClickListener(this);
        book.setOnClickListener(this);
        code.setOnClickListener(this);
        setting.setOnClickListener(this);
        addbook.setOnClickListener(this);


        /// private mode button visual change///
        if (!privatePref.isEmpty()){
            if (privatePref.equals("yes")){
                privat.setBackground(getResources().getDrawable(R.drawable.ic_visibility_black_24dp));
            }else if (privatePref.equals("no")){
                privat.setBackground(getResources().getDrawable(R.drawable.ic_visibility_off_black_24dp));
            }
        }


         /// night mode button visual change///
        if (!nightValue.isEmpty()){
            if (nightValue.equals("yes")){
                night.setBackground(getResources().getDrawable(R.drawable.ic_wb_sunny_black_24dp));
                // Night mode also swaps the whole sheet background, not just the toggle icon.
                mainLayout.setBackground(getResources().getDrawable(R.drawable.gh));
            }else if (nightValue.equals("no")){
                night.setBackground(getResources().getDrawable(R.drawable.ic_brightness_3_black_24dp));
                mainLayout.setBackground(getResources().getDrawable(R.drawable.nor));
            }
        }


         return v;
    }

    @Override
    public void onClick(View v) {
        Intent historyIntent;
        // Views whose ids are not listed fall through the switch and do nothing.
        switch (v.getId()){

            case R.id.history:
                historyIntent = new Intent(v.getContext(),history.class);
                // The sheet is dismissed before history opens, while the bookmark, settings,
                // downloads and code buttons leave it showing.
                dismiss();
                startActivity(historyIntent);
                break;


            case R.id.bookmark:
                Intent bookmarksIntent = new Intent(v.getContext(),bookmarks.class);
                startActivity(bookmarksIntent);
                break;


            case R.id.exit:
                getActivity().finish();
                break;


            case R.id.full_screen:
                // Sets the fullscreen flag on the host window. No case here clears it.
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;


            case R.id.setting:
                Intent settingIntent = new Intent(v.getContext(),setting.class);
                startActivity(settingIntent);
                break;


            case R.id.privat:
                // Here the default is "", so a missing key reaches the else branch. For example, a
                // first click stores "yes" and shows the visible icon.
                String p = prefs.getString("private","");
                if (!p.isEmpty()){
                    if (p.equals("yes")){
                        privat.setBackground(getResources().getDrawable(R.drawable.ic_visibility_off_black_24dp));
                        editor.putString("private","no");
                        editor.apply();
                        dismiss();
                    }else if (p.equals("no")){
                        privat.setBackground(getResources().getDrawable(R.drawable.ic_visibility_black_24dp));
                        editor.putString("private","yes");
                        editor.apply();
                        dismiss();
                    }
                }else {
                    privat.setBackground(getResources().getDrawable(R.drawable.ic_visibility_black_24dp));
                    editor.putString("private","yes");
                    editor.apply();
                    dismiss();
                }
                break;


            case R.id.add_bookmark:
                Intent book_intent = new Intent(v.getContext(),result.class);
                // The result screen receives book=true with activity "bottom", while the code
                // button below sends activity "codes" and no book extra.
                book_intent.putExtra("book",true);
                book_intent.putExtra("activity","bottom");
                startActivity(book_intent);
                break;


            case R.id.hide:
                dismiss();
                break;


            case R.id.download:
                // Opens the system downloads list through an implicit intent rather than an app
                // screen.
                startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
                break;


            case R.id.code:
                Intent intent = new Intent(v.getContext(),result.class);
                intent.putExtra("activity","codes");
                startActivity(intent);
                break;


            case R.id.night_mode:
                // The default here is "no", so a missing key takes the "no" branch and turns night
                // mode on. The else branch is reached only when an empty string is actually
                // stored.
                String n = prefs.getString("night","no");
                if (!n.isEmpty()){
                    if (n.equals("yes")){
                        editor.putString("night","no");
                        editor.apply();
                        // Only the icon changes on this click. The layout background follows the
                        // stored value the next time onCreateView runs.
                        night.setBackground(getResources().getDrawable(R.drawable.ic_brightness_3_black_24dp));
                        dismiss();
                    }else if (n.equals("no")){
                        editor.putString("night","yes");
                        editor.apply();
                        night.setBackground(getResources().getDrawable(R.drawable.ic_wb_sunny_black_24dp));
                        dismiss();
                    }
                }else {
                    editor.putString("night","yes");
                    editor.apply();
                    night.setBackground(getResources().getDrawable(R.drawable.ic_wb_sunny_black_24dp));
                    dismiss();
                }
                break;
        }



    }


}
