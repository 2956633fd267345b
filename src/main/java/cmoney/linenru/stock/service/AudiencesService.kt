/*
 * Records whether the user is paid or free as a Firebase Analytics user property, through one
 * shared instance created on first request.
 */
package cmoney.linenru.stock.service

import android.content.Context
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthType
import com.google.firebase.analytics.FirebaseAnalytics

class AudiencesService private constructor(context: Context) {

    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * 設置使用者身分
     */
    fun setUserProperty(authType: AuthType){
        // MOBILE and COMPUTER auth types are sent as userType "paid", and every other AuthType is
        // sent as "free".
        when(authType){
            AuthType.MOBILE,
            AuthType.COMPUTER ->  setUserProperty(USER_TYPE_KEY, USER_TYPE_VALUE_PAID)
            else -> setUserProperty(USER_TYPE_KEY, USER_TYPE_VALUE_FREE)
        }
    }

    private fun setUserProperty(key: String, value: String){
        firebaseAnalytics.setUserProperty(key, value)
    }

    companion object {
        private const val USER_TYPE_KEY = "userType"
        private const val USER_TYPE_VALUE_PAID = "paid"
        private const val USER_TYPE_VALUE_FREE = "free"

        private var instances: AudiencesService? = null

        /**
         * The first call's context builds the instance, and later calls return that cached
         * instance and ignore the context they pass.
         */
        fun getInstance(context: Context): AudiencesService {
            return instances ?: AudiencesService(context).also { instances = it }
        }
    }
}
