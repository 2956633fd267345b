/*
 * Shows a forum post's images, up to three, in three fixed image views. setImage picks a branch by
 * list size. It shows the first N views, loads each one through Glide, and hides and clears the
 * rest. It also moves a guideline that reshapes the grid. Each click reports the view and that
 * image's position in the list.
 */
package com.privovio.stockauthorityforum.view.forum

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.privovio.stockauthorityforum.databinding.ForumLayoutMutableImageBinding
import com.privovio.stockauthorityforum.model.data.Image

class MultipleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr){
    /**
     * Inflated with this view as parent, so the three image views and the guideline end up inside
     * this layout.
     */
    private val binding : ForumLayoutMutableImageBinding =
        ForumLayoutMutableImageBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Only the empty-list branch uses this list, to hide all views at once; the other branches
     * address each view by name.
     */
    private val imageViewList = listOf(binding.firstAppendImageView,
        binding.secondAppendImageView,
        binding.thirdAppendImageView)

    /**
     * A list of more than three images matches no branch and leaves every view as the last call
     * set it. An empty list hides all views but keeps the guideline where it was.
     */
    fun setImage(imageSrc: List<Image>, clickAction: (View, Int) -> Unit){
        when(imageSrc.size){
            0 -> {
                imageViewList.forEach { imageView ->
                    imageView.visibility = View.GONE
                    // Resource id 0 removes the drawable, so a hidden view keeps no image from an
                    // earlier call.
                    imageView.setImageResource(0)
                }
            }
            1 -> {
                binding.firstAppendImageView.run {
                    visibility = View.VISIBLE
                    loadImage(this, imageSrc[0])
                    setOnClickListener {
                        // The index passed is the image's position in imageSrc, so the caller can
                        // look up the clicked image directly.
                        clickAction.invoke(it, 0)
                    }
                }
                binding.secondAppendImageView.run {
                    visibility = View.GONE
                    setImageResource(0)
                }
                binding.thirdAppendImageView.run {
                    visibility = View.GONE
                    setImageResource(0)
                }
                // With one image the guideline moves to 100% of the layout. The two-image branch
                // sets 50% and the three-image branch 60%.
                binding.appendImageGuideline.setGuidelinePercent(1F)
            }
            2 -> {
                binding.firstAppendImageView.run {
                    visibility = View.VISIBLE
                    loadImage(this, imageSrc[0])
                    setOnClickListener {
                        clickAction.invoke(it, 0)
                    }
                }
                binding.secondAppendImageView.run {
                    visibility = View.VISIBLE
                    loadImage(this, imageSrc[1])
                    setOnClickListener {
                        clickAction.invoke(it, 1)
                    }
                }
                binding.thirdAppendImageView.run {
                    visibility = View.GONE
                    setImageResource(0)
                }
                binding.appendImageGuideline.setGuidelinePercent(0.5F)
            }
            3 -> {
                binding.firstAppendImageView.run {
                    visibility = View.VISIBLE
                    loadImage(this, imageSrc[0])
                    setOnClickListener {
                        clickAction.invoke(it, 0)
                    }
                }
                binding.secondAppendImageView.run {
                    visibility = View.VISIBLE
                    loadImage(this, imageSrc[1])
                    setOnClickListener {
                        clickAction.invoke(it, 1)
                    }
                }
                binding.thirdAppendImageView.run {
                    visibility = View.VISIBLE
                    loadImage(this, imageSrc[2])
                    setOnClickListener {
                        clickAction.invoke(it, 2)
                    }
                }
                binding.appendImageGuideline.setGuidelinePercent(0.6F)
            }
        }
    }

    /**
     * Glide loads the path off the main thread, sets the image when ready, and ties the request to
     * the view's context.
     */
    private fun loadImage(imageView: ImageView, image : Image){
        Glide.with(imageView.context)
            .load(image.imagePath)
            .into(imageView)
    }
}
