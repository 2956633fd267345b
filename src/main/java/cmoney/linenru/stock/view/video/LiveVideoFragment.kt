/*
 * Shows a pull-to-refresh list of live videos, loading pages through a view model and opening a
 * stream or a purchase prompt when an item is tapped. onActivityCreated requests the first page,
 * attaches the adapter, then subscribes to the view model's streams and the adapter's click
 * streams. Every subscription goes into one CompositeDisposable, which onDestroyView clears. A
 * watch tap shows loading, fetches the stream URL and room, logs to Flurry and opens
 * LivingFragment without tabs. A purchase tap fetches a purchase URL and shows a dialog that opens
 * it in a web page.
 */
package cmoney.linenru.stock.view.video

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.FragmentRefreshRecyclerviewBinding
import cmoney.linenru.stock.extension.addScrollToEndListener
import cmoney.linenru.stock.extension.openPurchasingDialog
import cmoney.linenru.stock.extension.startWithoutTabs
import cmoney.linenru.stock.service.LiveUtil
import cmoney.linenru.stock.service.manager.FlurryManager
import cmoney.linenru.stock.utility.dynamiclink.OnReceiveDynamicLink
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.MainTabActivity
import cmoney.linenru.stock.view.custom.MessageDialog
import cmoney.linenru.stock.view.video.adapter.LiveVideoAdapter
import cmoney.linenru.stock.viewModel.LiveVideoViewModel
import com.privovio.apptemplate.WebActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.TimeUnit

class LiveVideoFragment : BaseViewBindingFragment<FragmentRefreshRecyclerviewBinding>(),
    OnReceiveDynamicLink {
    private val viewModel: LiveVideoViewModel by viewModel()

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRefreshRecyclerviewBinding
        get() = FragmentRefreshRecyclerviewBinding::inflate

    private val videoAdapter = LiveVideoAdapter()
    private val disposables = CompositeDisposable()
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // true is passed for the first load and for pull-to-refresh, while reaching the list's end
        // passes false.
        viewModel.fetchData(true)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = videoAdapter
        }
        bindData()
        setListener()
        dealDynamicLink()
    }

    private fun bindData() {
        viewModel.relayLiveVideo.subscribe {
            // A null or empty list is ignored, so the previous rows stay on screen; the empty view
            // is driven separately by isEmpty.
            if (it.isNullOrEmpty()) return@subscribe
            Log.d(TAG, "直播：${it.first()}")
            // The adapter's whole list is replaced and fully redrawn, and the same list is then
            // handed to LiveUtil.
            videoAdapter.data = it
            videoAdapter.notifyDataSetChanged()
            LiveUtil.updateLiveVideo(it)
        }.addTo(disposables)

        viewModel.relayIsLoading.subscribe {
            // The refresh spinner follows the view model's loading flag, so it also shows for page
            // loads at the end of the list.
            binding.refreshLayout.isRefreshing = it
        }.addTo(disposables)

        viewModel.isEmpty.subscribe {
            binding.flEmptyView.isVisible = it
            // The note text is set on every emission, whether the empty view is being shown or
            // hidden.
            binding.tvEmptyNote.text = getString(R.string.no_live_list)
        }.addTo(disposables)
    }

    companion object {
        fun newInstance(): LiveVideoFragment {
            return LiveVideoFragment()
        }
    }

    @SuppressLint("CheckResult")
    private fun setListener() {
        binding.recyclerView.addScrollToEndListener(1) {
            viewModel.fetchData(false)
        }

        binding.refreshLayout.setOnRefreshListener {
            viewModel.fetchData(true)
        }

        // throttleFirst keeps only the first tap in each one-second window: taps at 0 s, 0.4 s and
        // 1.2 s let the first and third through. switchMap then drops the inner stream of an
        // earlier tap once a newer one passes.
        videoAdapter.subjectClickedItem.throttleFirst(1, TimeUnit.SECONDS).switchMap { item ->
            startLoading()
            // The success callback logs the watch and opens LivingFragment with the room id and
            // URL. The failure callback shows a toast. Both stop the loading indicator.
            LiveUtil.getUrlAndMediaInfo(item.id, { url, content ->
                FlurryManager.getInstance().setSendingMsgLocal(FlurryManager.SendingMsgLocal.LIVE_CHAT_ROOM)
                FlurryManager.getInstance().logWatchingVideo(item.startTimeSec, item.title)
                startWithoutTabs(LivingFragment.newInstance(content.roomId, url, true))
                stopLoading()
            }, {
                Toast.makeText(context, "獲取直播內容失敗", Toast.LENGTH_SHORT).show()
                stopLoading()
            })
        }.subscribe { stopLoading() }
            .addTo(disposables)

        // No loading indicator is started for this stream, but the failure path still calls
        // stopLoading.
        videoAdapter.clickPurchaseLive.throttleFirst(1, TimeUnit.SECONDS).switchMap { video ->
            LiveUtil.getUrlPurchaseMedia(video.id, { url, _ ->
                purchaseLiveDialog(url)
            }, {
                stopLoading()
                Toast.makeText(context, "獲取直播內容失敗", Toast.LENGTH_SHORT).show()
            })
        }.subscribe {
        }
            .addTo(disposables)

        //點購買App，彈出升級詢問的視窗
        videoAdapter.clickPurchaseApp.throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // The same one-second throttle guards against opening the upgrade dialog twice from a
            // double tap.
            upgradeAppDialog()

        }.addTo(disposables)
    }

    private fun upgradeAppDialog() {
        MessageDialog(requireContext()).apply {
            // The dialog cannot be dismissed from outside, so only its two buttons close it.
            setCancelable(false)
            setMessage(getString(R.string.live_for_vip_msg))
            addButton(
                getString(R.string.cancel),
                MessageDialog.ButtonStyle.CANCEL
            ) {
                pop()
            }
            addButton(
                getString(R.string.update_now),
                MessageDialog.ButtonStyle.DEFAULT
            ) {
                // If the fragment is already detached, activity is null and the purchasing dialog
                // is not opened, but this dialog is still popped.
                activity?.openPurchasingDialog()
                pop()
            }
        }.create().show()
    }

    fun purchaseLiveDialog(url: String) {
        MessageDialog(requireContext()).apply {
            setCancelable(false)
            setMessage(getString(R.string.live_for_vip_long_msg))
            addButton(
                getString(R.string.live_for_give_up),
                MessageDialog.ButtonStyle.CANCEL
            ) {
                pop()
            }
            addButton(
                getString(R.string.live_for_purchase),
                MessageDialog.ButtonStyle.DEFAULT
            ) {
                val intent = WebActivity.createIntent(requireContext(), url, "直播購買")
                startActivity(intent)
            }
        }.create().show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes every subscription but keeps the container usable, so a recreated view
        // can add new subscriptions to it.
        disposables.clear()
    }

    override fun dealDynamicLink() {
        if (activity is MainTabActivity) MainTabActivity.dynamicLinkDataSender
            .subscribe { _ ->
            }.addTo(disposables)
    }
}
