/*
 * Decides at startup which one-off screens to show (tutorial, serial-key activation dialog, login
 * suggestion dialog, marketing dialog) and publishes each choice as a field of one InitUiState
 * flow. initialProcess reads the current user once, then branches on whether a serial key is
 * configured, the user's login identification and the remote serialStatus. Those branches lead to
 * activateSerialKey, the suggestion flag, or the normal tutorial-plus-marketing flow. The UI
 * observes uiState and calls the matching *Shown method after displaying something, which resets
 * that field. Stored flags in SharedPreferenceManager (first start, serial key used, last
 * marketing date, read configs) stop these screens repeating across launches.
 */
package cmoney.linenru.stock.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cmoney.linenru.stock.remoteconfig.DateTimeDisplayMethod
import cmoney.linenru.stock.remoteconfig.data.AdRemoteConfigData
import cmoney.linenru.stock.remoteconfig.data.RawRemoteConfigData
import cmoney.linenru.stock.remoteconfig.data.SerialStatus
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import cmoney.linenru.stock.utility.Constant
import cmoney.linenru.stock.utility.Logg
import cmoney.linenru.stock.utility.dynamiclink.TypeActionEnum
import cmoney.linenru.stock.view.MainTabActivity

import com.privovio.backend2.common.service.CommonWeb
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthType
import com.privovio.purchase.model.authorization.ProductAuthorization
import com.privovio.purchase.usecase.BillingUseCase
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorvono.android.cmoney.client.model.LoginIdentification
import com.lorvono.android.cmoney.client.model.UserAuthState
import com.lorvono.android.cmoney.client.service.UserService

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class InitialViewModel(
    private val billingUseCase: BillingUseCase,
    private val commonWeb: CommonWeb,
    private val sharedPreferenceManager: SharedPreferenceManager,
    private val gson: Gson
) : ViewModel() {

    /**
     * Only this class writes the state; each update copies the current value, so flags set by
     * different steps accumulate rather than overwrite each other.
     */
    private val _uiState = MutableStateFlow(InitUiState())
    val uiState: StateFlow<InitUiState> = _uiState.asStateFlow()

    /**
     * Evaluated on every access, so it reflects the MOBILE status stored by refreshAuthByPolling.
     * MOBILE and COMPUTER map to PRO; FREE and any other stored value map to FREE.
     */
    private val myUserType: AdRemoteConfigData.ToUserType
        get() {
            return when (sharedPreferenceManager.getAuthStatus()) {
                AuthType.FREE -> {
                    AdRemoteConfigData.ToUserType.FREE
                }
                AuthType.MOBILE, AuthType.COMPUTER -> {
                    AdRemoteConfigData.ToUserType.PRO
                }
                else -> {
                    AdRemoteConfigData.ToUserType.FREE
                }
            }
        }

    private val remoteConfig = Firebase.remoteConfig
    /**
     * Captured once at construction. goTutorialPage clears the stored flag, but this field keeps
     * the launch-time value for the rest of this instance.
     */
    private val isFirstStartApp = sharedPreferenceManager.isFirstStartApp
    /**
     * Read once at construction; initialProcess sends the user straight to the normal flow when
     * this string is empty.
     */
    private val key = remoteConfig.getString("serialKey")
    /**
     * Holds the user subscription so onCleared can drop it.
     */
    private val disposable = CompositeDisposable()

    /**
     * take(1) handles only the first user emitted, so later login changes do not re-run this
     * decision. Paid users always get the normal flow. Free and Guest users get the normal flow
     * only when serialStatus is Closed, and status values not matched here lead to no screen at
     * all.
     */
    fun initialProcess() {
        UserService.getInstance()
            .userSubject
            .take(1)
            .subscribe {
                if (key.isEmpty()) {
                    normalInitialProcess()
                } else {
                    val loginIdentification = it.loginIdentification
                    val status = remoteConfig.getString("serialStatus")
                    // The raw remote string is parsed into a SerialStatus before the when checks
                    // below compare it with the known cases.
                    val serialStatus = SerialStatus.parseFromValue(status)

                    if (loginIdentification == LoginIdentification.Free) {
                        when (serialStatus) {
                            // 已關閉，進行一般流程
                            SerialStatus.Closed -> {
                                normalInitialProcess()
                            }
                            // 第一次開啟會序號，認養舊用戶現在登入方式為會員的用戶
                            SerialStatus.FirstStartFreeUser -> {
                                if (isFirstStartApp) {
                                    activateSerialKey()
                                } else {
                                    // On later launches a free user skips both the tutorial and
                                    // the serial attempt; only the marketing dialog is checked.
                                    checkMarketingDialog()
                                }
                            }
                            // 所有會員且未啟用
                            SerialStatus.AllFreeUser -> {
                                activateSerialKey()
                            }
                            else -> {
                                // do nothing
                            }
                        }
                    } else if (loginIdentification == LoginIdentification.Guest) {
                        when (serialStatus) {
                            // 已關閉，進行一般流程
                            SerialStatus.Closed -> {
                                normalInitialProcess()
                            }
                            // 認養舊遊客資料，提示登入
                            SerialStatus.AllFreeUser, SerialStatus.FirstStartFreeUser -> {
                                // Guests are not activated, and this branch requests neither a
                                // tutorial nor a marketing dialog.
                                _uiState.update { it.copy(showSuggestDialog = true) }
                            }
                            else -> {
                                // do nothing
                            }
                        }
                    } else if (loginIdentification == LoginIdentification.Paid) {
                        normalInitialProcess()
                    }
                }

            }.addTo(disposable)
    }

    /**
     * Both steps only set state fields, so one state emission can carry the tutorial flag and
     * marketing data together.
     */
    fun normalInitialProcess() {
        // 教學頁
        goTutorialPage()

        // 廣告彈窗
        checkMarketingDialog()

    }

    /**
     * hasUsedSerialKey is set on any successful response, even when the server rejects the key, so
     * the key is submitted only once. A failed call leaves the flag unset and shows nothing, so
     * the next launch tries again.
     */
    private fun activateSerialKey() {
        val hasUsedSerialKey = sharedPreferenceManager.hasUsedSerialKey
        if (!hasUsedSerialKey) {
            // 序號提示彈窗
            viewModelScope.launch {
                val result = commonWeb.invocationSerialNumber(key)
                if (result.isSuccess) {
                    val resp = result.getOrThrow()
                    sharedPreferenceManager.hasUsedSerialKey = true

                    // Any value other than true falls back to the normal flow instead of the
                    // activation dialog.
                    if (resp.isSuccess() == true) {
                        // 已啟用，輪詢會員狀態直到更新
                        refreshAuthByPolling()
                        _uiState.update { it.copy(showActivateDialog = true) }
                    } else {
                        normalInitialProcess()
                    }
                }
            }
        } else {
            // 廣告彈窗，由於先前跳過，所以也要檢查
            checkMarketingDialog()
        }

    }

    /**
     * There is no retry limit: failed calls and non-paid states simply wait another second. For
     * example, if the third check returns Paid, the loop ends about three seconds after it starts.
     */
    private suspend fun refreshAuthByPolling() {
        while (coroutineContext.isActive) {
            // 序號狀態同步等待，先睡1秒
            delay(1 * 1000)

            // 每1秒向後端打一次API查看會員狀態是否更新
            val authResult = billingUseCase.getAuthStatusV2(appId = Constant.appID)

            if (authResult.isSuccess) {
                val auth = authResult.getOrThrow()
                if (auth.getState() == ProductAuthorization.State.Paid) {
                    // 已付款, 更新userAuthState
                    sharedPreferenceManager.setAuthStatus(AuthType.MOBILE.value)
                    val expireTime = auth.getExpireTime()
                    UserService.getInstance().updateAuth(UserAuthState.PAID, expireTime)
                    break
                }
            }

        }

    }


    private fun checkMarketingDialog() {
        // A pending dynamic link with a jump action suppresses the marketing dialog.
        if (MainTabActivity.dynamicLinkDataSender.hasValue() &&
            MainTabActivity.dynamicLinkDataSender.value?.jumpActionEnum != TypeActionEnum.NULL
            ) {
            return
        }

        parseMarketingConfigParam()
    }

    /**
     * Only the first entry of the JSON list is used. An empty string or an empty list shows no
     * dialog.
     */
    private fun parseMarketingConfigParam() {
        val jsonStr = remoteConfig.getString("AdNotifyInfo")
        Logg.d("RemoteConfigViewModel", " $jsonStr")
        // Return if string remote config param is empty
        if (jsonStr == "") return
        val listType = object : TypeToken<List<RawRemoteConfigData>>() {}.type
        val adRemoteConfigRawDataList = gson.fromJson<List<RawRemoteConfigData>>(jsonStr, listType)
        val adRemoteConfigDataList = adRemoteConfigRawDataList.map {
            AdRemoteConfigData(it)
        }
        setMarketingDialogData(adRemoteConfigDataList.firstOrNull() ?: return)
    }

    /**
     * A config for ALL always passes this filter. Otherwise userType must equal myUserType; for
     * example, a PRO-only config is skipped for a FREE user.
     */
    private fun setMarketingDialogData(adRemoteConfigData: AdRemoteConfigData) {
        // Return 不是給免費或付費版用戶
        if (adRemoteConfigData.userType != AdRemoteConfigData.ToUserType.ALL.value) {
            // Return 不是給所有用戶也不是 搭配對應的用戶身份
            if (adRemoteConfigData.userType != myUserType.value) return
        }
        when (adRemoteConfigData.openType) {
            AdRemoteConfigData.OpenType.CLOSE_TYPE.value -> {
                // 關閉
                return
            }
            // The date is stored whether or not the dialog is shown. So with stored 20240101 and
            // today 20240102 the dialog shows once, and later calls that day skip it.
            AdRemoteConfigData.OpenType.ONCE_DAILY_TYPE.value -> {
                // 一天一次
                val currentDate = DateTimeDisplayMethod.getYearMonthDayTextWithoutSlash()
                val lastDateStr = sharedPreferenceManager.remoteConfigDate
                if (currentDate != lastDateStr) {
                    _uiState.update {
                            it.copy(marketingDialogData = adRemoteConfigData)
                        }
                }
                // 記下日期
                sharedPreferenceManager.remoteConfigDate = currentDate
            }
            // Entries are keyed by config id, and the stored string is compared with toString().
            // Any change visible in toString therefore shows the dialog once more.
            AdRemoteConfigData.OpenType.ONCE_TILL_CONFIG_CHANGE.value -> {
                // 修改後只開一次
                val readMapByGuid: Map<Int, String> =
                    sharedPreferenceManager.getReadAdRemoteConfigStringByGuid()
                val lastData = readMapByGuid.get(adRemoteConfigData.id)
                if (lastData == null) {
                    // 記下Config
                    sharedPreferenceManager.setReadAdRemoteConfigByGuid(
                        adRemoteConfigData
                    )
                    _uiState.update {
                            it.copy(marketingDialogData = adRemoteConfigData)
                        }
                } else {
                    if (lastData != adRemoteConfigData.toString()) {
                        // Remote config值改變代表 Firebase有編輯過再顯示
                        // 記下Config
                        sharedPreferenceManager.setReadAdRemoteConfigByGuid(
                            adRemoteConfigData
                        )
                        _uiState.update {
                            it.copy(marketingDialogData = adRemoteConfigData)
                        }
                    }
                }
            }
            // openType values matched by none of these branches show nothing.
            AdRemoteConfigData.OpenType.EVERY_TIME_TYPE.value -> {
                _uiState.update {
                        it.copy(marketingDialogData = adRemoteConfigData)
                    }
            }
        }
    }

    /**
     * The stored flag is cleared immediately, so only the first launch requests the tutorial.
     */
    private fun goTutorialPage() {
        if (isFirstStartApp) {
            sharedPreferenceManager.isFirstStartApp = false
            _uiState.update { it.copy(showTutorial = true) }
        }
    }

    /**
     * Each *Shown method resets its field so that a new collector, such as a recreated screen,
     * does not show the same thing again.
     */
    fun tutorialPageShown() {
        _uiState.update { it.copy(showTutorial = false) }
    }

    fun activateDialogShown() {
        _uiState.update { it.copy(showActivateDialog = false) }

    }

    fun suggestDialogShown() {
        _uiState.update { it.copy(showSuggestDialog = false) }
    }

    fun marketingDialogShown() {
        _uiState.update { it.copy(marketingDialogData = null) }
    }

    /**
     * viewModelScope is cancelled by the ViewModel itself, which also stops any running auth
     * polling.
     */
    override fun onCleared() {
        disposable.clear()
    }

}
