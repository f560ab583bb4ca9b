/*
 * Re-exports the generated attribute arrays under fixed names, so custom views read their styled
 * attributes at the indices noted on each field.
 */
package com.talnevel.twelve.apps.voicecalculator;

/**
 * The attribute sets of the custom views, from the generated R.
 */
public final class Styleable {
    /** Index 0: the press animation. */
    public static final int[] AnimatedView = R.styleable.AnimatedView;
    /** Index 0: the duration, 1: the colour. */
    public static final int[] RevealView = R.styleable.RevealView;

    private Styleable() {
    }
}
