/*
 * Shows the monitor condition groups in a list that is fed by Rx streams from
 * MonitorTargetsViewModel. The view is built first. After the activity exists, the view model is
 * fetched, its streams are subscribed and the UI listeners are wired. Every subscription goes into
 * one CompositeDisposable, which is cleared when the view is destroyed. The adapter's events
 * either toggle a condition straight away, or open a menu that leads to the setter screen or to a
 * confirmed delete. Notification settings are checked when the enter animation ends and each time
 * the page becomes visible.
 */
package cmoney.linenru.stock.view.monitor

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cmoney.linenru.stock.MyApplication
import cmoney.linenru.stock.R
import cmoney.linenru.stock.extension.startWithoutTabs
import cmoney.linenru.stock.utility.TurnOnNotificationDetector
import cmoney.linenru.stock.utility.getResString
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.custom.MessageDialog
import cmoney.linenru.stock.view.monitor.adapter.MonitorConditionGroupAdapter
import cmoney.linenru.stock.viewModel.MonitorTargetsViewModel
import cmoney.linenru.stock.databinding.PageMonitorBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.ArrayList

class MonitorTabMenuFragment : BaseViewBindingFragment<PageMonitorBinding>() {
    companion object {
        fun newInstance() = MonitorTabMenuFragment()
    }

    lateinit var viewModel: MonitorTargetsViewModel
    /**
     * Cleared rather than disposed in onDestroyView, so it stays usable for the next subscriptions
     * if the view is recreated.
     */
    private val disposables = CompositeDisposable()
    /**
     * Created once per fragment with an empty list, so it outlives view recreation and is attached
     * again in setView.
     */
    private val monitorConditionGroupAdapter =
        MonitorConditionGroupAdapter(ArrayList())

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> PageMonitorBinding
        get() = PageMonitorBinding::inflate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        setView()
        return binding.root
    }

    private fun setView() {
        binding.recyclerViewMonitorGroup.run {
            layoutManager = LinearLayoutManager(context)
            adapter = monitorConditionGroupAdapter
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must be assigned before bindData and setListener, because both read this lateinit
        // property and would throw if it were still unset.
        viewModel = ViewModelProvider(this).get(MonitorTargetsViewModel::class.java)
        bindData()
        setListener()
    }

    private fun bindData() {
        viewModel.activeMessage.subscribe {
            Toast.makeText(
                context,
                it,
                Toast.LENGTH_SHORT
            ).show()
        }.addTo(disposables)

        // Hides both the progress bar and the pull-to-refresh spinner so neither keeps spinning,
        // then shows a dialog with a single confirm button.
        viewModel.loadingError.subscribe {
            binding.progressBar.visibility = View.GONE
            binding.refreshLayout.isRefreshing = false
            MessageDialog(requireContext())
                .setTitle("ERROR")
                .setMessage("監控清單下載失敗")
                .apply { addButton(getResString(R.string.confirm), MessageDialog.ButtonStyle.DEFAULT) }
                .create().show()
        }.addTo(disposables)

        // Replaces the adapter's whole list and redraws every row. This also ends any loading
        // state left over from the initial load or a refresh.
        viewModel.monitorConditionGroup.subscribe {
            binding.refreshLayout.isRefreshing = false
            binding.progressBar.visibility = View.GONE
            monitorConditionGroupAdapter.targetConditions = it
            monitorConditionGroupAdapter.notifyDataSetChanged()
        }.addTo(disposables)

        // The emitted value is used directly as a View visibility constant.
        viewModel.noTargetLabelVisibility.subscribe {
            binding.noTargetLabel.visibility = it
        }.addTo(disposables)

        viewModel.scrollPosition.subscribe {
            binding.recyclerViewMonitorGroup.scrollToPosition(it)
        }.addTo(disposables)
    }

    private fun setListener() {
        // The empty-state label also opens the editor.
        binding.noTargetLabel.setOnClickListener {
            startWithoutTabs(MonitorEditorHomeFragment.newInstance())
        }
        // The spinner started here is stopped only by the monitorConditionGroup or loadingError
        // subscribers.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refreshConditions()
        }

        // Each toggle from the adapter is forwarded with its target id, its condition id and the
        // new active flag.
        monitorConditionGroupAdapter.conditionBeActiveId.subscribe {
            viewModel.activeCondition(it.targetId, it.conditionId, it.isActive)
        }.addTo(disposables)

        // Opens a three-button menu. Delete opens a second dialog, and only its confirm button
        // calls deleteCondition. Both cancel buttons just close their dialog.
        monitorConditionGroupAdapter.conditionBeModifyId.subscribe { idBeModify ->
            MessageDialog(requireContext()).apply {
                addButton(getResString(R.string.modify), MessageDialog.ButtonStyle.DEFAULT) {
                    goToMonitorConditionSetterFragment(idBeModify)
                }
                addButton(getResString(R.string.delete), MessageDialog.ButtonStyle.CANCEL) {
                    MessageDialog(requireContext()).run {
                        setTitle(getResString(R.string.delete_alert))  //標題
                        setMessage(getResString(R.string.sure_delete))  //訊息
                        addButton(getResString(R.string.cancel), MessageDialog.ButtonStyle.CANCEL)  //取消鈕
                        addButton(getResString(R.string.confirm), MessageDialog.ButtonStyle.DEFAULT) {
                            viewModel.deleteCondition(
                                idBeModify.targetId,
                                idBeModify.conditionId
                            )
                        }
                        create().show()
                    }
                }
                addButton(getResString(R.string.cancel), MessageDialog.ButtonStyle.CANCEL)
                setStyleAsButtonMenu()
                create().show()
            }
        }.addTo(disposables)
    }

    /**
     * Passes the condition id as a Long and the target id as a String, as arguments under these
     * keys.
     */
    fun goToMonitorConditionSetterFragment(idBeModify: MonitorConditionGroupAdapter.IdBeModify) {
        val bundle = Bundle()
        bundle.putLong("conditionId", idBeModify.conditionId)
        bundle.putString("targetId", idBeModify.targetId)
        val monitorConditionSetterFragment = MonitorConditionSetterFragment.newInstance().apply {
            arguments = bundle
        }
        startWithoutTabs(monitorConditionSetterFragment)
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // Acts only when notifications are off for the app. The intent carries both the
        // app_package/app_uid extras and the standard package extra.
        if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
            val intent = Intent()
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra("app_package", requireContext().packageName)
            intent.putExtra("app_uid", requireContext().applicationInfo.uid)
            intent.putExtra("android.provider.extra.APP_PACKAGE", requireContext().packageName)

            // If MyApplication.activity is null, nothing is launched.
            MyApplication.activity?.startActivity(intent)
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Runs again each time the page becomes visible, so the overlay follows the current
        // setting. The first branch hides it, and the second shows it and wires its buttons.
        TurnOnNotificationDetector(requireContext()).fold({
            binding.turnOnNotificationBeforeMonitorLayout.visibility = View.GONE
        }) {
            binding.turnOnNotificationBeforeMonitorLayout.visibility = View.VISIBLE
            // Consumes every touch on the overlay background, so it does not reach the list
            // beneath.
            binding.turnOnNotificationBeforeMonitorBackground.setOnTouchListener { v, _ ->
                v.performClick()
                return@setOnTouchListener true
            }
            binding.dialogActionTextView.setOnClickListener {
                requireContext().startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(
                        Settings.EXTRA_APP_PACKAGE,
                        requireContext().packageName
                    )
                )
            }
        }
    }

    override fun onDestroyView() {
        // Runs before super so that no subscriber touches binding while the view is torn down.
        disposables.clear()
        super.onDestroyView()
    }
}
