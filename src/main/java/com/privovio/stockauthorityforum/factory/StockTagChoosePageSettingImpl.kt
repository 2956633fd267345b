/*
 * Supplies the default search page styling as a Parcelable StockTagChoosePageSetting. Each read of
 * searchViewStyle builds a fresh SearchViewStyle from app color resources, covering the
 * popular-stock, search-result and history cell styles plus the edit text style. The class holds
 * no state, so parcelling writes one int marker and unparcelling reads that int and returns a new
 * instance. writeToParcel and Creator.createFromParcel must therefore write and read the same
 * values in the same order.
 */
package com.privovio.stockauthorityforum.factory

import android.os.Parcel
import android.os.Parcelable
import com.privovio.cunstomgroup.stylesetting.search.HistoryCellStyle
import com.privovio.cunstomgroup.stylesetting.search.PopularStockCellStyle
import com.privovio.cunstomgroup.stylesetting.search.SearchEditTextStyle
import com.privovio.cunstomgroup.stylesetting.search.SearchResultCellStyle
import com.privovio.cunstomgroup.stylesetting.search.SearchViewStyle
import com.privovio.stockauthorityforum.R
import com.privovio.stockauthorityforum.model.interfacemodel.StockTagChoosePageSetting

/**
 * [StockTagChoosePageSetting] 預設實作
 */
class StockTagChoosePageSettingImpl() : StockTagChoosePageSetting {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * mechanism looks up the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StockTagChoosePageSettingImpl> = Creator()
    }

    /**
     * This is a custom getter, so each access allocates a new SearchViewStyle and callers never
     * share one instance.
     */
    override val searchViewStyle: SearchViewStyle get() {
        return SearchViewStyle(
            searchViewBackgroundColor = R.color.search_view_background_color,
            searchViewResultTitleTextAppearance = R.color.search_result_title_text_color,
            popularStockBackground = R.color.search_popular_search_background_color,
            popularStockNameTextAppearance = R.color.search_popular_search_title_text_color,
            popularStockCellStyle = PopularStockCellStyle(
                popularStockCellBackground = R.color.popular_stock_cell_background_color,
                popularStockCellTextAppearance =  R.color.popular_stock_cell_text_color
            ),
            searchResultCellStyle = SearchResultCellStyle(
                cellDividerLineColor = R.color.search_result_cell_divide_line_color,
                stockNameTextAppearance = R.color.search_result_cell_stock_name_text_color,
                stockCodeTextAppearance = R.color.search_result_cell_stock_key_text_color,
                stockCellCleanButtonIconColor = R.color.search_result_cell_add_stock_icon_color
            ),
            historyTitleTextAppearance = R.color.history_title_text_color,
            historyCleanIconColor = R.color.history_clear_icon_color,
            historyCellStyle = HistoryCellStyle(
                cellDividerLineColor = R.color.history_cell_style_divide_line_color,

                stockNameTextAppearance = R.color.history_cell_style_stock_name_text_color,
                stockCodeTextAppearance = R.color.history_cell_style_stock_key_text_color,
                historyCellCleanIconColor = R.color.history_cell_style_add_stock_icon_color
            ),
            historyBackgroundColor = R.color.history_background_color,
            searchEditTextStyle = SearchEditTextStyle(
                editTextBackgroundColor = R.color.search_edit_text_background_color,
                editTextHintTextAppearance = R.color.search_edit_text_hint_text_color,
                editTextTextAppearance = R.color.search_edit_text_text_color
            )
        )
    }

    /**
     * Returns 0 because the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This int carries no data. It exists only so the parcel is not empty, and
        // createFromParcel consumes exactly this one int.
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<StockTagChoosePageSettingImpl> {
        override fun createFromParcel(parcel: Parcel): StockTagChoosePageSettingImpl {
            // The marker is read and discarded so the parcel's read position moves past everything
            // writeToParcel wrote.
            parcel.readInt()
            // Since there is no state to restore, a default-constructed instance matches the one
            // that was written.
            return StockTagChoosePageSettingImpl()
        }

        override fun newArray(size: Int): Array<StockTagChoosePageSettingImpl?> {
            // Parcelable.Creator requires a typed array of the given size, so this returns one
            // with every slot null.
            return arrayOfNulls(size)
        }

    }
}
