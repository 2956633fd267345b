/*
 * Wraps one shared CustomCacheUtils instance so the app reads and writes cached strings, objects
 * and booleans by key through a single object; configureCache passes the context and optional
 * identity to it, and every other method delegates to it.
 */
package cmoney.linenru.stock.service

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.lorvono.android.finance.component.utils.CustomCacheUtils
import java.lang.reflect.Type

object StorageCacheService {

    private val cacheInstance: CustomCacheUtils = CustomCacheUtils()

    fun configureCache(context: Context, identity: String? = null) {
        cacheInstance.configureCache(context, identity)
    }

    fun putObject(key: String, `object`: Any) {
        cacheInstance.writeObjectFile(key, `object`)
    }

    fun getObject(key: String, type: Type): Any? {
        return cacheInstance.readObjectFile(key, type)
    }

    fun putString(key: String, content: String) {
        cacheInstance.writeFile(key, content)
    }

    fun getString(key: String): String? {
        return cacheInstance.readFile(key)
    }

    fun putBoolean(key: String, content: Boolean) {
        putObject(key, content)
    }

    fun getBoolean(key: String): Boolean? {
        // Reads through the object path that putBoolean writes to; the TypeToken supplies the
        // Boolean? type for deserialising.
        val type = object : TypeToken<Boolean?>(){}.type
        return cacheInstance.readObjectFile(key, type) as Boolean?
    }

    fun exists(key: String): Boolean {
        return cacheInstance.hasCache(key)
    }

    fun remove(key: String) {
        cacheInstance.deleteFile(key)
    }
}
