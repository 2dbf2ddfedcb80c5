/*
 * Robolectric tests that drive the app as a user would: the launcher's setup screen, enabling and
 * selecting the keyboard, the home grid and its links, the rating dialog on back, the settings
 * screen, and typing through KeyboardEnglish in a chosen theme. The helpers fake the system's
 * input method state, read the next started activity and simulate taps on RecyclerView rows.
 * CountingPicker replaces InputMethodManager's picker so its calls can be counted.
 */
package com.tortator.keyboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.provider.Settings;
import android.view.*;
import android.view.inputmethod.*;
import android.widget.*;

import androidx.recyclerview.widget.*;

import com.google.android.gms.ads.AdListener;
import com.tortator.keyboard.Activities.*;
import com.tortator.keyboard.Utils.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.CountingPicker.class)
public class AppTest {
    /** Counts the input method picker, which Robolectric drops. */
    @Implements(InputMethodManager.class)
    public static class CountingPicker extends ShadowInputMethodManager {
        static int shown;

        @Implementation
        protected void showInputMethodPicker() {
            shown++;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    public AppTest() {
        // JUnit makes a new instance for each test, so every test starts counting from zero.
        CountingPicker.shown = 0;
    }

    /** The system lists the input method that the manifest declares as enabled. */
    private void enableKeyboard() throws Exception {
        Intent intent = new Intent(InputMethod.SERVICE_INTERFACE).setPackage(app.getPackageName());
        // Takes the first service the package declares for the input method action. The package
        // must declare at least one, or get(0) throws.
        InputMethodInfo info = new InputMethodInfo(app, app.getPackageManager().queryIntentServices(intent, PackageManager.GET_META_DATA).get(0));
        // Marks that service as the only enabled input method.
        shadowOf(app.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(Collections.singletonList(info));
    }

    private void selectKeyboard() {
        // Records KeyboardEnglish as the default input method, in the flattened component form the
        // system stores.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                new ComponentName(app, KeyboardEnglish.class).flattenToShortString());
    }

    private static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Each call consumes the next started intent, so calls must follow starts one for one.
        // Explicit intents give a class name and view intents give their URI.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    private static void tap(RecyclerView list, int position) {
        View item = list.getLayoutManager().findViewByPosition(position);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A DOWN then an UP at one point, one pixel inside the row's top-left corner, is a
            // single tap that RecyclerClick reports as onClick for that position.
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, item.getX() + 1, item.getY() + 1, 0));
        }
    }

    /** The README's start command: the launcher intent, resolved as Android does, opens the setup screen. */
    @Test
    public void launcherOpensSetupScreen() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity setup = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        TextView heading = setup.findViewById(R.id.tvHeadingforsubtyepe);
        TextView enable = setup.findViewById(R.id.btnEnableKeyboard);
        TextView select = setup.findViewById(R.id.btnSetInputMethod);
        ViewGroup ad = setup.findViewById(R.id.fl_adplaceholder);
        System.out.println(setup.getLocalClassName() + ":" + heading.getText() + " [" + enable.getText() + "] ["
                + select.getText() + "] " + ad.getChildCount() + " ads");

        assertTrue(setup instanceof SelectionKeyboard);
        assertTrue(heading.getText().toString().contains("Voice Typing Keyboard"));
        assertNotNull(enable.getAnimation());
        // The native ad load shown never calls its listener, so the placeholder has no children.
        assertEquals(0, ad.getChildCount());
        final int[] closed = {0};
        AdsManager.showInterstitial(setup, new AdListener() {
            @Override
            public void onAdClosed() {
                closed[0]++;
            }
        });
        // No interstitial is loaded, so showInterstitial calls onAdClosed at once and the count is
        // 1.
        assertEquals(1, closed[0]);
    }

    @Test
    public void enableOpensInputSettingsOnlyUntilEnabled() throws Exception {
        ActivityController<SelectionKeyboard> controller = Robolectric.buildActivity(SelectionKeyboard.class).setup();
        View enable = controller.get().findViewById(R.id.btnEnableKeyboard);
        enable.performClick();
        // While the keyboard is not enabled, the button opens the system's input method settings
        // for a result.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(controller.get()).getNextStartedActivityForResult().intent.getAction());

        enableKeyboard();
        // Replays a return from the settings screen: stop, restart and resume, then window focus
        // again.
        controller.pause().stop().restart().start().resume().windowFocusChanged(true);
        enable.performClick();
        // Once the keyboard is enabled, the button starts nothing, and the animation moves from
        // the enable button to the select button.
        assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());
        assertNull(enable.getAnimation());
        assertNotNull(controller.get().findViewById(R.id.btnSetInputMethod).getAnimation());
    }

    @Test
    public void selectShowsPickerAndDefaultKeyboardLeadsHome() throws Exception {
        enableKeyboard();
        ActivityController<SelectionKeyboard> controller = Robolectric.buildActivity(SelectionKeyboard.class).setup();
        controller.get().findViewById(R.id.btnSetInputMethod).performClick();
        assertEquals(1, CountingPicker.shown);

        selectKeyboard();
        controller.windowFocusChanged(true);
        assertEquals(MainActivity.class.getName(), started(controller.get()));
        // The handoff to MainActivity also saves "easyboscount" as 1 in TinyDB.
        assertEquals(1, TinyDB.getInstance(app).getInt("easyboscount", 0));

        // Started again with the keyboard already the default, setup goes straight home.
        SelectionKeyboard again = Robolectric.buildActivity(SelectionKeyboard.class).setup().get();
        assertEquals(MainActivity.class.getName(), started(again));
        again.findViewById(R.id.btnSetInputMethod).performClick();
        // With the keyboard already the default, the select button no longer shows the picker, so
        // the count stays 1.
        assertEquals(1, CountingPicker.shown);
    }

    @Test
    public void homeShowsSixOptionsInTwoColumnsAndAsksForTheMicrophone() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.mainRecycler);
        assertEquals(2, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(6, grid.getChildCount());
        assertEquals("Privacy Policy ", ((TextView) grid.getChildAt(5).findViewById(R.id.itemName)).getText());
        assertNotNull(((ImageView) grid.getChildAt(5).findViewById(R.id.itemIcon)).getDrawable());
        // The latest permission request made on start asks to record audio.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void eachOptionOpensWhatTheClickSwitchSays() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] opens = {TestKeyboard.class.getName(), KeyboardSettings.class.getName(), Themes.class.getName(),
                "https://play.google.com/store/apps/developer?id=Example+Dev+Team",
                "https://play.google.com/store/apps/details?id=com.tortator.keyboard", "https://privacy-policy.example/home"};
        // Row i must start opens[i], and each started intent is consumed before the next tap.
        for (int i = 0; i < opens.length; i++) {
            tap(home.findViewById(R.id.mainRecycler), i);
            assertEquals(opens[i], started(home));
        }
        // With no app for the store link, a toast says so and the app stays up.
        shadowOf(app).checkActivities(true);
        tap(home.findViewById(R.id.mainRecycler), 4);
        // Row 4 is the store link, so its failed start gives exactly one toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void backAsksForARatingUntilRatedThenFinishes() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        // The first back shows the rating dialog, and its Rate Now button is clicked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click queued on the main thread before checking what started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.tortator.keyboard", started(home));
        // Rating opens the store page but leaves home open.
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // The second back finishes home without a dialog, since rating cleared the flag.
        assertTrue(home.isFinishing());
    }

    @Test
    public void settingsButtonOpensPickerAndToastsOnceOnlyWhenDefault() {
        ActivityController<KeyboardSettings> controller = Robolectric.buildActivity(KeyboardSettings.class).setup();
        controller.get().findViewById(R.id.enableKeyboard).performClick();
        assertEquals(1, CountingPicker.shown);
        // There is no toast yet, because the keyboard is not the default.
        assertEquals(0, ShadowToast.shownToastCount());

        selectKeyboard();
        // Pausing, resuming and regaining focus let the screen see the new default and toast
        // exactly once.
        controller.pause().resume().windowFocusChanged(true);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void keysTypeIntoTheTestFieldInTheThemeChosenInThemes() {
        Activity themes = Robolectric.buildActivity(Themes.class).setup().get();
        // The screen's only content is the list. Row 2 is Dark, so TinyDB now holds 2.
        tap((RecyclerView) ((ViewGroup) themes.findViewById(android.R.id.content)).getChildAt(0), 2);
        assertTrue(themes.isFinishing());

        // The user taps the test field; the system binds the keyboard to it and shows it.
        EditText field = (EditText) ((ViewGroup) Robolectric.buildActivity(TestKeyboard.class).setup()
                .windowFocusChanged(true).get().findViewById(android.R.id.content)).getChildAt(0);
        // Window focus plus requestFocus give the field focus as a user's tap would.
        field.requestFocus();
        KeyboardEnglish keyboard = Robolectric.buildService(KeyboardEnglish.class).create().get();
        // setInputView installs the view that onCreateInputView returns, as the system does when
        // showing the keyboard. onStartInputView needs keyboardView to be set.
        keyboard.setInputView(keyboard.onCreateInputView());
        EditorInfo info = new EditorInfo();
        // Binds the field's input connection to the service, so keys commit into the field.
        keyboard.onCreateInputMethodInterface().startInput(field.onCreateInputConnection(info), info);
        keyboard.onStartInputView(info, false);
        // Stored index 2 selects theme_dark from COLORS.
        assertEquals(app.getColor(R.color.theme_dark), ((ColorDrawable) keyboard.keyboardView.getBackground()).getColor());

        for (String label : new String[]{"h", "i", "DEL", "SPACE", "ENTER"}) {
            // Keys are found by label in the qwerty layout and fed to onKey with their first code,
            // in the order listed.
            for (Keyboard.Key key : keyboard.keyboardView.getKeyboard().getKeys()) {
                if (label.equals(key.label)) {
                    keyboard.onKey(key.codes[0], key.codes);
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Trace: h and i are typed, DEL removes the i, then a space and a newline give "h \n".
        assertEquals("h \n", field.getText().toString());
    }
}
