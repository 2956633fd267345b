/*
 * Binds one regular forum article into a RecyclerView row: the author header, stock tags,
 * collapsible content text, images, like and reply counters, the existing replies and an inline
 * reply composer. bind runs the setters in a fixed order each time the holder is reused, so view
 * state and listeners are rebuilt from the given Article. Gestures are not handled here but
 * forwarded to the ArticleClickAction, ReplyArticleClickAction and ArticleReplyCallback passed in.
 * The composer's image preview adapter and its two callbacks are lazy fields that live as long as
 * the holder, not per article.
 */
package com.privovio.stockauthorityforum.view.forum

import android.net.Uri
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.privovio.stockauthorityforum.R
import com.privovio.stockauthorityforum.databinding.ForumLayoutViewHolderArticleTextBinding
import com.privovio.stockauthorityforum.model.callback.ArticleClickAction
import com.privovio.stockauthorityforum.model.callback.ArticleReplyCallback
import com.privovio.stockauthorityforum.model.callback.CancelUploadImage
import com.privovio.stockauthorityforum.model.callback.PickImageResult
import com.privovio.stockauthorityforum.model.callback.ReplyArticleClickAction
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Author
import com.privovio.stockauthorityforum.model.data.Image
import com.privovio.stockauthorityforum.utils.extfun.setPreventDoubleClickListener
import com.privovio.stockauthorityforum.utils.extfun.setText
import com.privovio.stockauthorityforum.utils.extfun.toTimeString
import com.privovio.stockauthorityforum.view.cmoneyweb.CMoneyWebActivity
import com.privovio.stockauthorityforum.view.forum.detail.ReplyArticleAdapter
import com.privovio.stockauthorityforum.view.forum.stocktag.ForumStockTagView
import com.privovio.stockauthorityforum.view.newpostimages.NewPostImagesAdapter
import java.util.Calendar
import java.util.Locale

/**
 * userAuthor, not the article's author, supplies the composer avatar and the author of every reply
 * built in this holder.
 */
class ForumPostViewHolder(
    private val binding: ForumLayoutViewHolderArticleTextBinding,
    private val userAuthor: Author,
    private val clickAction: ArticleClickAction,
    private val replyClickAction: ReplyArticleClickAction,
    private val articleReplyCallback: ArticleReplyCallback
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Recreated by initRecyclerView on every bind, so it is always assigned before anything reads
     * it.
     */
    private lateinit var replyAdapter: ReplyArticleAdapter
    /**
     * Created on first use from the row's context and reused for both the article avatar and the
     * composer avatar.
     */
    private val imageRequestManager by lazy { Glide.with(binding.root.context) }
    /**
     * Holds at most one image, because both callbacks below replace the whole list instead of
     * adding to it.
     */
    private val imagesUploadPreviewAdapter by lazy { NewPostImagesAdapter() }
    private val cancelAction by lazy {
        object : CancelUploadImage {
            /**
             * Clears the preview whatever image is passed in.
             */
            override fun cancelUpload(image: Image) {
                imagesUploadPreviewAdapter.submitList(listOf())
            }
        }
    }
    /**
     * Each pick replaces the previous one: picking A and then B leaves only B in the preview.
     */
    private val pickImageResult by lazy {
        object : PickImageResult {
            override fun onSuccess(uri: Uri) {
                imagesUploadPreviewAdapter.submitList(listOf(Image(filePath = uri)))
            }
        }
    }

    /**
     * initImageRecyclerView attaches the preview adapter before its cancel action is set, and
     * initRecyclerView creates a fresh reply adapter for this article.
     */
    fun bind(data: Article.Regular) {
        setAuthorInfo(data)
        setStockTags(data)
        setContent(data)
        setImage(data)
        setLikeAndReply(data)
        setOnClickListener(data)
        initRecyclerView(data)
        initReplyView(data)
        initImageRecyclerView()
        imagesUploadPreviewAdapter.setCancelAction(cancelAction)
    }

    private fun initReplyView(data: Article.Regular) {
        imageRequestManager.load(userAuthor.image)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.replyHeadImageView)
        // The holder only hands pickImageResult to the callback, and the preview changes only when
        // something calls onSuccess on it.
        setPreventDoubleClickListener(binding.uploadImageView) {
            articleReplyCallback.setReplyImageClickAction(pickImageResult)
        }
        // Only gaining focus is reported to the callback; losing focus is ignored.
        binding.inputReplyEditText.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                articleReplyCallback.setEditTextFocusChangeAction(view)
            }
        }
        setPreventDoubleClickListener(binding.sendImageView) {
            // Empty text blocks sending even when an image is picked. Whitespace-only text still
            // passes because the raw string length is checked.
            if (binding.inputReplyEditText.text.toString().count() == 0) return@setPreventDoubleClickListener
            // With nothing picked, an empty Image() is attached, so the reply never carries a null
            // image.
            val image = imagesUploadPreviewAdapter.currentList.getOrNull(0) ?: Image()
            // Converts milliseconds to whole seconds, e.g. 1700000000123 ms becomes 1700000000.
            // The locale does not change the instant, only the calendar fields.
            val currentTimeSec = Calendar.getInstance(Locale.TAIWAN).timeInMillis / 1000
            val reply = Article.Reply(
                0L,
                author = userAuthor,
                content = binding.inputReplyEditText.text.toString(),
                createTime = currentTimeSec,
                image = image
            )
            // The input and preview are cleared after this call returns, so the callback must take
            // the text and image from the reply object, not from the views.
            articleReplyCallback.setSendReplyButtonClickAction(data, reply)
            binding.inputReplyEditText.setText("")
            //刪除已選取圖片
            imagesUploadPreviewAdapter.submitList(listOf())
        }
    }

    private fun initRecyclerView(article: Article.Regular) {
        // A new adapter is made on each bind so that it holds this article as baseArticle.
        replyAdapter = ReplyArticleAdapter(
            clickAction = replyClickAction,
            baseArticle = article,
        )
        binding.replyRecyclerView.apply {
            layoutManager = LinearLayoutManager(binding.root.context)
            adapter = replyAdapter
        }
        // The divider and the reply block are shown or hidden together, both depending on whether
        // the reply list is empty.
        binding.managerReplyBoundaryView.visibility =
            if (article.replyList.isEmpty()) View.GONE else View.VISIBLE
        binding.replyArticleConstraintLayout.visibility =
            if (article.replyList.isEmpty()) View.GONE else View.VISIBLE
        replyAdapter.submitList(article.replyList)
    }


    private fun loadHeadImage(data: Article.Regular) {
        imageRequestManager.load(data.author.image)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.headImageView)
    }

    private fun setAuthorInfo(data: Article.Regular) {
        loadHeadImage(data)
        setCreateTime(data)
        val author = data.author
        binding.authorNameTextView.setText(author.channelName)
        setAuthorLevel(data)
    }

    private fun setAuthorLevel(data: Article.Regular) {
        // The author level maps to a string resource id that is resolved with the row's context.
        val showLevel = binding.root.context.getString(data.author.level.showNameResId)
        binding.authRankingTextView.setText(showLevel)
    }

    private fun setCreateTime(data: Article.Regular) {
        val createTime = data.createTime
        binding.createTimeTextview.setText(createTime.toTimeString())
    }

    private fun setContent(data: Article.Regular) {
        // Each link tapped in the content opens the web screen, and the URL serves as both the
        // page title and the address.
        binding.contentTextView.setText(data.content) { url ->
            goToWebView(url, url)
        }
        handleContentTextViewReadMoreAction(data)
    }

    private fun goToWebView(title: String, url: String) {
        itemView.context.startActivity(
            CMoneyWebActivity.createIntent(
                itemView.context,
                url,
                title
            )
        )
    }

    private fun handleContentTextViewReadMoreAction(data: Article.Regular) {
        // Posted so that it runs after layout. Before layout, lineCount can still be 0, and the
        // read-more check would then always fail.
        binding.contentTextView.post {
            val textView = binding.contentTextView
            val lines = textView.lineCount
            // Content is collapsed to 4 lines only when it has more than 4 lines and the article is
            // still folded. Otherwise maxLines is reset to unlimited, because a recycled holder
            // may keep the 4-line limit from an earlier article.
            if (lines > SHOW_READ_MORE_LINES && data.isFold) {
                textView.maxLines = SHOW_READ_MORE_LINES
                binding.readMoreTextView.visibility = View.VISIBLE
            } else {
                textView.maxLines = Integer.MAX_VALUE
                binding.readMoreTextView.visibility = View.GONE
            }
        }
        // The click listener is set at once, outside the posted block, so it exists even before
        // the line count is known.
        setReadMoreClickListener(data)
    }

    private fun setReadMoreClickListener(data: Article.Regular) {
        binding.readMoreTextView.setOnClickListener {
            readMore(data)
        }
    }

    /**
     * Fades the content in over CONTENT_TEXT_ANIMATION_DURATION and leaves unfolding to
     * clickAction. The holder never changes isFold itself.
     */
    private fun readMore(data: Article.Regular) {
        val alphaAnimation = AlphaAnimation(0f, 1f).apply {
            duration = CONTENT_TEXT_ANIMATION_DURATION
        }
        binding.contentTextView.startAnimation(alphaAnimation)
        clickAction.setReadMoreClickAction(data)
    }

    private fun setImage(data: Article.Regular) {
        val imageSourceList = data.imageSourceList
        binding.contentMutableImageView.setImage(imageSourceList) { view, index ->
            clickAction.setImageClickAction(imageSourceList, index, view)
        }
        // The image view takes no space when the article has no images.
        binding.contentMutableImageView.visibility = if (imageSourceList.isEmpty()){
            View.GONE
        } else View.VISIBLE
    }

    /**
     * Takes the base Article type because it reads only isLiked, likeCount and replyCount.
     */
    private fun setLikeAndReply(data: Article) {
        val likeImage = if (data.isLiked) R.drawable.forum_ic_liked else R.drawable.forum_ic_like
        val likeButtonTextColor = if (data.isLiked) {
            R.color.forum_icon_activation
        } else {
            R.color.forum_FFFFFF
        }
        binding.likeImageView.setImageResource(likeImage)
        binding.likeButtonTextView.setTextColor(
            ContextCompat.getColor(itemView.context, likeButtonTextColor)
        )
        binding.replyButtonTextView.setTextColor(
            ContextCompat.getColor(itemView.context, R.color.forum_FFFFFF)
        )

        binding.likeCountTextView.setText(data.likeCount.toString())
        // The count and the label are joined without a separator, e.g. 12 followed directly by the
        // forum_replay string.
        binding.replyCountTextView.setText(
            data.replyCount.toString() + binding.root.context
                .getString(R.string.forum_replay)
        )
    }

    private fun setOnClickListener(data: Article.Regular) {
        setPreventDoubleClickListener(binding.moreImageView) {
            clickAction.setClickMoreAction(data)
        }
        binding.likeButtonFrameLayout.setOnClickListener {
            clickAction.setLikeClickArticleAction(data)
        }
        binding.replyButtonFrameLayout.setOnClickListener {
            clickAction.setReplyClickAction(data, binding.postContainerCardView)
        }
        binding.replyAndLikeCountConstraintLayout.setOnClickListener {
            clickAction.setReplyCountAction(data, binding.postContainerCardView)
        }
        // A tap anywhere else on the row triggers read more too, including when the content is
        // already short.
        binding.root.setOnClickListener { readMore(data) }
    }

    private fun setStockTags(data: Article.Regular) {
        // The tag views are built first, and then the old ones are removed. removeAllViewsInLayout
        // skips the layout request, and the addView calls that follow request one.
        val stockTagViews = data.stockTags.map { stockTag ->
            ForumStockTagView(binding.stockTagsFlexboxLayout.context).apply {
                val stockId = stockTag.stockId
                val stockName = stockTag.stockName
                setStock(stockId)
                setStockName(stockName)
                setOnClickListener {
                    clickAction.setStockTagClickAction(stockId, stockName, it)
                }
            }
        }
        binding.stockTagsFlexboxLayout.removeAllViewsInLayout()
        stockTagViews.forEach { binding.stockTagsFlexboxLayout.addView(it) }
    }

    private fun initImageRecyclerView() {
        binding.replyImagesPreviewRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // Two columns, although the preview adapter holds at most one image.
        val manager = GridLayoutManager(binding.root.context, 2)
        binding.replyImagesPreviewRecyclerView.layoutManager = manager
        binding.replyImagesPreviewRecyclerView.adapter = imagesUploadPreviewAdapter
    }


    companion object {
        /**
         * Milliseconds for the fade-in in readMore.
         */
        private const val CONTENT_TEXT_ANIMATION_DURATION = 800L
        /**
         * Line count above which the content folds and the read-more label shows.
         */
        private const val SHOW_READ_MORE_LINES = 4
    }
}
