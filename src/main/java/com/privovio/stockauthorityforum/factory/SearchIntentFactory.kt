/*
 * Builds the Intent that opens the shared stock search screen. It passes a fixed custom-group
 * position and a fixed exclude list, and falls back to a default SearchViewStyle when the caller
 * gives no style setting.
 */
package com.privovio.stockauthorityforum.factory

import android.content.Context
import android.content.Intent
import com.privovio.cunstomgroup.page.search.SearchActivity
import com.privovio.cunstomgroup.page.singledata.IGoToSingleDataPage
import com.privovio.cunstomgroup.stylesetting.search.SearchViewStyle
import com.privovio.stockauthorityforum.model.interfacemodel.StockTagChoosePageSetting

object SearchIntentFactory {

    /**
     * 搜尋頁面排除的股票代號
     */
    private val excludeList: ArrayList<String> by lazy {
        arrayListOf("TWA00")
    }

    private const val DEFAULT_CUSTOM_GROUP_POSITION = -1

    /**
     * 建立股票搜尋頁面
     *
     * @param context Context
     * @param searchStyleSetting 搜尋樣式 [StockTagChoosePageSetting]
     * @param iGoToSingleDataPage 股票頁面
     * @return Intent
     */
    fun createIntent(
        context: Context,
        searchStyleSetting: StockTagChoosePageSetting?,
        iGoToSingleDataPage: IGoToSingleDataPage
    ): Intent {
        // The fifth argument is passed by position as null between named arguments, so its place
        // in SearchActivity.createIntent's parameter order must not change.
        return SearchActivity.createIntent(
            context = context,
            customGroupPosition = DEFAULT_CUSTOM_GROUP_POSITION,
            iGoToSingleDataPage = iGoToSingleDataPage,
            searchViewStyle = searchStyleSetting?.searchViewStyle ?: SearchViewStyle(),
            null,
            excludeList = excludeList
        )
    }
}
