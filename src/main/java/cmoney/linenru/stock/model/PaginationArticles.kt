/*
 * Accumulates articles page by page: currentPage, which starts at 1, decides whether an update
 * replaces or extends the list, and disposable holds the running request.
 */
package cmoney.linenru.stock.model

import com.lorvono.android.cmoney.client.model.Article
import io.reactivex.disposables.Disposable
import unnamed.observing

class PaginationArticles {
    private var isFetching = false

    var currentPage = 1

    val fetchCount = 15

    var articles: ArrayList<Article> = arrayListOf()

    // Disposes the running request whenever a new one is assigned
    var disposable: Disposable? by observing(
            null,
            { disposable?.dispose() }
    )

    /**
     * Reports true while any disposable is assigned, so it stays true until disposable is set back
     * to null.
     */
    fun isFetching(): Boolean = (disposable != null)

    /**
     * Page 1 replaces the list and later pages append to it; the page then advances, so three
     * calls starting from page 1 leave currentPage at 4.
     */
    fun update(articles: ArrayList<Article>) {
        if (currentPage == 1) {
            this.articles = articles
        } else {
            this.articles.addAll(articles)
        }
        currentPage += 1
    }

    /**
     * Drops any backend article whose id, author, like count, liked flag, create time, content or
     * reply count is null; only contentImage may be missing.
     */
    fun update(list: List<com.privovio.backend2.mobileocean.service.api.getstockarticlelist.Article>) {
        val articleList = list.mapNotNull {
            Article(
                id = it?.articleId?.toInt() ?: return@mapNotNull null,
                poster = it.authorName ?: return@mapNotNull null,
                likeCount = it?.likeCount ?: return@mapNotNull null,
                isLiked = it?.isLiked ?: return@mapNotNull null,
                createdTimeSeconds = it?.createTime ?: return@mapNotNull null,
                content = it?.content ?: return@mapNotNull null,
                replyCount = it?.replyCount ?: return@mapNotNull null,
                contentImage = it?.contentImage
            )
        }
        // The same rule as the other overload: replace the list on page 1, otherwise append.
        if (currentPage == 1) {
            this.articles = ArrayList(articleList)
        } else {
            this.articles.addAll(ArrayList(articleList))
        }
    }
}
