/*
 * Binds forum articles to rows of the shared article layout, drawn on the dark forum background
 * with the tag and stock title hidden. Each tap target forwards the article bound at that position
 * to the optional listener. The row's more-action icon opens a popup menu, and a menu pick is
 * forwarded the same way. The article list sits behind a delegate whose callback refreshes all
 * rows.
 */
package cmoney.linenru.stock.view.stockDetail.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import cmoney.linenru.stock.R
import cmoney.linenru.stock.view.forum.adapter.ArticleViewHolder
import com.lorvono.android.cmoney.client.model.Article
import unnamed.observing

class StockForumArticlesAdapter(data: ArrayList<Article>) :
    RecyclerView.Adapter<ArticleViewHolder>() {

    /**
     * While this is null, every tap and menu pick is ignored. Each callback reads this field when
     * it fires, so a listener set later also works for rows already bound.
     */
    var listener: ArticleViewHolder.OnClickListener? = null
    /**
     * The list starts as the constructor list. The delegate's callback calls notifyDataSetChanged,
     * so any change it reports redraws every row rather than single items.
     */
    var articles: ArrayList<Article> by observing(data) { notifyDataSetChanged() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
        val viewHolder = ArticleViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_forum_row, parent, false)
        )
        // The background is set once per created holder, so it stays through every rebind of a
        // recycled row.
        viewHolder.itemView.setBackgroundResource(R.color.black_forum_background)
        return viewHolder
    }

    override fun getItemCount() = articles.size

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        val article = articles[position]

        holder.apply {
            setMainArticleData(article)
            // This list shows no stock line, though an article opened in its thread carries its stock
            viewTag.visibility = View.GONE
            textViewStockTitle?.visibility = View.GONE
            // Handlers are attached again on each bind, so a recycled holder reports the article
            // at its current position, not the one it showed before.
            buttonLike?.setOnClickListener { listener?.likeButtonClicked(article) }
            buttonReply?.setOnClickListener { listener?.replyButtonClicked(article) }
            itemView.setOnClickListener { listener?.viewClicked(article) }
            ivContentImage?.setOnClickListener { listener?.imageClicked(article) }
            articleMoreActionImageView
                ?.setOnClickListener {
                    showPopupMenu(
                        holder,
                        it,
                        article
                    )
                }
        }
    }

    /**
     * Shows the article menu anchored to the tapped icon. Before display, every item title is
     * turned gray by a span covering its full length.
     */
    private fun showPopupMenu(holder: ArticleViewHolder, view: View, article: Article) {
        PopupMenu(holder.itemView.context, view).apply {
            inflate(R.menu.article_more_menu)

            menu.apply {
                val size = size()
                if (size > 0) {
                    for (i in 0 until size) {
                        getItem(i).apply {
                            title = SpannableString(title).apply {
                                setSpan(
                                    ForegroundColorSpan(Color.GRAY),
                                    0,
                                    this.length,
                                    0
                                )
                            }
                        }
                    }
                }
            }

            setOnMenuItemClickListener {
                // The three known items return true as handled even when no listener is set. Any
                // other id returns false.
                return@setOnMenuItemClickListener when (it.itemId) {

                    R.id.impeach_article -> {
                        listener?.impeachArticle(article)
                        true
                    }

                    R.id.block_user -> {
                        listener?.blockUser(article)
                        true
                    }

                    R.id.impeach_user -> {
                        listener?.impeachUser(article)
                        true
                    }

                    else -> false
                }
            }

            show()
        }
    }
}
