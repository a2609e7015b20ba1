/*
 * Hands AppDatabase to Dagger. The provider has no scope, so each injection that reaches it builds
 * a new database object on the same file.
 */
package bbc.mobile.news.v3.common.database.room;

import android.content.Context;

import androidx.room.Room;

import dagger.Provides;

/**
 * Builds the app's Room database file.
 */
@dagger.Module
public class RoomModule {

    static final String DATABASE_NAME = "app_database";

    @Provides
    public AppDatabase provideAppDatabase(Context context) {
        return Room.databaseBuilder(context, AppDatabase.class, DATABASE_NAME).build();
    }
}
