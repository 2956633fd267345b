package com.privovio.community_white_list.model

import android.app.Activity
import com.privovio.community_white_list.callback.BindCellphoneCallback
import kotlinx.parcelize.Parcelize

/**
 * Closes the bind screen once the cellphone is bound.
 */
@Parcelize
class DefaultBindCellphoneCallbackImpl : BindCellphoneCallback {
    override fun onSuccess(activity: Activity?) {
        activity?.finish()
    }
}
