package com.privovio.stockauthorityforum.view.addablebottomdialog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/***
 * @param buttonText The title of button
 * @param buttonType [ClickBottomSheetButtonIntent]
 */
@Parcelize
data class ButtonSetting(
    val buttonText: String,
    val buttonType: ClickBottomSheetButtonIntent
) : Parcelable
