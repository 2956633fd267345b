package com.privovio.cunstomgroup.model.stockkeyanme

import com.privovio.cunstomgroup.model.setting.GroupType

/**
 * Gives the names of the stocks of a [GroupType] by key; the app supplies it under
 * [com.privovio.cunstomgroup.di.CUSTOM_GROUP_STOCK_KEY_NAME_REPOSITORY].
 */
interface KeyNameRepository {
    suspend fun getMap(source: GroupType): Result<Map<String, StockKeyName>>
}
