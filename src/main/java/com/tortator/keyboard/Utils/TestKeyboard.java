package com.tortator.keyboard.Utils;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

/**
 * A field to try the keyboard in.
 */
public class TestKeyboard extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field alone is the content view; tests read it as content's first child.
        setContentView(new EditText(this));
    }
}
