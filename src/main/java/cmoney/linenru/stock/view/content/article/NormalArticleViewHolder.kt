/*
 * Binds an article to the normal row layout in the same way as the headline holder, with a grey
 * placeholder. Cover and title taps forward the article through onEnterArticle to the shared
 * listener.
 */
package cmoney.linenru.stock.view.content.article

import android.graphics.drawable.ColorDrawable
import android.view.View

import androidx.core.content.ContextCompat

import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.ItemArticleNormalViewBinding
import cmoney.linenru.stock.extension.DateFormatStyle
import cmoney.linenru.stock.extension.toStringFormat

import com.bumptech.glide.Glide

import java.util.Date

class NormalArticleViewHolder constructor(
    private val binding: ItemArticleNormalViewBinding,
    listener: SubArticleClickListener
) : SubArticleViewHolder(binding.root, listener) {

    override fun bind(data: ArticleViewData) {
        // The grey color fills the cover until Glide finishes loading the image.
        Glide.with(itemView.context)
            .load(data.image)
            .placeholder(ColorDrawable(ContextCompat.getColor(itemView.context, R.color.grey_189)))
            .into(binding.normalCoverImageView)
        // Each bind resets these listeners, so a reused holder forwards the article it now shows.
        binding.normalCoverImageView.setOnClickListener {
            onEnterArticle(data)
        }
        binding.titleTextView.setOnClickListener {
            onEnterArticle(data)
        }

        // A positive price shows the paid ribbon; zero or less hides it.
        if (data.price > 0) {
            binding.vipRibbonImageView.visibility = View.VISIBLE
        } else {
            binding.vipRibbonImageView.visibility = View.GONE
        }

        binding.titleTextView.text = data.title
        binding.viewCountTextView.text = data.viewCount.toString()
        // createTime is passed to Date, which takes milliseconds since the epoch.
        binding.dateTextView.text = Date(data.createTime).toStringFormat(DateFormatStyle.YEAR_SLASH_MONTH_DASH_DAY_FORMATTER)

        // Setting visibility in both cases clears any mask left over from an earlier item.
        binding.articleCoverHadReadMaskLayout.root.apply {
            visibility = if (data.hasRead) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
