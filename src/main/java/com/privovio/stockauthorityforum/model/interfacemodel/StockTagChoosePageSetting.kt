/*
 * Parcelable setting that supplies the search view style for the stock tag choosing page.
 */
package com.privovio.stockauthorityforum.model.interfacemodel

import android.os.Parcelable
import com.privovio.cunstomgroup.stylesetting.search.SearchViewStyle

interface StockTagChoosePageSetting : Parcelable {
    val searchViewStyle: SearchViewStyle
}
