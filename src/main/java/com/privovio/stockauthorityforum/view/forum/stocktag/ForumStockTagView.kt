/*
 * Stock tag view that inflates its layout at construction; callers then set its image by key and
 * its name.
 */
package com.privovio.stockauthorityforum.view.forum.stocktag

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.privovio.stockauthorityforum.R
import com.privovio.stockauthorityforum.databinding.ForumLayoutStockTagBinding

class ForumStockTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the inflated views become children of this LinearLayout
     * immediately.
     */
    private val binding = ForumLayoutStockTagBinding.inflate(LayoutInflater.from(context), this, true)

    fun setStock(commonKey: String) {
        // The key fills the string resource's format argument to form the URL, which Glide loads
        // as a bitmap.
        val url = context.getString(R.string.forum_stock_image_api, commonKey)
        Glide.with(context).asBitmap().load(url).into(binding.stockTagImageView)
    }

    fun setStockName(stockName: String) {
        binding.stockTagTextView.text = stockName
    }
}
