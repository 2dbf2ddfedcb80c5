/*
 * Input method service that builds a KeyboardView from the qwerty XML layout, handles its key
 * presses itself and recolours it each time input starts. onCreateInputView must run before
 * onStartInputView, because the colour is set on keyboardView. The colour comes from the theme
 * index stored in TinyDB, used as an index into Themes.COLORS.
 */
package com.tortator.keyboard;

import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.tortator.keyboard.Utils.Themes;
import com.tortator.keyboard.Utils.TinyDB;

/**
 * The English keyboard: letters, space, delete and enter, drawn in the theme chosen in Themes.
 */
public class KeyboardEnglish extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
    KeyboardView keyboardView;

    @Override
    public View onCreateInputView() {
        keyboardView = new KeyboardView(this, null);
        keyboardView.setKeyboard(new Keyboard(this, R.xml.qwerty));
        keyboardView.setOnKeyboardActionListener(this);
        return keyboardView;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        // With nothing stored the index is 0, the first colour. A stored index must lie within
        // COLORS; Themes stores a tapped row position from a list of the same length.
        keyboardView.setBackgroundColor(getColor(Themes.COLORS[TinyDB.getInstance(this).getInt(Themes.THEME, 0)]));
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // Removes one character before the cursor and none after it.
            getCurrentInputConnection().deleteSurroundingText(1, 0);
        } else {
            // Letters and space are committed; '\n' sends enter, or the field's own action.
            sendKeyChar((char) primaryCode);
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
