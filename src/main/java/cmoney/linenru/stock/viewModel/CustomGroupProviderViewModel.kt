/*
 * Keeps the user's custom stock groups for the UI and sends every group change through
 * ICustomGroupProvider. Each successful operation writes the returned list into _groupData, so
 * screens update at once without waiting for a server reload. groupTab, editEntryData and
 * groupDataWithName are all derived from that one list, and groupDataWithName also merges in the
 * commKey-to-name map from KeyNameRepository. Failures are split into two channels: fetch and
 * refresh errors go to getCustomGroupError, and all other operations go to the
 * getCustomGroupOtherError event. resetError clears each channel again on a later call or success.
 */
package cmoney.linenru.stock.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.privovio.cunstomgroup.livedata.NotifyOnlyBeforeObserverLiveEvent
import com.privovio.cunstomgroup.livedata.NotifyOnlyBeforeObserverMutableLiveEvent
import com.privovio.cunstomgroup.model.group.CustomGroupApi
import com.privovio.cunstomgroup.model.group.CustomGroupData
import com.privovio.cunstomgroup.model.group.ICustomGroupProvider
import com.privovio.cunstomgroup.model.group.exception.CustomGroupApiErrorException
import com.privovio.cunstomgroup.model.setting.CustomGroupSetting
import com.privovio.cunstomgroup.model.stockkeyanme.KeyNameRepository
import com.privovio.cunstomgroup.model.stockkeyanme.StockKeyName
import com.privovio.cunstomgroup.recyclerview.edit.stocklist.EditStockEntry
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch

/**
 * 自選股 dataProvider
 *
 */
class CustomGroupProviderViewModel(private val customGroupSetting: CustomGroupSetting,
                                   private val operationProvider: ICustomGroupProvider,
                                   private val keyNameRepository: KeyNameRepository) : ViewModel() {

    companion object {
        /**
         * Name used by orDefaultStockName for edit entries. Note that groupDataWithName uses "~"
         * instead for unknown names.
         */
        private const val DEFAULT_STOCK_NAME = "-"
    }

    /**
     * 是否正在取得 keyNameMap
     */
    private var isFetchKeyNameMap = false

    /**
     * 當前的 VersionCode (程式快取的第幾筆自選股資料)
     */
    private var versionCode = 0

    //region Error Livedata
    /**
     * 判斷整個自選股API流程是否有錯誤
     */
    private val _getCustomGroupError by lazy {
        // Starts as null, so observers receive "no error" right away instead of no value.
        // dealWithError sets it only for FetchCustomGroupFromServer and
        // FetchCustomGroupRefreshCache failures.
        MutableLiveData<CustomGroupApiErrorException?>().apply {
            value = null
        }
    }
    val getCustomGroupError: LiveData<CustomGroupApiErrorException?>
        get() = _getCustomGroupError
    //endregion

    //region Error Other Live Event
    /**
     * 判斷新增/修改自選股是否有錯誤
     */
    private val _getCustomGroupOtherError by lazy {
        // Starts as null. It carries failures of add, delete, sort, rename and transfer calls, and
        // resetError clears it for those APIs.
        NotifyOnlyBeforeObserverMutableLiveEvent<CustomGroupApiErrorException?>().apply {
            value = null
        }
    }
    val getCustomGroupOtherError: NotifyOnlyBeforeObserverLiveEvent<CustomGroupApiErrorException?>
        get() = _getCustomGroupOtherError
    //endregion

    /**
     * 若是有 add, delete, sort 會需要即時更新，不會等重新整理從後台拿資料。
     */
    private val _groupData = MutableLiveData<List<CustomGroupData>>()

    /**
     * 自選股資料列表
     */
    val groupData: LiveData<List<CustomGroupData>> = _groupData

    /**
     * Reduces each group to a (docName, docNo) pair. distinctUntilChanged suppresses emissions
     * when only stock lists change. For example, adding a stock leaves the pairs equal and emits
     * nothing, while a rename or group reorder emits a new list.
     */
    val groupTab: LiveData<List<Pair<String, String>>> by lazy {
        _groupData.map { customGroups ->
            customGroups.map { customGroupData ->
                customGroupData.docName to customGroupData.docNo
            }
        }.distinctUntilChanged()
    }

    /**
     * Written only by a successful fetchKeyNameMap. On failure it keeps its previous value, or
     * stays unset.
     */
    private val _keyNameMap = MutableLiveData<Map<String, StockKeyName>>()

    /**
     * commKey 對應的股票名稱
     */
    val keyNameMap: LiveData<Map<String, StockKeyName>>
        get() = _keyNameMap

    /**
     * 所有自選股內股票的 commKey 與名稱
     */
    val groupDataWithName = MediatorLiveData<List<StockKeyName>>()

    /**
     * 自選股內部股票 by docNo
     */
    val editEntryData: LiveData<List<List<EditStockEntry>>> =
            groupData.switchMap { customGroupDataList ->
                liveData {
                    // The name map is read once when groupData emits. editEntryData therefore
                    // recomputes only on groupData changes, and names that arrive later appear
                    // only after the next group update.
                    val copyCustomGroupList = customGroupDataList.toList()
                    val stockNameMap = _keyNameMap.value.orEmpty()
                    // Produces one inner list per group, in group order. For example, groups
                    // [[A,B],[C]] with names known only for A give [[A→name, B→"-"], [C→"-"]].
                    emit(copyCustomGroupList.map { customGroupData ->
                        customGroupData.stockList.map { commKey ->
                            EditStockEntry(commKey, stockNameMap[commKey]?.name.orDefaultStockName())
                        }
                    })
                }
            }

    init {
        // Clears the fetch error and starts the server fetch, which runs in its own coroutine. It
        // then stores the provider's version code, which hasDataChange compares against.
        viewModelScope.launch {
            //重置自選股 error 狀態
            resetError(CustomGroupApi.API.FetchCustomGroupFromServer)
            fetchCustomGroupFromServer()
            versionCode = operationProvider.getVersionCode()
        }

        // 當自選股、key map有任何一個有更新的話，以及重新設置 MediatorLiveData -> groupDataWithName 內容
        groupDataWithName.addSource(_groupData) { customGroupList ->
            _keyNameMap.value?.let { value ->
                groupDataWithName.value = getAllCustomGroupStockName(customGroupList, value)
            }
        }

        // Starts loading names. The source below fires once _keyNameMap is set.
        fetchKeyNameMap()
        // Each source rebuilds the merged list only when the other source already has a value.
        // groupDataWithName therefore stays unset until both groups and names have arrived.
        groupDataWithName.addSource(_keyNameMap) { keyNameMap ->
            _groupData.value?.let { value ->
                groupDataWithName.value = getAllCustomGroupStockName(value, keyNameMap)
            }
        }
    }


    override fun onCleared() {
        super.onCleared()
        // Detaches both sources from the mediator when the ViewModel is destroyed.
        groupDataWithName.removeSource(_groupData)
        groupDataWithName.removeSource(_keyNameMap)
    }

    /**
     * 比對自選股資料與commKey是否有對應資料，若有，則換成賦予名稱。若無，則為 "~"
     *
     * @return 所有自選股內股票的 commKey 與名稱
     */
    private fun getAllCustomGroupStockName(
            customGroupList: List<CustomGroupData>,
            stockNameMap: Map<String, StockKeyName>
    ): List<StockKeyName> {
        // The set removes commKeys that appear in several groups and keeps first-seen order. For
        // example, groups [A,B] and [B,C] give A, B, C. Any key missing from the map is named "~".
        val commKeySet = mutableSetOf<String>()
        customGroupList.forEach { commKeySet.addAll(it.stockList) }
        return commKeySet.toList().map { commKey ->
            StockKeyName(commKey, stockNameMap[commKey]?.name ?: "~")
        }
    }

    /**
     * 判斷這次有沒有資料變化
     */
    fun hasDataChange(): Boolean {
        // versionCode is assigned only in init. Once the provider's version rises above it, this
        // keeps returning true on every call.
        val isHave = operationProvider.getVersionCode() > versionCode
        return isHave
    }

    /**
     * 向 KeyNameRepository 取得 <commkey,stockName>
     */
    fun fetchKeyNameMap() {
        // The flag blocks a second request while one is running, and it is cleared once the result
        // returns. A failed result leaves the current map unchanged.
        if (isFetchKeyNameMap) return
        isFetchKeyNameMap = true
        viewModelScope.launch {
            val result = keyNameRepository.getMap(customGroupSetting.groupType)
            result.onSuccess {
                _keyNameMap.value = it
            }
            isFetchKeyNameMap = false
        }
    }

    /**
     * 從後台拿資料，會拿到全部的自選股
     */
    fun fetchCustomGroupFromServer() {
        viewModelScope.launch {
            resetError(CustomGroupApi.API.FetchCustomGroupFromServer)
            // Only CustomGroupApiErrorException is caught; it is logged to Crashlytics and turned
            // into a failed Result. Any other exception thrown here is not caught.
            val result = try {
                operationProvider.fetchCustomGroupFromServer()
            } catch (e: CustomGroupApiErrorException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Result.failure(e)
            }
            // On success the whole list is replaced. Failures go to dealWithError, which ignores
            // anything that is not a CustomGroupApiErrorException.
            result.onSuccess {
                _groupData.value = it
            }.onFailure {
                dealWithError(it)
            }
        }
    }

    /**
     * 從快取取得自選股並更新畫面
     */
    fun refreshUIFromCache() {
        viewModelScope.launch {
            resetError(CustomGroupApi.API.FetchCustomGroupRefreshCache)
            // A failed Result or a caught exception yields null, so _groupData keeps its old list.
            // No error LiveData is set on this path; thrown API exceptions are only logged.
            val customGroupDataList = try {
                operationProvider.getCustomGroupDataList().getOrNull()
            } catch (e: CustomGroupApiErrorException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                null
            }
            customGroupDataList?.let {
                _groupData.value = it
            }
        }
    }

    /**
     * 刪除群組內股票
     */
    fun deleteStockInGroup(docNo: String, commKey: String) {
        viewModelScope.launch {
            // This shape repeats in every edit method below. On success it clears both that
            // operation's error event and the fetch error, then publishes the full list the
            // provider returned. On failure it routes the error by its api field.
            operationProvider.deleteStockInGroup(docNo, commKey).onSuccess {
                resetError(CustomGroupApi.API.DeleteStockInGroup,CustomGroupApi.API.FetchCustomGroupFromServer)
                _groupData.value = it
            }.onFailure {
                dealWithError(it)
            }
        }
    }

    /**
     * 移動群組內股票順序
     */
    fun sortStockInGroup(docNo: String, stockList: List<String>) {
        viewModelScope.launch {
            // stockList is passed through unchanged as the new order for the group docNo.
            operationProvider.sortStockInGroup(docNo, stockList).onSuccess {
                resetError(CustomGroupApi.API.SortStockInGroup,CustomGroupApi.API.FetchCustomGroupFromServer)
                _groupData.value = it
            }.onFailure {
                dealWithError(it)
            }
        }
    }

    /**
     * 移動股票到別的群組
     */
    fun transferStockToAnotherGroup(fromNo: String, toNo: String, toKey: String) {
        viewModelScope.launch {
            // Moves the stock toKey from group fromNo to group toNo. The published list contains
            // both groups updated.
            operationProvider.transferStockToAnotherGroup(fromNo, toNo, toKey).onSuccess {
                resetError(CustomGroupApi.API.TransferStockToAnotherGroup,CustomGroupApi.API.FetchCustomGroupFromServer)
                _groupData.value = it
            }.onFailure {
                dealWithError(it)
            }
        }
    }

    /**
     * 新增群組
     */
    fun addCustomGroup(docName: String) {
        viewModelScope.launch {
            // On success the provider's returned list, which includes the new group, replaces the
            // current one.
            operationProvider.addCustomGroup(docName).onSuccess {
                resetError(CustomGroupApi.API.AddCustomGroup,CustomGroupApi.API.FetchCustomGroupFromServer)
                _groupData.value = it
            }.onFailure {
                dealWithError(it)
            }
        }
    }

    /**
     * 刪除群組
     */
    fun deleteCustomGroup(docNo: String) {
        viewModelScope.launch {
            // Removing a group also removes its tab from groupTab, because the pairs list changes.
            operationProvider.deleteCustomGroup(docNo).onSuccess {
                resetError(CustomGroupApi.API.DeleteCustomGroup,CustomGroupApi.API.FetchCustomGroupFromServer)
                _groupData.value = it
            }.onFailure {
                dealWithError(it)
            }
        }
    }

    /**
     * 移動群組順序
     */
    fun sortCustomGroup(docNoList: List<String>) {
        viewModelScope.launch {
            // docNoList is passed through unchanged as the new group order.
            operationProvider.sortCustomGroup(docNoList).onSuccess {
                resetError(CustomGroupApi.API.SortCustomGroup,CustomGroupApi.API.FetchCustomGroupFromServer)
                _groupData.value = it
            }.onFailure {
                dealWithError(it)
            }
        }
    }

    /**
     * 更改群組名稱
     */
    fun renameCustomGroup(docNo: String, newDocName: String) {
        viewModelScope.launch {
            // A rename changes the pairs list, so groupTab emits.
            operationProvider.renameCustomGroup(docNo, newDocName).onSuccess {
                resetError(CustomGroupApi.API.RenameCustomGroup,CustomGroupApi.API.FetchCustomGroupFromServer)
                _groupData.value = it
            }.onFailure {
                dealWithError(it)
            }
        }
    }

    /**
     * 處理API錯誤
     */
    private fun dealWithError(error: Throwable) {
        // Errors without an api field cannot be routed, so they are dropped. The routing matches
        // resetError: fetch and refresh errors go to the persistent LiveData, and everything else
        // goes to the event.
        if (error !is CustomGroupApiErrorException) return
        viewModelScope.launch {
            when (error.api) {
                CustomGroupApi.API.FetchCustomGroupFromServer,
                CustomGroupApi.API.FetchCustomGroupRefreshCache -> {
                    _getCustomGroupError.value = error
                }
                else -> {
                    _getCustomGroupOtherError.value = error
                }
            }
        }
    }

    /**
     * 重置ERROR呼叫
     */
    private fun resetError(vararg apis: CustomGroupApi.API) {
        // Values are set inside a viewModelScope coroutine rather than directly. APIs not listed
        // in either branch fall into the empty else branch and change nothing.
        viewModelScope.launch {
            apis.forEach { api ->
                when (api) {
                    CustomGroupApi.API.FetchCustomGroupRefreshCache,
                    CustomGroupApi.API.FetchCustomGroupFromServer -> {
                        _getCustomGroupError.value = null
                    }
                    CustomGroupApi.API.AddCustomGroup,
                    CustomGroupApi.API.DeleteCustomGroup,
                    CustomGroupApi.API.SortCustomGroup,
                    CustomGroupApi.API.RenameCustomGroup,
                    CustomGroupApi.API.AddStockInGroup,
                    CustomGroupApi.API.DeleteStockInGroup,
                    CustomGroupApi.API.SortStockInGroup,
                    CustomGroupApi.API.TransferStockToAnotherGroup -> {
                        _getCustomGroupOtherError.value = null
                    }
                    else -> {
                    }
                }
            }
        }

    }

    /**
     * 新增到群組,這邊只是新增關注後的行為
     */
    fun addStockInGroup(docNo: String, commKey: String) {
        viewModelScope.launch {
            // Clears the add-stock event and the fetch error on success, then publishes the
            // updated list.
            operationProvider.addStockInGroup(docNo, commKey).onSuccess {
                resetError(CustomGroupApi.API.AddStockInGroup,CustomGroupApi.API.FetchCustomGroupFromServer)
                _groupData.value = it
            }.onFailure {
                dealWithError(it)
            }

        }
    }

    /**
     * Turns both null and "" into DEFAULT_STOCK_NAME, so a blank name from the map also shows "-".
     */
    private fun String?.orDefaultStockName(): String {
        return if (isNullOrEmpty()) DEFAULT_STOCK_NAME
        else this
    }
}
