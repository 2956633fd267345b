/*
 * Lists blog articles in a RecyclerView that reuses the video row layout, and reports taps through
 * clickedArticle. Each holder hides the subtitle and caps the title at two lines once. setData
 * then hides the player icon and fills in the image, title, view count, date and a viewed label.
 * The view-count text is colored in three bands by count. data is a public var, so a caller that
 * replaces it must also notify the adapter.
 */
package cmoney.linenru.stock.view.video.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.ViewRowVideoBinding
import cmoney.linenru.stock.utility.getResColor
import cmoney.linenru.stock.utility.getResString
import com.bumptech.glide.Glide
import com.lorvono.android.cmoney.client.model.BlogArticle
import com.lorvono.android.extension.thousandFormat
import io.reactivex.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Locale

class BlogArticleAdapter(var data: List<BlogArticle>) :
    RecyclerView.Adapter<BlogArticleAdapter.ArticleViewHolder>() {

    /**
     * This is a hot subject. Taps made before anyone subscribes are dropped, and each subscriber
     * sees only the taps that come after it subscribes.
     */
    val clickedArticle = PublishSubject.create<BlogArticle>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ArticleViewHolder {
        val binding = ViewRowVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ArticleViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        holder.setData(data[position])

        // The listener is replaced on every bind, so a recycled row does not keep the handler from
        // its earlier article.
        holder.binding.root.setOnClickListener {
            clickedArticle.onNext(data[position])
        }
    }

    /**
     * All holders share one formatter. SimpleDateFormat is not thread-safe, so it should only be
     * used from binding on the main thread. The pattern gives year/month/day with a zero-padded
     * month and day.
     */
    private val dateFormatter = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)

    inner class ArticleViewHolder(val binding: ViewRowVideoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // This runs once per holder, because these settings are the same for every article.
        init {
            binding.run {
                textViewTitle.maxLines = 2
                textViewSubTitle.visibility = View.GONE
            }
        }

        fun setData(article: BlogArticle) {
            binding.apply {
                imageViewPlayer.visibility = View.GONE

                // imageUrl
                Glide.with(root.context)
                    .load(article.imageUrl)
                    .into(imageViewVideo)

                // title
                textViewTitle.text = article.title

                // view count
                textViewViewCount.text = getResString(R.string.title_watch_count) +
                        String.thousandFormat(article.viewCount)

                // date
                textViewDate.text = dateFormatter.format(article.createdTime)

                // has viewed
                if (article.hasViewed) {
                    viewedLabel.visibility = View.VISIBLE
                } else {
                    viewedLabel.visibility = View.GONE
                }

                // change textViewCount color by view-count
                if (article.viewCount >= 10000) {
                    textViewViewCount.setTextColor(getResColor(R.color.red_f35353))
                } else if (article.viewCount >= 5000) {
                    textViewViewCount.setTextColor(getResColor(R.color.orange_ff9e34))
                } else {
                    textViewViewCount.setTextColor(getResColor(R.color.grey_video_row_text))
                }
            }
        }
    }
}
