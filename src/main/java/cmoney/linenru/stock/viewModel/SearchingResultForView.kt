/*
 * Carries search results for display along with the count label's visibility and text.
 */
package cmoney.linenru.stock.viewModel

import com.lorvono.android.cmoney.client.model.SearchResultItem

data class SearchingResultForView(
    var searchingCountLabelVisibility : Int,
    var searchingCountLabelText: String,
    var targets: List<SearchResultItem>
)
