/*
 * Walks the user through choosing this app's keyboard: a button opens the system input method
 * picker, and a toast says so when the default input method already belongs to this app's package.
 * The check runs on create, on each resume and on each window focus change, because the picker is
 * a dialog and closing it returns focus here. The enabledKeyboard flag limits the toast to one
 * showing per activity instance.
 */
package com.tortator.keyboard.Activities;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tortator.keyboard.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class ChooseKeyboard extends AppCompatActivity {
    InterstitialAd mInterstitialAd;
    Button enableKeyboardBtn;
    private UnifiedNativeAd nativeAd;
    /**
     * Shows the system picker so the user can switch the current input method; if the service
     * lookup returns null, the tap does nothing.
     */
    private void enableKeyboard() {
        InputMethodManager imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imeManager != null) {
            imeManager.showInputMethodPicker();
        }
    }

    private void init() {
        enableKeyboardBtn=findViewById(R.id.enableKeyboard);
    }
    /**
     * Starts true and is cleared after the first toast, so the repeated lifecycle checks do not
     * show it again.
     */
    Boolean enabledKeyboard=true;
    public void isMyInputMethodEnabled() {
        // The setting is null while no default is set; the match is on package name, so any input
        // method from this package counts.
        String enabledMethods = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);

        if (enabledMethods != null && enabledMethods.contains(getPackageName()) && enabledKeyboard) {
            Toast.makeText(this, "Already Choose Keyboard Press Back", Toast.LENGTH_SHORT).show();
            enabledKeyboard=false;
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_keyboard);
        init();
       isMyInputMethodEnabled();
        // enableKeyboardBtn is assigned by init, so init must run before this listener is
        // attached.
        enableKeyboardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enableKeyboard();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        isMyInputMethodEnabled();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        isMyInputMethodEnabled();
    }
}
