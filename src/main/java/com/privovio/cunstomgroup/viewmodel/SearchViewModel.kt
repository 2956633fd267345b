/*
 * Backs the search page. At creation it loads popular stocks, the history and the member's groups
 * in three independent coroutines, each filling its own LiveData. Typed keywords go through
 * search, which keeps only the newest request alive and sends results and failures to searchResult
 * and error. Group edits and history changes write the provider's returned list straight back to
 * the matching LiveData.
 */
package com.privovio.cunstomgroup.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.cunstomgroup.livedata.NotifyOnlyBeforeObserverLiveEvent
import com.privovio.cunstomgroup.livedata.NotifyOnlyBeforeObserverMutableLiveEvent
import com.privovio.cunstomgroup.model.group.CustomGroupData
import com.privovio.cunstomgroup.model.group.ICustomGroupProvider
import com.privovio.cunstomgroup.model.search.ISearchProvider
import com.privovio.cunstomgroup.model.search.SearchStockEntry
import com.privovio.cunstomgroup.model.search.popular.usecase.PopularSearchUseCase
import com.privovio.cunstomgroup.model.setting.CustomGroupSetting
import com.privovio.cunstomgroup.model.setting.Language
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The search page: popular stocks, the history, results of the typed keyword, and the member's
 * groups for adding a found stock.
 */
class SearchViewModel(
    private val popularSearchUseCase: PopularSearchUseCase,
    private val customGroupProvider: ICustomGroupProvider,
    private val searchProvider: ISearchProvider,
    private val customGroupSetting: CustomGroupSetting
) : ViewModel() {

    private val _popularStocks = MutableLiveData<List<SearchStockEntry>>()
    val popularStocks: LiveData<List<SearchStockEntry>> = _popularStocks

    private val _history = MutableLiveData<List<SearchStockEntry>>()
    val history: LiveData<List<SearchStockEntry>> = _history

    private val _searchResult = MutableLiveData<List<SearchStockEntry>>()

    /** Results of the last keyword; empty for a blank one. */
    val searchResult: LiveData<List<SearchStockEntry>> = _searchResult

    private val _groupData = MutableLiveData<List<CustomGroupData>>()
    val groupData: LiveData<List<CustomGroupData>> = _groupData

    private val _error = NotifyOnlyBeforeObserverMutableLiveEvent<Throwable>()

    /** A failed search or group change. */
    val error: NotifyOnlyBeforeObserverLiveEvent<Throwable> = _error

    val language: Language
        get() = customGroupSetting.language

    private var searchJob: Job? = null

    /**
     * A failed popular or group load leaves that LiveData without a value, and nothing is posted
     * to error.
     */
    init {
        viewModelScope.launch {
            popularSearchUseCase.getPopularStocks().onSuccess { _popularStocks.value = it }
        }
        viewModelScope.launch {
            _history.value = searchProvider.getHistory()
        }
        viewModelScope.launch {
            customGroupProvider.fetchCustomGroupFromServer().onSuccess { _groupData.value = it }
        }
    }

    /** Searches [keyword]; a newer keyword cancels the search still running. */
    fun search(keyword: String, excludeList: List<String>) {
        // Cancelling the running job keeps a slow answer to an old keyword from overwriting the
        // results of a newer one.
        searchJob?.cancel()
        // A failure posts to error and leaves the last results shown.
        searchJob = viewModelScope.launch {
            searchProvider.search(keyword, excludeList)
                .onSuccess { _searchResult.value = it }
                .onFailure { _error.value = it }
        }
    }

    /**
     * The provider returns the whole new history, which replaces the old list here rather than
     * being appended to it.
     */
    fun addHistory(entry: SearchStockEntry) {
        viewModelScope.launch {
            _history.value = searchProvider.addHistory(entry)
        }
    }

    fun clearHistory() {
        viewModelScope.launch {
            // The list is emptied only after the provider's clear returns.
            searchProvider.clearHistory()
            _history.value = emptyList()
        }
    }

    /**
     * The returned group list replaces groupData, so the membership of every group follows the
     * provider's answer.
     */
    fun addStockInGroup(docNo: String, commKey: String) = change {
        customGroupProvider.addStockInGroup(docNo, commKey)
    }

    fun deleteStockInGroup(docNo: String, commKey: String) = change {
        customGroupProvider.deleteStockInGroup(docNo, commKey)
    }

    /**
     * Shared by both group edits: success replaces groupData, while failure goes to error and
     * keeps the old groups.
     */
    private fun change(call: suspend () -> Result<List<CustomGroupData>>) {
        viewModelScope.launch {
            call().onSuccess { _groupData.value = it }.onFailure { _error.value = it }
        }
    }
}
