/*
 * Builds the Room database that holds search history. The file name joins the app id with the
 * group type's code, so each pair of app and group type gets its own file. When the stored schema
 * version differs, the old data is dropped and rebuilt instead of migrated. Rows are reached
 * through searchDao.
 */
package com.privovio.cunstomgroup.model.search.room

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.cunstomgroup.model.setting.CustomGroupSetting

/**
 * The search history database, one per app and group type.
 */
abstract class SearchHistoryDataBase : RoomDatabase() {

    abstract fun searchDao(): SearchDao

    companion object {
        fun create(
            context: Context,
            backend2Setting: Setting,
            customGroupSetting: CustomGroupSetting
        ): SearchHistoryDataBase = Room.databaseBuilder(
            context.applicationContext,
            SearchHistoryDataBase::class.java,
            "custom_group_search_history_${backend2Setting.appId}_${customGroupSetting.groupType.code}"
        )
            .fallbackToDestructiveMigration()
            .build()
    }
}
