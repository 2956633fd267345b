/*
 * Tracks viewed video ids, in memory and in SharedPreferences named by the user guid.
 * checkViewedId() loads the stored set on first use. The set is written back each time the
 * foreground state emits and again in clear(), which also disposes the subscriptions and drops the
 * singleton.
 */
package cmoney.linenru.stock.service.manager

import android.content.Context
import cmoney.linenru.stock.AppManager
import cmoney.linenru.stock.AppManager.SharedProtocol
import cmoney.linenru.stock.MyApplication
import com.google.gson.Gson
import com.lorvono.android.cmoney.client.model.Living
import com.lorvono.android.cmoney.client.model.Media
import com.lorvono.android.cmoney.client.service.UserService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class MediaManager private constructor(): SharedProtocol {

    private var initialVideoId: Int = 0
    private var viewedId: MutableSet<Int>? = null
    private val playList: BehaviorSubject<ArrayList<Media.Video>> = BehaviorSubject.create()
    private val livingRooms: BehaviorSubject<ArrayList<Living.Room>> = BehaviorSubject.create()
    val fetchDataFail: PublishSubject<Boolean> = PublishSubject.create()

    private val userService by lazy { UserService.getInstance() }

    private val viewIdPrefHelper by lazy { ViewedIdPrefHelper(userService.guid?: "") }

    private val disposables = CompositeDisposable()
    private val fetchVideoAmount = 10

    init {
        // Persist the viewed ids whenever the app's foreground state changes
        MyApplication.isAppInForeground.subscribe {
            viewedId?.let { set -> viewIdPrefHelper.save(set) }
        }.addTo(disposables)
    }

    companion object {
        private var privateInstance: MediaManager? = null
        fun getInstance(): MediaManager {
            if (privateInstance == null) {
                privateInstance = MediaManager()
                AppManager.instance.sharedInstances.add(privateInstance!!)
            }
            return privateInstance!!
        }
    }

    fun checkViewedId(videoId: Int): Boolean {
        // The first call reads the stored set and caches it. Later calls use only the cache, so
        // values written to the preferences elsewhere are not seen.
        return viewedId?.contains(videoId)
            ?: viewIdPrefHelper.read().also { viewedId = it }.contains(videoId)
    }

    fun keepViewedId(videoId: Int) {
        // Until checkViewedId() has loaded the set, viewedId is null and the id is not recorded.
        viewedId?.add(videoId)
    }

    override fun clear() {
        viewedId?.let { viewIdPrefHelper.save(it) }
        // dispose(), not clear(), so this CompositeDisposable rejects later additions; the
        // instance is dropped right after.
        disposables.dispose()
        privateInstance = null
    }

    class ViewedIdPrefHelper(val guid: String) {

        private val pref = MyApplication.context!!.getSharedPreferences(guid, Context.MODE_PRIVATE)
        private val gson = Gson()

        data class Viewed (var id: MutableSet<Int> = mutableSetOf())

        fun read(): MutableSet<Int> {
            // With no stored value, the default is the JSON of an empty Viewed, so a first read
            // returns an empty set.
            return gson.fromJson(
                pref.getString(KEY, gson.toJson(Viewed())),
                Viewed::class.java
            ).id
        }

        fun save(idSet: MutableSet<Int>) {
            // apply() writes asynchronously, and the whole set is serialized again on every save.
            pref.edit().putString(KEY, gson.toJson(Viewed(idSet))).apply()
        }

        companion object {
            private const val KEY = "viewedID"
        }
    }
}
