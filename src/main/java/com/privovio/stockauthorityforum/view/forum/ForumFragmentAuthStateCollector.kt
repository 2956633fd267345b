/*
 * Applies each emitted forum setting to the fragment. It rebuilds the recycler view for the
 * setting's author, then shows either the article list or the no-permission panel, never both,
 * depending on canReadContent. It also rebinds the panel's button.
 */
package com.privovio.stockauthorityforum.view.forum

import android.view.View
import com.privovio.stockauthorityforum.model.data.ForumSettingInfo
import com.privovio.stockauthorityforum.utils.extfun.setPreventDoubleClickListener
import kotlinx.coroutines.flow.FlowCollector

class ForumFragmentAuthStateCollector(
    private val forumFragment: ForumFragment
) : FlowCollector<ForumSettingInfo> {

    override suspend fun emit(value: ForumSettingInfo) {
        forumFragment.initRecyclerView(author = value.author)

        forumFragment.binding.articleSwipeRefreshLayout.visibility=
            if (value.canReadContent) View.VISIBLE else View.GONE
        forumFragment.binding.noAuthConstraintLayout.visibility =
            if (value.canReadContent) View.GONE else View.VISIBLE
        // Every emission replaces the button's listener with a new action that captures this
        // value, so a tap always uses the latest setting.
        forumFragment.binding.noAuthButton.setPreventDoubleClickListener(action = ForumFragmentObserveAuthStateClickAction(
            forumSetting = value,
            forumFragment = forumFragment
        ))
    }
}
