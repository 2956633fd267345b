/*
 * Binds one forum article to a row view. The views are looked up once in the constructor and then
 * filled by setMainArticleData for a full post or by setReplyData for a reply. The full-post path
 * shows or hides the stock header and content image, loads images with Glide, and hands the like
 * count and button state to updateLikeInfo, which can also be called on its own after a like
 * changes. The public nullable views are the click targets the adapter wires up, and
 * OnClickListener is the callback contract for those clicks.
 */
package cmoney.linenru.stock.view.forum.adapter

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import cmoney.linenru.stock.R
import cmoney.linenru.stock.utility.DateMsgHelper

import com.bumptech.glide.Glide
import com.lorvono.android.cmoney.client.model.Article

import java.util.Date

class ArticleViewHolder constructor(mView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(mView) {
    /**
     * Nullable views are always used with ?., so a layout without those ids simply skips them. The
     * non-null views cast with as, so a missing id there fails when the holder is constructed.
     */
    val textViewStockTitle: TextView? =  mView.findViewById(R.id.textView_stockTitle)
    val viewTag: View =  mView.findViewById(R.id.view_tag)
    private val textViewName: TextView =  mView.findViewById<TextView>(R.id.textView_name) as TextView
    private val textViewCreatedDate: TextView =  mView.findViewById<TextView>(R.id.textView_created_date) as TextView
    private val textViewContent: TextView =  mView.findViewById<TextView>(R.id.textView_content) as TextView
    val ivContentImage: ImageView? =  mView.findViewById(R.id.iv_content_image)
    private val textViewReplyCount: TextView =  mView.findViewById<TextView>(R.id.textView_reply_count) as TextView
    private val textViewLikeCount: TextView =  mView.findViewById<TextView>(R.id.textView_like_count) as TextView
    val buttonLike: ImageButton? =  mView.findViewById(R.id.button_like)
    private val imageViewProfile: ImageView =  mView.findViewById(R.id.imageView_profile)
    val articleMoreActionImageView: ImageView? = mView.findViewById(R.id.article_more_action_imageView)
    val buttonReply: ImageButton? = mView.findViewById(R.id.button_reply)


    fun setMainArticleData(article: Article) {
        if (article.getStockInfo() != null) {
            // Builds a header such as key "2330" and name "Foo" into "2330 Foo >".
            val stockTitle = String.format("%s %s >", article.getStockInfo()!!.key, article.getStockInfo()!!.name)
            textViewStockTitle?.text = stockTitle
            textViewStockTitle?.visibility = View.VISIBLE

            viewTag.visibility = View.VISIBLE
        } else {
            textViewStockTitle?.visibility = View.GONE

            viewTag.visibility = View.GONE
        }

        Glide.with(itemView.context).load(article.avatar).into(imageViewProfile)
        textViewName.setText(article.poster)
        // java.util.Date reads the created time as milliseconds since the epoch.
        textViewCreatedDate.setText(DateMsgHelper.convertByMinuteIntervalMethod(Date(article.getCreatedUnixTime())))
        textViewContent.setText(article.content)

        // A null or empty image value hides the image view instead of leaving an old image from a
        // recycled row.
        if (!article.contentImageUrls.isNullOrEmpty()) {
            ivContentImage?.visibility = View.VISIBLE
            @Suppress("deprecation")
            ivContentImage?.let {
                Glide.with(itemView.context)
                        .load(article.contentImageUrls)
                        .into(it)
            }
        } else {
            ivContentImage?.visibility = View.GONE
        }

        updateLikeInfo(article)
        // A count of zero or less shows blank text instead of "0".
        textViewReplyCount.setText(if (article.replyCount > 0) article.replyCount.toString() else "")
    }

    /**
     * The button is enabled only while the article is not liked, and the icon follows that state.
     * For example, isLiked true disables the button and shows thumb_clicked, and likeCount 0
     * leaves the count text empty.
     */
    fun updateLikeInfo(article: Article) {
        textViewLikeCount.setText(if (article.likeCount > 0) article.likeCount.toString() else "")
        buttonLike?.isEnabled = !article.isLiked
        val drawableId = if (buttonLike?.isEnabled == true) R.drawable.thumb else R.drawable.thumb_clicked
        @Suppress("deprecation")
        buttonLike?.setImageResource(drawableId)
    }

    /**
     * Fills only the avatar, name, time and content, leaving the stock header, image, counts and
     * like button untouched.
     */
    fun setReplyData(article: Article) {
        Glide.with(itemView.context).load(article.avatar).into(imageViewProfile)
        textViewName.setText(article.poster)
        textViewCreatedDate.setText(DateMsgHelper.convertByMinuteIntervalMethod(Date(article.getCreatedUnixTime())))
        textViewContent.setText(article.content)
    }

    /**
     * viewClicked, replyButtonClicked and stockClicked have empty default bodies, so implementers
     * may skip them. The other five must be implemented.
     */
    interface OnClickListener {
        fun viewClicked(article: Article) {}
        fun replyButtonClicked(article: Article) {}
        fun imageClicked(article: Article)
        fun stockClicked(stockInfo: Article.StockInfo) {}
        fun likeButtonClicked(article: Article)
        fun blockUser(article: Article)
        fun impeachUser(article: Article)
        fun impeachArticle(article: Article)
    }
}
