/*
 * Receives the whitelist result after the reply field gains focus. CanTalk leaves the field as it
 * is, while every other result hides the soft keyboard and clears focus from the given view.
 */
package com.privovio.stockauthorityforum.view.forum

import android.view.View
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult
import com.privovio.tools_android.extension.hideKeyBoard

internal class ForumFragmentArticleReplyFocusChangeAction(
    private val forumFragment: ForumFragment,
    private val view: View
) : (WhiteListInspectorResult) -> Unit {
    override fun invoke(result: WhiteListInspectorResult) {
        when (result) {
            WhiteListInspectorResult.CanTalk -> {
                // success
            }
            else -> {
                // requireActivity throws if the fragment is no longer attached when the result
                // arrives.
                val activity = forumFragment.requireActivity()
                activity.hideKeyBoard()
                view.clearFocus()
            }
        }
    }
}
