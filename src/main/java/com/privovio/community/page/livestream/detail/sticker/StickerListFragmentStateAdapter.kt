package com.privovio.community.page.livestream.detail.sticker

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.privovio.community.page.livestream.detail.sticker.item.StickerFragment

/**
 * The sticker picker's pages: the first shows the stickers sent lately, each other one a folder.
 */
class StickerListFragmentStateAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private var stickerFolders: List<String> = emptyList()

    fun setStickerFolders(stickerFolders: List<String>) {
        this.stickerFolders = stickerFolders
    }

    override fun getItemCount(): Int = stickerFolders.size

    override fun createFragment(position: Int): Fragment =
        if (position == 0) StickerFragment.newHistory() else StickerFragment.newSticker(stickerFolders[position])
}
