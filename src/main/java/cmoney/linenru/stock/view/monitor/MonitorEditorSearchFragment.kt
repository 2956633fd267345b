/*
 * Provides a stock search screen. Each change to the search text calls
 * SearchingStockViewModel.searchTargets. Each result from searchingResultForViewSubject updates
 * the count label and replaces the adapter's list. Clicking a result logs it to Flurry and opens
 * MonitorConditionSetterFragment with the target id. onCreateView wires the views and the click
 * stream, and onActivityCreated subscribes to the data streams. All three subscriptions share one
 * CompositeDisposable, which is cleared in onDestroyView.
 */
package cmoney.linenru.stock.view.monitor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cmoney.linenru.stock.databinding.FragmentMonitorEditorSearchBinding
import cmoney.linenru.stock.service.manager.FlurryManager
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.monitor.adapter.MonitorSearchResultAdapter
import cmoney.linenru.stock.viewModel.SearchingStockViewModel
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import org.koin.androidx.viewmodel.ext.android.viewModel

class MonitorEditorSearchFragment :
    BaseViewBindingFragment<FragmentMonitorEditorSearchBinding>() {
    private val viewModel: SearchingStockViewModel by viewModel()

    /**
     * Built lazily so that requireActivity() runs on first use in onCreateView, when the fragment
     * is attached. The list stays empty until the first result arrives.
     */
    private val monitorSearchResultAdapter by lazy {
        MonitorSearchResultAdapter(
            context = requireActivity(),
            targets = emptyList()
        )
    }

    /**
     * Holds every subscription of the view's lifetime so that they can all be dropped together.
     */
    private val disposables = CompositeDisposable()

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMonitorEditorSearchBinding = FragmentMonitorEditorSearchBinding::inflate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.imageButtonSearchInputClear.setOnClickListener {
            binding.editTextSearching.text.clear()
        }

        binding.recyclerViewSearchResult.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            // Declares that the list's own size does not change with its contents.
            setHasFixedSize(true)
            adapter = monitorSearchResultAdapter
        }

        (monitorSearchResultAdapter.clickedIdSubject.subscribe { targetId ->
            FlurryManager.getInstance().logSearchTargetBeClicked(targetId)

            // The target fragment gets two string arguments: "targetId" and "fromWhichView", which
            // holds this class's fully qualified name.
            val args = Bundle()
            args.putString("targetId", targetId)
            args.putString("fromWhichView", this@MonitorEditorSearchFragment.javaClass.canonicalName)

            start(MonitorConditionSetterFragment.newInstance().apply {
                arguments = args
            })
        }).addTo(disposables)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each emission replaces the whole target list and calls notifyDataSetChanged, so every
        // visible row is redrawn.
        viewModel.searchingResultForViewSubject.subscribe { data ->
            binding.textViewSearchingCount.apply {
                text = data.searchingCountLabelText
                visibility = data.searchingCountLabelVisibility
            }
            monitorSearchResultAdapter.targets = data.targets
            monitorSearchResultAdapter.notifyDataSetChanged()
        }.addTo(disposables)

        // textChanges also emits the current text on subscription. This sets the hint visibility
        // and triggers one search straight away.
        RxTextView.textChanges(binding.editTextSearching)
            .map { it.toString() }
            .subscribe { textString ->
                binding.textViewEditTextHint.visibility =
                    if (textString.isNotEmpty()) View.GONE
                    else View.VISIBLE

                // There is no debounce or distinct filter, so every keystroke starts a search.
                viewModel.searchTargets(textString)
            }.addTo(disposables)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // clear() rather than dispose() keeps the container reusable, because a recreated view
        // adds new subscriptions to it.
        disposables.clear()
    }

    companion object {
        fun newInstance() = MonitorEditorSearchFragment()
    }
}
