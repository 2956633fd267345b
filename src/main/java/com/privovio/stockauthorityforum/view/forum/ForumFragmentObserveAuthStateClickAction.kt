/*
 * Handles a tap on the no-permission button by passing the current activity to the setting's
 * noAuthButtonClickAction. When that action is null, the tap does nothing.
 */
package com.privovio.stockauthorityforum.view.forum

import android.view.View
import com.privovio.stockauthorityforum.model.data.ForumSettingInfo

internal class ForumFragmentObserveAuthStateClickAction(
    private val forumSetting: ForumSettingInfo,
    private val forumFragment: ForumFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        forumSetting.noAuthButtonClickAction?.onClick(activity = forumFragment.requireActivity())
    }
}
