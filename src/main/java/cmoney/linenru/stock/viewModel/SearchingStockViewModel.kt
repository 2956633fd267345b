/*
 * Runs stock searches for a query and publishes the results, with the state of the result-count
 * label, through a BehaviorSubject that views observe. Each searchTargets call cancels the
 * previous job, searches in viewModelScope and, on success, emits one new SearchingResultForView
 * built from the filtered stocks.
 */
package cmoney.linenru.stock.viewModel

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cmoney.linenru.stock.R
import cmoney.linenru.stock.utility.getResString

import com.privovio.backend2.customgroup.service.CustomGroupWeb
import com.lorvono.android.cmoney.client.model.SearchResultItem
import com.lorvono.android.extension.empty

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchingStockViewModel(private val customGroupWeb: CustomGroupWeb) : ViewModel() {

    /**
     * Holds the latest state, so new subscribers receive it at once; it starts with an invisible
     * label and no targets.
     */
    val searchingResultForViewSubject: BehaviorSubject<SearchingResultForView> =
        BehaviorSubject.createDefault(SearchingResultForView(View.INVISIBLE, "".empty, listOf()))

    private val disposables = CompositeDisposable()

    private var searchJob: Job? = null

    private val marketTypes = setOf("上市", "上櫃")

    init {
        // Starts a search as soon as the view model is created.
        searchTargets("".empty)
    }

    fun searchTargets(queryKey: String) {
        // Keeps at most one search coroutine running per view model.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // On success, stocks whose marketType is outside marketTypes are dropped and each kept
            // one becomes a SearchResultItem; a null key throws, and a null name shows as "-".
            customGroupWeb
                .searchStocks(queryKey)
                .onSuccess { body ->
                    val result = body
                        .filter { stock -> stock.marketType in marketTypes }
                        .map { stock ->
                            SearchResultItem(
                                stock.key ?: throw IllegalArgumentException("Stock id is null"),
                                stock.name ?: "-"
                            )
                        }

                    val searchingResultForView = SearchingResultForView(View.INVISIBLE, "".empty, result)
                    // Example: query "2330" with three hits makes the label visible with "2330 "
                    // followed by the search_result string; no hits or an empty query set it to
                    // GONE.
                    if (result.isNotEmpty() && queryKey.isNotEmpty()) {
                        searchingResultForView.searchingCountLabelVisibility = View.VISIBLE
                        searchingResultForView.searchingCountLabelText =
                            "$queryKey ${getResString(R.string.search_result)}"
                    } else {
                        searchingResultForView.searchingCountLabelVisibility = View.GONE
                    }
                    searchingResultForView.targets = result

                    searchingResultForViewSubject.onNext(searchingResultForView)
                    disposables.clear()
                }
        }
    }

    /**
     * on vm clear ->dispose all disposable
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
