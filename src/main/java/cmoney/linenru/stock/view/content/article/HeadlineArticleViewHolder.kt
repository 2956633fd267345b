/*
 * Binds an article to the large headline row: Glide loads the cover, and the row shows title, view
 * count and date and toggles the paid ribbon and the read mask. Taps on the cover or the title go
 * through onEnterArticle in SubArticleViewHolder to the shared click listener.
 */
package cmoney.linenru.stock.view.content.article

import android.graphics.drawable.ColorDrawable
import android.view.View

import androidx.core.content.ContextCompat

import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.ItemArticleHeadlineViewBinding
import cmoney.linenru.stock.extension.DateFormatStyle
import cmoney.linenru.stock.extension.toStringFormat

import com.bumptech.glide.Glide

import java.util.Date

class HeadlineArticleViewHolder constructor(
    private val binding: ItemArticleHeadlineViewBinding,
    listener: SubArticleClickListener
) : SubArticleViewHolder(binding.root, listener) {

    override fun bind(data: ArticleViewData) {
        // The placeholder color shows until Glide finishes loading the image.
        Glide.with(itemView.context)
            .load(data.image)
            .placeholder(ColorDrawable(ContextCompat.getColor(itemView.context, R.color.enru_background_2)))
            .into(binding.hugeCoverImageView)
        // The listeners capture this call's data, and each bind replaces them, so a recycled
        // holder reports its current article.
        binding.hugeCoverImageView.setOnClickListener {
            onEnterArticle(data)
        }
        binding.titleTextView.setOnClickListener {
            onEnterArticle(data)
        }

        // Any price above zero counts as paid; price 0 hides the ribbon.
        if (data.price > 0) {
            binding.vipRibbonImageView.visibility = View.VISIBLE
        } else {
            binding.vipRibbonImageView.visibility = View.GONE
        }

        binding.titleTextView.text = data.title
        binding.viewCountTextView.text = data.viewCount.toString()
        // Date reads createTime as epoch milliseconds.
        binding.dateTextView.text = Date(data.createTime).toStringFormat(DateFormatStyle.YEAR_SLASH_MONTH_DASH_DAY_FORMATTER)

        // Both branches set visibility, so a recycled holder never keeps the previous item's mask.
        binding.articleCoverHadReadMaskLayout.root.apply {
            visibility = if (data.hasRead) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
