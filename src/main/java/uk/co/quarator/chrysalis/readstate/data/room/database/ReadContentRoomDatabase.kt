/*
 * Defines the Room database that holds read-content records, and hands out one shared instance per
 * process through invoke.
 */
package uk.co.quarator.chrysalis.readstate.data.room.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import uk.co.quarator.chrysalis.readstate.data.room.dao.ReadContentDao
import uk.co.quarator.chrysalis.readstate.data.room.entity.ReadContentEntity

@Database(entities = [ReadContentEntity::class], version = 1, exportSchema = false)
abstract class ReadContentRoomDatabase : RoomDatabase() {

    abstract fun readContentDao(): ReadContentDao

    companion object {
        @Volatile private var INSTANCE: ReadContentRoomDatabase? = null
        private val LOCK = Any()

        /**
         * Double-checked locking: the volatile read skips the lock once the database is built, and
         * the second check inside the lock stops two threads that both saw null from building two
         * databases.
         */
        operator fun invoke(context: Context): ReadContentRoomDatabase {
            return INSTANCE ?: synchronized(LOCK) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

        /**
         * The context given to the first invoke call is the one used to build the database;
         * contexts passed to later calls are ignored.
         */
        private fun buildDatabase(context: Context): ReadContentRoomDatabase =
            Room.databaseBuilder(
                context,
                ReadContentRoomDatabase::class.java,
                "read_content"
            ).build()
    }
}
