/*
 * Inflates a stock-tag layout into this LinearLayout, shows a stock name and passes clicks on the
 * cancel icon to an action the caller supplies.
 */
package com.privovio.stockauthorityforum.view.newpostimages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.privovio.stockauthorityforum.databinding.ForumLayoutChooseStockTagBinding

class NewArticleStockTag @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated layout as a child during construction, so the binding is
     * ready before setStockTag is called.
     */
    private val binding = ForumLayoutChooseStockTagBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Calling this again replaces both the text and the cancel listener; the action receives the
     * clicked cancel icon view.
     */
    fun setStockTag(stockName: String, clickAction: (View) -> Unit){
        binding.stockNameTextView.text = stockName
        binding.stockCancelImageView.setOnClickListener {
            clickAction(it)
        }
    }
}
