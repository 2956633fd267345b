/*
 * Decides whether to show a marquee banner, and which one, by checking remote config marquee info
 * against the user's auth type and the copy saved in SharedPreferenceManager; it also builds an
 * auto-login URL. fetchMarqueeInfo reads the remote info, drops it if the target user differs,
 * then branches on openType. The saved MarqueeInfo is the state shared between calls: DAILY reads
 * its expiredDate and UNTIL_CHANGE compares it whole. Results go out through liveMarqueeInfo and
 * isMarqueeOn, and fetchAutoLoginUrl posts to url from a coroutine.
 */
package cmoney.linenru.stock.viewModel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cmoney.linenru.stock.module.CustomRemoteConfig
import cmoney.linenru.stock.remoteconfig.data.MarqueeInfo
import cmoney.linenru.stock.remoteconfig.data.MarqueeTargetUser
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthType
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

class MarqueeConfigViewModel constructor(
    private val customRemoteConfig: CustomRemoteConfig,
    private val commonWeb: CommonWeb,
    private val sharedPreferenceManager: SharedPreferenceManager
) : ViewModel() {
    companion object {
        const val TAG = "MarqueeConfigViewModel"

        /**
         * Codes matched against marqueeInfo.openType; any other value matches no branch, so
         * fetchMarqueeInfo then changes nothing.
         */
        const val NO_SHOW = "0"
        const val DAILY = "1"
        const val UNTIL_CHANGE = "2"
    }
    private val _liveMarqueeInfo = MutableLiveData<MarqueeInfo>()
    val liveMarqueeInfo: LiveData<MarqueeInfo> = _liveMarqueeInfo

    private val _isMarqueeOn = MutableLiveData<Boolean>()
    val isMarqueeOn: LiveData<Boolean> = _isMarqueeOn

    private val _url = MutableLiveData<String>()
    val url: LiveData<String>
        get() = _url


    /**
     * FREE and any unlisted or missing auth status map to Free; COMPUTER and MOBILE both map to
     * Paid.
     */
    private fun getLocalUserType(): MarqueeTargetUser {
        return when (sharedPreferenceManager.getAuthStatus()) {
            AuthType.FREE -> MarqueeTargetUser.Free
            AuthType.COMPUTER -> MarqueeTargetUser.Paid
            AuthType.MOBILE -> MarqueeTargetUser.Paid
            else -> MarqueeTargetUser.Free
        }
    }

    /**
     * Restores the on/off state saved by setMarqueeShow, so a marquee the user turned off stays
     * off while its content is unchanged.
     */
    private fun initMarqueeShow() {
        _isMarqueeOn.value = sharedPreferenceManager.isMarqueeTurnOn
    }

    /**
     * Sets LiveData with value, so it must be called on the main thread.
     */
    fun fetchMarqueeInfo() {
        val marqueeInfo = customRemoteConfig.getRemoteMarqueeInfo()
        val marqueeTargetUser = marqueeInfo.marqueeTargetUser()
        Log.d(
            TAG,
            "local user = ${getLocalUserType()} " +
                    "marquee user = $marqueeTargetUser"
        )
        // 如果user不一樣，直接return
        if (getLocalUserType() != marqueeTargetUser &&
            marqueeTargetUser != MarqueeTargetUser.None
        ) {
            // A None target matches every user; any other mismatch hides the marquee and leaves
            // the saved info untouched.
            Log.d(TAG, "marquee return")
            // 記得將之前的跑馬燈關掉
            setMarqueeShow(false)
            return
        }
        when (marqueeInfo.openType) {
            NO_SHOW -> {
                Log.d(TAG, "marquee NO_SHOW")
                sharedPreferenceManager.setMarqueeInfo(marqueeInfo)
                setMarqueeShow(false)
            }
            DAILY -> {
                Log.d(TAG, "marquee DAILY")
                val calendar = Calendar.getInstance()
                val sdf = SimpleDateFormat("yyyyMMdd", Locale.TAIWAN)
                val currentTime = sdf.format(calendar.time)
                // With no saved info this is 0, so the first DAILY check always shows the marquee.
                val lastExpiredDate = sharedPreferenceManager.getMarqueeInfo()?.expiredDate ?: 0L
                Log.d(TAG, "marquee currenttime = $currentTime lastExpiredDate = $lastExpiredDate")
                // 如果當天沒看過跑馬燈
                if (currentTime.toLong() - lastExpiredDate >= 0) {
                    // 多產生一個一天後的expiredDate值
                    calendar.add(Calendar.DATE, 1)
                    // expiredDate is set to tomorrow's yyyyMMdd stamp. Stamps compare as numbers,
                    // so the difference stays negative for the rest of today and reaches 0
                    // tomorrow, when the marquee shows again: at most once per day.
                    val tomorrowStamp = sdf.format(calendar.time)
                    val newMarqueeInfo = marqueeInfo.copy(expiredDate = tomorrowStamp.toLong())
                    // 跑馬燈存下來
                    sharedPreferenceManager.setMarqueeInfo(newMarqueeInfo)

                    _liveMarqueeInfo.value = newMarqueeInfo
                    setMarqueeShow(true)
                } else {
                    // Already shown today: republish the saved copy and keep the user's last
                    // on/off choice.
                    _liveMarqueeInfo.value = sharedPreferenceManager.getMarqueeInfo()
                    initMarqueeShow()
                }
            }
            UNTIL_CHANGE -> {
                Log.d(TAG, "marquee UNTIL_CHANGE")
                // 比較與本地的是否有不同
                if (sharedPreferenceManager.getMarqueeInfo() != marqueeInfo) {
                    // 存下來
                    sharedPreferenceManager.setMarqueeInfo(marqueeInfo)
                    // Any difference from the saved copy, including a first run with nothing
                    // saved, saves the new info and forces the marquee on.
                    _liveMarqueeInfo.value = marqueeInfo
                    setMarqueeShow(true)
                } else {
                    _liveMarqueeInfo.value = sharedPreferenceManager.getMarqueeInfo()
                    initMarqueeShow()
                }
            }
        }
    }

    /**
     * Keeps the LiveData and the persisted flag in step, so initMarqueeShow later restores this
     * same value.
     */
    fun setMarqueeShow(show: Boolean) {
        _isMarqueeOn.value = show
        sharedPreferenceManager.isMarqueeTurnOn = show
    }

    /**
     * 取得access token後組出自動登入的url；取不到token時直接使用destinationUrl
     */
    fun fetchAutoLoginUrl(serverUrl: String, destinationUrl: String) {
        viewModelScope.launch {
            // A failed token request is logged and treated as no token, which falls back to
            // destinationUrl.
            val accessToken = commonWeb.getAccessToken()
                .onFailure {
                    Log.d(TAG, it.message.toString())
                }.getOrNull()
                ?.accessToken

            val url = if (accessToken.isNullOrEmpty()) {
                destinationUrl
            } else {
                // serverUrl is joined directly, so it must end with a slash; only destinationUrl
                // is URL-encoded, as the redirect parameter, and the token is inserted as is.
                serverUrl + "datasite/Ashx/AccessTokenLogin/AccessTokenLogin.ashx?" +
                        "action=login&accesstoken=$accessToken&redirect=" +
                        URLEncoder.encode(destinationUrl, "UTF-8")
            }
            // viewModelScope runs on the main dispatcher, so setting value here is allowed.
            _url.value = url
        }
    }
}
