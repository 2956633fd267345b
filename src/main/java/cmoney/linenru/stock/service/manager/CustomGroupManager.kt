/*
 * Keeps one manager over custom groups of stock ids, whose data comes from a
 * CustomGroupProviderViewModel chosen on each access. Construction asks that view model to fetch
 * the key-name map and the groups from the server. loadData() then copies the view model's current
 * group list into relays keyed by docNo and publishes the union of all stock ids through
 * allIdInCustomGroup. Lookups by docNo read that same list. clear() empties subscriptions and
 * drops the singleton, so getInstance() rebuilds it.
 */
package cmoney.linenru.stock.service.manager

import cmoney.linenru.stock.AppManager
import cmoney.linenru.stock.MyApplication
import cmoney.linenru.stock.AppManager.SharedProtocol
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import cmoney.linenru.stock.view.MainTabActivity
import cmoney.linenru.stock.viewModel.CustomGroupProviderViewModel
import com.privovio.cunstomgroup.model.group.CustomGroupData
import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorvono.android.cmoney.client.model.CustomTargets
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.component.KoinComponent
import java.util.TreeMap

class CustomGroupManager private constructor() : SharedProtocol, KoinComponent {

    val disposables = CompositeDisposable()
    val allIdInCustomGroup: BehaviorSubject<Set<String>> = BehaviorSubject.create()
    /**
     * TreeMap keeps the docNo keys sorted. A docNo met again in loadData() gets a new relay in
     * place of the old one.
     */
    private val groupCollect = TreeMap<String, BehaviorRelay<CustomGroupData>>()

    private val sharedPreference: SharedPreferenceManager = getKoin().get<SharedPreferenceManager>()

    private var lastProviderViewModel: CustomGroupProviderViewModel? = null

    /**
     * MainTabActivity's own view model when it is the foreground activity, so the manager and the
     * activity read one group list; else the last one read (a view model of its own at first).
     */
    private val customGroupProviderViewModel: CustomGroupProviderViewModel
        get() = ((MyApplication.activity as? MainTabActivity)?.getViewModel<CustomGroupProviderViewModel>()
            ?: lastProviderViewModel ?: getKoin().get<CustomGroupProviderViewModel>())
            .also { lastProviderViewModel = it }

    val getAllCustomGroup: List<CustomGroupData>
        get() = customGroupProviderViewModel.groupData.value ?: listOf()

    init {
        customGroupProviderViewModel.fetchKeyNameMap()
        customGroupProviderViewModel.fetchCustomGroupFromServer()
    }

    fun fetchCustomTargetsObservable(
        docNO: String,
        docNoChangeAction: ((String) -> Unit)? = null
    ): CustomGroupData {
        // This starts a server refresh, but the search below reads groupData.value as it stands at
        // this moment. When there is no list, or no group matches, the result is an empty
        // CustomGroupData, and docNoChangeAction receives that empty docNo.
        customGroupProviderViewModel.fetchCustomGroupFromServer()
        val findResult =
            customGroupProviderViewModel.groupData.value?.find { it.docNo == docNO }
                ?: CustomGroupData("", "", listOf())
        docNoChangeAction?.invoke(findResult.docNo)
        return findResult
    }

    fun loadData(): Observable<Boolean> {
        val allId = mutableSetOf<String>()
        customGroupProviderViewModel.groupData.value?.forEach {
            groupCollect[it.docNo] = BehaviorRelay.createDefault(it)
            it.stockList.forEach { stockId -> allId.add(stockId) }
        }

        allIdInCustomGroup.onNext(allId)
        // The relay starts with true for a non-empty group list and false for a null or empty one,
        // so a subscriber gets the value at once.
        return BehaviorRelay.createDefault(!customGroupProviderViewModel.groupData.value.isNullOrEmpty())
    }

    private fun clone(customTargets: CustomTargets): CustomTargets {
        return CustomTargets(
            customTargets.docNo, customTargets.docName, ArrayList(customTargets.itemList.toList())
        )
    }

    override fun clear() {
        disposables.clear()
        privateInstance = null
    }

    companion object {

        private var privateInstance: CustomGroupManager? = null

        fun getInstance(): CustomGroupManager {
            if (privateInstance == null) {
                privateInstance = CustomGroupManager()
                AppManager.instance.sharedInstances.add(privateInstance!!)
            }
            return privateInstance!!
        }

    }

}
