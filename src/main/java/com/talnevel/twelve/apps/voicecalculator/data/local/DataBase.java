/*
 * Room database whose one accessor returns the DAO for stored requests.
 */
package com.talnevel.twelve.apps.voicecalculator.data.local;

import androidx.room.RoomDatabase;

public abstract class DataBase extends RoomDatabase {

    public abstract RequestDao requestDao();

}
