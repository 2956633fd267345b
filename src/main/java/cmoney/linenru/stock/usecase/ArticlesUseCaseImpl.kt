/*
 * Loads pages of articles, marks each read or unread against note IDs kept in shared preferences,
 * and splits them by tag into stock, future and teach state flows. fetchAndDistributeArticles
 * loads the read IDs first, then combines that flow with the page's API flow, so each later
 * setReadNoteId re-maps every page still being collected. Mapped pages merge into cacheArticles
 * and the three lists, deduplicated by noteId. A page leaving any tag list empty triggers the next
 * page; an API error republishes the cache.
 */
package cmoney.linenru.stock.usecase

import cmoney.linenru.stock.repositories.ArticleApiData
import cmoney.linenru.stock.repositories.ArticleRepository
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import cmoney.linenru.stock.view.content.article.ArticleException
import cmoney.linenru.stock.view.content.article.ArticleTag
import cmoney.linenru.stock.view.content.article.ArticleViewData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * 取得文章並依標籤分類派送的 useCase
 */
class ArticlesUseCaseImpl(private val articleRepository: ArticleRepository,
    private val sharedPreference: SharedPreferenceManager
) :
    ArticlesUseCase {

    /**
     * Every mapped article in first-seen order, deduplicated by noteId; it is the fallback on API
     * errors and its last item gives the next page's base ID.
     */
    private val cacheArticles = mutableListOf<ArticleViewData>()

    override val flowStockArticles = MutableStateFlow(listOf<ArticleViewData>())

    override val flowFutureArticles = MutableStateFlow(listOf<ArticleViewData>())

    override val flowTeachArticles = MutableStateFlow(listOf<ArticleViewData>())

    /**
     * Because a StateFlow never completes, the combine fed by this flow never completes either, so
     * a batch's collect keeps taking read-state changes after its page is done.
     */
    private val flowReadArticleIds = MutableStateFlow(listOf<Long>())

    /**
     * With no replay or buffer, an exception emitted while nobody collects is dropped.
     */
    override val sharedFlowException = MutableSharedFlow<ArticleException>()

    /**
     * 以文章ID排列的流程結束之後 拿此次的文章ID作為下次需要的基準ID
     */
    private val lastNoteId: Long
        get() {
            // last() throws on an empty cache, so this may only be read after some page has
            // reached updateCache.
            val cache = cacheArticles.last()
            return cache.noteId
        }

    /**
     * 先得到讀過文章的列表 再做後續的拿文章動作
     */
    override suspend fun fetchAndDistributeArticles(baseNoteId: Long) {

        // 需要最新準確的已讀文章ID列表 必須要先更新
        fetchReadNoteId()

        // 拿取API資料阿
        val articleApiFlow = articleRepository.getArticles(baseNoteId)
        /*
        1.因為讀過的文章ID列表會有不準確的時候 所以需要進一步更新文章的已讀狀態 再派送給個階層
        2.因為有分Stock Future Teach的文章 所以要判斷標籤 推送給個階層
         */
        flowReadArticleIds
            .combine(
                articleApiFlow
                    // 如果沒網路等等的錯誤 抓cache
                    // 並且 給ViewModel 進一步動作
                    .handleError()
            ) { readList, apiList ->
                //將此次API的文章ID與讀過的文章ID交叉比對，比對到的文章狀態修改成為已讀文章
                val viewDataList = apiList.map { apiData ->
                    val readThisArticle = readList.contains(apiData.noteId)
                    // Example: readList [7, 9] and page IDs 9 and 12 give 9 with hasRead true and
                    // 12 with hasRead false.
                    toViewData(apiData, readThisArticle)
                }
                //將最新的已讀文章狀態更新進cache，可能會有一些修改過狀態的文章
                updateCache(viewDataList)
            }
            //修改好讀書狀態的ViewDataList，依照標籤排列，送到StateFlow
            // Only this batch's first distribution may fetch the next page; read-state re-runs don't.
            .collectIndexed { index, viewDataList -> distributeArticlesByTag(viewDataList, isNewBatch = index == 0) }
    }

    /**
     * Starts from the current list values, so each page adds to earlier pages instead of replacing
     * them.
     */
    private suspend fun distributeArticlesByTag(viewDataList: List<ArticleViewData>, isNewBatch: Boolean) {
        val stock = flowStockArticles.value.toMutableList()
        val future = flowFutureArticles.value.toMutableList()
        val teach = flowTeachArticles.value.toMutableList()

        // Also true for an empty page, so paging stops here without touching the state flows.
        if (viewDataList.none { it.tag == ArticleTag.Future || it.tag == ArticleTag.Stock || it.tag == ArticleTag.Teach }) {
            sharedFlowException.emit(ArticleException.NoMoreArticleException())
            return
        }

        viewDataList.forEach { viewData ->
            when(viewData.tag){
                ArticleTag.Stock -> {
                    // 放入類別列表之中
                    stock.addNewApiData(viewData)
                }
                ArticleTag.Future -> {
                    future.addNewApiData(viewData)
                }
                ArticleTag.Teach -> {
                    teach.addNewApiData(viewData)
                }
                ArticleTag.None -> Unit
            }
        }
        /**
         * 派送更新出去
         */
        flowStockArticles.emit(stock)
        // StateFlow skips a value equal to its current one, so a re-run that changed nothing
        // notifies no collector.
        flowFutureArticles.emit(future)
        flowTeachArticles.emit(teach)
        // Keeps paging from the last cached noteId until every tag has an article or a batch fails
        // the check above; the next batch runs in a coroutine of its own, so this batch's collect
        // goes on taking read-state updates.
        if(isNewBatch && (stock.isEmpty() || future.isEmpty() || teach.isEmpty())){
            // The scope takes the caller's Job from its context, so this fetch runs as its child
            // and is cancelled with it. Example: 5 stock, 3 future and 0 teach articles leave
            // teach empty and load the page after the last cached noteId.
            CoroutineScope(currentCoroutineContext()).launch { fetchMoreArticles() }
        }
    }

    private suspend fun fetchReadNoteId() {
        val readList = sharedPreference.readArticleNoteIdList.toMutableList()
        flowReadArticleIds.emit(readList)
    }

    override suspend fun setReadNoteId(noteId: Long): Boolean {
        //把已讀的文章ID存入sharedPreference
        val readList = sharedPreference.readArticleNoteIdList.toMutableList()
        // A saved ID returns false and leaves preferences and the read flow unchanged.
        if (readList.contains(noteId)) {
            return false
        }
        readList.add(noteId)
        // Persisted so a later fetchReadNoteId includes it; the emit re-runs collecting combines
        // with an index above 0, updating read state without paging.
        sharedPreference.readArticleNoteIdList = readList

        //更新讀過文章的ID列表
        flowReadArticleIds.emit(readList)
        return true
    }

    private fun MutableList<ArticleViewData>.addNewApiData(newData: ArticleViewData){
        // 查看是否重複加入
        val item = this.firstOrNull() { it.noteId == newData.noteId }
        // 如果沒有 那資料從這裡開始 把資料存進去就結束
        if (item == null) {
            this.add(newData)
            return
        }
        // 如果有但是資料不一樣的 怎麼辦 需要取代
        if (item != newData) {
            // Only a change in hasRead replaces the stored item; differences in other fields keep
            // the old one. Example: stored 42 unread and new 42 read keep the new item.
            this.replaceAll { stockViewData ->
                if (stockViewData.noteId != newData.noteId || stockViewData.hasRead == newData.hasRead) {
                    stockViewData
                } else {
                    newData
                }
            }
            return
        }
        // 資料是一模一樣的 那邊不用Update也沒關西
    }

    /**
     * After a caught exception the wrapped flow ends without emitting, so the combine block never
     * runs for that page.
     */
    private fun Flow<List<ArticleApiData>>.handleError(): Flow<List<ArticleApiData>> = flow {
        try {
            this@handleError.collect { emit(it) }
        } catch (e: Exception) {
            // Republishes every cached article by tag before reporting OtherException, so earlier
            // pages stay shown.
            flowStockArticles.emit(cacheArticles.filter { it.tag == ArticleTag.Stock })
            flowFutureArticles.emit(cacheArticles.filter { it.tag == ArticleTag.Future })
            flowTeachArticles.emit(cacheArticles.filter { it.tag == ArticleTag.Teach })
            sharedFlowException.emit(ArticleException.OtherException())
        }
    }

    /**
     * Returns its input unchanged to serve as the combine's result.
     */
    private fun updateCache(list: List<ArticleViewData>): List<ArticleViewData> {
        list.forEach { viewData -> cacheArticles.addNewApiData(viewData) }
        return list
    }

    // 進行轉資料格式
    private fun toViewData(apiData: ArticleApiData, isArticleRead: Boolean): ArticleViewData {
        // Only hasRead comes from the read-ID list; other fields are copied from the API data.
        return ArticleViewData(
            noteId = apiData.noteId,
            title = apiData.title,
            image = apiData.image,
            createTime = apiData.createTime,
            viewCount = apiData.viewCount,
            price = apiData.price,
            coAuthorName = apiData.coAuthorName,
            tags = apiData.tags,
            hasRead = isArticleRead
        )
    }

    /**
     * 以最後一篇快取文章為基準 抓取下一批文章
     */
    override suspend fun fetchMoreArticles() {
        // 在讀試看抓下一頁
        fetchAndDistributeArticles(lastNoteId)
    }
}
