/*
 * Renders the header row and keeps its own expanded flag, which starts as true. Each tap flips the
 * flag, reports the new value to the caller and rotates the arrow icon. Every bind also animates
 * the arrow to match the current flag.
 */
package com.privovio.stockauthorityforum.view.forum

import android.animation.ObjectAnimator
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.privovio.stockauthorityforum.databinding.ForumLayoutViewHolderArticleHeaderTextBinding

class ForumPostHeaderViewHolder(
    private val binding: ForumLayoutViewHolderArticleHeaderTextBinding,
    private val showExpandIcon: Boolean = true
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The state lives only in this holder, so a newly created holder starts expanded again.
     */
    private var isExpanded = true

    fun bind(text: String, onClick: (Boolean) -> Unit) {
        binding.titleTextView.text = text
        binding.expansionImageView.isVisible = showExpandIcon
        // Toggle the expanded state, report the new state and rotate the arrow accordingly
        binding.constraintLayout.setOnClickListener {
            isExpanded = isExpanded.not()
            onClick(isExpanded)
            startExpansionAnime()
        }
        startExpansionAnime()
    }

    /**
     * Animates from the current rotation to 0 degrees when expanded or to 180 when collapsed, so a
     * repeated call in the same state leaves the arrow where it is.
     */
    private fun startExpansionAnime() {
        if (isExpanded) {
            ObjectAnimator.ofFloat(
                binding.expansionImageView,
                "rotation",
                binding.expansionImageView.rotation,
                0f
            ).start()
        } else {
            ObjectAnimator.ofFloat(
                binding.expansionImageView,
                "rotation",
                binding.expansionImageView.rotation,
                180f
            ).start()
        }
    }
}
