/*
 * Holds the comment list, comment count and paging state for one writing's comment screen, with
 * three use cases supplying the data. Set commentBundle first: it seeds the count and supplies the
 * writing id that the loads and edits use. loadFirstPage creates the list. loadNextPage,
 * createComment and deleteComment each build a new list from the current CommentListEvent value
 * and publish it as a fresh event. Create and delete also adjust the count by one and report their
 * outcome through one-shot events.
 */
package com.privovio.community.page.writingdetail.comment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.community.model.recyclerview.pagination.PageState
import com.privovio.community.model.usecase.createcomment.CreateCommentUseCase
import com.privovio.community.model.usecase.deletecomment.DeleteCommentUseCase
import com.privovio.community.model.usecase.getcomment.GetCommentUseCase
import com.privovio.community.page.writingdetail.comment.data.CommentBundle
import com.privovio.community.page.writingdetail.comment.data.CommentListEvent
import com.privovio.community.page.writingdetail.comment.data.CreateCommentEvent
import com.privovio.community.page.writingdetail.comment.data.DeleteCommentEvent
import com.privovio.community.utils.SingleLiveEvent
import kotlinx.coroutines.launch

class CommentViewModel(
    private val getCommentUseCase: GetCommentUseCase,
    private val createCommentUseCase: CreateCommentUseCase,
    private val deleteCommentUseCase: DeleteCommentUseCase
) : ViewModel() {
    /**
     * The setter writes the count before storing the bundle, so a null bundle resets the count to
     * 0.
     */
    var commentBundle: CommentBundle? = null
        set(value) {
            _commentCount.value = value?.commentCount ?: 0
            field = value
        }
    /**
     * With no bundle set, 0L is passed to the use cases as the writing id.
     */
    private val writingId get() = commentBundle?.writingId ?: 0L
    private val _commentCount = MutableLiveData<Int>()
    val commentCount: LiveData<Int> = _commentCount
    /**
     * SingleLiveEvent carries create and delete results as one-shot notifications, unlike the
     * list, count and page state, which are plain LiveData.
     */
    private val _commentDeleteEvent = SingleLiveEvent<DeleteCommentEvent>()
    val deleteCommentEvent: LiveData<DeleteCommentEvent> get() = _commentDeleteEvent
    private val _createCommentEvent = SingleLiveEvent<CreateCommentEvent>()
    val createCommentEvent: LiveData<CreateCommentEvent> = _createCommentEvent
    private var _commentListEvent: MutableLiveData<CommentListEvent> = MutableLiveData()
    val commentListEvent: LiveData<CommentListEvent> get() = _commentListEvent
    private var _pageState: MutableLiveData<PageState> = MutableLiveData()
    val pageState: LiveData<PageState> get() = _pageState

    fun loadFirstPage() {
        viewModelScope.launch {
            _pageState.value = PageState.Loading
            // Only the first page request takes the writing id; later pages come from loadNextPage
            // with no arguments.
            getCommentUseCase.loadFirstPage(writingId).onSuccess {
                _commentListEvent.value = CommentListEvent(commentList = it)
                _pageState.value = PageState.Loaded
            }.onFailure {
                _pageState.value = PageState.Error
            }
        }
    }

    fun loadNextPage() {
        viewModelScope.launch {
            _pageState.value = PageState.Loading
            getCommentUseCase.loadNextPage().onSuccess {
                // If no list has been published yet, the fetched page is discarded and pageState
                // stays Loading.
                _commentListEvent.value?.let { event ->
                    val mergeList = event.commentList + it
                    _commentListEvent.value = CommentListEvent(commentList = mergeList)
                    _pageState.value = PageState.Loaded
                }
            }.onFailure {
                _pageState.value = PageState.Error
            }
        }
    }

    /**
     * Delegates to the use case, which tracks the paging position across loadFirstPage and
     * loadNextPage.
     */
    fun isLastPage(): Boolean {
        return getCommentUseCase.isLastPage()
    }

    fun deleteComment(commentId: Long) {
        viewModelScope.launch {
            deleteCommentUseCase.invoke(writingId, commentId).onSuccess {
                val commentList = _commentListEvent.value?.commentList
                // The comment is looked up by id, then minus removes the first element equal to
                // that object.
                val deleteCommentModel = commentList?.find {
                    it.id == commentId
                }
                // If the deleted comment is not in the loaded list, no list, count or success
                // event is posted.
                if (commentList != null && deleteCommentModel != null) {
                    val newList = commentList.minus(deleteCommentModel)
                    _commentListEvent.value = CommentListEvent(commentList = newList)
                    // Decrements the shown count, e.g. 5 becomes 4; a null count is treated as 0
                    // and gives -1.
                    _commentCount.value = (_commentCount.value ?: 0).minus(1)
                    _commentDeleteEvent.value = DeleteCommentEvent.Success
                }
            }.onFailure {
                _commentDeleteEvent.value = DeleteCommentEvent.Failure
            }
        }
    }

    fun createComment(content: String) {
        viewModelScope.launch {
            // If no list has been loaded yet, a created comment is not added or counted, and no
            // success event is sent.
            createCommentUseCase.invoke(writingId, content).onSuccess { comment ->
                _commentListEvent.value?.commentList?.let { list ->
                    // New comment goes to the top of the list
                    val value = list.toMutableList().apply {
                        add(0, comment)
                    }
                    _commentListEvent.value = CommentListEvent(commentList = value,
                        isNewComment = true)
                    // Increments the count in step with the prepended comment, e.g. 4 becomes 5.
                    _commentCount.value = (_commentCount.value ?: 0).plus(1)
                    _createCommentEvent.value = CreateCommentEvent.Success
                }
            }.onFailure {
                _createCommentEvent.value = CreateCommentEvent.Failure
            }
        }
    }
}
