/*
 * Main menu shown as a two-column grid of six tiles, each a label with an icon; the tapped
 * position picks an action: test keyboard, settings, themes, two store pages or a privacy page.
 * onCreate finds the views, fills the parallel options and icons lists, starts the ads, builds the
 * adapter and asks for microphone permission. Back shows a rating dialog until the "wantToRate"
 * preference is false, and only then finishes.
 */
package com.tortator.keyboard.Activities;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tortator.keyboard.Adapters.MainAdapter;
import com.tortator.keyboard.R;
import com.tortator.keyboard.Utils.AdsManager;
import com.tortator.keyboard.Utils.AppRater;
import com.tortator.keyboard.Utils.KeyboardSettings;
import com.tortator.keyboard.Utils.RecyclerClick;
import com.tortator.keyboard.Utils.TestKeyboard;
import com.tortator.keyboard.Utils.Themes;
import com.google.android.gms.ads.AdListener;

import java.util.ArrayList;

public class MainActivity extends Activity {
    public static boolean permission;
    RecyclerView recyclerView;
    MainAdapter mainAdapter;
    /**
     * options and icons are parallel lists: label i, icon i and click position i describe the same
     * tile, so adding, removing or reordering an entry in one list means changing the other and
     * the click switch too.
     */
    ArrayList<String> options = new ArrayList<>();
    FrameLayout fl_adplaceholder;
        ArrayList<Integer> icons = new ArrayList<>();

    /**
     * Puts a native ad into the placeholder, so init must run first. It also loads an interstitial
     * ahead of the later showInterstitial call from the Themes tile.
     */
    private void addLoad() {

        AdsManager.showNativeAd(this,fl_adplaceholder);
        AdsManager.loadInterstitial(this,new AdListener(){
            @Override
            public void onAdClosed() {
            }
        });
    }

    /**
     * Preference file read on back press; "wantToRate" defaults to true, so the rating dialog
     * shows until some code stores false there.
     */
    static public final String MY_PREFS_NAME = "MyPrefsFile";
 
    private void init() {
        recyclerView = findViewById(R.id.mainRecycler);
        fl_adplaceholder = findViewById(R.id.fl_adplaceholder) ;
    }

    private static final int REQUEST_PERMISSION = 1;

    /**
     * Asks for RECORD_AUDIO with request code 1. When the system reports that a rationale should
     * be shown, a toast explains the need before the same request is made.
     */
    private void requestPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
            Toast.makeText(this, "Requires RECORD_AUDIO permission", Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_PERMISSION);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_PERMISSION);
        }
    }

    public void addIcons() {
        icons.add(R.drawable.ic_keyboard);
        icons.add(R.drawable.ic_settings);
        icons.add(R.drawable.ic_theme);
        icons.add(R.drawable.ic_more);
        icons.add(R.drawable.ic_rate);
        icons.add(R.drawable.ic_shield);
    }
    public void addOptions() {
        options.add("Test Keyboard");
        options.add("Settings");
        options.add("Themes");
        options.add("More Apps");
        options.add("Rate us");
        options.add("Privacy Policy ");

    }

    public void addValuesToAdapter() {

        // Two vertical columns, so the six tiles fill three rows.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        mainAdapter = new MainAdapter(this, options, icons);

        recyclerView.setAdapter(mainAdapter);

    }

    @Override
    public void onBackPressed() {
        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        // Back only finishes the activity when the flag is false; otherwise the dialog decides
        // what happens next.
        if (prefs.getBoolean("wantToRate", true)) {
            AppRater appRater = new AppRater();
            appRater.showDialog(MainActivity.this, "Rate Us");
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // init comes first because addLoad and addValuesToAdapter use the views it finds.
        // addOptions and addIcons run before addValuesToAdapter so the adapter receives both lists
        // already filled.
        init();
        addOptions();
        addLoad();
        addIcons();
        addValuesToAdapter();
        requestPermission();
        // RecyclerClick turns touches into item positions; the switch cases follow the order used
        // in addOptions and addIcons.
        recyclerView.addOnItemTouchListener(new RecyclerClick(getApplicationContext(), recyclerView, new RecyclerClick.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                switch (position) {
                    case 0:
                        startActivity(new Intent(MainActivity.this, TestKeyboard.class));
                        break;
                    case 1:
                        startActivity(new Intent(MainActivity.this, KeyboardSettings.class));
                        break;
                    case 2:
                        //custom ad show

                        AdsManager.showInterstitial(MainActivity.this,new AdListener(){
                            @Override
                            public void onAdClosed() {

                            }
                        });

                        startActivity(new Intent(MainActivity.this, Themes.class));
                        break;
                    case 3:
                        openUri("https://play.google.com/store/apps/developer?id=Example+Dev+Team");
                        break;
                    case 4:
                        // Store page for this app, built from its own package name.
                        openUri("https://play.google.com/store/apps/details?id=" + getPackageName());
                        break;
                    case 5:
                        // Unlike the two store tiles, this tile starts its intent directly rather
                        // than through openUri's catch.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/home"));
                        startActivity(browserIntent);
                        break;
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }
    public void openUri(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // start the related Activity
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // if uri contains a scheme which is not associated with any Activity
            Toast.makeText(this, "No app can open " + url, Toast.LENGTH_SHORT).show();
        }
    }
}
