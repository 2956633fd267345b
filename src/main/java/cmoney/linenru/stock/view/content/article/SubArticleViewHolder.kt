/*
 * Base row holder that keeps the click listener and requires subclasses to bind an article;
 * onEnterArticle forwards that article to the listener.
 */
package cmoney.linenru.stock.view.content.article

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class SubArticleViewHolder constructor(
    itemView: View,
    private val listener: SubArticleClickListener
) : RecyclerView.ViewHolder(itemView) {

    fun onEnterArticle(data: ArticleViewData) {
        listener.onClickArticle(data)
    }

    abstract fun bind(data: ArticleViewData)
}
