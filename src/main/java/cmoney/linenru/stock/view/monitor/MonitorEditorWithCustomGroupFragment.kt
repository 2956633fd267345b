/*
 * Shows custom stock groups as a list in the monitor editor and sends the user on to the condition
 * setter or the search page. Group data comes from the activity-shared
 * CustomGroupProviderViewModel through LiveData into the adapter. This fragment's own view model
 * drives the group tab layout and the visibility of the empty-group label. Every Rx subscription
 * goes into one CompositeDisposable, which is emptied when the view is destroyed.
 */
package cmoney.linenru.stock.view.monitor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cmoney.linenru.stock.databinding.FragmentMonitorEditorWithCustomGroupBinding
import cmoney.linenru.stock.model.customgeoup.search.SearchPageHelper
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.monitor.adapter.CustomGroupForMonitorEditorAdapter
import cmoney.linenru.stock.viewModel.CustomGroupProviderViewModel
import cmoney.linenru.stock.viewModel.MonitorEditorWithCustomGroupViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlin.jvm.JvmStatic
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MonitorEditorWithCustomGroupFragment :
    BaseViewBindingFragment<FragmentMonitorEditorWithCustomGroupBinding>() {

    private val viewModel: MonitorEditorWithCustomGroupViewModel by viewModel()

    private var mView: View? = null

    companion object {
        @JvmStatic
        fun newInstance(): MonitorEditorWithCustomGroupFragment {
            return MonitorEditorWithCustomGroupFragment()
        }
    }

    /**
     * Built on first access in onCreateView, so the activity must already be attached. It starts
     * with an empty list, which is replaced later through priceVolumes.
     */
    private val customGroupForMonitorEditorAdapter: CustomGroupForMonitorEditorAdapter by lazy {
        CustomGroupForMonitorEditorAdapter(requireActivity(), mutableListOf())
    }

    /**
     * Scoped to the activity, so this fragment sees the same group data as other fragments hosted
     * there.
     */
    private val customGroupProviderViewModel: CustomGroupProviderViewModel by sharedViewModel()

    /**
     * Emptied with clear() rather than dispose() in onDestroyView, so the same container can take
     * new subscriptions when the view is created again.
     */
    private val disposables = CompositeDisposable()

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMonitorEditorWithCustomGroupBinding get() {
        return FragmentMonitorEditorWithCustomGroupBinding::inflate
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = customGroupForMonitorEditorAdapter
        // Each emitted target id opens the condition setter for that id. The subscription is
        // tracked so it ends with the view.
        customGroupForMonitorEditorAdapter.clickedTargetId
            .subscribe {
                goToMonitorConditionSetterFragment(it)
            }
            .addTo(disposables)

        binding.buttonUpdateCustomGroup.setOnClickListener {
            goToSearchStockActivity()
        }
        return binding.root
    }

    private fun goToMonitorConditionSetterFragment(targetId: String) {
        val bundle = Bundle().apply {
            putString("targetId", targetId)
            // Records this class's canonical name under "fromWhichView" beside the target id.
            putString("fromWhichView", this@MonitorEditorWithCustomGroupFragment.javaClass.canonicalName)
        }

        val monitorConditionSetterFragment = MonitorConditionSetterFragment.newInstance().apply {
            arguments = bundle
        }
        start(monitorConditionSetterFragment)
    }

    private fun goToSearchStockActivity() {
        val intent = SearchPageHelper.createSearchActivityIntent(requireContext())
        // The parent fragment handles the search page result (request code 900)
        parentFragment?.startActivityForResult(intent, SearchPageHelper.SEARCH_ACTION)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.bindTitleTabLayout(binding.customgroupListTabLayout)
            .addTo(disposables)

        // Tied to viewLifecycleOwner, so updates stop when the view is torn down. The whole list
        // is replaced on each update, so every row is redrawn.
        customGroupProviderViewModel.groupDataWithName.observe(viewLifecycleOwner) {
            customGroupForMonitorEditorAdapter.priceVolumes = it
            customGroupForMonitorEditorAdapter.notifyDataSetChanged()

        }
        viewModel.emptyLabelVisibility.subscribe {
            binding.labelGroupIsEmpty.visibility = it
        }.addTo(disposables)
    }

    override fun onDestroyView() {
        // Cleared before super so no subscription writes to binding after the view is gone.
        disposables.clear()
        super.onDestroyView()
    }
}
