/*
 * Stores app settings and per-user data as key-value pairs in one private SharedPreferences file,
 * through a singleton built around a shared Gson instance. Each public property or getter/setter
 * pair names a string resource id and passes it to the private typed helpers at the end, which
 * turn the id into the actual preference key through the application context. Simple values are
 * stored natively. Lists, maps and objects are stored as Gson JSON strings. Ad reads, image URIs
 * and block lists are partitioned by the current guid, so they read and write under whatever guid
 * holds at call time.
 */
package cmoney.linenru.stock.sharedpreferences

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import cmoney.linenru.stock.MyApplication
import cmoney.linenru.stock.R
import cmoney.linenru.stock.model.customgeoup.TwKeyNameMapCache
import cmoney.linenru.stock.remoteconfig.data.AdRemoteConfigData
import cmoney.linenru.stock.remoteconfig.data.MarqueeInfo
import cmoney.linenru.stock.utility.Logg
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthType
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

class SharedPreferenceManager private constructor(private val gson: Gson) {
    companion object {
        const val TAG = "SharedPreferenceManager"
        /**
         * Holds the single instance once getInstance has run; it is null until then.
         */
        private var mInstance: SharedPreferenceManager? = null
        /**
         * Creates the instance on the first call and returns it on every later call, so only the
         * first call's Gson is kept and later arguments are ignored.
         */
        fun getInstance(gson: Gson) =
            mInstance ?: SharedPreferenceManager(gson).also {
                mInstance = it
            }
    }

    /**
     * Opens one preferences file named after TAG in private mode; every helper below reads and
     * writes this file.
     */
    private val sharedPreferencesInstance: SharedPreferences =
        (MyApplication.context ?: MyApplication()).getSharedPreferences(
            TAG, Context.MODE_PRIVATE
        )

    /**
     * Every per-guid map below is indexed by the value this property holds at the moment of the
     * call, so changing it switches which user's data is visible.
     */
    var guid: String
        get() = getSharedPreferencesValue(
            R.string.shared_preference_guid,
            ""
        )
        set(value) = setSharedPreferencesValue(
            R.string.shared_preference_guid,
            value
        )

    var authToken: String
        get() = getSharedPreferencesValue(
            R.string.shared_preference_token,
            ""
        )
        set(value) = setSharedPreferencesValue(
            R.string.shared_preference_token,
            value
        )

    var serverUrl: String
        get() = getSharedPreferencesValue(
            R.string.shared_preference_server_url,
            ""
        )
        set(value) {
            Log.d(TAG, "setServerUrl = $value")
            setSharedPreferencesValue(
                R.string.shared_preference_server_url,
                value
            )
        }

    /**
     * Stores the raw Int as given, without checking it; getAuthStatus is what maps it back to an
     * AuthType.
     */
    fun setAuthStatus(para: Int) {
        Log.d(TAG, "setAuthStatus = $para")
        setSharedPreferencesValue(
            R.string.shared_preference_before_auth_type,
            para
        )
    }

    fun getAuthStatus(): AuthType {
        // A missing key reads as AuthType.FREE.value, so a fresh install reports FREE rather than
        // UNKNOWN.
        val preValue = getSharedPreferencesValue(
            R.string.shared_preference_before_auth_type,
            AuthType.FREE.value
        )
        // Matches the stored Int against each enum's value; any Int that matches none of FREE,
        // MOBILE or COMPUTER maps to UNKNOWN.
        return when (preValue) {
            AuthType.FREE.value -> AuthType.FREE
            AuthType.MOBILE.value -> AuthType.MOBILE
            AuthType.COMPUTER.value -> AuthType.COMPUTER
            else -> AuthType.UNKNOWN
        }
    }

    /**
     * True only for MOBILE and COMPUTER, so FREE and UNKNOWN both count as not pro.
     */
    fun isPro(): Boolean {
        return when (getAuthStatus()) {
            AuthType.MOBILE,
            AuthType.COMPUTER -> true
            else -> false
        }
    }

    /**
     * Reads true until something explicitly stores false.
     */
    var isFirstStartApp: Boolean
        get() = getSharedPreferencesValue(
            R.string.shared_preference_is_first_start_app,
            true
        )
        set(value) = setSharedPreferencesValue(
            R.string.shared_preference_is_first_start_app,
            value
        )

    var hasUsedSerialKey: Boolean
        get() = getSharedPreferencesValue(
            R.string.shared_preference_has_used_serial_key,
            false
        )
        set(value) = setSharedPreferencesValue(
            R.string.shared_preference_has_used_serial_key,
            value
        )

    /**
     * Reads 0L when never written, which callers can treat as "never updated".
     */
    var whiteListUpdateTime: Long
        get() = getSharedPreferencesValue(
            R.string.shared_preference_white_list_time,
            0L
        )
        set(value) = setSharedPreferencesValue(
            R.string.shared_preference_white_list_time,
            value
        )

    var isInWhiteList: Boolean
        get() = getSharedPreferencesValue(
            R.string.shared_preference_is_in_white_list,
            false
        )
        set(value) = setSharedPreferencesValue(
            R.string.shared_preference_is_in_white_list,
            value
        )

    var isMarqueeTurnOn: Boolean
        get() = getSharedPreferencesValue(
            R.string.shared_preference_is_marquee_show,
            true
        )
        set(value) = setSharedPreferencesValue(
            R.string.shared_preference_is_marquee_show,
            value
        )

    /**
     * clearCrm removes this key instead of writing false; either way the getter then returns the
     * false default.
     */
    var hasCrmMessage: Boolean
        get() = getSharedPreferencesValue(
            R.string.shared_preference_has_crm_message,
            false
        )
        set(value) {
            Logg.d("SharedPreferences", "hasCrmMessage = $value")
            setSharedPreferencesValue(
                R.string.shared_preference_has_crm_message,
                value
            )
        }

    var twKeyNameMapCache: TwKeyNameMapCache?
        get() {
        val keyName = getSharedPreferencesValue(
            R.string.shared_preference_key_name,
            ""
        )
        // An empty string means nothing was stored, so null is returned without calling Gson.
        if (keyName.isEmpty()) return null
        val cache = object : TypeToken<TwKeyNameMapCache>() {}.type
        return gson.fromJson(keyName, cache)
    }

    set(value) {
        // Gson writes a null value as the text "null". That text is not empty, so the getter
        // passes it to Gson, which parses it back to null.
        setSharedPreferencesValue(
            R.string.shared_preference_key_name,
            gson.toJson(value)
        )
    }

    fun getTaiwanFiftyCommKeys(): List<String> {
        val taiwanFifty = getSharedPreferencesValue(
            R.string.shared_preference_taiwan_fifty,
            ""
        )
        // A missing key yields an empty list. Otherwise the stored JSON array is parsed back into
        // strings.
        if (taiwanFifty.isEmpty()) return emptyList()
        val list = object : TypeToken<List<String>>() {}.type
        return gson.fromJson(taiwanFifty, list)
    }

    fun setTaiwanFiftyCommKeys(value: List<String>) {
        setSharedPreferencesValue(
            R.string.shared_preference_taiwan_fifty,
            gson.toJson(value)
        )
    }

    fun getTaiwanMiddleHundredCommKeys(): List<String> {
        val taiwanMiddleHundred = getSharedPreferencesValue(
            R.string.shared_preference_taiwan_middle_hundred,
            ""
        )
        // Same scheme as the Taiwan fifty keys, but under its own preference key.
        if (taiwanMiddleHundred.isEmpty()) return emptyList()
        val list = object : TypeToken<List<String>>() {}.type
        return gson.fromJson(taiwanMiddleHundred, list)
    }

    fun setTaiwanMiddleHundredCommKeys(value: List<String>) {
        setSharedPreferencesValue(
            R.string.shared_preference_taiwan_middle_hundred,
            gson.toJson(value)
        )
    }

    var favoriteMediaIdList: List<String>
        get() {
        // No empty-string check here. A missing value goes straight to Gson, and the catch blocks
        // below cover the result.
        val favorite = getSharedPreferencesValue(
            R.string.shared_preference_favorite_media,
            ""
        )
        val mutableListType = object : TypeToken<List<String>>() {}.type
        // Any exception thrown while parsing makes the getter return an empty list instead of
        // propagating.
        return try {
            gson.fromJson<List<String>>(favorite, mutableListType)
        } catch (e: NullPointerException) {
            emptyList()
        } catch (e: JsonSyntaxException) {
            emptyList()
        } catch (e: JsonParseException) {
            emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    set(value) {
        setSharedPreferencesValue(
            R.string.shared_preference_favorite_media,
            gson.toJson(value)
        )
    }

    var readArticleNoteIdList: List<Long>
        get() {
        val favorite = getSharedPreferencesValue(
            R.string.shared_preference_read_articles,
            ""
        )
        val mutableListType = object : TypeToken<List<Long>>() {}.type
        return try {
            // Same fallback as favoriteMediaIdList, parsing the stored JSON as a list of Long ids.
            gson.fromJson<List<Long>>(favorite, mutableListType)
        } catch (e: NullPointerException) {
            emptyList()
        } catch (e: JsonSyntaxException) {
            emptyList()
        } catch (e: JsonParseException) {
            emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    set(value) {
        setSharedPreferencesValue(
            R.string.shared_preference_read_articles,
            gson.toJson(value)
        )
    }

    /**
     * Deletes the key rather than storing a value, so the next read of hasCrmMessage falls back to
     * its default.
     */
    fun clearCrm() {
        removeSharedPreferencesValue(
            R.string.shared_preference_has_crm_message
        )
    }

    fun setMarqueeInfo(marqueeInfo: MarqueeInfo) {
        setSharedPreferencesValue(
            R.string.shared_preference_watched_marquee,
            gson.toJson(marqueeInfo)
        )
    }

    /**
     * An empty string means no marquee was saved, so null is returned. Otherwise the stored JSON
     * becomes a MarqueeInfo.
     */
    fun getMarqueeInfo(): MarqueeInfo? {
        val marqueeInfoString = getSharedPreferencesValue(
            R.string.shared_preference_watched_marquee,
            ""
        )
        if (marqueeInfoString.isEmpty()) return null
        return gson.fromJson<MarqueeInfo?>(
            marqueeInfoString,
            object : TypeToken<MarqueeInfo>() {
            }.type
        )
    }

    /**
     * Two levels of JSON. The outer map goes from guid to a JSON string of an inner map, and the
     * inner map goes from ad id to text. Marking id 7 for guid g1 turns an empty store into
     * {"g1":"{\"7\":\"...\"}"}.
     */
    fun setReadAdRemoteConfigByGuid(adRemoteConfigData: AdRemoteConfigData) {
        val guid = guid
        val hashMap = getAdRemoteConfigHashMap()
        val readConfigHashSet = getAdRemoteConfigHashSet(hashMap).also {
            // Stores the config's toString() text under its id. A repeated id replaces the earlier
            // entry instead of adding a second one.
            it[adRemoteConfigData.id] = adRemoteConfigData.toString()
        }
        val mapToJson = gson.toJson(readConfigHashSet)
        // The inner map is re-serialized and put back under the current guid, leaving other guids'
        // entries in the outer map untouched.
        hashMap[guid] = mapToJson
        val mapJson = gson.toJson(hashMap)
        setSharedPreferencesValue(
            R.string.shared_preference_watched_marketing_window,
            mapJson
        )
    }

    /**
     * 目前 guid 已讀過的廣告設定 id
     */
    fun getReadAdRemoteConfigStringByGuid(): HashMap<Int, String> {
        // Returns only the current guid's inner map, keyed by ad id. It is empty when this guid
        // has no entry or nothing is stored.
        val hashMap = getAdRemoteConfigHashMap()
        return getAdRemoteConfigHashSet(hashMap)
    }

    private fun getAdRemoteConfigHashMap(): HashMap<String, String> {
        val readConfigString = getSharedPreferencesValue(
            R.string.shared_preference_watched_marketing_window,
            ""
        )
        // An empty store gives a new empty map, so callers can add to it and write it back.
        return if (readConfigString.isEmpty()) {
            HashMap()
        } else {
            gson.fromJson(
                readConfigString,
                object : TypeToken<HashMap<String, String>>() {}.type
            )
        }
    }

    /**
     * Looks up the current guid in the outer map and parses its JSON string into an Int-keyed map.
     * Gson turns the JSON string keys back into Int.
     */
    private fun getAdRemoteConfigHashSet(hashMap: HashMap<String, String>): HashMap<Int, String> {
        val guid = guid
        return if (hashMap.containsKey(guid)) {
            val setJson = hashMap[guid]
            gson.fromJson(
                setJson ?: "",
                object : TypeToken<HashMap<Int, String>>() {}.type
            )
        } else {
            HashMap()
        }
    }

    var remoteConfigDate: String
        get() = getSharedPreferencesValue(
            R.string.shared_preference_watched_config_date,
            ""
        )
        set(value) = setSharedPreferencesValue(
            R.string.shared_preference_watched_config_date,
            value
        )

    /**
     * Appends newUriString to the list for stockId under the current guid. Nothing is
     * deduplicated, so adding the same URI twice stores it twice.
     */
    fun setImageUriStringByGuid(stockId: String, newUriString: String) {
        val guid = guid
        val hashMap = getGuidToStringMap()
        val uriHashMap = getUriStringList(hashMap)
        val oldList = uriHashMap[stockId]
        // Copies the old list into a mutable one, or starts an empty one when this stock has none
        // yet.
        val newList = oldList?.toMutableList() ?: mutableListOf()
        newList.add(newUriString)
        uriHashMap[stockId] = newList
        val uriHashMapJson = gson.toJson(uriHashMap)
        // Rebuilds the outer guid map with the updated inner JSON and writes the whole thing back
        // as one string.
        hashMap[guid] = uriHashMapJson
        val hashMapJson = gson.toJson(hashMap)
        setSharedPreferencesValue(
            R.string.shared_preference_guid_to_image_url_string_list,
            hashMapJson
        )
    }

    /**
     * Returns an empty list when the current guid or the stock id has no entry.
     */
    fun getUriStringByStockId(stockId: String): List<String> {
        val hashMap = getGuidToStringMap()
        val uriHashMap = getUriStringList(hashMap)
        return uriHashMap[stockId] ?: emptyList()
    }

    /**
     * Outer map from guid to the JSON text of that guid's stock-to-URI map; empty when nothing is
     * stored.
     */
    private fun getGuidToStringMap(): MutableMap<String, String> {
        val uriStringList = getSharedPreferencesValue(
            R.string.shared_preference_guid_to_image_url_string_list,
            ""
        )
        return if (uriStringList.isEmpty()) {
            linkedMapOf()
        } else {
            gson.fromJson(
                uriStringList,
                object : TypeToken<MutableMap<String, String>>() {}.type
            )
        }
    }

    /**
     * Parses only the current guid's entry; any other guid is ignored. The result is mutable so
     * setImageUriStringByGuid can add to it.
     */
    private fun getUriStringList(
        hashMap: Map<String, String>
    ): MutableMap<String, MutableList<String>> {
        val guid = guid
        return if (hashMap.containsKey(guid)) {
            val uriMap = hashMap[guid]
            gson.fromJson(
                uriMap ?: "",
                object : TypeToken<MutableMap<String, MutableList<String>>>() {}.type
            )
        } else {
            linkedMapOf()
        }
    }

    /**
     * Recomputed from storage on every read, so it always reflects the current guid and the latest
     * write.
     */
    val blockListByGuid: Set<String>
        get() {
            val guidBlockList = getGuidToBlockList()
            return getBlockList(guidBlockList)
        }

    /**
     * Adds one user to the current guid's block list. Because the list is copied into a set,
     * blocking the same user again leaves it unchanged.
     */
    fun setBlockListByGuid(user: String) {
        val guid = guid
        val hashMap = getGuidToBlockList()
        val oldList = getBlockList(hashMap)
        val blockList = oldList.toMutableSet().also {
            it.add(user)
        }
        val listJson = gson.toJson(blockList)
        hashMap[guid] = listJson
        val hashMapJson = gson.toJson(hashMap)
        setSharedPreferencesValue(
            R.string.shared_preference_user_block_list,
            hashMapJson
        )
    }

    /**
     * Outer map from guid to the JSON text of a set of blocked users; empty when the key is unset.
     */
    private fun getGuidToBlockList(): MutableMap<String, String> {
        val blockList = getSharedPreferencesValue(
            R.string.shared_preference_user_block_list,
            ""
        )
        return if (blockList.isEmpty()) {
            linkedMapOf()
        } else {
            gson.fromJson(
                blockList,
                object : TypeToken<MutableMap<String, String>>() {}.type
            )
        }
    }

    /**
     * Returns emptySet when the current guid has no entry. Otherwise the guid's JSON text is
     * parsed as a set of strings.
     */
    private fun getBlockList(hashMap: Map<String, String>): Set<String> {
        val guid = guid
        return if (hashMap.containsKey(guid)) {
            val uriMap = hashMap[guid]
            gson.fromJson(
                uriMap ?: "",
                object : TypeToken<Set<String>>() {}.type
            )
        } else {
            emptySet()
        }
    }

    /**
     * Reads false until setIsScreenOn stores a value.
     */
    fun getIsScreenOn(): Boolean {
        return getSharedPreferencesValue(
            R.string.shared_preference_is_screen_on,
            false
        )
    }

    fun setIsScreenOn(isScreenOn: Boolean) {
        setSharedPreferencesValue(
            R.string.shared_preference_is_screen_on,
            isScreenOn
        )
    }

    var isBindCellphone: Boolean
        get() {
            return getSharedPreferencesValue(
                R.string.shared_preference_is_bind_cellphone,
                false
            )
        }
        set(para) {
            Log.d(TAG, "")
            setSharedPreferencesValue(
                R.string.shared_preference_is_bind_cellphone,
                para
            )
        }

    var userEmail: String
        get() = getSharedPreferencesValue(
            R.string.shared_preference_user_email,
            ""
        )
        set(para) {
            setSharedPreferencesValue(
                R.string.shared_preference_user_email,
                para
            )
        }

    /**
     * Chooses the SharedPreferences put method from the runtime type of para. Values of any other
     * type match no branch, so nothing is stored. apply() updates memory right away and writes to
     * disk in the background.
     */
    private fun <Type> setSharedPreferencesValue(tag: Int, para: Type) {
        when (para) {
            is Int ->
                sharedPreferencesInstance.edit().putInt(MyApplication.context?.getString(tag), (para as Int)).apply()
            is String ->
                sharedPreferencesInstance.edit().putString(MyApplication.context?.getString(tag), (para as String)).apply()
            is Long ->
                sharedPreferencesInstance.edit().putLong(MyApplication.context?.getString(tag), (para as Long)).apply()
            is Boolean ->
                sharedPreferencesInstance.edit().putBoolean(MyApplication.context?.getString(tag), (para as Boolean)).apply()
            is Float ->
                sharedPreferencesInstance.edit().putFloat(MyApplication.context?.getString(tag), (para as Float)).apply()
        }
    }

    /**
     * The elvis operator keeps the result non-null even if the platform call returns null.
     */
    private fun getSharedPreferencesValue(tag: Int, defaultValue: String): String {
        return sharedPreferencesInstance.getString(MyApplication.context?.getString(tag), defaultValue)
            ?: defaultValue
    }

    /**
     * The Boolean, Long and Int overloads differ only in type, and Kotlin picks the overload from
     * the default value's type.
     */
    private fun getSharedPreferencesValue(tag: Int, defaultValue: Boolean): Boolean {
        return sharedPreferencesInstance.getBoolean(MyApplication.context?.getString(tag), defaultValue)
    }

    private fun getSharedPreferencesValue(tag: Int, defaultValue: Long): Long {
        return sharedPreferencesInstance.getLong(MyApplication.context?.getString(tag), defaultValue)
    }

    private fun getSharedPreferencesValue(tag: Int, defaultValue: Int): Int {
        return sharedPreferencesInstance.getInt(MyApplication.context?.getString(tag), defaultValue)
    }

    /**
     * Removing the key makes every later read return the default that the caller passes to the
     * getter.
     */
    private fun removeSharedPreferencesValue(tag: Int) {
        sharedPreferencesInstance.edit().remove(MyApplication.context?.getString(tag)).apply()
    }
}
