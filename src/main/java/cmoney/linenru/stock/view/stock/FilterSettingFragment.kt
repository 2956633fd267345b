/*
 * Lets the user edit the bull or bear main filter on a working copy and commit that copy only on
 * confirm. newInstance stores the market state in the arguments, and onActivityCreated reads it
 * back before any rows are built. Each user emission runs initializeFilterOption, which reads the
 * current filter once from FilterManager, copies it and rebuilds every row. The row callbacks
 * write into that copy, and the confirm button hands it to FilterManager. Both disposables are
 * cleared in onDestroyView, so the subscriptions never outlive the view.
 */
package cmoney.linenru.stock.view.stock

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.ActivityFilterSettingBinding
import cmoney.linenru.stock.extension.toPowerUserAuthState
import cmoney.linenru.stock.model.BearMainFilter
import cmoney.linenru.stock.model.BullMainFilter
import cmoney.linenru.stock.model.MainFilter
import cmoney.linenru.stock.model.MarketState
import cmoney.linenru.stock.service.manager.CustomGroupManager
import cmoney.linenru.stock.service.manager.FilterManager
import cmoney.linenru.stock.service.manager.FlurryManager
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.custom.SpinnerButtonRow
import cmoney.linenru.stock.view.custom.SwitchRow
import com.privovio.cunstomgroup.viewmodel.CustomGroupOperationViewModel
import com.lorvono.android.cmoney.client.model.UserAuthState
import com.lorvono.android.cmoney.client.service.UserService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FilterSettingFragment : BaseViewBindingFragment<ActivityFilterSettingBinding>() {

	// <editor-fold desc="Companion">
	companion object {
		private const val MARKET_STATE_KEY = "marketState"

		/**
		 * The enum is stored by name so onActivityCreated can turn it back with
		 * MarketState.valueOf.
		 */
		fun newInstance(marketState: MarketState): FilterSettingFragment {
			val fragment = FilterSettingFragment()
			val bundle = Bundle()
			bundle.putString(MARKET_STATE_KEY, marketState.name)
			fragment.arguments = bundle
			return fragment
		}
	}
	// </editor-fold>

	// <editor-fold desc="Field">
	private lateinit var marketState: MarketState
	/**
	 * Holds the user-state subscription for the whole life of the view.
	 */
	private val disposable = CompositeDisposable()
	/**
	 * Holds only the one-shot filter subscription, and is cleared on every rebuild, so it is kept
	 * apart from the user subscription.
	 */
	private val filterDisposable = CompositeDisposable()
	private val sharedPreference: SharedPreferenceManager = get()
	/**
	 * A set, so a stock id found in several custom groups is stored once; it is filled by the
	 * group observer in bindData.
	 */
	private val allCustomGroupList: MutableSet<String> = mutableSetOf()
	/**
	 * Scoped to the activity, so it is shared with other fragments of the same activity.
	 */
	private val customGroupOperationViewModel: CustomGroupOperationViewModel by sharedViewModel()

	// 暫存主要條件們
	internal var mBullMainFilter = BullMainFilter()
	/**
	 * Replaced on each rebuild by a copy of the FilterManager value; switches and spinners write
	 * here, and FilterManager sees the edits only when confirm is pressed.
	 */
	internal var mBearMainFilter = BearMainFilter()

	override val viewBindingFactory: (
		LayoutInflater,
		ViewGroup?, Boolean
	)
	-> ActivityFilterSettingBinding
		get() = ActivityFilterSettingBinding::inflate
	// </editor-fold>

	// <editor-fold desc="Override">
	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		// A missing arguments bundle or key falls back to BULL; a stored name that matches no
		// constant makes valueOf throw.
		marketState = MarketState.valueOf(
			arguments?.getString(MARKET_STATE_KEY, MarketState.BULL.name)
				?: MarketState.BULL.name
		)

		// Runs on each view creation, so a fragment restored from the back stack subscribes again
		// with a fresh view.
		bindData()
		setListener()
	}

	override fun onDestroyView() {
		// clear() rather than dispose() keeps both containers usable, because the same fragment
		// instance can create a new view and add subscriptions again.
		disposable.clear()
		filterDisposable.clear()
		super.onDestroyView()
	}

	// </editor-fold>

	// <editor-fold desc="Private method">
	private fun bindData() {
		// Every emission rebuilds all rows, and toggles are locked only when the mapped power-user
		// state is FREE.
		UserService.getInstance().userSubject
			.subscribe {
				initializeFilterOption(
					it.authState.toPowerUserAuthState() == UserAuthState.FREE
				)
			}
			.addTo(disposable)

		// A null list is skipped; ids are only ever added, so ids from earlier emissions stay in
		// the set.
		customGroupOperationViewModel.groupData.observe(
			viewLifecycleOwner,
			{ groups ->
				groups ?: return@observe
				groups.forEach {
					it.stockList.forEach { stockId ->
						allCustomGroupList.add(stockId)
					}
				}
			}
		)
	}

	private fun setListener() {
		// Commits the copy for the current market and reports the same object as the end of
		// editing before leaving.
		binding.buttonConfirm.setOnClickListener {
			if (marketState == MarketState.BULL) {
				FilterManager.getInstance().setMainFilter(mBullMainFilter)
				FlurryManager.getInstance().endEditFilter(mBullMainFilter)
			} else {
				FilterManager.getInstance().setMainFilter(mBearMainFilter)
				FlurryManager.getInstance().endEditFilter(mBearMainFilter)
			}
			pop()
		}

		// Leaves without writing back, so edits made only to the fragment's copy are discarded.
		binding.buttonCancel.setOnClickListener {
			pop()
		}
	}

	private fun clickListner() {
	}

	@SuppressLint("CheckResult")
	private fun initializeFilterOption(isLock: Boolean) {
		// Dropping a pending take(1) subscription first stops an older rebuild from adding rows
		// after the container is emptied.
		filterDisposable.clear()
		// 先把舊的拆掉
		binding.linearLayoutRowsContainer.removeAllViews()

		// Both branches build the same row layout, but the bull side uses upward conditions such
		// as higher-than-thread and gold cross, and the bear side uses the downward ones such as
		// lower-than-thread and dead cross.
		if (marketState == MarketState.BULL) {

			//還原多方主要條件
			FilterManager.getInstance()
				.subjectBullMainFilter
				.take(1)
				.subscribe {
					// Start of editing is reported with the stored filter, before it is copied.
					FlurryManager.getInstance().startEditFilter(it)
					mBullMainFilter = it.copy()
					// Set by hand after copy(), so the copy keeps the stored monitor target, group
					// docNo and AND/OR choice whatever copy() itself carries over.
					mBullMainFilter.monitorTargets = it.monitorTargets
					mBullMainFilter.docNo = it.docNo
					mBullMainFilter.typeCondition = it.typeCondition

					// 畫面按鈕
					addSupervisorSpinnerButtonRow(mBullMainFilter)

					// 第二個按鈕
					createSecondButtonSpinnerRow(mBullMainFilter).apply {
						setSwitchGroup(
							listOf(
								SwitchRow.ConditionItem(
									condition = getString(R.string.high_than_thread),
									checked = mBullMainFilter.doesHigherThanThreadCheck,
									isLocked = isLock,
									block = {
										mBullMainFilter.doesHigherThanThreadCheck = it
									}
								),
								SwitchRow.ConditionItem(
									condition = getString(R.string.gap_and_overprice),
									checked = mBullMainFilter.doesGapAndOverPriceCheck,
									isLocked = isLock,
									block = {
										mBullMainFilter.doesGapAndOverPriceCheck = it
									}
								),
								SwitchRow.ConditionItem(
									condition = getString(R.string.strong_list),
									checked = mBullMainFilter.doesStrongListCheck,
									isLocked = isLock,
									block = {
										mBullMainFilter.doesStrongListCheck = it
									}
								),
								SwitchRow.ConditionItem(
									condition = getString(R.string.trend_upward),
									checked = mBullMainFilter.doesTrendUpwardCheck,
									isLocked = isLock,
									block = {
										mBullMainFilter.doesTrendUpwardCheck = it
									}
								)
							)
						)
					}.also {
						// The supervisor row was added first inside addSupervisorSpinnerButtonRow,
						// so this condition row lands second.
						binding.linearLayoutRowsContainer.addView(it)
					}

					// 第三個按鈕
					SpinnerButtonRow(requireContext()).apply {
						setHeader(getString(R.string.tech_filter_in_setting))
						setSwitchGroup(
							listOf(
								SwitchRow.ConditionItem(
									condition = getString(R.string.gold_cross),
									checked = mBullMainFilter.doesGoldCrossCheck,
									isLocked = isLock,
									block = {
										mBullMainFilter.doesGoldCrossCheck = it
									}
								)
							)
						)
					}.also {
						binding.linearLayoutRowsContainer.addView(it)
					}


					// The equities-over-20e switch passes isLocked = false, so free users can
					// change it while the other switches follow isLock.
					SpinnerButtonRow(requireContext()).apply {
						setHeader(getString(R.string.basic_filter_in_setting))
						setSwitchGroup(
							listOf(
								SwitchRow.ConditionItem(
									condition = getString(R.string.equities_over_20e),
									checked = mBullMainFilter.doesEquitiesOver20ECheck,
									isLocked = false,
									block = {
										mBullMainFilter.doesEquitiesOver20ECheck = it
									}
								)
							)
						)
					}.also {
						binding.linearLayoutRowsContainer.addView(it)
					}
				}.addTo(filterDisposable)

		} else {
			FilterManager.getInstance()
				.subjectBearMainFilter
				.take(1)
				.subscribe {
					FlurryManager.getInstance().startEditFilter(it)
					// Inside apply the receiver is the copy, while `it` still refers to the
					// emitted filter, so each line copies a field from the original.
					mBearMainFilter = it.copy().apply {
						monitorTargets = it.monitorTargets
						docNo = it.docNo
						typeCondition = it.typeCondition
					}

					// Gets the same reference stored in mBearMainFilter, so the spinner edits the
					// copy that confirm commits.
					addSupervisorSpinnerButtonRow(mBearMainFilter)

					// 第二個按鈕
					createSecondButtonSpinnerRow(mBearMainFilter).apply {
						setSwitchGroup(
							listOf(
								SwitchRow.ConditionItem(
									condition = getString(R.string.lower_than_thread),
									checked = mBearMainFilter.doesLowerThanThreadCheck,
									isLocked = isLock,
									block = {
										mBearMainFilter.doesLowerThanThreadCheck = it
									}
								),
								SwitchRow.ConditionItem(
									condition = getString(R.string.gap_and_down_price),
									checked = mBearMainFilter.doesGapAndDownPriceCheck,
									isLocked = isLock,
									block = {
										mBearMainFilter.doesGapAndDownPriceCheck = it
									}
								),
								SwitchRow.ConditionItem(
									condition = getString(R.string.weak_list),
									checked = mBearMainFilter.doesWeakListCheck,
									isLocked = isLock,
									block = {
										mBearMainFilter.doesWeakListCheck = it
									}
								),
								SwitchRow.ConditionItem(
									condition = getString(R.string.trend_downward),
									checked = mBearMainFilter.doesTrendDownwardCheck,
									isLocked = isLock,
									block = {
										mBearMainFilter.doesTrendDownwardCheck = it
									}
								)
							)
						)
					}.also {
						binding.linearLayoutRowsContainer.addView(it)
					}


					// 第三個按鈕
					SpinnerButtonRow(requireContext()).apply {
						setHeader(getString(R.string.tech_filter_in_setting))
						setSwitchGroup(
							listOf(
								SwitchRow.ConditionItem(
									condition = getString(R.string.dead_cross),
									checked = mBearMainFilter.doesDeadCrossCheck,
									isLocked = isLock,
									block = {
										mBearMainFilter.doesDeadCrossCheck = it
									}
								)
							)
						)
					}.also {
						binding.linearLayoutRowsContainer.addView(it)
					}

					// 第四個按鈕
					SpinnerButtonRow(requireContext()).apply {
						// As on the bull side, this basic-filter switch is never locked.
						setHeader(getString(R.string.basic_filter_in_setting))
						setSwitchGroup(
							listOf(
								SwitchRow.ConditionItem(
									condition = getString(R.string.equities_over_20e),
									checked = mBearMainFilter.doesEquitiesOver20ECheck,
									isLocked = false,
									block = {
										mBearMainFilter.doesEquitiesOver20ECheck = it
									}
								)
							)
						)
					}.also {
						binding.linearLayoutRowsContainer.addView(it)
					}
				}.addTo(filterDisposable)
		}
	}

	/**
	 * 主管按鈕以及他的回傳值
	 */
	private fun addSupervisorSpinnerButtonRow(mainFilter: MainFilter) {
		// Attached to the container before it is filled, so it is always the first row of each
		// rebuild.
		SpinnerButtonRow(requireContext()).apply {
			// 方便後面加入
			binding.linearLayoutRowsContainer.addView(this)

			// 餵選單資料
			val feedList = mutableListOf<FilterSelectedViewItem>(
				FilterSelectedViewItem.Monitor(
					content = getString(R.string.tse_and_otc),
					monitorTargets = MainFilter.MonitorTargets.TSE_AND_OTC
				),
				FilterSelectedViewItem.Monitor(
					content = getString(R.string.taiwan_fifty),
					monitorTargets = MainFilter.MonitorTargets.TAIWAN_50
				),
				FilterSelectedViewItem.Monitor(
					content = getString(R.string.taiwan_middle_hundred),
					monitorTargets = MainFilter.MonitorTargets.TAIWAN_MIDDLE_100
				),
				FilterSelectedViewItem.Monitor(
					content = getString(R.string.stock_futures),
					monitorTargets = MainFilter.MonitorTargets.STOCK_FUTURES
				),
				FilterSelectedViewItem.Monitor(
					content = getString(R.string.day_trade),
					monitorTargets = MainFilter.MonitorTargets.DAY_TRADE
				),
				FilterSelectedViewItem.Monitor(
					content = getString(R.string.custom_list_all),
					monitorTargets = MainFilter.MonitorTargets.CUSTOM_LIST_ALL
				)
			).apply {
				// 自選股列表
				addAll(
					CustomGroupManager.getInstance().getAllCustomGroup
						.map {
							// The custom groups follow the six fixed targets; the list is read at
							// rebuild time, so groups made later appear only after the next
							// rebuild.
							FilterSelectedViewItem.MonitorCustomGroup(
								groupName = it.docName,
								docNo = it.docNo
							)
						}
				)
			}

			// Shows the label for the target already stored in the filter. For CUSTOM_GROUP it
			// looks up the group whose docNo matches, and the text is empty when no group matches.
			setSpinnerButton(
				title = getString(R.string.surpervisor_in_setting),
				feedList = feedList,
				valueText = when (mainFilter.monitorTargets) {
					MainFilter.MonitorTargets.TSE_AND_OTC -> {
						getString(R.string.tse_and_otc)
					}

					MainFilter.MonitorTargets.TAIWAN_50 -> {
						getString(R.string.taiwan_fifty)
					}

					MainFilter.MonitorTargets.TAIWAN_MIDDLE_100 -> {
						getString(R.string.taiwan_middle_hundred)
					}

					MainFilter.MonitorTargets.STOCK_FUTURES -> {
						getString(R.string.stock_futures)
					}

					MainFilter.MonitorTargets.DAY_TRADE -> {
						getString(R.string.day_trade)
					}

					MainFilter.MonitorTargets.CUSTOM_LIST_ALL -> {
						getString(R.string.custom_list_all)
					}

					MainFilter.MonitorTargets.CUSTOM_GROUP -> {
						val selectedGroupDoc =
							CustomGroupManager.getInstance().getAllCustomGroup
								.firstOrNull { it.docNo == mainFilter.docNo }
								?.docName
								.orEmpty()
						selectedGroupDoc
					}
				}
			) { item ->
				// Monitor
				if (item is FilterSelectedViewItem.Monitor) {
					// A fixed target leaves docNo unchanged, so an old group docNo stays on the
					// filter, though it is only read when the target is CUSTOM_GROUP.
					mainFilter.monitorTargets = item.monitorTargets
				}

				// 自選股列表
				if (item is FilterSelectedViewItem.MonitorCustomGroup) {
					// A group choice sets both the target and the docNo, so the label lookup above
					// can find it on the next rebuild.
					mainFilter.monitorTargets =
						MainFilter.MonitorTargets.CUSTOM_GROUP
					mainFilter.docNo = item.docNo
				}
			}
		}
	}

	/**
	 * 第二個按鈕的動態產生
	 */
	private fun createSecondButtonSpinnerRow(mainFilter: MainFilter): SpinnerButtonRow {
		// Returned without being attached, so the caller can add its own market switches first and
		// then put the row in the container.
		return SpinnerButtonRow(requireContext()).apply {
			setHeader(getString(R.string.tyoe_filter_in_setting))
			setSpinnerButton(
				title = getString(R.string.condition_in_setting),
				feedList = listOf(
					FilterSelectedViewItem.Condition(
						name = getString(R.string.or_condition),
						condition = MainFilter.Condition.OR
					),
					FilterSelectedViewItem.Condition(
						name = getString(R.string.and_condition),
						condition = MainFilter.Condition.AND
					)
				),
				valueText = when (mainFilter.typeCondition) {
					MainFilter.Condition.OR -> {
						getString(R.string.or_condition)
					}
					MainFilter.Condition.AND -> {
						getString(R.string.and_condition)
					}
				}
			) { item ->
				if (item is FilterSelectedViewItem.Condition) {
					// Writes the AND/OR choice into the filter passed in, which is the working
					// copy and not the FilterManager value.
					mainFilter.typeCondition = item.condition
				}
			}
		}
	}
	// </editor-fold>
}
