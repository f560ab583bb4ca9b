/*
 * Gives the rest of the app one object for the calculation history, which is stored through the
 * database's request DAO, and for the settings and counters kept in AppPreferences. It holds only
 * these two references, which the caller passes in, and every method forwards a single call to one
 * of them and returns its result unchanged.
 */
package com.talnevel.twelve.apps.voicecalculator.repository;

import com.talnevel.twelve.apps.voicecalculator.data.local.DataBase;

import com.talnevel.twelve.apps.voicecalculator.data.local.AppPreferences;

import com.talnevel.twelve.apps.voicecalculator.data.model.RequestEntity;

import io.reactivex.Flowable;

import java.util.List;

public final class CalculatorRepository {

    private final DataBase database;

    private final AppPreferences preferences;

    public CalculatorRepository(DataBase db, AppPreferences preferencesHelper) {
        this.database = db;
        this.preferences = preferencesHelper;
    }

    public final void clearHistory() {
        this.database.requestDao().deleteAll();
    }

    /**
     * Returns the DAO's Flowable as is, so its threading and emission behaviour are whatever
     * getAll provides.
     */
    public final Flowable<List<RequestEntity>> observeHistory() {
        return this.database.requestDao().getAll();
    }

    public final int getThemeSelected() {
        return this.preferences.getThemeSelected();
    }

    public final boolean isVolumeOn() {
        return this.preferences.isVolumeOn();
    }

    /**
     * Returns whatever int the preference store's increment reports; the same counter is read by
     * getSpeechToTextCount and cleared by resetSpeechToTextCount.
     */
    public final int incrementSpeechToTextCount() {
        return this.preferences.incrementSpeechToTextCount();
    }

    public final int getAppLaunchCount() {
        return this.preferences.getAppLaunchCount();
    }

    public final int getSpeechToTextCount() {
        return this.preferences.getSpeechToTextCount();
    }

    public final void resetAppLaunchCount() {
        this.preferences.resetAppLaunchCount();
    }

    public final void resetSpeechToTextCount() {
        this.preferences.resetSpeechToTextCount();
    }

    public final void insertEntity(RequestEntity requestEntity) {
        this.database.requestDao().insert(requestEntity);
    }

    public final int incrementAppLaunchCount() {
        return this.preferences.incrementAppLaunchCount();
    }

    public final void deleteEntity(RequestEntity requestEntity) {
        this.database.requestDao().delete(requestEntity);
    }

    public final void setThemeSelected(int theme) {
        this.preferences.setThemeSelected(theme);
    }

    /**
     * The name speaks of sound, but it writes the volume flag, which is the same preference that
     * isVolumeOn reads back.
     */
    public final void setSoundEnabled(boolean enabled) {
        this.preferences.setVolumeOn(enabled);
    }
}
