/*
 * Loads blog articles page by page from the repository and publishes them through output for a
 * list screen. Inputs for visibility, refresh and scroll-down all request a page through
 * getArticleProvider. Each successful page goes through dealData. These paths share mArticleData,
 * lastArticleId and hasFetchAllData. Every load result emits stopLoading. Clicks mark an article
 * as viewed and emit its row index so that one row can be redrawn. All subscriptions are disposed
 * in onCleared.
 */
package cmoney.linenru.stock.viewModel

import androidx.lifecycle.ViewModel

import cmoney.linenru.stock.repository.ForumArticleRepository
import cmoney.linenru.stock.service.manager.MediaManager

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.result.Result
import com.github.kittinunf.result.success
import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorvono.android.cmoney.client.model.BlogArticle

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

class BlogArticleViewModel(private val repository: ForumArticleRepository) : ViewModel() {

    class Output {
        val blogArticles: BehaviorSubject<MutableList<BlogArticle>> = BehaviorSubject.create()
        val stopLoading: BehaviorSubject<Unit> = BehaviorSubject.create()
        val tableUpdatePosition: PublishSubject<Int> = PublishSubject.create()
    }

    class Input {
        val isVisible = BehaviorRelay.createDefault(false)
        val refreshTable = PublishSubject.create<Unit>()
        val clickedArticle = PublishSubject.create<BlogArticle>()
        val scrollDown = PublishSubject.create<Unit>()
    }

    companion object {
        /**
         * lastArticleId is read at call time, so each request carries the id taken from the last
         * merged page.
         */
        private fun getArticleProvider(model: BlogArticleViewModel): Observable<Result<List<BlogArticle>, FuelError>> {
            return model.repository
                .getArticles(setOf(2650L, 32908L), 100, 730, model.lastArticleId)
        }

        // Marks viewed articles, merges new ones by title and publishes the list sorted by id descending
        private fun dealData(model: BlogArticleViewModel, list: List<BlogArticle>) {
            list.forEach {
                it.hasViewed = MediaManager.getInstance().checkViewedId(it.id)
            }
                // An empty page sets hasFetchAllData, which blocks further scroll loads until a
                // refresh. Nothing is published in this case.
                if (list.count() == 0){
                    model.hasFetchAllData = true
                } else {
                    // The last element's id becomes the next request's lastArticleId. For example,
                    // a page ending with id 500 makes the next call pass 500.
                    model.lastArticleId = list.last().id.toLong()
                    list.forEach {
                        // Articles are keyed by title, so a later article whose title is already
                        // stored is dropped and the first one is kept.
                        if (!model.mArticleData.containsKey(it.title))
                            model.mArticleData[it.title] = it
                    }

                    // HashMap order is arbitrary, so the list is sorted by id descending before
                    // publishing. For example, ids 3, 9, 5 become 9, 5, 3.
                    val list = model.mArticleData.values.sortedWith(Comparator { p0, p1 ->
                        return@Comparator p1.id.compareTo(p0.id)
                    }).toMutableList()

                    model.output.blogArticles.onNext(list)
                }
        }
    }

    private var hasFetchAllData = false

    /**
     * Long.MAX_VALUE is used before any page has been merged, and the field goes back to it on
     * refresh.
     */
    private var lastArticleId: Long = Long.MAX_VALUE

    private val mArticleData = hashMapOf<String, BlogArticle>()

    private val disposable = CompositeDisposable()

    val output = Output()

    val input = Input()

    init {
        bindInput()
    }

    private fun bindInput() {

        // The relay starts false and its replayed value is filtered out. A load happens only when
        // the screen becomes visible with no cached articles.
        input.isVisible
            .filter { it && mArticleData.isEmpty() }
            .flatMap {
                getArticleProvider(this)
            }
            .subscribe { result ->
                result.success {
                    dealData(this, it)
                }

                // This call sits outside success, so failures also emit stopLoading.
                output.stopLoading.onNext(Unit)
            }.addTo(disposable)

        input.refreshTable
            .doOnNext {
                // The reset runs in doOnNext before the filter below, so a refresh always passes
                // that filter.
                this.mArticleData.clear()
                this.lastArticleId = Long.MAX_VALUE
                this.hasFetchAllData = false
            }
            .filter { !hasFetchAllData }
            .flatMap {
                getArticleProvider(this)
            }
            .subscribe { result ->
                result.success {
                    dealData(this, it)
                }

                output.stopLoading.onNext(Unit)
            }.addTo(disposable)

        input.clickedArticle.subscribe { blogArticle ->
            blogArticle.hasViewed = true
            MediaManager.getInstance().keepViewedId(blogArticle.id)
            output.blogArticles.value?.let {
                // Matching is by equality within the currently published list. If the article is
                // not in that list, the emitted index is -1.
                output.tableUpdatePosition.onNext(it.indexOfFirst { it == blogArticle })
            }
        }.addTo(disposable)

        input.scrollDown
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .filter { !hasFetchAllData}
            .flatMap {
                getArticleProvider(this)
            }
            .subscribe { result ->
                result.success {
                    dealData(this, it)
                }

                output.stopLoading.onNext(Unit)
            }.addTo(disposable)


    }

    override fun onCleared() {
        // Disposing the subscriptions stops any in-flight result from reaching dealData or the
        // outputs.
        disposable.clear()
        super.onCleared()
    }

}
