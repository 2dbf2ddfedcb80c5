/*
 * Lists the theme names in a vertical RecyclerView through MainAdapter, with each colour resource
 * passed as that row's image. RecyclerClick reports the tap, and the row position is the value
 * saved, so row order must match COLORS.
 */
package com.tortator.keyboard.Utils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortator.keyboard.Adapters.MainAdapter;
import com.tortator.keyboard.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The keyboard's themes: a tap stores the theme's index, which KeyboardEnglish draws in.
 */
public class Themes extends Activity {
    /** Paired by index with the names below; the first is the default. */
    public static final Integer[] COLORS = {R.color.theme_blue, R.color.theme_green, R.color.theme_dark};
    public static final String THEME = "theme";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> names = new ArrayList<>(Arrays.asList("Blue", "Green", "Dark"));
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MainAdapter(this, names, new ArrayList<>(Arrays.asList(COLORS))));
        recyclerView.addOnItemTouchListener(new RecyclerClick(this, recyclerView, new RecyclerClick.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Tapping the third row, "Dark", stores 2, which maps to theme_dark.
                TinyDB.getInstance(Themes.this).putInt(THEME, position);
                // The keyboard picks up the change on its next onStartInputView, not at once.
                finish();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        setContentView(recyclerView);
    }
}
