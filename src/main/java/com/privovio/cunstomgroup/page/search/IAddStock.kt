package com.privovio.cunstomgroup.page.search

import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import com.privovio.cunstomgroup.model.setting.Language
import com.privovio.cunstomgroup.model.setting.MarketType

/**
 * Makes the dialog that adds a stock to (or removes it from) the member's groups. The dialog talks
 * to its activity as a [com.privovio.cunstomgroup.view.addstock.IAddStockToCustomGroup].
 */
interface IAddStock : Parcelable {
    /** [position] is the group page the user came from (-1: none). */
    fun getAddStockDialogFragment(
        isFromHistory: Boolean,
        commKey: String,
        name: String,
        language: Language,
        marketType: MarketType,
        position: Int
    ): DialogFragment
}
