package com.jaldavia.service.api.app

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.jaldavia.service.api.user.charge.GoogleOrderInfo
import com.jaldavia.service.api.user.charge.IChargeDao
import com.jaldavia.service.api.music.MusicInfo

/**
 * The app's local database: the Google orders waiting to be consumed ("charge" table) and the
 * phone's songs the music player knows ("music" table, read through the shipped IMusicDao_Impl).
 */
@Database(entities = [GoogleOrderInfo::class, MusicInfo::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun chargeDao(): IChargeDao

    companion object {
        private const val DB_NAME = "app.db"

        @Volatile
        private var instance: AppDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DB_NAME)
                    .build().also { instance = it }
            }
    }
}
