/*
 * Holds the state of the custom stock group screen: the selected market state, group GUID, item
 * count, group-creation limit, auth state, a pending detail navigation, and the target list shared
 * by the quote pages. relayFilterTargets has two writers, the filter stream subscribed in init and
 * setCustomGroupDataChange, so observers get whichever list arrived last. Scroll positions are
 * stored separately for each market state and read back through firstVisiblePosition. doOnResume
 * and doOnPause run only once this object is added as an observer to a lifecycle.
 */
package cmoney.linenru.stock.viewModel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cmoney.linenru.stock.extension.toPowerUserAuthState
import cmoney.linenru.stock.model.MarketState
import cmoney.linenru.stock.service.manager.FilterManager
import cmoney.linenru.stock.service.manager.StockManager
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager

import com.privovio.cunstomgroup.model.group.CustomGroupData
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthType
import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorvono.android.cmoney.client.model.TargetInfo
import com.lorvono.android.cmoney.client.model.UserAuthState
import com.lorvono.android.cmoney.client.service.UserService

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

import kotlinx.coroutines.launch

/**
 * 自選股頁面接受訊息的物件
 */
class CustomGroupMainViewModel constructor(private val sharedPreferenceManager: SharedPreferenceManager) : ViewModel(),
    LifecycleObserver {

    /**
     * Cleared on every resume, pause and onCleared, so it holds the auth-state subscription only
     * while the screen is resumed.
     */
    private val disposable = CompositeDisposable()
    /**
     * Holds the filter subscription made in init and is cleared only in onCleared.
     */
    private val disposableKeepUntilDestroy = CompositeDisposable()

    var savedIndex = 0

    /**
     * 保存用戶最後一次選擇的市場狀況(pager用)
     */
    val marketStateSubject: BehaviorSubject<MarketState> = BehaviorSubject.createDefault(MarketState.BULL)

    /**
     * 保存用戶當前選擇的自選股群組GUID
     */
    var currentDocNoSubject: String = ""

    /**
     * 保存用戶目前選擇的群組當中的股票數量
     */
    private val _liveDataCurrentItemCount = MutableLiveData<Int>()
    /**
     * Read-only view of the count; writes go through setCurrentItemCountSubject.
     */
    val liveDataCurrentItemCount: LiveData<Int> = _liveDataCurrentItemCount

    /**
     * 保存用戶目前可創建自選柱群組的數量限制
     */
    val customGroupLimitation: Int = when (sharedPreferenceManager.getAuthStatus()) {
        // Read once at construction from the saved auth status, so later auth changes do not
        // update it: COMPUTER or MOBILE give 100 groups, and any other value gives 50.
        AuthType.COMPUTER,
        AuthType.MOBILE -> {
            100
        }
        else -> {
            50
        }
    }

    /**
     * 保存跟後台取得用戶目前的權限狀態
     */
    val authState: BehaviorSubject<UserAuthState> = BehaviorSubject.create()

    /**
     * 進入報價詳細頁的情境
     * @param
     * Triple.first 群組GUID
     * second 股票編號清單
     * third 目前是否在搜尋模式
     */
    val liveGoDetailIntent = MutableLiveData<Triple<String, List<String>, Boolean>>()

    /**
     * 給所有看盤頁面取得目前APP所有的股票
     */
    val relayFilterTargets: BehaviorRelay<List<TargetInfo>> = BehaviorRelay.create()

    /**
     * 保存現在的Fragment的Tag
     */
    private val _presentFragmentTag = MutableLiveData<String>("PriceVolumeFragment")

    /**
     * 保存多後淨空頁的當前滾動位置
     */
    private val _bullFirstVisiblePosition = MutableLiveData(Pair<Int, Int>(0, 0))

    /**
     * 保存空後多空頁的當前滾動位置
     */
    private val _bearFirstVisiblePosition = MutableLiveData(Pair<Int, Int>(0, 0))

    /**
     * switchMap drops the previous getCustomFilterTarget stream each time subjectCustomFilter
     * emits, so only targets for the latest filter reach the relay.
     */
    init {
        FilterManager.getInstance().subjectCustomFilter.switchMap { FilterManager.getInstance().getCustomFilterTarget() }
            .subscribe {
                // A null result is skipped, so the relay keeps its last list.
                it ?: return@subscribe
                relayFilterTargets.accept(it)
            }.addTo(disposableKeepUntilDestroy)
    }

    /**
     * Chosen on each read: BULL returns the bull positions, and any other state returns the bear
     * ones. An observer keeps the LiveData it got at read time, even if the market state changes
     * later.
     */
    val firstVisiblePosition: LiveData<Pair<Int, Int>> get() =
        if (marketStateSubject.value == MarketState.BULL) _bullFirstVisiblePosition else _bearFirstVisiblePosition

    fun setCurrentItemCountSubject(count: Int) {
        _liveDataCurrentItemCount.value = count
    }

    fun setScrollPosition(
        presentTag: String,
        pageFirstVisibleItem: Int,
        pageLastVisibleItem: Int
    ) {
        _presentFragmentTag.value = presentTag
        // Stored under the market state that is current at call time. For example, in BEAR,
        // setScrollPosition(tag, 5, 12) sets the bear pair to (5, 12) and leaves the bull pair
        // unchanged.
        if (marketStateSubject.value == MarketState.BULL)
            _bullFirstVisiblePosition.value = Pair(pageFirstVisibleItem, pageLastVisibleItem)
        else
            _bearFirstVisiblePosition.value = Pair(pageFirstVisibleItem, pageLastVisibleItem)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun doOnResume() {
        // Clearing first keeps repeated resumes from stacking duplicate subscriptions.
        disposable.clear()
        UserService.instance
            .userSubject
            .subscribe {
                // Each user emission is mapped and pushed to authState. As a BehaviorSubject, it
                // replays the latest value to new subscribers even while paused.
                authState.onNext(it.authState.toPowerUserAuthState())
            }.addTo(disposable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun doOnPause() {
        disposable.clear()
    }

    fun setCustomGroupDataChange(customGroupData: CustomGroupData) {
        // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared. A null fetch
        // result leaves the relay unchanged.
        viewModelScope.launch {
            val list = StockManager.getInstance()
                .fetchStockManager(customGroupData.stockList)
                ?: return@launch
            relayFilterTargets.accept(list)
        }
    }

    override fun onCleared() {
        // Both containers are cleared before super, so no subscription outlives the ViewModel.
        disposable.clear()
        disposableKeepUntilDestroy.clear()
        super.onCleared()
    }

    companion object {
        private const val TAG = "CustomGroupMainViewM"
    }

}
