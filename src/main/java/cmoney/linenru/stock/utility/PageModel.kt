/*
 * Loads a list page by page from an APIFactory and publishes the growing result through Rx relays.
 * fetchData asks the factory for the id to continue from and uses the first non-null source. It
 * appends each successful batch to storage and emits a copy of storage. relayIsLoading blocks
 * overlapping fetches. An empty batch marks the list as complete until a refresh clears storage.
 */
package cmoney.linenru.stock.utility

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.result.Result
import com.github.kittinunf.result.success
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class PageModel<T> {


    /**
     * Every member defaults to null, so a subclass overrides fetchLastID and one source method. If
     * fetchLastID returns null, the fetch starts from 0.
     */
    abstract class APIFactory<T> {
        open fun fetchLastID(storage: List<T>): Long? { return null }
        open fun sourceArrayList(basedId: Long): Observable<Result<ArrayList<T>, FuelError>>? { return null }
        open fun sourceList(basedId: Long): Observable<Result<List<T>, FuelError>>? { return null }
        open fun sourceMutableList(basedId: Long): Observable<Result<List<T>, FuelError>>? { return null }
    }

    val relayIsLoading = BehaviorRelay.createDefault<Boolean>(false)
    val relayIsEmpty = BehaviorRelay.createDefault<Boolean>(false)
    val relayPage = BehaviorRelay.create<List<T>>()

    internal val storage: MutableList<T> = mutableListOf()
    var apiFactory: APIFactory<T>? = null
    internal var hasFetchAll = false

    private val disposable = CompositeDisposable()

    fun fetchData(isRefresh: Boolean) {
        // 正在抓取資料時無視此次呼叫

        if (relayIsLoading.value!!) return
        // 刷新
        if (isRefresh) {
            storage.clear()
            hasFetchAll = false
        }
        // 已經抓取完畢不再抓取
        if (hasFetchAll) {
            return
        }



        relayIsLoading.accept(true)

        val lastId: Long = apiFactory?.fetchLastID(storage) ?: 0

        relayIsLoading.accept(true)
        var observable: Observable<out Result<List<T>, FuelError>>? = null
        // The sources are tried in this order: sourceArrayList, sourceList, sourceMutableList. If
        // all three are null, the loading flag is reset so that later calls are not blocked.
        observable = observable ?: apiFactory?.sourceArrayList(lastId)
        observable = observable ?: apiFactory?.sourceList(lastId)
        observable = observable ?: apiFactory?.sourceMutableList(lastId)
        if (observable == null) relayIsLoading.accept(false)

        observable?.subscribe {
            // A failed Result leaves storage and hasFetchAll unchanged, but the page, loading and
            // empty relays still emit.
            it.success {
                storage += it
                hasFetchAll = it.isEmpty()
            }
            relayPage.accept(storage.toList())
            relayIsLoading.accept(false)
            relayIsEmpty.accept(storage.isEmpty())
        }?.addTo(disposable)
    }
}
