/*
 * Supplies the community white-list checks with the allowed email domains and the current user's
 * login state. The domain list is read from remote config once, when the object is built; every
 * other property reads its login, profile or preference source afresh on each access.
 */
package cmoney.linenru.stock.view.stockauthorityforum

import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager

import com.privovio.community_white_list.data.WhiteListParameter
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.util.MemberProfileCache
import com.privovio.remoteconfig_library.model.key.RemoteConfigKey
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import java.lang.reflect.ParameterizedType

import org.json.JSONArray

class WhiteListParameterImpl(
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val loginLibrarySharedPreferenceManager: LoginLibrarySharedPreferenceManager,
    private val memberProfileCache: MemberProfileCache,
    private val sharedPreferences: SharedPreferenceManager
) : WhiteListParameter {
    //間股權討論板註冊過後email
    override var emailDomainList: List<String> = run {
        // Read the remote config value by the key's declared value type
        val key = object : RemoteConfigKey<String>("forumEmailWhitelist") {}
        val keyName = key.keyName
        // The anonymous subclass keeps its type argument in its generic superclass, so reflection
        // recovers String here and the getString branch is taken.
        val type = (key.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val value: String = when (type) {
            Long::class.javaObjectType -> firebaseRemoteConfig.getLong(keyName) as String
            String::class.java -> firebaseRemoteConfig.getString(keyName)
            Boolean::class.javaObjectType -> firebaseRemoteConfig.getBoolean(keyName) as String
            Double::class.javaObjectType -> firebaseRemoteConfig.getDouble(keyName) as String
            else -> throw IllegalArgumentException("不支援的類型")
        }
        // A value that parses as a JSON array yields its entries with any leading @ removed, e.g.
        // ["@gmail.com","yahoo.com"] gives gmail.com and yahoo.com; if parsing fails, the fixed
        // default domains are used.
        value
            .toJSONArray()?.toList()
            ?.map { domain -> domain.removePrefix("@") } ?: listOf(
            "gmail.com",
            "yahoo.com.tw",
            "privovio.com.tw",
            "cmoney.net.tw",
            "yahoo.com",
            "cmoney.asia"
        )
    }

    /**
     * 使用者註冊的email
     */
    override var userEmail: String = ""
        get() = memberProfileCache.data.loginEmail
    /**
     * These custom getters never read the backing field, so the initial values and any assigned
     * value are not returned; both automatic and manual cellphone login count here.
     */
    override var isCellphoneLogin: Boolean = false
        get() = loginLibrarySharedPreferenceManager.nowLoginType == LoginType.AUTO_CELLPHONE || loginLibrarySharedPreferenceManager.nowLoginType == LoginType.CELLPHONE
    override var isBindCellPhone: Boolean = false
        get() = memberProfileCache.data.hasBindingCellphone
    override var isVip: Boolean = false
        get() = sharedPreferences.isPro()
    override var isGuest: Boolean = false
        get() = when (loginLibrarySharedPreferenceManager.nowLoginType) {
            // DEFAULT counts as a guest session along with both guest types.
            LoginType.DEFAULT,
            LoginType.AUTO_GUEST,
            LoginType.GUEST -> true
            else -> false
        }

    /**
     * Parse errors are printed and turned into null, so the caller falls back to defaults instead
     * of failing construction.
     */
    private fun String.toJSONArray(): JSONArray? = try {
        JSONArray(this)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    private fun JSONArray.toList() = mutableListOf<String>().apply {
        for (i in 0 until this@toList.length()) {
            add(optString(i))
        }
    }
}
