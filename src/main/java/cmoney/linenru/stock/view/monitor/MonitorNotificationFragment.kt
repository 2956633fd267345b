/*
 * Shows the received price-alert notifications in a list driven by MonitorNotificationViewModel.
 * The view model pushes the rows, the visibility of the empty label and the current mode through
 * three streams. The buttons only call back into the view model, so the rows, the mode and the
 * header buttons change only when those streams emit. Delete and delete-all each run their
 * view-model action first and then set the mode back to NORMAL. Every subscription goes into one
 * CompositeDisposable, which is cleared when the view is destroyed.
 */
package cmoney.linenru.stock.view.monitor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cmoney.linenru.stock.databinding.ActivityMonitorNotificationBinding
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.monitor.adapter.NotificationAdapter
import cmoney.linenru.stock.view.stockDetail.StockDetailFragment
import cmoney.linenru.stock.viewModel.MonitorNotificationMode
import cmoney.linenru.stock.viewModel.MonitorNotificationViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * 監控通知訊息: the price-alert notifications received, newest first. The trash button switches
 * to delete mode, where rows can be checked and deleted (or all deleted); a row tap opens the
 * stock.
 */
class MonitorNotificationFragment : BaseViewBindingFragment<ActivityMonitorNotificationBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = MonitorNotificationFragment()
    }

    private lateinit var viewModel: MonitorNotificationViewModel

    /**
     * Created with the fragment rather than its view, so the same adapter outlives a view rebuild.
     * It starts empty in NORMAL mode until the first emissions replace its data and mode.
     */
    private val notificationAdapter = NotificationAdapter(listOf(), MonitorNotificationMode.NORMAL)

    private val disposables = CompositeDisposable()

    override val viewBindingFactory: (LayoutInflater, ViewGroup, Boolean) -> ActivityMonitorNotificationBinding
        get() = ActivityMonitorNotificationBinding::inflate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = notificationAdapter
        }
        // The view handed back is binding.root; the result of the base class's onCreateView is
        // ignored.
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so it is kept for as long as the fragment is. Adding it as an
        // observer lets it receive this fragment's lifecycle events.
        viewModel = ViewModelProvider(this).get(MonitorNotificationViewModel::class.java)
        lifecycle.addObserver(viewModel)
        // bindData runs before setListener, so the streams are already subscribed before any
        // button can start a view-model action.
        bindData()
        setListener()
    }

    private fun bindData() {
        // Each list emission also stops the pull-to-refresh spinner, which is how a refresh
        // started in setListener finishes. The whole list is replaced and redrawn, with no per-row
        // diffing.
        viewModel.notificationViewData.subscribe {
            binding.refreshLayout.isRefreshing = false
            notificationAdapter.data = it
            notificationAdapter.notifyDataSetChanged()
        }.addTo(disposables)

        viewModel.noneNotificationLabelVisibility.subscribe {
            binding.noneNotificationLabel.visibility = it
        }.addTo(disposables)

        // The mode carries its own visibilities: the trash button follows one of them, and the
        // delete and delete-all labels follow the other. The adapter is redrawn so that every row
        // is bound again for the new mode.
        viewModel.mode.subscribe {
            binding.imageButtonTrash.visibility = it.trashButtonVisibility
            binding.textViewDelete.visibility = it.deleteButtonVisibility
            binding.textViewDeleteAll.visibility = it.deleteButtonVisibility
            notificationAdapter.notificationMode = it
            notificationAdapter.notifyDataSetChanged()
        }.addTo(disposables)
    }

    private fun setListener() {
        binding.buttonBack.setOnClickListener {
            pop()
        }
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refreshData()
        }
        binding.imageButtonTrash.setOnClickListener {
            viewModel.changeMode(MonitorNotificationMode.DELETE)
        }
        // The delete runs while the mode is still DELETE, and only after that is the mode returned
        // to NORMAL.
        binding.textViewDelete.setOnClickListener {
            viewModel.deleteClickedItem()
            viewModel.changeMode(MonitorNotificationMode.NORMAL)
        }
        binding.textViewDeleteAll.setOnClickListener {
            viewModel.deleteAll()
            viewModel.changeMode(MonitorNotificationMode.NORMAL)
        }
        // The adapter emits the id of the tapped row, and the stock detail for that id is started
        // on the fragment stack.
        notificationAdapter.clickedTargetId.subscribe {
            start(StockDetailFragment.newInstance(it))
        }.addTo(disposables)
    }

    override fun onDestroyView() {
        // Cleared before super, so no emission reaches a destroyed view. clear() leaves the
        // container usable, so a new view can subscribe again.
        disposables.clear()
        super.onDestroyView()
    }
}
