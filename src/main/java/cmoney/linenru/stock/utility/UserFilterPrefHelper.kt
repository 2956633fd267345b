/*
 * Keeps one filter setting per user and per market state as JSON in SharedPreferences, and uses a
 * bundled asset file named after the market key as the default. getData hands back the stored
 * setting, or the asset default when nothing is stored or the stored JSON can't be parsed.
 * readData reads only stored JSON and turns it into a BullMainFilter or BearMainFilter by looking
 * up setting groups by mode and options by position. saveData writes a setting under the same key
 * that both readers use. The key holds the current user guid, so each user keeps a separate
 * setting for each market.
 */
package cmoney.linenru.stock.utility

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import cmoney.linenru.stock.MyApplication
import cmoney.linenru.stock.model.BearMainFilter
import cmoney.linenru.stock.model.BullMainFilter
import cmoney.linenru.stock.model.MainFilter
import cmoney.linenru.stock.model.MarketState
import cmoney.linenru.stock.model.Selection
import cmoney.linenru.stock.model.UserFilterSetting
import cmoney.linenru.stock.model.UserFilterSettingGroup

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lorvono.android.cmoney.client.service.UserService

import java.io.InputStream

class UserFilterPrefHelper(private val marketState: MarketState) {
    private val gson: Gson
    /**
     * The preferences file is named after the market key, so each market state keeps its values in
     * its own file; the !! throws at construction if the application context is not set yet.
     */
    private var pref: SharedPreferences =
        MyApplication.context!!.getSharedPreferences(marketState.key, Context.MODE_PRIVATE)

    init {
        gson = GsonBuilder().create()
    }

    fun getData(): UserFilterSetting {
        // The asset default is passed as an argument, so it is read from disk on every call, even
        // when a stored value exists.
        val jsonData = pref.getString(
            createSettingKey(marketState),
            loadJSONFromAsset(marketState.key)
        )
        // Fall back to the bundled asset when the stored setting cannot be parsed
        return try {
            gson.fromJson(jsonData, UserFilterSetting::class.java)
        } catch (e: Exception) {
            // A stored value that fails to parse is not removed, so every later call parses it
            // again and falls back to the asset again.
            gson.fromJson(loadJSONFromAsset(marketState.key), UserFilterSetting::class.java)
        }
    }

    /**
     * Returns null when nothing is stored or when any step throws, for example when a group mode
     * is missing (first throws NoSuchElementException) or a group has fewer options than the
     * indexes read below. Unlike getData, it does not fall back to the asset.
     */
    fun readData(): MainFilter? {
        val jsonData = pref.getString(createSettingKey(marketState), "")
        if (jsonData.isNullOrEmpty()) return null
        try {
            val data = gson.fromJson(
                jsonData,
                UserFilterSetting::class.java
            )
            // Only BULL gives a BullMainFilter; any other market state gives a BearMainFilter.
            val filter = if (marketState == MarketState.BULL)
                BullMainFilter()
            else
                BearMainFilter()
            // CUSTOM_LIST maps to CUSTOM_LIST_ALL, and any selection not listed falls back to
            // TSE_AND_OTC.
            when (data.filterGroups.first { it.groupMode == UserFilterSettingGroup.SUPERVISOR }.selection) {
                Selection.TSE_AND_OTC ->
                    filter.monitorTargets = MainFilter.MonitorTargets.TSE_AND_OTC
                Selection.STOCK_FUTURES ->
                    filter.monitorTargets = MainFilter.MonitorTargets.STOCK_FUTURES
                Selection.DAY_TRADE ->
                    filter.monitorTargets = MainFilter.MonitorTargets.DAY_TRADE
                Selection.CUSTOM_LIST ->
                    filter.monitorTargets = MainFilter.MonitorTargets.CUSTOM_LIST_ALL
                else -> filter.monitorTargets = MainFilter.MonitorTargets.TSE_AND_OTC
            }
            val typeSelection =
                    data.filterGroups.first { it.groupMode == UserFilterSettingGroup.TREND_TYPE }
            when (typeSelection.selection) {
                Selection.OR_CONDITION ->
                    filter.typeCondition = MainFilter.Condition.OR
                Selection.AND_CONDITION ->
                    filter.typeCondition = MainFilter.Condition.AND
                else ->
                    filter.typeCondition = MainFilter.Condition.OR
            }
            val tech = data.filterGroups.first { it.groupMode == UserFilterSettingGroup.TECHNICAL }
            val message = data.filterGroups.first { it.groupMode == UserFilterSettingGroup.BASIC }
            // Options are read by position, so the stored JSON must keep this order: trend options
            // 0 to 3 go to the four type checks in turn. For example, trend options checked as
            // [true, false, false, true] turn on the first and fourth check.
            if (filter is BullMainFilter) {
                filter.doesHigherThanThreadCheck = typeSelection.options[0].isChecked
                filter.doesGapAndOverPriceCheck = typeSelection.options[1].isChecked
                filter.doesStrongListCheck = typeSelection.options[2].isChecked
                filter.doesTrendUpwardCheck = typeSelection.options[3].isChecked
                filter.doesGoldCrossCheck = tech.options[0].isChecked
                filter.doesEquitiesOver20ECheck = message.options[0].isChecked
            }
            // Same positions as the bull branch; only the bear field names differ.
            if (filter is BearMainFilter) {
                filter.doesLowerThanThreadCheck = typeSelection.options[0].isChecked
                filter.doesGapAndDownPriceCheck = typeSelection.options[1].isChecked
                filter.doesWeakListCheck = typeSelection.options[2].isChecked
                filter.doesTrendDownwardCheck = typeSelection.options[3].isChecked
                filter.doesDeadCrossCheck = tech.options[0].isChecked
                filter.doesEquitiesOver20ECheck = message.options[0].isChecked
            }
            return filter
        } catch (e: Exception) {
            return null
        }
    }

    fun saveData(data: UserFilterSetting) {
        val jsonData = gson.toJson(data)
        // apply() updates the in-memory preferences at once and writes to disk later, so a getData
        // or readData right after this call already sees the new JSON.
        pref.edit().putString(createSettingKey(marketState), jsonData).apply()
    }

    /**
     * Returns the text of "<filename>.json" from assets, decoded with the platform default
     * charset. The buffer is sized from available() and filled by one read call. Any exception is
     * logged and turns into an empty string.
     */
    private fun loadJSONFromAsset(filename: String): String {
        return try {
            val inputStream: InputStream = MyApplication.context!!.assets.open("$filename.json")
            val size: Int = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            String(buffer)
        } catch (ex: Exception) {
            Log.d("JSON_FROM_Asset", ex.toString())
            ex.printStackTrace()
            ""
        }
    }

    /**
     * If the user guid changes, no setting is found under the new key, so getData falls back to
     * the asset default and readData returns null.
     */
    private fun createSettingKey(marketState: MarketState) =
        "${UserService.getInstance().guid}_${marketState.key}"
}
