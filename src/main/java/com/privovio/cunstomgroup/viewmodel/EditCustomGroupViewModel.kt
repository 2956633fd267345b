/*
 * Backs the group editor. Every edit goes through change, which runs one provider call returning
 * the full group list and, through show, publishes both the groups and each group's stock rows.
 * Stock rows carry display names from a key-to-name map loaded once at start; when the map arrives
 * after the groups, the rows are rebuilt with names. A failed call posts a one-off message and
 * then shows the provider's current list instead of the edited one.
 */
package com.privovio.cunstomgroup.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.cunstomgroup.livedata.NotifyOnlyBeforeObserverLiveEvent
import com.privovio.cunstomgroup.livedata.NotifyOnlyBeforeObserverMutableLiveEvent
import com.privovio.cunstomgroup.model.group.CustomGroupData
import com.privovio.cunstomgroup.model.group.ICustomGroupProvider
import com.privovio.cunstomgroup.model.setting.GroupType
import com.privovio.cunstomgroup.model.stockkeyanme.KeyNameRepository
import com.privovio.cunstomgroup.model.stockkeyanme.StockKeyName
import com.privovio.cunstomgroup.recyclerview.edit.stocklist.EditStockEntry
import kotlinx.coroutines.launch

/**
 * The group editor: groups (add, delete, rename, reorder) and the stocks of each (remove, reorder,
 * move to another group). [appScenarios] gives the messages of failed calls.
 */
class EditCustomGroupViewModel(
    private val appScenarios: Context,
    private val provider: ICustomGroupProvider,
    private val keyNameRepository: KeyNameRepository
) : ViewModel() {

    private val _groupData = MutableLiveData<List<CustomGroupData>>()
    val groupData: LiveData<List<CustomGroupData>> = _groupData

    /**
     * Empty until the Tw map loads, and stays empty if that load fails, in which case every row
     * shows its commKey.
     */
    private var keyNameMap: Map<String, StockKeyName> = emptyMap()

    private val _stockEntries = MutableLiveData<List<List<EditStockEntry>>>()

    /** The stock rows of each group, in the groups' order; a stock without a name shows its key. */
    val stockEntries: LiveData<List<List<EditStockEntry>>> = _stockEntries

    private val _message = NotifyOnlyBeforeObserverMutableLiveEvent<String>()

    /** Why the last change failed. */
    val message: NotifyOnlyBeforeObserverLiveEvent<String> = _message

    init {
        viewModelScope.launch {
            // Runs alongside fetch(): if the groups came first they are shown again with names; if
            // the map came first, the first show picks it up.
            keyNameRepository.getMap(GroupType.Tw).onSuccess { map ->
                keyNameMap = map
                _groupData.value?.let { show(it) }
            }
        }
        fetch()
    }

    fun fetch() = change { provider.fetchCustomGroupFromServer() }

    fun addGroup(name: String) = change { provider.addCustomGroup(name) }

    fun deleteGroup(docNo: String) = change { provider.deleteCustomGroup(docNo) }

    fun renameGroup(docNo: String, name: String) = change { provider.renameCustomGroup(docNo, name) }

    fun sortGroup(docNoList: List<String>) = change { provider.sortCustomGroup(docNoList) }

    fun deleteStock(docNo: String, commKey: String) = change { provider.deleteStockInGroup(docNo, commKey) }

    fun sortStock(docNo: String, stockList: List<String>) = change { provider.sortStockInGroup(docNo, stockList) }

    fun transferStock(fromNo: String, toNo: String, commKey: String) =
        change { provider.transferStockToAnotherGroup(fromNo, toNo, commKey) }

    /**
     * Calls are neither queued nor cancelled: two quick edits both run, and their lists are shown
     * in the order they finish.
     */
    private fun change(call: suspend () -> Result<List<CustomGroupData>>) {
        viewModelScope.launch {
            // If the reload fails too, the screen keeps what it showed last and only the message
            // is posted.
            call().onSuccess { show(it) }.onFailure { error ->
                _message.value = appScenarios.customGroupErrorMessage(error)
                // The rows may have moved on screen already: show the groups as they are.
                provider.getCustomGroupDataList().onSuccess { show(it) }
            }
        }
    }

    /**
     * stockEntries is set before groupData, so an observer of groupData that reads stockEntries
     * finds rows of the same groups. For example, group A holding 2330 and 2317 with only 2330 in
     * the map gives the rows (2330, its name) and (2317, 2317).
     */
    private fun show(groups: List<CustomGroupData>) {
        _stockEntries.value = groups.map { group ->
            group.stockList.map { key -> EditStockEntry(key, keyNameMap[key]?.name ?: key) }
        }
        _groupData.value = groups
    }
}
