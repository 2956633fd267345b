/*
 * Pager adapter that builds one ImageFragment per image from a list it keeps and refills in place.
 */
package com.privovio.stockauthorityforum.view.imagepreview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.privovio.stockauthorityforum.model.data.Image

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed.
 */
class ImageAdapter(fragmentManager: FragmentManager,
                   private val imageSrc: MutableList<Image>
) : FragmentStatePagerAdapter(
    fragmentManager,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {

    fun updateList(list: List<Image>) {
        // Clears and refills the list passed at construction, then notifies the pager so page
        // count and fragments refresh.
        imageSrc.clear()
        imageSrc.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = imageSrc.size

    override fun getItem(position: Int): Fragment = ImageFragment.newInstance(imageSrc[position])
}
