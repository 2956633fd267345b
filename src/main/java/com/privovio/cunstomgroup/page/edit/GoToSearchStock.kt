/*
 * Launches SearchActivity for a result from the group editor. A missing style is filled with a
 * default SearchViewStyle and a missing add factory with AddStockDialogFragment.Factory, so a
 * search opened from here always has add buttons. The editor's current group page and the exclude
 * list pass through unchanged.
 */
package com.privovio.cunstomgroup.page.edit

import android.app.Activity
import com.privovio.cunstomgroup.page.search.IAddStock
import com.privovio.cunstomgroup.page.search.SearchActivity
import com.privovio.cunstomgroup.page.singledata.IGoToSingleDataPage
import com.privovio.cunstomgroup.stylesetting.search.SearchViewStyle
import com.privovio.cunstomgroup.view.addstock.AddStockDialogFragment
import kotlinx.parcelize.Parcelize

/**
 * Opens [SearchActivity] from the group editor; a null style or add dialog takes the library's own.
 * Stocks in [excludeList] are not listed.
 */
@Parcelize
class GoToSearchStock(
    private val searchViewStyle: SearchViewStyle?,
    private val iAddStock: IAddStock?,
    private val iGoToSingleDataPage: IGoToSingleDataPage,
    private val excludeList: ArrayList<String>
) : ISearchStock {

    /**
     * SearchActivity.REQUEST_CODE marks the result, which the search page sets to RESULT_OK after
     * a group change.
     */
    override fun goToSearch(customGroupPosition: Int, activity: Activity) {
        activity.startActivityForResult(
            SearchActivity.createIntent(
                activity,
                customGroupPosition,
                iGoToSingleDataPage,
                searchViewStyle ?: SearchViewStyle(),
                iAddStock ?: AddStockDialogFragment.Factory(),
                excludeList = excludeList
            ),
            SearchActivity.REQUEST_CODE
        )
    }
}
