/*
 * Drives the stock screener screen, which has a bull/bear tab bar, a segmented control that swaps
 * child list fragments in one container, MA20 and hesitate filter checkboxes, a market signal, a
 * market index and a remote marquee. onViewCreated binds the views and starts the data loads.
 * onActivityCreated then connects the widgets to StockViewModel's Rx streams and LiveData, and
 * every Rx subscription goes into one CompositeDisposable that onDestroyView clears. The selected
 * market state lives in viewModel.marketStateSubject: tab selection pushes into it, its subscriber
 * recolours the tabs, and goToFilterSettingPage reads its current value. The lateinit views are
 * assigned in onViewCreated, so onActivityCreated depends on running after it.
 */
package cmoney.linenru.stock.view.stock

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.StockFragmentBinding
import cmoney.linenru.stock.extension.openPurchasingDialog
import cmoney.linenru.stock.extension.setTextColor
import cmoney.linenru.stock.extension.startWithoutTabs
import cmoney.linenru.stock.model.MarketState
import cmoney.linenru.stock.model.customgeoup.search.SearchPageHelper
import cmoney.linenru.stock.service.manager.FlurryManager
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import cmoney.linenru.stock.utility.Logg
import cmoney.linenru.stock.utility.dynamiclink.DynamicLinkHelper
import cmoney.linenru.stock.utility.dynamiclink.DynamicLinkInfo
import cmoney.linenru.stock.utility.dynamiclink.OnReceiveDynamicLink
import cmoney.linenru.stock.utility.dynamiclink.TabActionEnum
import cmoney.linenru.stock.utility.dynamiclink.TypeActionEnum
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.MainTabActivity
import cmoney.linenru.stock.view.marketindex.IndexDetailFragment
import cmoney.linenru.stock.view.stockDetail.StockDetailFragment
import cmoney.linenru.stock.viewModel.IndexSignalViewModel
import cmoney.linenru.stock.viewModel.MarqueeConfigViewModel
import cmoney.linenru.stock.viewModel.StockViewModel
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorvono.android.cmoney.client.model.UserAuthState
import info.hoang8f.android.segmented.SegmentedGroup
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the dynamic-link and visibility callbacks; setNoStockVisible and setPreOpenVisible
 * are driven by this fragment's own subscriptions.
 */
class StockBaseFragment : BaseViewBindingFragment<StockFragmentBinding>(), OnReceiveDynamicLink, OnShownBackground {

    override val viewBindingFactory: (LayoutInflater, ViewGroup, Boolean) -> StockFragmentBinding = StockFragmentBinding::inflate
    /**
     * sharedViewModel scopes StockViewModel and MarqueeConfigViewModel to the host activity, so
     * other fragments of that activity get the same instances; indexSignalViewModel is scoped to
     * this fragment alone.
     */
    private val viewModel by sharedViewModel<StockViewModel>()
    private val indexSignalViewModel: IndexSignalViewModel by viewModel()
    private val marqueeConfigViewModel: MarqueeConfigViewModel by sharedViewModel()
    private val sharedPreferenceManager: SharedPreferenceManager = get()

    private val disposable = CompositeDisposable()
    private lateinit var segmentedGroup: SegmentedGroup
    private lateinit var filterSelectedObservable: Observable<FilterSelected>
    private lateinit var tabLayoutMarketState: TabLayout
    private val ma20Button get() = binding.checkBoxMa20

    /**
     * Holds whether the fragment is currently shown, updated by onSupportVisible and
     * onSupportInvisible; it starts false, and a BehaviorRelay replays the latest value to each
     * new subscriber.
     */
    private var isAppear = BehaviorRelay.createDefault(false)

    /**
     * Lazy because requireContext only works once the fragment is attached; the colours are first
     * read when marketStateSubject emits.
     */
    private val bullRed by lazy{ ContextCompat.getColor(requireContext(), R.color.red_bull_market) }
    private val bearGreen by lazy{ ContextCompat.getColor(requireContext(), R.color.green_bear_market) }

    companion object {
        fun newInstance() = StockBaseFragment()
        /**
         * Positions of the tabs in tabLayoutMarketState, used both to read the user's selection
         * and to select a tab from a dynamic link.
         */
        const val BULL: Int = 0
        const val BEAR: Int = 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spinner stays up until relayTargetsCount first emits or the pre-open layout is
        // shown.
        binding.progressBar.visibility = View.VISIBLE
        binding.marketSignal.textViewSignal.isSelected = true
        setRemoteMarquee(binding.root)
        indexSignalViewModel.getIndexData()
        tabLayoutMarketState = binding.tabLayoutMarketState
        segmentedGroup = binding.segmentedControl
        filterSelectedObservable = segmentedGroup.getFilterSelectedObservable()
        segmentedGroup.setTextColor(Color.WHITE)
        // This check happens before setListener attaches the segmented listener, so it starts no
        // child transaction; the matching PriceVolumeFragment is added in onEnterAnimationEnd
        // instead.
        segmentedGroup.check(FilterSelected.PRICE)
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        val fragment = PriceVolumeFragment.newInstance()
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragment_container, fragment)
        // commitAllowingStateLoss does not throw if the state has already been saved, but the
        // transaction can then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss()
        super.onEnterAnimationEnd(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        tabLayoutMarketState.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Any position other than BULL, including a null tab, is treated as BEAR.
                if (tab?.position == BULL) {
                    viewModel.marketStateSubject.onNext(MarketState.BULL)
                } else {
                    viewModel.marketStateSubject.onNext(MarketState.BEAR)
                }
            }
        })

        dealDynamicLink()

        viewModel.ma20ButtonInfo
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (text, checked) ->
                ma20Button.setText(text)
                ma20Button.isChecked = checked
            }.addTo(disposable)

        // RxBinding emits the current checked state on subscribe, and sample passes on only the
        // latest state in each 100 ms window on the computation scheduler. Programmatic isChecked
        // writes from ma20ButtonInfo also pass through here into changeMA20Button.
        RxCompoundButton.checkedChanges(ma20Button)
            .sample(100, TimeUnit.MILLISECONDS)
            .subscribe {
                viewModel.changeMA20Button(it)
            }.addTo(disposable)

        RxCompoundButton.checkedChanges(binding.checkBoxHesitate)
            .sample(100, TimeUnit.MILLISECONDS)
            .subscribe {
                viewModel.changeHesitateButtonPerform(it)
            }.addTo(disposable)

        viewModel.hesitateBtnInfo
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.checkBoxHesitate.apply {
                    text = it.text
                    setTextColor(it.textColor)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(it.drawableStart, 0, 0, 0)
                    // Assigned last, after the text and drawable; this write also fires the
                    // hesitate checkedChanges stream below.
                    isChecked = it.isChecked
                }
            }.addTo(disposable)
        indexSignalViewModel.liveMarketSignalTrend.observe(viewLifecycleOwner, {
            binding.marketSignal.setSignal(it)
        })
        viewModel.filterSettingMessage
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.textViewCondition.text = it
            }
            .addTo(disposable)

        // No observeOn, so this runs on whichever thread calls onNext, which is the main thread
        // when the tab listener is the caller. Each emission also logs a Flurry click event.
        viewModel.marketStateSubject.subscribe {
            when (it) {
                MarketState.BULL -> {
                    tabLayoutMarketState.apply {
                        setTabTextColors(Color.WHITE, bullRed)
                        setSelectedTabIndicatorColor(bullRed)
                    }
                    FlurryManager.getInstance().logStockFragmentClickedEvent("選多方")
                }
                MarketState.BEAR -> {
                    tabLayoutMarketState.apply {
                        setTabTextColors(Color.WHITE, bearGreen)
                        setSelectedTabIndicatorColor(bearGreen)
                    }
                    FlurryManager.getInstance().logStockFragmentClickedEvent("選空方")
                }
            }
        }.addTo(disposable)

        viewModel.liveIsPreOpen.observe(viewLifecycleOwner, {
            setPreOpenVisible(it)
        })

        // distinctUntilChanged drops repeated counts: for 5, 5, 0 only 5 and 0 arrive. The first
        // arrival hides the spinner, and a count of 0 shows the empty-result label.
        viewModel.relayTargetsCount
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.progressBar.visibility = View.GONE
                setNoStockVisible(it == 0)
            }.addTo(disposable)

        // For paid or trial-paid users the hesitate box gets an empty click listener, so it
        // toggles normally. For everyone else it is forced unchecked, and each click flips it back
        // off, records BUTTON_20MA as the purchase origin and opens the purchasing dialog.
        viewModel.authState
            .subscribe { authState ->
                ma20Button.isClickable = true
                if (authState == UserAuthState.PAID || authState == UserAuthState.TRY_PAID) {
                    binding.checkBoxHesitate.apply {
                        isClickable = true
                        setOnClickListener {  }
                    }
                } else {
                    binding.checkBoxHesitate.apply {
                        isChecked = false
                        setOnClickListener {
                            // The click listener runs after CompoundButton has already toggled, so
                            // this undoes the toggle; the brief true/false pair usually falls
                            // inside one 100 ms sample window.
                            isChecked = false
                            FlurryManager.getInstance().iapOpenLocal = FlurryManager.IAPOpenLocal.BUTTON_20MA
                            this@StockBaseFragment.openPurchasingDialog()
                        }
                    }
                }
            }.addTo(disposable)

        viewModel.goDetailIntent
            .subscribe {
                // The triple carries the tapped stock id, the id list to page through and the lock
                // flag, in that order.
                goToChartPage(it.first, it.second, it.third)
            }.addTo(disposable)

        viewModel.marketIndexInfo.observe(viewLifecycleOwner, {
            binding.marketIndex.run {
                state = it.first
                text = it.second
            }
        })
        binding.marketIndex.setOnClickListener {
            FlurryManager.getInstance().stockDetailLocal = FlurryManager.StockDetailLocal.STOCK_FRAGMENT
            // Opens the index detail for the same id that dealDynamicLink uses for JUMP_TO_INDEX.
            startWithoutTabs(IndexDetailFragment.newInstance("TWA00"))
        }
        binding.buttonFilter.setOnClickListener {
            goToFilterSettingPage()
        }

        binding.textViewCondition.setOnClickListener {
            goToFilterSettingPage()
        }

        binding.buttonNext.setOnClickListener {
            goToFilterSettingPage()
        }

        binding.imageButtonSearch.setOnClickListener {
            val intent = SearchPageHelper.createSearchActivityIntent(requireContext())
            // The search activity is started from the parent fragment so the SEARCH_ACTION result
            // goes to the parent; with no parent, the safe call does nothing.
            parentFragment?.startActivityForResult(intent, SearchPageHelper.SEARCH_ACTION)
            FlurryManager.getInstance().addingTargetPort = FlurryManager.AddingTargetPort.SEARCH
        }
        setListener()
    }

    private fun setListener() {
        // Each radio id replaces the container with a new child instance, and unknown ids are
        // ignored. Plain commit throws if it runs after the state has been saved.
        segmentedGroup.setOnCheckedChangeListener { group, id ->
            when (id) {
                R.id.basic_custom_mian_tab_radioButton -> {
                    val fragment = ClassifyFragment.newInstance()
                    val fragmentTransaction = childFragmentManager.beginTransaction()
                    fragmentTransaction.replace(R.id.fragment_container, fragment)
                    fragmentTransaction.commit()
                }
                R.id.price_custom_main_tab_radioButton -> {
                    val fragment = PriceVolumeFragment.newInstance()
                    val fragmentTransaction = childFragmentManager.beginTransaction()
                    fragmentTransaction.replace(R.id.fragment_container, fragment)
                    fragmentTransaction.commit()
                }
                R.id.signal_price_custom_main_tab_radioButton -> {
                    val fragment = SignalFragment.newInstance()
                    val fragmentTransaction = childFragmentManager.beginTransaction()
                    fragmentTransaction.replace(R.id.fragment_container, fragment)
                    fragmentTransaction.commit()
                }
            }
        }
    }

    private fun setRemoteMarquee(view: View) {
        binding.marqueeTextView.isSelected = true
        // Closing only sets the view model flag; the layout is hidden when that value comes back
        // through isMarqueeOn.
        binding.closeMarqueeImageView.setOnClickListener {
            marqueeConfigViewModel.setMarqueeShow(false)
            FlurryManager.getInstance().logMarqueeAction(FlurryManager.MarqueeAction.CLOSE)
        }

        // 跑馬燈 是否顯示
        marqueeConfigViewModel.isMarqueeOn.observe(viewLifecycleOwner, { isShow ->
            if (isShow) {
                FlurryManager.getInstance().logMarqueeAction(FlurryManager.MarqueeAction.SHOW)
                binding.marqueeLayout.visibility = View.VISIBLE
            } else {
                binding.marqueeLayout.visibility = View.GONE
            }
        })

        // 跑馬燈連結跳轉
        marqueeConfigViewModel.url.observe(viewLifecycleOwner, { url ->
            val it = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(it)
        })

        // 跑馬燈資訊
        marqueeConfigViewModel.liveMarqueeInfo.observe(viewLifecycleOwner, {
            binding.marqueeTextView.let { textView ->
                textView.text = it?.showText
                // The colour string is prefixed with '#', so "FF0000" becomes "#FF0000";
                // Color.parseColor throws IllegalArgumentException on a malformed value.
                textView.setTextColor(Color.parseColor("#${it.colorStr}"))
                textView.setOnClickListener { v ->
                    FlurryManager.getInstance().logMarqueeAction(FlurryManager.MarqueeAction.CLICK)
                    dealWithMarqueeDynamicLink(it.clickUrl)
                }
            }
        })
        // Fetching happens after all three observers are registered.
        marqueeConfigViewModel.fetchMarqueeInfo()
    }

    /**
     * Resolves the marquee URL as a Firebase dynamic link. On success the info is pushed into
     * MainTabActivity's shared sender, where dealDynamicLink's subscription acts on it. On
     * failure, or when the URL is not a dynamic link, an auto-login URL is fetched, and the url
     * observer in setRemoteMarquee opens it.
     */
    private fun dealWithMarqueeDynamicLink(url: String) {
        DynamicLinkHelper.getInstance().initDynamicLinkByFirebase(Uri.parse(url), TAG, object :
            DynamicLinkHelper.DynamicInitCallback {
            override fun onSuccessDynamicLinkTarget(dynamicLinkInfo: DynamicLinkInfo) {
                if (activity is MainTabActivity) {
                    MainTabActivity.dynamicLinkDataSender.onNext(dynamicLinkInfo) // dynamicLink 給資料. 從main tab來。
                }
            }

            override fun onFailureDynamicLinkTarget(exception: Exception?) {
                marqueeConfigViewModel.fetchAutoLoginUrl("https://www.stock-app.example/", url)
            }

            override fun noDynamicLink() {
                marqueeConfigViewModel.fetchAutoLoginUrl("https://www.stock-app.example/", url)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Clears FLAG_NOT_TOUCHABLE on every resume, so any lockUserInput is undone once the
        // fragment returns.
        unlockUserInput()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        isAppear.accept(true)
        // The refresh runs each time the fragment becomes visible, while the matching doOnPause
        // runs only in onDestroyView.
        viewModel.doOnResume()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        isAppear.accept(false)
    }

    private fun goToFilterSettingPage() {
        FlurryManager.getInstance().logStockFragmentClickedEvent("進入篩選頁面")
        // The !! throws NullPointerException if marketStateSubject holds no value yet.
        val marketState = viewModel.marketStateSubject.value!!
        startWithoutTabs(FilterSettingFragment.newInstance(marketState))
    }

    /**
     * Users with auth get the whole id list. Others get only the first three ids plus shouldLock,
     * so a 10-id list becomes ids 1 to 3.
     */
    private fun goToChartPage(id: String, idTable: List<String>, shouldLock: Boolean) {
        FlurryManager.getInstance().stockDetailLocal = FlurryManager.StockDetailLocal.STOCK_FRAGMENT
        if (viewModel.hasAuth) {
            startWithoutTabs(
                StockDetailFragment.newInstance(id, ArrayList(idTable))
            )
        } else {
            // 未訂閱只能看前三筆
            val stockIdTable = ArrayList(idTable.take(3))
            startWithoutTabs(
                StockDetailFragment.newInstance(id, stockIdTable, shouldLock)
            )
        }
    }

    private fun lockUserInput() {
        // The mask equals the flag, so only the FLAG_NOT_TOUCHABLE bit changes and the other
        // window flags are kept.
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    private fun unlockUserInput() {
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun onDestroyView() {
        // clear disposes every subscription but leaves the composite usable, so a recreated view
        // can add new subscriptions to it.
        disposable.clear()
        viewModel.doOnPause()
        super.onDestroyView()
    }

    /**
     * Subscribes only when hosted by MainTabActivity. A tab value selects that tab, and the tab
     * listener then pushes the market state. Jump actions open the matching detail page and reset
     * the shared sender; tab-only links do not reset it.
     */
    override fun dealDynamicLink() {
        if (activity is MainTabActivity) {
            MainTabActivity.dynamicLinkDataSender.subscribe { dynamicLinkInfo ->
                when (dynamicLinkInfo?.tab) {
                    TabActionEnum.BULL.value -> {
                        binding.tabLayoutMarketState.getTabAt(BULL)?.select()
                    }
                    TabActionEnum.BEAR.value -> {
                        binding.tabLayoutMarketState.getTabAt(BEAR)?.select()
                    }
                }

                if (dynamicLinkInfo?.jumpActionEnum == TypeActionEnum.JUMP_TO_INDEX) {
                    startWithoutTabs(IndexDetailFragment.newInstance("TWA00"))
                    MainTabActivity.setNullDynamicLinkDataSender()
                }

                if (dynamicLinkInfo?.jumpActionEnum == TypeActionEnum.JUMP_TO_STOCK || dynamicLinkInfo?.jumpActionEnum == TypeActionEnum.JUMP_TO_MAIN) {
                    // A stock or main jump without a stockId leaves the lambda early, so nothing
                    // opens and the sender is not reset.
                    val targetStockId = dynamicLinkInfo?.stockId ?: return@subscribe
                    startWithoutTabs(
                        StockDetailFragment.newInstance(targetStockId,
                        ArrayList(listOf(targetStockId)))
                    )
                    MainTabActivity.setNullDynamicLinkDataSender()
                }
            }.addTo(disposable)
        }
    }

    /**
     * Intentionally left empty on this screen.
     */
    override fun setTooMuchVisible(isShown: Boolean) {

    }

    /**
     * Shown when relayTargetsCount is 0, meaning the current filter matched no stocks.
     */
    override fun setNoStockVisible(isShown: Boolean) {
        binding.tooHarderFilterLabel.run {
            visibility = if (isShown) {
                Logg.d("StockViewModel", "relayFilterTargets is empty ")
                View.VISIBLE
            } else {
                Logg.d("StockViewModel", "relayFilterTargets NOT empty ")
                View.GONE
            }
        }
    }

    override fun setPreOpenVisible(isShown: Boolean) {
        // The pre-open state also hides the spinner, because relayTargetsCount may not emit while
        // the market is not yet open.
        binding.mainNotOpenYetConstrainLayout.visibility = if(isShown){
            binding.progressBar.visibility = View.GONE
            View.VISIBLE
        } else View.GONE
    }
}
