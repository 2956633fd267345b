/*
 * Room database for the additional-information cache, handed out as one shared instance. Its two
 * DAO accessors each return a wrapped DAO that is built once and reused. Opening the database runs
 * a callback that purges expired rows, and the wrappers delegate to abstract raw DAOs that Room
 * implements.
 */
package com.privovio.data_additionalinformation.model.storage.room

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

abstract class CacheDatabase : RoomDatabase() {
    companion object {
        private const val DATABASE_NAME = "additional_information_room_cache_database"

        // For Singleton instantiation
        @Volatile
        private var INSTANCE: CacheDatabase? = null

        fun getInstance(context: Context): CacheDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context,
                    CacheDatabase::class.java,
                    DATABASE_NAME
                )
                    .addCallback(CacheDatabaseOpenClearCallback())
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { INSTANCE = it }
            }
        }
    }

    private var _localCacheDao: LocalCacheDao? = null
    /**
     * Built lazily under this database's lock and cached, so every later call gets the same chain:
     * the Mutex wrapper outermost, delegating to the SafeQueryList wrapper, which delegates to
     * Room's raw DAO.
     */
    fun localCacheDao(): LocalCacheDao = _localCacheDao ?: synchronized(this) {
        _localCacheDao ?: MutexLocalCacheDaoImpl(
            dao = SafeQueryListLocalCacheDaoImpl(
                dao = rawLocalCacheDao()
            )
        ).also { _localCacheDao = it }
    }

    private var _cacheExpiredDao: CacheExpiredDao? = null
    fun cacheExpiredDao(): CacheExpiredDao = _cacheExpiredDao ?: synchronized(this) {
        _cacheExpiredDao ?: MutexCacheExpiredDaoImpl(
            dao = rawCacheExpiredDao()
        ).also { _cacheExpiredDao = it }
    }

    protected abstract fun rawLocalCacheDao(): LocalCacheDao

    protected abstract fun rawCacheExpiredDao(): CacheExpiredDao
}
