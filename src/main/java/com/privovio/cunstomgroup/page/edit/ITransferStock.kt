package com.privovio.cunstomgroup.page.edit

import android.os.Parcelable
import androidx.fragment.app.DialogFragment

/**
 * Makes the dialog that moves a stock from group [fromDocNo] to another group of the editor.
 */
interface ITransferStock : Parcelable {
    fun getTransferDialogFragment(fromDocNo: String, commKey: String, name: String): DialogFragment
}
