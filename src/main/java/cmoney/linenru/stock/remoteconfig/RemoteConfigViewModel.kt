/*
 * Gives the UI access to remote configuration and to an auto-login link. Construction sets
 * Firebase's minimum fetch interval. fetchAndActivateRemoteConfig starts an update through
 * RemoteConfigImpl and publishes the result on one shared LiveData. getOldAppConfig returns
 * whatever config that library holds now. fetchAutoLoginUrl exchanges a CommonWeb access token for
 * a login URL that redirects to the destination.
 */
package cmoney.linenru.stock.remoteconfig

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cmoney.linenru.stock.utility.Logg

import com.privovio.backend2.common.service.CommonWeb
import com.privovio.backend2.common.service.api.getaccesstoken.GetAccessToken
import com.privovio.remoteconfig_library.IRemoteConfigSetting
import com.privovio.remoteconfig_library.RemoteConfigImpl
import com.privovio.remoteconfig_library.RemoteConfigSettingImpl
import com.privovio.remoteconfig_library.model.FetchAndActivateResult
import com.privovio.remoteconfig_library.model.config.AppConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.net.URLEncoder

class RemoteConfigViewModel constructor(
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val remoteConfig: RemoteConfigImpl,
    private val commonWeb: CommonWeb,
    private val gson: Gson
) : ViewModel() {

    init {
        firebaseRemoteConfig.setConfigSettingsAsync(
            remoteConfigSettings {
                // Fetched values are reused for up to 3600 seconds, one hour, before a fetch
                // contacts the server again.
                minimumFetchIntervalInSeconds = 3600
            }
        )
    }

    suspend fun fetchAutoLoginUrl(serverUrl: String, destinationUrl: String): Result<String> =
        withContext(Dispatchers.Default) {
            val result: Result<String> = kotlin.run {
                val getAccessTokenResult: Result<GetAccessToken> =
                    commonWeb.getAccessToken()

                // On a token failure, the error is logged and null is passed on, so the caller
                // gets the plain destination URL instead of an error.
                getAccessTokenResult.exceptionOrNull()?.let {
                    Logg.d("MarqueeConfigViewModel", it.message.toString())
                    return@run null
                } ?: getAccessTokenResult.getOrThrow().accessToken
            }.let {
                // A null or empty token gives destinationUrl unchanged. Otherwise both parts are
                // URL-encoded, so a destination containing "&" carries "%26" and stays inside the
                // redirect parameter.
                if (it.isNullOrEmpty()) {
                    destinationUrl
                } else {
                    "${serverUrl}datasite/Ashx/AccessTokenLogin/AccessTokenLogin.ashx?action=login&accesstoken=${URLEncoder.encode(it, "UTF-8")}&redirect=${URLEncoder.encode(destinationUrl, "UTF-8")}"
                }
            }.let {
                // The result is always a success, because failures already became the destination
                // fallback above.
                Result.success(it)
            }

            result
        }

    /**
     * Get new remote config
     * @return LiveData<Result<FetchAndActivateResult>>
     */
    fun fetchAndActivateRemoteConfig(): LiveData<Result<FetchAndActivateResult>> {
        viewModelScope.launch {
            val newConfigSetting: IRemoteConfigSetting = RemoteConfigSettingImpl(105)
            val result: Result<FetchAndActivateResult> =
                remoteConfig.updateAppConfig(newConfigSetting)
            liveFetchAndActiveResult.value = result
        }
        // The LiveData is returned before the launched update finishes. Every call adds another
        // emission to this same shared LiveData.
        return liveFetchAndActiveResult
    }

    /**
     * remote config
     * */
    fun getOldAppConfig(): AppConfig {
        return remoteConfig.getAppConfig()
    }

    private val liveFetchAndActiveResult: MutableLiveData<Result<FetchAndActivateResult>> =
        MutableLiveData()
}
