/*
 * Hosts the custom-group monitor screen: a tab per custom group on top, a segmented control that
 * swaps the child list fragment below, and banners for empty or over-limit groups. Group data
 * arrives from the shared CustomGroupOperationViewModel only while the screen is visible, and each
 * delivery rebuilds the tabs. Selecting a tab writes the group's docNo into
 * CustomGroupMainViewModel and pushes a custom-group filter to FilterManager. Filter targets flow
 * back from FilterManager into the main view model, whose item count drives the banners. The tab
 * index is saved on hide and before launching the editor, so a rebuild can reselect the same
 * group.
 */
package cmoney.linenru.stock.view.monitor.customgroup

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import androidx.lifecycle.Observer

import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.CustomGroupMainFragmentBinding
import cmoney.linenru.stock.extension.setTextColor
import cmoney.linenru.stock.extension.startWithoutTabs
import cmoney.linenru.stock.model.BullMainFilter
import cmoney.linenru.stock.model.MainFilter
import cmoney.linenru.stock.model.customgeoup.EditCustomGroupHelper
import cmoney.linenru.stock.service.manager.FilterManager
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.stock.FilterSelected
import cmoney.linenru.stock.view.stock.OnShownBackground
import cmoney.linenru.stock.view.stockDetail.StockDetailFragment
import cmoney.linenru.stock.viewModel.CustomGroupMainViewModel

import com.privovio.cunstomgroup.model.group.CustomGroupData
import com.privovio.cunstomgroup.viewmodel.CustomGroupOperationViewModel
import com.google.android.material.tabs.TabLayout

import info.hoang8f.android.segmented.SegmentedGroup

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Implements OnShownBackground; observeItemCount also calls the two banner setters directly.
 */
class CustomGroupMainFragment : BaseViewBindingFragment<CustomGroupMainFragmentBinding>(),
    OnShownBackground {
    companion object {

        /**
         * Maximum characters of a group name shown on a tab before setLimitTitle cuts it and
         * appends an ellipsis.
         */
        const val LIMIT_TITLE_LENGTH = 5

        /**
         * Every call returns a new fragment.
         */
        fun newInstance(): CustomGroupMainFragment =
            CustomGroupMainFragment()
    }

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> CustomGroupMainFragmentBinding get() {
        return CustomGroupMainFragmentBinding::inflate
    }

    /**
     * Assigned in onCreateView; being lateinit, any read before that throws.
     */
    private lateinit var customGroupOperationViewModel: CustomGroupOperationViewModel

    /**
     * Activity-scoped through Koin, so savedIndex and currentDocNoSubject outlive this fragment's
     * view.
     */
    private val customGroupMainViewModel: CustomGroupMainViewModel by sharedViewModel()

    private lateinit var segmentedGroup:SegmentedGroup

    private lateinit var customgroupTablayout: TabLayout

    /**
     * Held as one instance so removeObservation detaches exactly the observer that setObservation
     * attached. Tabs are rebuilt first because that may call setCustomGroupFilter and change
     * currentDocNoSubject, which the following find then matches against.
     */
    private val observation = Observer<List<CustomGroupData>> { customGroupDataList ->

        if (customGroupDataList == null) {
            return@Observer
        }
        resetCustomGroupTab(customGroupDataList)
        //這裡找出自選群組內容
        val data = customGroupDataList.find {
            it.docNo == customGroupMainViewModel.currentDocNoSubject
        }
        // If no group carries the current docNo, for example after it was deleted, no data change
        // is pushed.
        if (data != null) {
            customGroupMainViewModel.setCustomGroupDataChange(data)
        }

        binding.progressBar.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Must be set before setView and before any onSupportVisible call that uses it.
        customGroupOperationViewModel = getSharedViewModel()
        setView()
        // The initial check happens before setListener runs in onActivityCreated, so it fires no
        // listener; the first child is loaded by onEnterAnimationEnd instead.
        segmentedGroup.setTextColor(Color.WHITE)
        segmentedGroup.check(FilterSelected.PRICE)
        return binding.root
    }

    private fun setView() {

        segmentedGroup = binding.segmentedControl
        customgroupTablayout = binding.customgroupListTabLayout
    }

    private val disposable = CompositeDisposable()
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each emitted value is relayed into the main view model until onDestroyView clears the
        // subscription.
        FilterManager.getInstance().getCustomFilterTarget()
            .subscribe {
                customGroupMainViewModel.relayFilterTargets.accept(it)
            }.addTo(disposable)
        setListener()
        observeItemCount()
        // With no tabs yet, getTabAt returns null and nothing is selected.
        customgroupTablayout.getTabAt(0)?.select()
    }

    override fun onDestroyView() {
        // clear() disposes current subscriptions but keeps the container usable for the next
        // onActivityCreated.
        disposable.clear()
        super.onDestroyView()
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        // Initial child list, matching the option checked in onCreateView; commitAllowingStateLoss
        // avoids an exception if state was already saved.
        val fragment = CustomPriceVolumeFragment.newInstance()
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commitAllowingStateLoss()
        super.onEnterAnimationEnd(savedInstanceState)
    }

    override fun onSupportVisible() {
        // Each time the screen becomes visible, observation is attached and a fetch starts; its
        // result reaches observation through groupData.
        setObservation()
        customGroupOperationViewModel.fetchCustomGroupFromServer()
        super.onSupportVisible()
    }

    override fun onSupportInvisible() {
        //上一次 position
        customGroupMainViewModel.savedIndex = customgroupTablayout.selectedTabPosition
        removeObservation()
        super.onSupportInvisible()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 800: request code of the custom group editor
        if (requestCode == EditCustomGroupHelper.EDIT_ACTION) {
            customGroupOperationViewModel.fetchCustomGroupFromServer()
        }
    }

    /**
     * 重新設定自選群組
     */
    private fun resetCustomGroupTab(customGroupDataList: List<CustomGroupData>) {
        //刪除儲存
        customgroupTablayout.removeAllTabs()
        // Null entries are skipped; each tab shows the shortened name and carries the docNo as its
        // tag, which the tab listener reads back.
        customGroupDataList.forEach {
            if (it != null) {
                customgroupTablayout.newTab().apply {
                    text = setLimitTitle(it.docName)
                    //自選群組DocNo
                    tag = it.docNo
                    customgroupTablayout.addTab(this)
                }
            }
        }

        //讓他儲存停留再同一個
        customgroupTablayout.getTabAt(customGroupMainViewModel.savedIndex)
            ?.apply {
                (tag as? String)?.also {
                    // Applied directly as well, because select() on an already selected tab
                    // reports only a reselect, which the listener ignores. If savedIndex exceeds
                    // the rebuilt tab count, e.g. 3 with two groups, none of this runs.
                    setCustomGroupFilter(it)
                }
                select()
            }
    }

    private fun setObservation() {
        // Bound to viewLifecycleOwner, so the observer is also dropped when the view is destroyed.
        customGroupOperationViewModel.groupData.observe(viewLifecycleOwner, observation)
    }

    private fun removeObservation() {
        customGroupOperationViewModel.groupData.removeObserver(observation)
    }

    override fun setPreOpenVisible(isShown: Boolean) {}

    /**
     * An editor-opening listener is set first; when hidden it is replaced by an empty one, so the
     * gone label does nothing.
     */
    override fun setNoStockVisible(isShown: Boolean) {
        binding.labelPlus.apply {
            setOnClickListener {
                goToTargetEditorActivity(customgroupTablayout.selectedTabPosition)
            }
            visibility = if (isShown.not()) {
                setOnClickListener {}
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * The banner text is formatted with the current customGroupLimitation each time it is shown.
     */
    override fun setTooMuchVisible(isShown: Boolean) {
        binding.labelLimitTargetAmount.apply {
            visibility = if (isShown) {
                //設定提示字眼
                binding.layoutCustomGroupUpLimitation.customGroupLimitContentTextView.text =
                    requireContext()
                        .getString(R.string.limit_custom_group_content)
                        .format(customGroupMainViewModel.customGroupLimitation.toString())
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * 偵測[customGroupMainViewModel.liveDataCurrentItemCount]
     */
    private fun observeItemCount() {
        // With a limitation of 50, a count of 0 shows the add-stock label, 51 shows the limit
        // banner, and 1 to 50 hide both; each branch sets both views, so at most one is visible.
        customGroupMainViewModel.liveDataCurrentItemCount
            .observe(viewLifecycleOwner) {
                //會有 it = null
                if (it == null) {
                    return@observe
                }

                when {
                    //沒股票新增股票
                    it == 0 -> {
                        setNoStockVisible(true)
                        setTooMuchVisible(false)
                    }
                    //限制數量不得超過最大量限制
                    it > customGroupMainViewModel.customGroupLimitation -> {
                        setTooMuchVisible(true)
                        setNoStockVisible(false)
                    }
                    else -> {
                        setTooMuchVisible(false)
                        setNoStockVisible(false)
                    }
                }
            }
    }

    /**
     * 改變監聽
     */
    private fun setListener() {
        //清除所有監聽避免重疊
        customgroupTablayout.clearOnTabSelectedListeners()
        // Only selection is handled; the tag is the docNo set in resetCustomGroupTab.
        customgroupTablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.tag as? String?)?.also {
                    setCustomGroupFilter(it)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })

        //設定不同點選的Fragment對應
        segmentedGroup.setOnCheckedChangeListener { _: RadioGroup?, i: Int ->
            when (i) {
                // Each option replaces the single container child with a new instance; unlike
                // onEnterAnimationEnd, plain commit throws if called after state is saved.
                R.id.basic_custom_mian_tab_radioButton -> {
                    val fragment = CustomClassifyFragment.newInstance()
                    childFragmentManager.beginTransaction().replace(
                        R.id.fragment_container,
                        fragment
                    ).commit()
                }
                R.id.price_custom_main_tab_radioButton -> {
                    val fragment = CustomPriceVolumeFragment.newInstance()
                    childFragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, fragment)
                        .commit()

                }
                R.id.signal_price_custom_main_tab_radioButton -> {

                    val fragment = CustomSignalFragment.newInstance()
                    childFragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, fragment)
                        .commit()
                }
            }
        }

        //監聽點選
        customGroupMainViewModel.liveGoDetailIntent
            .observe(viewLifecycleOwner) {
                // The Triple holds the target id, the id list (copied into an ArrayList) and the
                // lock flag.
                it.run {
                    StockDetailFragment.newInstance(
                        targetId = first,
                        targetIds = ArrayList(second),
                        isLock = third
                    ).also { detail -> startWithoutTabs(detail) }
                }
            }
        // The index is saved before launching, so the rebuild after the editor returns reselects
        // this tab.
        binding.labelLimitTargetAmount.setOnClickListener {
            customGroupMainViewModel.savedIndex = customgroupTablayout.selectedTabPosition
            goToTargetEditorActivity(customgroupTablayout.selectedTabPosition)
        }
    }

    private fun setCustomGroupFilter(docNumber: String) {

        // Stored first so the next observation delivery can find this group by docNo.
        customGroupMainViewModel.currentDocNoSubject = docNumber
        // Every bull check is off; the filter carries only the custom-group target and this docNo.
        val bullMainFilter = BullMainFilter(
            doesHigherThanThreadCheck = false,
            doesGapAndOverPriceCheck = false,
            doesStrongListCheck = false,
            doesTrendUpwardCheck = false,
            doesGoldCrossCheck = false,
            doesEquitiesOver20ECheck = false,
        ).apply {
            monitorTargets = MainFilter.MonitorTargets.CUSTOM_GROUP
            docNo = docNumber
        }
        FilterManager.getInstance().setCustomFilter(bullMainFilter)
    }

    /**
     * The request code lets onActivityResult recognize the editor's return; currentIndex passes
     * the selected tab position.
     */
    private fun goToTargetEditorActivity(currentIndex: Int) =
        startActivityForResult(
            EditCustomGroupHelper.createEditCustomGroupActivityIntent(
                requireContext(),
                currentIndex
            ), EditCustomGroupHelper.EDIT_ACTION
        )

    /**
     * A seven-character name becomes its first five characters plus "..."; five or fewer stay
     * unchanged.
     */
    private fun setLimitTitle(title: String): String =
        if (title.length > LIMIT_TITLE_LENGTH) "${title.substring(0, LIMIT_TITLE_LENGTH)}..." else title

    private fun SegmentedGroup.check(filterSelected: FilterSelected) {
        // Uses the enum ordinal as a child index, so the radio buttons' order in the layout must
        // follow FilterSelected's declaration order.
        check(getChildAt(filterSelected.ordinal).id)
    }

}
