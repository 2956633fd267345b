/*
 * Shows the detail screen for one stock: a header with name, last price and change, a segmented
 * control that pages a ViewPager among six child fragments, arrow buttons that step through a list
 * of ids, and buttons for custom groups and monitoring. Arguments from newInstance carry the
 * target id, that id list and a lock flag; when locked, every tab except day K and the group and
 * monitor controls lead to a purchasing dialog. onCreateView builds views and seeds the view
 * model's stock id relay, then onActivityCreated installs the pager adapter and wires LiveData
 * observers and Rx subscriptions, which all compare against that relay's current value. Rx
 * subscriptions share one CompositeDisposable cleared in onDestroyView, and rotation moves the
 * pager between a full-screen container and the page container.
 */
package cmoney.linenru.stock.view.stockDetail

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Toast
import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.ActivityStockDetailBinding
import cmoney.linenru.stock.extension.openPurchasingDialog
import cmoney.linenru.stock.extension.setTextColor
import cmoney.linenru.stock.extension.startWithoutTabs
import cmoney.linenru.stock.service.manager.FlurryManager
import cmoney.linenru.stock.service.manager.MonitorTargetsManager
import cmoney.linenru.stock.utility.SupportFragmentPagerAdapter
import cmoney.linenru.stock.utility.dpToPx
import cmoney.linenru.stock.utility.getResColor
import cmoney.linenru.stock.utility.dynamiclink.DynamicLinkInfo
import cmoney.linenru.stock.utility.dynamiclink.OnReceiveDynamicLink
import cmoney.linenru.stock.utility.dynamiclink.SubActionEnum
import cmoney.linenru.stock.view.BaseFragment
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.MainTabActivity
import cmoney.linenru.stock.view.marketindex.SubMarketIndexTrendFragment
import cmoney.linenru.stock.view.monitor.MonitorConditionSetterFragment
import cmoney.linenru.stock.view.stockDetail.additional.data.StockStatus
import cmoney.linenru.stock.viewModel.KChartViewModel
import cmoney.linenru.stock.viewModel.StockDetailViewModel
import com.privovio.cunstomgroup.model.setting.Language
import com.privovio.cunstomgroup.model.setting.MarketType
import com.privovio.cunstomgroup.view.addstock.AddStockDialogFragment
import com.privovio.cunstomgroup.viewmodel.CustomGroupOperationViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class StockDetailFragment : BaseViewBindingFragment<ActivityStockDetailBinding>(),
    OnReceiveDynamicLink {

    /**
     * Points to the generated binding's inflate, whose (inflater, parent, attachToParent)
     * signature matches this function type.
     */
    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> ActivityStockDetailBinding =
        ActivityStockDetailBinding::inflate
    //region variables
    private lateinit var trendChartFragment: BaseFragment
    /**
     * Child pages are created lazily, on first read, when onActivityCreated builds the adapter
     * list; the order of that list fixes the page indices used by the segmented control.
     */
    private val subDayKChartFragment by lazy {
        SubKLineChartFragment.newInstance(
            KChartViewModel.ChartType.DAY)
    }
    private val subWweekKChartFragment by lazy {
        SubKLineChartFragment.newInstance(
            KChartViewModel.ChartType.WEEK)
    }
    private val subMonthKChartFragment by lazy {
        SubKLineChartFragment.newInstance(
            KChartViewModel.ChartType.MONTH)
    }
    private val subTopFiveFragment by lazy { SubTopFiveFragment.newInstance() }
    private val forumFragmentSub by lazy { SubStockForumFragment.newInstance() }

    /**
     * Koin builds the view model with two parameters: the target id (empty string when arguments
     * or the key are missing) and the id list for the arrow buttons. The single-item fallback
     * applies only when TARGET_ID_GROUP is absent. With TARGET_ID "2330" and no list key, the
     * parameters are ("2330", ["2330"]). An empty list written by newInstance is passed as it is.
     */
    private val viewModel: StockDetailViewModel by viewModel {
        val targetID = arguments?.getString(TARGET_ID, "") ?: ""
        val groupList: ArrayList<String>? = arguments?.getStringArrayList(TARGET_ID_GROUP)
        parametersOf(
            targetID,
            groupList ?: arrayListOf(targetID)
        )
    }

    /**
     * Obtained with sharedViewModel, so the instance is scoped to the host activity and its group
     * data is shared with other fragments there.
     */
    private val customGroupOperationViewModel: CustomGroupOperationViewModel by sharedViewModel()
    /**
     * Holds every Rx subscription made by this fragment; cleared when the view is destroyed.
     */
    private val disposables = CompositeDisposable()
    //endregion

    //region override functions
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // setView reads binding, so it runs only after the base call.
        super.onCreateView(inflater, container, savedInstanceState)
        setView()

        return binding.root
    }

    /**
     * Lock decoration applies when IS_LOCK is true or there are no arguments at all, because the
     * elvis default is true. Bundle.getBoolean on a bundle without the key returns false. The
     * relay is seeded only for a non-empty id, so an empty id leaves it without a value.
     */
    fun setView() {
        binding.segmentedChartControl.setTextColor(Color.WHITE)

        // 鎖起來
        (arguments?.getBoolean(IS_LOCK) ?: true).let { isLock ->
            if (isLock) {
                setLockRadioButton(binding.buttonWeekK)
                setLockRadioButton(binding.buttonMonthK)
                setLockRadioButton(binding.buttonTrend)
                setLockRadioButton(binding.buttonFiveF)
                setLockRadioButton(binding.buttonDiscuss)

                binding.lockTitle.root.visibility = View.VISIBLE
                binding.lockerMonitor.root.visibility = View.VISIBLE
                binding.lockerSelector.root.visibility = View.VISIBLE
            }
        }

        arguments?.getString(TARGET_ID, "")?.let { targetId ->
            if (targetId.isNotEmpty())
                viewModel.stockIDBehaviorRelay.accept(targetId)
        }
    }

    /**
     * Puts the small lock icon at the start of the button and replaces its padding with 8dp on the
     * left and 5dp on the right.
     */
    private fun setLockRadioButton(button: RadioButton) {
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_lock_white_small,
            0, 0, 0)
        button.setPadding(8.dpToPx(), 0, 5.dpToPx(), 0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (arguments?.getString(TARGET_ID, "") ?: "").let { targetId ->
            // bind lifecycle to viewModel
            lifecycle.addObserver(viewModel)

            // Only the id "TWA00" gets the market index trend page; every other id gets the stock
            // trend page.
            trendChartFragment = if (targetId == "TWA00") {
                SubMarketIndexTrendFragment.newInstance()
            } else {
                SubTrendChartFragment.newInstance()
            }
            // The pages sit at indices 0 day K, 1 week K, 2 month K, 3 trend, 4 top five and 5
            // forum. The setCurrentItem numbers in setListener rely on this order.
            val adapter =
                SupportFragmentPagerAdapter(childFragmentManager).apply {
                    fragmentGroup = listOf(
                        subDayKChartFragment,
                        subWweekKChartFragment,
                        subMonthKChartFragment,
                        trendChartFragment,
                        subTopFiveFragment,
                        forumFragmentSub
                    )
                }
            binding.viewPagerDetail.adapter = adapter

            bindData()
            setListener(targetId)
            // Runs after setListener so that segments checked by a dynamic link go through the
            // change listener installed there, lock rules included.
            dealDynamicLink()
            viewModel.initAdditionalInformation(targetId)
        }
    }

    private fun bindData() {
        viewModel.liveCurrentStockInfo.observe(viewLifecycleOwner) { stockInfo ->
            stockInfo ?: return@observe

            // Drops updates for an id other than the current one. If the arrows have switched from
            // A to B, a late update for A is ignored.
            if (stockInfo.stockId != viewModel.stockIDBehaviorRelay.value) {
                return@observe
            }

            val limitUpColor = getResColor(R.color.red_bull_market)
            val limitDownColor = getResColor(R.color.green_bear_market)

            binding.textViewTargetName.text = stockInfo.title
            binding.textViewLastPrice.text = stockInfo.lastPriceText
            binding.textViewChangeRange.text = stockInfo.changeRangeText

            // Limit up and down fill the price background and turn the price text white. Plain up
            // and down only tint the text. Unchanged uses white text and an invisible arrow
            // drawable instead of removing the drawable.
            when (stockInfo.status) {
                StockStatus.LIMIT_UP -> {
                    binding.textViewLastPrice.setBackgroundColor(limitUpColor)
                    binding.textViewLastPrice.setTextColor(Color.WHITE)
                    binding.textViewChangeRange.setTextColor(limitUpColor)
                    binding.textViewChangeRange.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.red_arrow_up,
                        0,
                        0,
                        0)
                }

                StockStatus.UP -> {
                    binding.textViewLastPrice.setBackgroundColor(Color.TRANSPARENT)
                    binding.textViewLastPrice.setTextColor(limitUpColor)
                    binding.textViewChangeRange.setTextColor(limitUpColor)
                    binding.textViewChangeRange.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.red_arrow_up,
                        0,
                        0,
                        0)
                }

                StockStatus.LIMIT_DOWN -> {
                    binding.textViewLastPrice.setBackgroundColor(limitDownColor)
                    binding.textViewLastPrice.setTextColor(Color.WHITE)
                    binding.textViewChangeRange.setTextColor(limitDownColor)
                    binding.textViewChangeRange.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.green_arrow_down,
                        0,
                        0,
                        0)
                }

                StockStatus.DOWN -> {
                    binding.textViewLastPrice.setBackgroundColor(Color.TRANSPARENT)
                    binding.textViewLastPrice.setTextColor(limitDownColor)
                    binding.textViewChangeRange.setTextColor(limitDownColor)
                    binding.textViewChangeRange.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.green_arrow_down,
                        0,
                        0,
                        0)
                }

                StockStatus.UNCHANGED -> {
                    binding.textViewLastPrice.setBackgroundColor(Color.TRANSPARENT)
                    binding.textViewLastPrice.setTextColor(Color.WHITE)
                    binding.textViewChangeRange.setTextColor(Color.WHITE)
                    binding.textViewChangeRange.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.invisible_arrow_chart_activity,
                        0,
                        0,
                        0)
                }
            }
        }

        // 監聽箭頭狀態
        viewModel.arrowButtonsController.observe(viewLifecycleOwner) {
            // The visibility values come straight from the controller as View visibility
            // constants. The click listeners are assigned again on each emission, replacing the
            // previous ones.
            val arrowUpButton = binding.imageButtonArrowUp
            val arrowDownButton = binding.imageButtonArrowDown
            arrowUpButton.visibility = it.upArrowVisible
            arrowDownButton.visibility = it.downArrowVisible

            arrowUpButton.setOnClickListener {
                viewModel.changeToPreviousStockID()
            }

            arrowDownButton.setOnClickListener {
                viewModel.changeToNextStockID()
            }
        }

        // 監聽更新成功的 toast
        viewModel.updateSuccessMsg.subscribe { msg ->
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }.addTo(disposables)
    }

    private fun setListener(targetID: String) {

        // 返回建
        binding.backButton.setOnClickListener { activity?.onBackPressed() }

        // 有沒有鎖
        (arguments?.getBoolean(IS_LOCK) ?: true).let { isLock ->
            if (isLock) {
                // lock title
                binding.lockTitle.root.setOnClickListener {
                    // Each locked control opens the purchasing dialog and records which entry
                    // point opened it in iapOpenLocal.
                    openPurchasingDialog()
                    FlurryManager.getInstance()
                        .iapOpenLocal = FlurryManager.IAPOpenLocal.STOCK_DETAIL_TITLE
                }
                // monitor
                binding.lockerMonitor.root.setOnClickListener {
                    openPurchasingDialog()
                    FlurryManager.getInstance()
                        .iapOpenLocal = FlurryManager.IAPOpenLocal.STOCK_DETAIL_MONITOR
                }
                // selector
                binding.lockerSelector.root.setOnClickListener {
                    openPurchasingDialog()
                    FlurryManager.getInstance()
                        .iapOpenLocal = FlurryManager.IAPOpenLocal.STOCK_DETAIL_SELECTOR
                }
            } else {
                // The dialog is built for the relay's current id and the current info's stock
                // name. If either is null, that emission returns early and no dialog is shown.
                binding.stockSelectedButtonView.checkStateObservable.subscribe {
                    val dialog = AddStockDialogFragment.Factory().getAddStockDialogFragment(
                        false,
                        viewModel.stockIDBehaviorRelay.value ?: return@subscribe,
                        viewModel.liveCurrentStockInfo.value?.stockName ?: return@subscribe,
                        Language.TRADITIONAL_CHINESE,
                        MarketType.Unknown,
                        -1
                    )

                    // Uses this fragment's own fragmentManager. When it is null, nothing is shown.
                    fragmentManager?.beginTransaction()?.let { fragmentTransaction ->
                        dialog.show(fragmentTransaction, "AddEntryDialogFragment")
                    }
                }.addTo(disposables)

                // Opens the monitor setter for viewModel.targetId, passing this class's canonical
                // name as fromWhichView.
                binding.stockMonitorButton.checkStateObservable.subscribe {
                    val bundle = Bundle().apply {
                        putString("targetId",
                            viewModel.targetId)
                        putString("fromWhichView",
                            this@StockDetailFragment.javaClass.canonicalName)
                    }
                    val monitorFragment = MonitorConditionSetterFragment.newInstance().apply {
                        this.arguments = bundle
                    }

                    startWithoutTabs(monitorFragment)

                }.addTo(disposables)
            }
        }


        // 上鎖 與否
        val isLock: Boolean =
            (targetID != "TWA00") and (arguments?.getBoolean(IS_LOCK) ?: true)

        // 上方日K 週K ... 按鈕
        binding.segmentedChartControl.setOnCheckedChangeListener { _, checkedId: Int ->
            when (checkedId) {
                // The isLock used here is false for "TWA00" even when IS_LOCK is set, so that id
                // can use every tab. Day K is never locked; it shows page 0 and allows sensor
                // rotation, as do the week and month K branches.
                R.id.button_dayK -> {
                    FlurryManager.getInstance().logStockDetailPageEvent("進入日K頁面")
                    binding.viewPagerDetail.setCurrentItem(0, false)
                    // TODO 看一下這個設定對嗎？
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                }
                // When locked, this branch only records the entry point. The dialog opens in the
                // shared check after the when.
                R.id.button_discuss -> {
                    if (isLock) {
                        FlurryManager.getInstance()
                            .iapOpenLocal = FlurryManager.IAPOpenLocal.STOCK_DETAIL_DISCUSS
                    } else {
                        FlurryManager.getInstance().logStockDetailPageEvent("進入個股討論區頁面")
                        binding.viewPagerDetail.setCurrentItem(5, false)
                    }
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                R.id.button_fiveF -> {
                    if (isLock) {
                        FlurryManager.getInstance()
                            .iapOpenLocal = FlurryManager.IAPOpenLocal.STOCK_DETAIL_TOP_FIVE
                    } else {
                        FlurryManager.getInstance().logStockDetailPageEvent("進入五檔頁面")
                        binding.viewPagerDetail.setCurrentItem(4, false)
                    }
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                }
                // When locked, month K neither changes the page nor records an entry point. It
                // still sets sensor orientation.
                R.id.button_monthK -> {
                    if (!isLock) {
                        binding.viewPagerDetail.setCurrentItem(2, false)
                    }
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                }
                R.id.button_trend -> {
                    if (isLock) {
                        FlurryManager.getInstance()
                            .iapOpenLocal = FlurryManager.IAPOpenLocal.STOCK_DETAIL_TREND
                    } else {
                        FlurryManager.getInstance().logStockDetailPageEvent("進入走勢頁面")
                        binding.viewPagerDetail.setCurrentItem(3, false)
                    }
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                R.id.button_weekK -> {
                    if (isLock) {
                        FlurryManager.getInstance()
                            .iapOpenLocal = FlurryManager.IAPOpenLocal.STOCK_DETAIL_WEEK_K
                    } else {
                        FlurryManager.getInstance().logStockDetailPageEvent("進入周K頁面")
                        binding.viewPagerDetail.setCurrentItem(1, false)
                    }
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                }
            }
            // Any locked selection other than day K opens the purchasing dialog and clicks day K,
            // which runs this listener again with button_dayK. Locked trend, for example:
            // iapOpenLocal becomes TREND and the orientation portrait, the dialog opens, then the
            // click moves to page 0 with sensor orientation.
            if (isLock and (checkedId != R.id.button_dayK)) {
                this.openPurchasingDialog()
                binding.buttonDayK.performClick()
            }

        }
        // 打開 day K
        if (targetID == "TWA00") {
            // toggle checks the radio button inside the group, which fires the listener above, so
            // the first page is chosen through the same path as a user tap.
            binding.buttonTrend.toggle() // 大盤加權 指數預設進去 切換至走勢類型
        } else {
            // For other ids, day K is checked first, which also gives a locked screen its only
            // open tab.
            binding.buttonDayK.toggle()
        }

        // 接觸 stock顯示選擇器 ... 等 button
        viewModel.stockIDBehaviorRelay.distinctUntilChanged().subscribe { targetId ->
            viewModel.initAdditionalInformation(targetId)
            // The relay replays its current id on subscribe, and distinctUntilChanged skips
            // repeats. Each new id, such as one set by the arrows, reloads additional information
            // and refreshes both toggle buttons; the group check uses whatever group data is
            // present at that moment.
            customGroupOperationViewModel.groupData.value?.let { groupData ->
                binding.stockSelectedButtonView.setChecked(groupData.any { it?.stockList?.contains(targetId) == true })
            }
            binding.stockMonitorButton.setChecked(MonitorTargetsManager.getInstance().checkIdIsOnMonitor(targetId))
        }.addTo(disposables)

        // Gathers the ids of every non-null group into one set. The group button is checked when
        // the current relay id is among them.
        customGroupOperationViewModel.groupData.observe(viewLifecycleOwner) { groupData ->
            groupData ?: return@observe

            val stocks: MutableSet<String> = mutableSetOf()
            for (item in groupData) {
                item?.let {
                    stocks.addAll(item.stockList)
                }
            }
            val chosen = stocks.contains(viewModel.stockIDBehaviorRelay.value)

            binding.stockSelectedButtonView.setChecked(chosen)
        }

        // Refreshes the monitor button each time the monitored id collection emits, using the
        // relay's current id.
        MonitorTargetsManager.getInstance().idsOnMonitor.subscribe {
            val monitored = it.contains(viewModel.stockIDBehaviorRelay.value)
            binding.stockMonitorButton.setChecked(monitored)
        }.addTo(disposables)
    }
    /**
     * The pager is removed from its parent first because a view can have only one parent, and
     * addView on a view that still has one throws IllegalStateException. Landscape places it in
     * fullScreenContainer and portrait in pageContainer, both with MATCH_PARENT layout params.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 改 view 大小的部分
        val pagerParent = binding.viewPagerDetail.parent as ViewGroup
        pagerParent.removeView(binding.viewPagerDetail)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                binding.viewPagerDetail.layoutParams =
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT)
                binding.fullScreenContainer.addView(binding.viewPagerDetail)
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                binding.viewPagerDetail.layoutParams =
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT)
                binding.pageContainer.addView(binding.viewPagerDetail)
            }
        }
    }

    override fun onBackPressedSupport(): Boolean {
        // Forces portrait before the base back handling runs, since the chart tabs may have
        // allowed landscape.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        return super.onBackPressedSupport()
    }

    override fun onDestroyView() {
        // clear disposes the current subscriptions but keeps the composite usable, so a recreated
        // view can add new ones to the same field.
        disposables.clear()
        super.onDestroyView()
    }

    //endregion

    //region companion object

    companion object {

        /**
         * Argument keys read by the viewModel parameters, setView, setListener and
         * onActivityCreated.
         */
        const val TARGET_ID = "TARGET_ID"

        // 是否顯示 自選股、 警戒設定、 個商討論
        const val IS_LOCK = "IS_LOCK"

        const val TARGET_ID_GROUP = "TARGET_ID_GROUP"

        /**
         * Written by newInstance; no reader appears in this class.
         */
        const val DOC_NO = "DOC_NO"

        /**
         * The defaults create an unlocked screen with an empty id list. IS_LOCK is always written
         * here, so the true fallback in setView and setListener applies only when there are no
         * arguments.
         */
        fun newInstance(
            targetId: String,
            targetIds: ArrayList<String> = ArrayList(),
            isLock: Boolean = false,
            docNo: Int = 0,
        ) = StockDetailFragment().apply {
            this.arguments = Bundle().apply {
                this.putString(TARGET_ID, targetId)
                this.putStringArrayList(TARGET_ID_GROUP, targetIds)
                this.putBoolean(IS_LOCK, isLock)
                this.putInt(DOC_NO, docNo)
            }.also {
                Log.d(TAG, "個股 $targetId list size ${targetIds.size}")
            }
        }

    }
    //endregion

    override fun dealDynamicLink() {
        // 解析 StockDetail 的動態連結
        (activity as? MainTabActivity)?.let { mainTabActivity ->
            val dynamicLinkDataSender: BehaviorSubject<DynamicLinkInfo> =
                MainTabActivity.dynamicLinkDataSender
            // Subscribes to the activity's shared BehaviorSubject, which delivers its latest value
            // straight away and then each new one. This happens only when the host is
            // MainTabActivity.
            dynamicLinkDataSender.subscribe { dynamicLinkInfo: DynamicLinkInfo? ->
                dynamicLinkInfo?.let {
                    // A matching sub value checks the corresponding segment, which runs the change
                    // listener with its lock rules, then calls setNullDynamicLinkDataSender. A sub
                    // value that matches none of the six leaves both the segment and the sender
                    // unchanged.
                    if(it.sub == SubActionEnum.DAY_K.value){
                        binding.segmentedChartControl.check(R.id.button_dayK)
                        MainTabActivity.setNullDynamicLinkDataSender()
                    } else if(it.sub == SubActionEnum.WEEK_K.value){
                        binding.segmentedChartControl.check(R.id.button_weekK)
                        MainTabActivity.setNullDynamicLinkDataSender()
                    } else if(it.sub == SubActionEnum.MONTH_K.value){
                        binding.segmentedChartControl.check(R.id.button_monthK)
                        MainTabActivity.setNullDynamicLinkDataSender()
                    } else if(it.sub == SubActionEnum.TREND.value){
                        binding.segmentedChartControl.check(R.id.button_trend)
                        MainTabActivity.setNullDynamicLinkDataSender()
                    } else if(it.sub == SubActionEnum.FIVE.value){
                        binding.segmentedChartControl.check(R.id.button_fiveF)
                        MainTabActivity.setNullDynamicLinkDataSender()
                    } else if(it.sub == SubActionEnum.TALK.value){
                        binding.segmentedChartControl.check(R.id.button_discuss)
                        MainTabActivity.setNullDynamicLinkDataSender()
                    }
                }
            }.addTo(disposables)
        }
    }
}
