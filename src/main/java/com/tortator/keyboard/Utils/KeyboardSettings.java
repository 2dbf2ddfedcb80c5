package com.tortator.keyboard.Utils;

import com.tortator.keyboard.Activities.ChooseKeyboard;

/**
 * The keyboard's settings, opened from the home screen: the screen that chooses the keyboard.
 */
public class KeyboardSettings extends ChooseKeyboard {
}
