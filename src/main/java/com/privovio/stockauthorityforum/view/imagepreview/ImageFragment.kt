/*
 * Shows one image per pager page: newInstance stores the Image in the arguments bundle, and
 * onViewCreated reads it back and loads its path with Glide.
 */
package com.privovio.stockauthorityforum.view.imagepreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.bumptech.glide.Glide
import com.privovio.stockauthorityforum.databinding.ForumFragmentImageBinding
import com.privovio.stockauthorityforum.model.data.Image
import com.privovio.stockauthorityforum.view.SupportViewBindingFragment

class ImageFragment : SupportViewBindingFragment<ForumFragmentImageBinding>() {

    /**
     * Read lazily on first access; null when arguments or the key are absent, and then nothing is
     * loaded.
     */
    private val imageSrc: Image? by lazy {
        arguments?.getParcelable(IMAGE_URL_KEY)
    }

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> ForumFragmentImageBinding
        get() = ForumFragmentImageBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        imageSrc?.let {
            Glide.with(this).load(it.imagePath).into(binding.imageView)
        }
    }

    companion object {

        private const val IMAGE_URL_KEY = "image_url_key"

        @JvmStatic
        fun newInstance(imageSrc: Image) = ImageFragment().apply {
            // Fragment arguments are kept when the system recreates the fragment, so the image is
            // restored too.
            arguments = bundleOf(IMAGE_URL_KEY to imageSrc)
        }
    }
}
