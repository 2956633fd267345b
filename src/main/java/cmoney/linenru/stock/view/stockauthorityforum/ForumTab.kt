/*
 * Maps each forum tab to a string resource title and a ForumFragment built for a fixed channel id,
 * with the tab's enum name passed alongside the settings.
 */
package cmoney.linenru.stock.view.stockauthorityforum

import androidx.fragment.app.Fragment

import cmoney.linenru.stock.R

import com.privovio.stockauthorityforum.view.forum.ForumFragment

enum class ForumTab(val title: Int) {

    AUTHOR(R.string.forum_author_area) {
        override fun getFragment(isPro: Boolean): Fragment = ForumFragment.newInstance(
            ForumSettingInfoImpl(
                canReadContent = true, forumChannelId = 29475,
                userCanPost = false, isPro = isPro
            ), name
        )
    },

    /**
     * Content here is readable only when isPro is true, unlike AUTHOR, which is always readable
     * but has posting turned off.
     */
    FORUM(R.string.forum_vip_club) {
        override fun getFragment(isPro: Boolean): Fragment = ForumFragment.newInstance(
            ForumSettingInfoImpl(
                canReadContent = isPro, forumChannelId = 6949571,
                userCanPost = true, isPro = isPro
            ), name
        )
    },

    ;

    abstract fun getFragment(isPro: Boolean): Fragment
}
