/*
 * Hosts two child pages under one toolbar tab layout, a custom target group page and a monitor tab
 * menu page, and shows one while hiding the other as the selected tab changes. Each tab position
 * is passed to MonitorViewModel, whose pageNumber then decides what the two toolbar buttons open:
 * search or the group editor for the group page, the monitor editor or notifications for the
 * monitor page. The children are created only when no CustomGroupMainFragment child exists yet;
 * otherwise the existing ones are looked up. All Rx subscriptions share one CompositeDisposable
 * that is cleared with the view.
 */
package cmoney.linenru.stock.view.monitor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.FragmentMonitorBinding
import cmoney.linenru.stock.extension.positionSubject
import cmoney.linenru.stock.extension.startWithoutTabs
import cmoney.linenru.stock.model.customgeoup.EditCustomGroupHelper
import cmoney.linenru.stock.model.customgeoup.search.SearchPageHelper
import cmoney.linenru.stock.service.manager.FlurryManager
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.monitor.customgroup.CustomGroupMainFragment
import cmoney.linenru.stock.viewModel.MonitorViewModel
import com.flurry.android.FlurryAgent
import com.jakewharton.rxbinding2.view.RxView
import com.lorvono.android.finance.component.temp.TempSupportFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import me.yokeyword.fragmentation.ISupportFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.TimeUnit

class MonitorMainFragment : BaseViewBindingFragment<FragmentMonitorBinding>() {
    override val viewBindingFactory: (LayoutInflater, ViewGroup, Boolean) -> FragmentMonitorBinding
        get() = FragmentMonitorBinding::inflate

    private val viewModel: MonitorViewModel by viewModel()

    /**
     * Tab position that shows mFragments[0], matched against values from positionSubject.
     */
    private var customTargetsGroupPageNumber: Int = 0
    /**
     * Tab position that shows mFragments[1].
     */
    private val monitorTargetsPageNumber: Int = 1
    /**
     * Slot order must match the tab positions: slot 0 holds CustomGroupMainFragment and slot 1
     * holds MonitorTabMenuFragment.
     */
    private val mFragments: Array<TempSupportFragment?> = arrayOfNulls(2)

    private val disposables = CompositeDisposable()

    companion object {
        @JvmStatic
        fun newInstance(): MonitorMainFragment {
            return MonitorMainFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // When the fragment manager already holds the children, they are reused instead of being
        // added a second time into the container.
        val fragment = findChildFragment(CustomGroupMainFragment::class.java)
        if (fragment == null) {
            mFragments[0] = CustomGroupMainFragment.newInstance()
            mFragments[1] = MonitorTabMenuFragment.newInstance()

            // The index 0 makes the group page visible first and loads the monitor page hidden,
            // matching the initial tab.
            loadMultipleRootFragment(
                R.id.fragment_container,
                0,
                mFragments[0],
                mFragments[1]
            )
        } else {
            mFragments[0] = fragment
            mFragments[1] = findChildFragment(MonitorTabMenuFragment::class.java)
        }

        binding.tablayoutMonitorToolbar
            .positionSubject
            .subscribe {
                // The view model is updated before switching pages, so the toolbar click handlers
                // read a pageNumber that matches the visible page.
                viewModel.tabPositionChange(it)
                when (it) {
                    // Any position other than 0 or 1 leaves the visible child unchanged.
                    customTargetsGroupPageNumber -> showHideFragment(mFragments[0] as ISupportFragment)
                    monitorTargetsPageNumber -> showHideFragment(mFragments[1] as ISupportFragment)
                }
            }
            .addTo(disposables)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.imageResForButtonArToolbarStart
            .subscribe {
                binding.imageButtonToolbarStart.setImageResource(it)
            }.addTo(disposables)

        // With throttleFirst, taps within 800 ms of an accepted tap are dropped, so one quick
        // double tap opens a single page.
        RxView.clicks(binding.imageButtonContactAdd)
            .throttleFirst(800L, TimeUnit.MILLISECONDS)
            .subscribe {
                when (viewModel.pageNumber) {
                    viewModel.customTargetsGroupPageNumber -> {
                        this.goToSearchingStockActivity()
                    }
                    viewModel.monitorTargetsPageNumber -> {
                        this.goToMonitorEditorActivityHomePage()
                    }
                }
            }.addTo(disposables)

        // Unlike the add button, this listener is not throttled.
        binding.imageButtonToolbarStart.setOnClickListener {
            when (viewModel.pageNumber) {
                viewModel.customTargetsGroupPageNumber -> {
                    this.goToTargetEditorActivity()
                }
                viewModel.monitorTargetsPageNumber -> {
                    this.goToMonitorNotificationActivity()
                }
            }
        }
    }

    private fun goToMonitorNotificationActivity() {
        FlurryAgent.logEvent("進入通知訊息頁")
        startWithoutTabs(MonitorNotificationFragment())
    }

    private fun goToTargetEditorActivity() {
        val intent = EditCustomGroupHelper.createEditCustomGroupActivityIntent(requireContext())
        // EDIT_ACTION is the request code that identifies this editor's result when it comes back.
        startActivityForResult(intent, EditCustomGroupHelper.EDIT_ACTION)
    }

    private fun goToSearchingStockActivity() {
        val intent = SearchPageHelper.createSearchActivityIntent(requireContext())

        // Started from the parent fragment, so the search result goes to the parent rather than
        // here; nothing starts if there is no parent.
        parentFragment?.startActivityForResult(intent, SearchPageHelper.SEARCH_ACTION)

        // Records custom target as the entry point for adding a target.
        FlurryManager.getInstance()
            .setAddingTargetPort(FlurryManager.AddingTargetPort.CUSTOM_TARGET)
    }

    private fun goToMonitorEditorActivityHomePage() {
        startWithoutTabs(MonitorEditorHomeFragment.newInstance())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() rather than dispose(), so the same composite can accept new subscriptions when
        // the view is created again.
        disposables.clear()
    }
}
