/*
 * Coordinates a subscription purchase screen with BillingUseCase and publishes every result
 * through LiveData for the UI to observe. On construction it checks whether the device can buy,
 * starts watching the billing connection for errors, and reads button text, price text, button
 * type and plan URL from Firebase Remote Config. The purchase, recovery and auth-refresh calls
 * each run in viewModelScope. After a paid purchase or a refresh, the confirmed auth state is
 * copied into SharedPreferenceManager and UserService so other code sees it. The screen drives the
 * store connection through startConnection and endConnection.
 */
package cmoney.linenru.stock.viewModel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cmoney.linenru.stock.billing.AppProduct
import cmoney.linenru.stock.billing.AuthorityEvent
import cmoney.linenru.stock.billing.PurchaseEvent
import cmoney.linenru.stock.model.PurchaseType
import cmoney.linenru.stock.model.SingleLiveEvent
import cmoney.linenru.stock.model.WindowsLock
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import cmoney.linenru.stock.utility.Constant
import cmoney.linenru.stock.utility.getLoginAndRedirectUrl
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthType
import com.privovio.purchase.model.authorization.ProductAuthorization
import com.privovio.purchase.model.data.ConnectionEvent
import com.privovio.purchase.model.exception.PurchaseException
import com.privovio.purchase.model.product.Product
import com.privovio.purchase.usecase.BillingUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.lorvono.android.cmoney.client.model.UserAuthState
import com.lorvono.android.cmoney.client.service.UserService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SubscribeBillingViewModel(
    private val billingUseCase: BillingUseCase,
    private val commonWeb: CommonWeb,
    private val sharedPreferenceManager: SharedPreferenceManager
) : ViewModel() {

    /**
     * Remote Config keys read once in init(); changing a name here must match the key defined in
     * the Remote Config console.
     */
    companion object {
        private const val TAG = "SubscribeBilling"
        private const val KEY_PRICE_TEXT = "iapText"
        private const val KEY_BUTTON_TEXT = "iapButton"
        private const val KEY_BUTTON_CONTROL = "iapButtonControl"
        private const val KEY_BUTTON_URL = "iapButtonUrl"
    }

    /**
     * 處理訂閱按鈕類型
     */
    var purchaseType: PurchaseType? = null
        /**
         * Only init() assigns this, from the KEY_BUTTON_CONTROL value passed through
         * PurchaseType.fromId.
         */
        private set

    /**
     * 錯誤通知
     */
    private val _error: SingleLiveEvent<String?> = SingleLiveEvent()
    /**
     * Fed by connection Error events and by recovery failures; purchase failures are reported
     * through purchaseEvent instead.
     */
    val error: LiveData<String?> = _error

    /**
     * UI 介面處理
     */
    private val _windowsLock = SingleLiveEvent<WindowsLock>()
    /**
     * isReadyPurchase and purchase post Lock before their billing call and Unlock after it;
     * recoveryPurchase does not touch this.
     */
    val windowsLock: LiveData<WindowsLock> = _windowsLock

    /**
     * 是否已連線GooglePlay
     */
    private val _connectEvent = MutableLiveData<ConnectionEvent>()
    val connectEvent: LiveData<ConnectionEvent> = _connectEvent

    /**
     * 手機端是否可以進行購買
     */
    private val _isReadyToPurchase = MutableLiveData<Boolean>()
    /**
     * Set to false both when the use case answers false and when the readiness check itself fails.
     */
    val isReadyToPurchase: LiveData<Boolean> = _isReadyToPurchase

    /**
     * 取得購買權限
     */
    private val _authorityEvent = SingleLiveEvent<AuthorityEvent>()
    /**
     * Receives Success or Fail after each purchase and recovery attempt.
     */
    val authorityEvent: LiveData<AuthorityEvent> = _authorityEvent

    /**
     * 購買結果
     */
    private val _purchaseEvent = SingleLiveEvent<PurchaseEvent>()
    val purchaseEvent: LiveData<PurchaseEvent> = _purchaseEvent

    /**
     * 購買鍵字串
     */
    private val _purchaseButtonText = MutableLiveData<String>()
    val purchaseButtonText: LiveData<String> = _purchaseButtonText

    /**
     * 顯示價錢文字
     */
    private val _priceText = MutableLiveData<String>()
    val priceText: LiveData<String> = _priceText


    /**
     * 購買方案 Url
     */
    private var _purchaseUrl = ""

    /**
     * Runs the setup once per instance; init() is public, so calling it again starts another
     * readiness check and another collector of connectionEventFlow.
     */
    init {
        init()
    }

    fun init() {
        isReadyPurchase()
        // launchIn starts the collector in its own coroutine tied to viewModelScope, so collection
        // stops when the ViewModel is cleared; only the Error branch acts, the other states are
        // ignored.
        viewModelScope.launch {
            billingUseCase.connectionEventFlow
                .onEach { state: ConnectionEvent ->
                    when (state) {
                        ConnectionEvent.Connecting -> {
                        }
                        ConnectionEvent.Connected -> {
                        }
                        ConnectionEvent.Disconnecting -> {
                        }
                        ConnectionEvent.Disconnected -> {
                        }
                        is ConnectionEvent.Error -> {
                            // The exception message can be null, which is why error carries
                            // String?.
                            _error.value = state.exception.message
                        }
                    }
                }
                .launchIn(this@SubscribeBillingViewModel.viewModelScope)

        }

        // These reads return the values Remote Config currently has active; nothing here fetches
        // or activates new values first.
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.getString(KEY_BUTTON_TEXT).apply {
            _purchaseButtonText.value = this
        }
        remoteConfig.getString(KEY_PRICE_TEXT).apply {
            _priceText.value = this
        }
        remoteConfig.getString(KEY_BUTTON_CONTROL).apply {
            // toInt() throws NumberFormatException if the configured value is not an integer
            // string, and that exception would escape from init().
            purchaseType =
                PurchaseType.fromId(this.toInt())
        }
        remoteConfig.getString(KEY_BUTTON_URL).apply {
            // Kept for getPurchaseUrl, which may wrap it with a login redirect.
            _purchaseUrl = this
        }
    }

    /**
     * The use case needs an Activity to connect to the store.
     */
    fun startConnection(activity: Activity) {
        billingUseCase.startConnection(activity)
    }

    fun endConnection() {
        billingUseCase.endConnection()
    }

    /**
     * 判斷是否可以進行購買
     */
    private fun isReadyPurchase() {
        // The lock covers the whole suspended call so the UI stays blocked until the answer
        // arrives.
        viewModelScope.launch {
            _windowsLock.value = WindowsLock.Lock
            val result = billingUseCase.isReadyToPurchase()
            if (result.isSuccess) {
                _isReadyToPurchase.value = result.getOrThrow()
            } else {
                _isReadyToPurchase.value = false
                // A failed Result always holds its exception, so the !! cannot hit null here.
                FirebaseCrashlytics.getInstance().recordException(result.exceptionOrNull()!!)
            }
            _windowsLock.value = WindowsLock.Unlock
        }
    }

    /**
     * 購買商品
     */
    fun purchase(activity: Activity, product: Product) {
        // purchaseV2 returns a Result; onSuccess and onFailure are inline, so the suspend call to
        // getAuthStatusV2 inside runs in this same coroutine.
        viewModelScope.launch {
            _windowsLock.value = WindowsLock.Lock
            billingUseCase
                .purchaseV2(
                    activity = activity,
                    product = product,
                    appId = Constant.appID
                )
                .onSuccess { authorization ->
                    if (authorization.state == ProductAuthorization.State.Paid) {
                        //商品收費成功
                        billingUseCase
                            .getAuthStatusV2(
                                appId = Constant.appID
                            ).onSuccess { authorization2 ->
                                val authState = when (authorization2.state) {
                                    // The when has no else branch, so Free and Paid cover every
                                    // State value; Free is stored as AuthType.FREE and Paid as
                                    // AuthType.MOBILE.
                                    ProductAuthorization.State.Free -> {
                                        sharedPreferenceManager.setAuthStatus(AuthType.FREE.value)
                                        UserAuthState.FREE
                                    }
                                    ProductAuthorization.State.Paid -> {
                                        sharedPreferenceManager.setAuthStatus(AuthType.MOBILE.value)
                                        UserAuthState.PAID
                                    }
                                }
                                // Pushes the confirmed state and expiry to the shared UserService
                                // instance.
                                UserService.getInstance()
                                    .updateAuth(authState, authorization2.expireTime)
                            }.onFailure {
                                FirebaseCrashlytics.getInstance().recordException(it)
                                // If this refresh fails, authorityEvent gets Fail here and then
                                // Success on the line below, because that line runs after any paid
                                // check.
                                _authorityEvent.value = AuthorityEvent.Fail(it)
                            }
                    }
                    // Runs for every successful purchase result, paid or not, after the status
                    // refresh above has finished.
                    _authorityEvent.value = AuthorityEvent.Success(authorization)
                    _purchaseEvent.value = PurchaseEvent.PurchaseSuccess(authorization)
                }.onFailure { throwable ->
                    _authorityEvent.value = AuthorityEvent.Fail(throwable)

                    // Maps each failure to a user-facing message, for example
                    // PurchaseException.Google.UserCancel becomes the cancel text shown to the
                    // user.
                    val errorMessage = when (throwable) {
                        is PurchaseException -> {
                            when (throwable) {
                                PurchaseException.Google.ServiceTimeout -> "商店沒有回應"
                                PurchaseException.Google.FeatureNotSupported -> "商店不支援購買"
                                PurchaseException.Google.ServiceDisconnected -> "商店已斷開連結"
                                PurchaseException.Google.UserCancel -> "取消購買"
                                // Both store-unavailable cases share one message.
                                PurchaseException.Google.ServiceUnavailable,
                                PurchaseException.Google.BillingUnavailable -> "商店無法購買"
                                PurchaseException.Google.ItemUnavailable -> "商品無法購買"
                                PurchaseException.Google.ItemAlreadyOwned -> "已經擁有此商品"
                                PurchaseException.Google.ItemAlreadyNotOwned -> "已經未擁有此商品"
                                PurchaseException.CompanyNotApply -> "尚未申請購買服務權限"
                                PurchaseException.CompanyProductNotExist -> "商品列表不存在此商品"
                                PurchaseException.GoogleProductNotExist -> "找不到此商品"
                                is PurchaseException.Google.Error,
                                PurchaseException.Google.DeveloperError -> "未知錯誤"
                            }
                        }
                        else -> "未知錯誤"
                    }

                    // purchaseEvent carries only the mapped message, while authorityEvent above
                    // carries the original throwable.
                    _purchaseEvent.value = PurchaseEvent.PurchaseFailed(errorMessage)
                }
            // Reached after either branch, since onSuccess and onFailure run before it in the same
            // coroutine.
            _windowsLock.value = WindowsLock.Unlock
        }
    }

    /**
     * Repeats the Free/Paid mapping used in purchase; a failure is only logged to Crashlytics and
     * no event is posted.
     */
    fun refreshAppAuth() {
        viewModelScope.launch {
            billingUseCase.getAuthStatusV2(
                appId = Constant.appID
            )
                .onSuccess { authorization ->
                    val authState = when (authorization.state) {
                        ProductAuthorization.State.Free -> {
                            sharedPreferenceManager.setAuthStatus(AuthType.FREE.value)
                            UserAuthState.FREE
                        }
                        ProductAuthorization.State.Paid -> {
                            sharedPreferenceManager.setAuthStatus(AuthType.MOBILE.value)
                            UserAuthState.PAID
                        }
                    }
                    UserService.getInstance()
                        .updateAuth(authState, authorization.expireTime)
                }.onFailure {
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
        }
    }

    fun recoveryPurchase() {
        // Unlike purchase, recovery posts no window lock.
        viewModelScope.launch {
            // Only the billing call moves to Dispatchers.IO; LiveData.value must be set on the
            // main thread, so the results are handled after withContext returns to
            // viewModelScope's dispatcher.
            val result = withContext(Dispatchers.IO) {
                // Recovery is attempted for the monthly subscription only.
                val productList = listOf(
                    AppProduct.MONTH_SUBSCRIPTION
                )
                billingUseCase
                    .recoverPurchaseV2(
                        products = productList,
                        appId = Constant.appID
                    )
            }
            result
                .onSuccess { authorization ->
                    _authorityEvent.value = AuthorityEvent.Success(authorization)
                    _purchaseEvent.value = PurchaseEvent.RecoverSuccess(authorization)
                }.onFailure { throwable ->
                    _error.value = throwable.message ?: "未知錯誤"
                    _authorityEvent.value = AuthorityEvent.Fail(throwable)
                    _purchaseEvent.value =
                        PurchaseEvent.RecoverFailed(message = throwable.message ?: "未知錯誤")
                }
        }
    }

    suspend fun getPurchaseUrl(): String {
        // If fetching the access token fails or yields no token, the raw Remote Config URL is
        // returned; otherwise the token and URL go to getLoginAndRedirectUrl.
        return commonWeb.getAccessToken().getOrNull()?.accessToken?.let {
            getLoginAndRedirectUrl(it, _purchaseUrl)
        } ?: _purchaseUrl
    }
}
