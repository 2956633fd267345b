/*
 * Renders one reply row and routes its taps back to the shared click callback. bind fills the
 * avatar, text, author name, time, content image, like count and more button in turn. Each setter
 * rewrites the views of a recycled holder. Images load through one lazily created Glide request
 * manager tied to the row's context. Every callback receives the parent article given at
 * construction together with the reply that was bound.
 */
package com.privovio.stockauthorityforum.view.forum.detail

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.privovio.stockauthorityforum.databinding.ForumViewHolderContentReplyBinding
import com.privovio.stockauthorityforum.model.callback.ReplyArticleClickAction
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.utils.extfun.setPreventDoubleClickListener
import com.privovio.stockauthorityforum.utils.extfun.setText
import com.privovio.stockauthorityforum.utils.extfun.toTimeString
import com.privovio.stockauthorityforum.view.cmoneyweb.CMoneyWebActivity

class ReplyViewHolder(
    private val binding: ForumViewHolderContentReplyBinding,
    private val baseArticle: Article.Regular,
    private val clickAction: ReplyArticleClickAction
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created on first use, so the Glide manager is obtained once per holder and reused for every
     * later bind.
     */
    private val requestManager: RequestManager by lazy {
        Glide.with(binding.root.context)
    }

    fun bind(reply: Article.Reply) {
        setHeadImage(reply)
        // The single string handed to this callback is used as both the web page title and its
        // URL.
        binding.contentTextView.setText(reply.content) {
            goToWebView(it, it)
        }
        binding.authorNameTextView.text = reply.author.channelName
        binding.createTimeTextview.text = reply.createTime.toTimeString()
        setContentImage(reply)
        setLikeCount(reply)
        setMore(reply)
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

    /**
     * Circle-cropped so the author image shows round; loading into the same view replaces any
     * request left from the previous reply.
     */
    private fun setHeadImage(article: Article.Reply) {
        requestManager.load(article.author.image)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.headImageView)
    }

    private fun setContentImage(article: Article.Reply) {
        // A reply with no image path clears any earlier image and click listener, then returns.
        val imagePath = article.image.imagePath
        if (imagePath == null) {
            requestManager.clear(binding.replyContentImageView)
            binding.replyContentImageView.setOnClickListener(null)
            return
        }
        requestManager.load(imagePath)
            .into(binding.replyContentImageView)
        // The reply carries exactly one image, so the viewer gets a one-element list opened at
        // index 0, along with the tapped view.
        binding.replyContentImageView.setOnClickListener {
            clickAction.setImageClickAction(listOf(article.image), 0, binding.replyContentImageView)
        }
    }

    private fun setLikeCount(article: Article.Reply) {
        binding.likeCountTextView.text = article.likeCount.toString()
        // The like text and the like icon get identical listeners, so tapping either sends the
        // same parent and reply to the callback.
        binding.likeReplyTextView.setOnClickListener {
            clickAction.setLikeClickArticleAction(
                baseArticle,
                article
            )
        }
        binding.likeCountImageView.setOnClickListener {
            clickAction.setLikeClickArticleAction(
                baseArticle,
                article
            )
        }
    }

    private fun setMore(article: Article.Reply) {
        // The tapped view is forwarded along with both the parent article and the reply.
        binding.moreImageView.setPreventDoubleClickListener {
            clickAction.setMoreClickAction(baseArticle, article, it)
        }
    }
}
