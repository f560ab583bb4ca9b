/*
 * Gathers the resource ids that the calculator, history and dialog screens look up into one class.
 * Each field copies the R.id value of the same name once, when the class is initialised, so code
 * can refer to these fields instead of R directly.
 */
package com.talnevel.twelve.apps.voicecalculator;

/**
 * The view ids the screens look up, from the generated R.
 */
public final class ViewIds {
    public static final int adViewContainer = R.id.adViewContainer;
    public static final int btClear = R.id.btClear;
    public static final int btClearHistory = R.id.btClearHistory;
    public static final int btDivide = R.id.btDivide;
    public static final int btEquals = R.id.btEquals;
    public static final int btMultiply = R.id.btMultiply;
    public static final int btPower = R.id.btPower;
    public static final int btSquare = R.id.btSquare;
    public static final int btnAdd = R.id.btnAdd;
    public static final int btnSubtract = R.id.btnSubtract;
    public static final int etInput = R.id.etInput;
    public static final int ibBackspace = R.id.ibBackspace;
    public static final int ibVoice = R.id.ibVoice;
    public static final int llParent = R.id.llParent;
    public static final int radioGroup = R.id.radioGroup;
    public static final int revealView = R.id.revealView;
    public static final int rvHistory = R.id.rvHistory;
    public static final int textViewCancel = R.id.textViewCancel;
    public static final int textViewOk = R.id.textViewOk;
    public static final int tvResult = R.id.tvResult;
    public static final int vpInput = R.id.vpInput;

    /**
     * The class only holds ids, so nothing may create an instance of it.
     */
    private ViewIds() {
    }
}
