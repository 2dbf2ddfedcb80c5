/*
 * Two-step setup screen: first enable this app's keyboard in the system input settings, then pick
 * it as the current input method. KeyboardIsEnabled looks for the package name in the enabled
 * list, and KeyboardIsSet compares the default input method with the KeyboardEnglish component.
 * The enableIme and selectIme flags remember the last button pressed, so onRestart and onResume
 * repeat that step when the user comes back. onResume shakes the enable button until the keyboard
 * is enabled, and onWindowFocusChanged shakes the set button until the keyboard is chosen, then
 * moves on to MainActivity.
 */
package com.tortator.keyboard.Activities;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tortator.keyboard.KeyboardEnglish;
import com.tortator.keyboard.R;
import com.tortator.keyboard.Utils.AdsManager;
import com.tortator.keyboard.Utils.Constant;
import com.tortator.keyboard.Utils.TinyDB;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.List;

public class SelectionKeyboard extends AppCompatActivity {
    /**
     * After a button press at most one of enableIme and selectIme is true; the two click handlers
     * set one and clear the other.
     */
    Boolean enableIme = false;
    private Button btnEnableIme, btnSetIme;
    private Animation btnShake;
    private boolean isKeyboardEnabled, isKeyboardSet;
    private UnifiedNativeAd nativeAd;
    FrameLayout fl_adplaceholder;
    Constant KeyboardConstant;

    /**
     * Matches the package name anywhere in the text of the whole enabled list, so any input method
     * from this package counts as enabled.
     */
    private boolean KeyboardIsEnabled() {

        List<InputMethodInfo> mInputMethodProperties = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).getEnabledInputMethodList();
        return mInputMethodProperties.toString().contains(getPackageName());

    }

    /**
     * The setting holds a flattened "package/class" name. A value naming another class compares
     * unequal, and a null or unparsable value ends as false through the null comparison or the
     * catch.
     */
    private boolean KeyboardIsSet() {
        try {
            ComponentName cn = ComponentName.unflattenFromString(Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD));
            return new ComponentName(getApplicationContext(), KeyboardEnglish.class).equals(cn);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens the system input method settings only while the package is not enabled. Coming back
     * from there runs onRestart and onResume, which check again.
     */
    private void enableIme() {
        List<InputMethodInfo> mInputMethodProperties = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).getEnabledInputMethodList();
        if (!mInputMethodProperties.toString().contains(getPackageName())) {
            Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * CLEAR_TOP removes activities above an existing MainActivity in the task, and finish drops
     * this screen, so back does not return to setup.
     */
    private void launchHomeScreenMain() {
        Intent i = new Intent(this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        finish();
    }

    Boolean selectIme = false;

    /**
     * Relies on the cached isKeyboardSet, which is refreshed in onCreate and on each focus change.
     * The picker stays hidden once the keyboard is already the default.
     */
    private void setIme() {
        if (!isKeyboardSet) {
            InputMethodManager imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imeManager.showInputMethodPicker();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection_keyboard);
        // When the keyboard is already the default at launch, the user skips straight to the main
        // menu.
        isKeyboardSet = KeyboardIsSet();
        if (isKeyboardSet) {
            launchHomeScreenMain();
            finish();
        }
        fl_adplaceholder = findViewById(R.id.fl_adplaceholder);
        AdsManager.showNativeAd(this,fl_adplaceholder);

        AdsManager.loadInterstitial(this,new AdListener(){
            @Override
            public void onAdClosed() {
            }
        });
        if (enableIme) {
            enableIme();
        } else if (selectIme) {
            setIme();
        }
        btnShake = AnimationUtils.loadAnimation(this, R.anim.btn_shake);

        btnEnableIme = findViewById(R.id.btnEnableKeyboard);
        TextView tvHeadingforsubtyepe = findViewById(R.id.tvHeadingforsubtyepe);
        btnSetIme = findViewById(R.id.btnSetInputMethod);
        // The code point is above 0xFFFF, so Character.toChars gives two UTF-16 chars that are
        // joined into the heading text.
        tvHeadingforsubtyepe.setText("  Voice Typing Keyboard " + new String(Character.toChars(0x1F60A)));
        KeyboardConstant = new Constant();
        btnEnableIme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the enable step pending, so each return from settings repeats it until the
                // package is enabled.
                enableIme = true;
                selectIme = false;
                enableIme();

            }
        });
        btnSetIme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker opens right after the interstitial call, without waiting for
                // onAdClosed.
                AdsManager.showInterstitial(SelectionKeyboard.this,new AdListener(){
                    @Override
                    public void onAdClosed() {
                    }
                });
                selectIme = true;
                enableIme = false;
                setIme();
            }
        });
    }

    @Override
    protected void onRestart() {
        if (enableIme) {
            enableIme();
        } else if (selectIme) {
            setIme();
        }
        super.onRestart();
    }

    @Override
    protected void onResume() {
        if (enableIme) {
            enableIme();
        } else if (selectIme) {
            setIme();
        }
        // Stores the enabled state that onWindowFocusChanged reads, so the set button shakes only
        // once the keyboard is enabled.
        isKeyboardEnabled = KeyboardIsEnabled();
        if (!isKeyboardEnabled) {
            btnEnableIme.startAnimation(btnShake);
        } else {
            btnEnableIme.clearAnimation();
        }
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Closing the picker dialog gives focus back to this window and runs this check. Moving on
        // needs both a set keyboard and hasFocus, so it waits until the window is in front again.
        isKeyboardSet = KeyboardIsSet();
        if (!isKeyboardSet && isKeyboardEnabled) {
            btnSetIme.startAnimation(btnShake);
        } else if (isKeyboardSet && hasFocus) {
            btnSetIme.clearAnimation();
            launchHomeScreenMain();
            // Stored each time the keyboard is found set when focus returns.
            TinyDB.getInstance(this).putInt("easyboscount", 1);
        }
        super.onWindowFocusChanged(hasFocus);
    }
}
