/*
 * Supplies forum article rows to a RecyclerView. Each row inflates view_forum_row into an
 * ArticleViewHolder, is filled through setMainArticleData, and then has its click targets routed
 * to the single listener passed in. Each click lambda captures the article at bind time, so a
 * callback receives the Article object bound to that row. The overflow icon opens a popup menu
 * whose three items map to blockUser, impeachUser and impeachArticle.
 */
package cmoney.linenru.stock.view.forum.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu

import cmoney.linenru.stock.R

import com.lorvono.android.cmoney.client.model.Article

import unnamed.observing

class ForumArticlesAdapter(
        data: ArrayList<Article>,
        onClickListener: ArticleViewHolder.OnClickListener
) : androidx.recyclerview.widget.RecyclerView.Adapter<ArticleViewHolder>() {

    /**
     * The lambda handed to observing calls notifyDataSetChanged, which redraws every row rather
     * than animating individual changes.
     */
    var articles by observing(data) { notifyDataSetChanged() }
    val listener = onClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_forum_row, parent, false)
        return ArticleViewHolder(v)
    }

    override fun getItemCount(): Int = articles.size

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        val article = articles[position]
        holder.setMainArticleData(article)

        // The stock listener is set only when stock info exists. When it is null, the title view
        // was already hidden by setMainArticleData.
        if (article.getStockInfo() != null) {
            holder.textViewStockTitle?.setOnClickListener {
                listener.stockClicked(article.getStockInfo()!!)
            }
        }

        holder.buttonLike?.setOnClickListener {
            listener.likeButtonClicked(article)
        }

        holder.buttonReply?.setOnClickListener {
            listener.replyButtonClicked(article)
        }

        holder.itemView.setOnClickListener {
            listener.viewClicked(article)
        }

        holder.ivContentImage?.setOnClickListener {
            listener.imageClicked(article)
        }

        // The clicked icon is the anchor, so the popup opens next to it.
        holder.articleMoreActionImageView?.setOnClickListener { view: View ->
            showPopupMenu(holder, view, article)
        }
    }

    private fun showPopupMenu(holder: ArticleViewHolder, view: View, article: Article) {
        //popup
        val popup = PopupMenu(holder.itemView.context, view)
        //inflating menu from xml resource
        popup.inflate(R.menu.article_more_menu)

        //popup items change colors
        val popUpMenu = popup.menu
        popUpMenu.let {
            // Rebuilds each menu title as a SpannableString so that the whole title renders gray.
            for (popupIndex in 0 until popUpMenu.size()) {
                val menuItem = popUpMenu.getItem(popupIndex)
                val spanString = SpannableString(menuItem.title)
                // The span covers index 0 to the full length with no flags, for example 0 to 10
                // for a ten-character title.
                spanString.setSpan(ForegroundColorSpan(Color.GRAY), 0, spanString.length, 0)
                menuItem.title = spanString
            }
        }

        //adding click listener
        popup.setOnMenuItemClickListener { menuItem: MenuItem ->
            when (menuItem.itemId) {
                // Returning true marks the click as handled. Any other id returns false so that
                // the menu can process it.
                R.id.block_user -> {
                    listener.blockUser(article)
                    true
                }
                R.id.impeach_user -> {
                    listener.impeachUser(article)
                    true
                }
                R.id.impeach_article -> {
                    listener.impeachArticle(article)
                    true
                }
                else -> false
            }
        }

        //displaying the popup
        popup.show()
    }
}
