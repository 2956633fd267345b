package com.privovio.cunstomgroup.stylesetting.transferdialog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The look of the dialog that moves a stock to another group. */
@Parcelize
data class TransferDialogViewStyle(
    val transferCellStyle: TransferCellStyle
) : Parcelable
