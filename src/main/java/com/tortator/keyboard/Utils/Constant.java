package com.tortator.keyboard.Utils;

/** The keyboard's constants; none is read yet. */
public class Constant {
}
