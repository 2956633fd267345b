/*
 * Holds the draft of a new forum post: the picked images, the tagged stocks and the publish
 * progress, each exposed to the screen as read-only LiveData. Image and tag edits change in-memory
 * collections and emit a fresh state right away. publishArticle then builds a regular article from
 * the current collections and sends it through the use case. The draft collections exist only in
 * this view model and are read at publish time.
 */
package com.privovio.stockauthorityforum.view.forum.newpost

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Author
import com.privovio.stockauthorityforum.model.data.Image
import com.privovio.stockauthorityforum.model.data.StockTag
import com.privovio.stockauthorityforum.usecase.model.ForumUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

class NewPostViewModel(
    private val channelId: Long,
    val author: Author,
    private val forumUseCase: ForumUseCase,
    val isPro: Boolean
) : ViewModel() {

    companion object {
        //最大的圖片數量
        private const val MAX_IMAGE_COUNT = 3
    }

    private val images = mutableListOf<Image>()

    /**
     * Keyed by stock id, so adding the same stock twice keeps a single entry (the later one), and
     * removal needs only the id.
     */
    private val stockTags = HashMap<String, StockTag>()

    private val _imageState = MutableLiveData<ImageState>()
    val imageState = _imageState as LiveData<ImageState>

    private val _stockTagState = MutableLiveData<StockTagState>()
    val stockTagState = _stockTagState as LiveData<StockTagState>

    private val _articlePublishState = MutableLiveData<PublishState>()
    val articlePublishState = _articlePublishState as LiveData<PublishState>

    fun addStockTag(stockTag: StockTag) {
        stockTags[stockTag.stockId] = stockTag
        _stockTagState.value =
            StockTagState.UpdateStockTag(stockTags.toList().map { it.second })
    }

    fun removeStockStag(stockTag: StockTag) {
        stockTags.remove(stockTag.stockId)
        _stockTagState.value =
            StockTagState.UpdateStockTag(stockTags.toList().map { it.second })
    }

    fun addImage(imageUri: Uri) {
        //已達3張圖片則不新增
        if(images.size >= MAX_IMAGE_COUNT){
            _imageState.value = ImageState.MoreThenMax
            return
        }
        images.add(Image(filePath = imageUri))
        _imageState.value = ImageState.UpdateImages(images)
    }

    fun deleteImage(position: Int) {
        // Positions at or past the end are ignored and emit no state.
        if (position < images.size) {
            images.removeAt(position)
            _imageState.value = ImageState.UpdateImages(images)
        }
    }

    fun publishArticle(context: Context, content: String): Job {
        return viewModelScope.launch {
            _articlePublishState.value = PublishState.StartLoading
            // Converts to epoch seconds: for example, 1_700_000_000_123 ms becomes 1_700_000_000.
            // The locale does not change this instant.
            val currentDate = Calendar.getInstance(Locale.TAIWAN).timeInMillis / 1000
            val result = forumUseCase.createArticle(
                channelId, Article.Regular(
                    0L,
                    author,
                    content,
                    currentDate,
                    false,
                    0,
                    0,
                    Image(),
                    images,
                    stockTags.toList().map { it.second },
                    false,
                    emptyList()
                ), context
            )
            // FinishLoading is set before the outcome, so observers see loading end before the
            // result arrives. Because launch runs on the main dispatcher, each setValue reaches
            // active observers in turn.
            result
                .onSuccess { id ->
                    _articlePublishState.value = PublishState.FinishLoading
                    _articlePublishState.value = PublishState.PublishSuccess(id)
                }
                .onFailure { error ->
                    _articlePublishState.value = PublishState.FinishLoading
                    _articlePublishState.value = PublishState.PublishError(error)
                }
        }
    }
}
