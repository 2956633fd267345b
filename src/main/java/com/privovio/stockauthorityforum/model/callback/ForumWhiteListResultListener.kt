/*
 * A Parcelable listener given a Context and a WhiteListInspectorResult; being Parcelable, it can
 * be put into a Bundle.
 */
package com.privovio.stockauthorityforum.model.callback

import android.content.Context
import android.os.Parcelable
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult

interface ForumWhiteListResultListener: Parcelable {
    fun onCheck(context: Context, whiteListInspectorResult: WhiteListInspectorResult)
}
