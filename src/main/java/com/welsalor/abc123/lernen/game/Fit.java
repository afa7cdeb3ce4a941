package com.welsalor.abc123.lernen.game;

/**
 * Has no fields or methods, so it holds no state.
 */
public class Fit {
}
