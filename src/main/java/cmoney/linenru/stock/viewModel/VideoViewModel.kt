/*
 * Keeps a paged list of media items fetched from the mobile service, plus the set of watched video
 * ids stored in the storage cache. The page model asks its API factory for each page: fetchLastID
 * reports how many items are already loaded, and sourceList passes that base id on with a page
 * size of 20. Construction starts the first fetch. watchVideo changes the shared id set, sends it
 * through relayWachedId, then writes it back to storage.
 */
package cmoney.linenru.stock.viewModel

import androidx.lifecycle.ViewModel

import cmoney.linenru.stock.service.StorageCacheService
import cmoney.linenru.stock.utility.Constant
import cmoney.linenru.stock.utility.PageModel

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.result.Result
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorvono.android.cmoney.client.model.MediaByAppId
import com.lorvono.android.cmoney.client.service.MobileService
import com.lorvono.android.cmoney.client.service.requests.ClientEnum

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class VideoViewModel : ViewModel() {

  val isVisible = BehaviorRelay.create<Boolean>()
  private val disposables = CompositeDisposable()
  private val storageKey = "watchedVideoID"
  /**
   * Loaded on first use; if nothing is stored under the key, or the stored value is not a
   * MutableSet, it starts as a new empty set.
   */
  private val watchedId: MutableSet<Long> by lazy {
    val type = object : TypeToken<Set<Long>>() {}.type
    StorageCacheService.getObject(storageKey, type) as? MutableSet<Long>
      ?: mutableSetOf<Long>()
  }

  val pageModel: PageModel<MediaByAppId> = PageModel<MediaByAppId>().apply {
    apiFactory = object : PageModel.APIFactory<MediaByAppId>() {
      override fun fetchLastID(storage: List<MediaByAppId>): Long = storage.size.toLong()

      override fun sourceList(basedId: Long): Observable<Result<List<MediaByAppId>, FuelError>> = MobileService.getInstance()
        .fetchMediaListByAppId(basedId.toInt(), 20, ClientEnum.ChargeType.All, Constant.appID)
    }

  }

  /**
   * Seeded with the same set object that watchVideo changes, so each later emission is that one
   * object, not a snapshot.
   */
  val relayWachedId = BehaviorRelay.createDefault<Set<Long>>(
    watchedId
  )

  init {
    pageModel.fetchData(false)
  }

  fun watchVideo(mediaByAppId: MediaByAppId) {
    watchedId.add(mediaByAppId.id)
    // The relay is told before the set is saved, so observers see the new id even if the write
    // fails.
    relayWachedId.accept(watchedId)
    StorageCacheService.putObject(storageKey, watchedId)
  }

  override fun onCleared() {
    disposables.clear()
  }

}
