/*
 * Shows a pull-to-refresh, paged list of videos and turns taps on list items into playback,
 * purchase or upgrade prompts. Page, loading, empty-state and watched-id relays from
 * VideoViewModel are pushed into MediaAdapter and the layout. The RecyclerView is set up in
 * onCreateView, and all subscriptions are made in onActivityCreated once the view exists and
 * cleared in onDestroyView. Fetches with the true flag run on becoming visible, on resume and on
 * pull-to-refresh, while scrolling near the end fetches with false. Video ids sent through
 * MainTabActivity's dynamic-link stream also open playback.
 */
package cmoney.linenru.stock.view.video

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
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
import cmoney.linenru.stock.view.video.adapter.MediaAdapter
import cmoney.linenru.stock.viewModel.VideoViewModel
import com.privovio.apptemplate.WebActivity
import com.github.kittinunf.result.Result
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.TimeUnit

class PlayListTabFragment : BaseViewBindingFragment<FragmentRefreshRecyclerviewBinding>(),
    OnReceiveDynamicLink {
    private val mediaAdapter = MediaAdapter()
    /**
     * Holds every Rx subscription made here, so one clear() in onDestroyView disposes all of them
     * together.
     */
    private val disposables = CompositeDisposable()

    companion object {
        fun newInstance() = PlayListTabFragment()
    }

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRefreshRecyclerviewBinding
        get() = FragmentRefreshRecyclerviewBinding::inflate

    /**
     * Koin provides this, scoped to the fragment, so the relays outlive the view and are
     * re-subscribed whenever onActivityCreated runs again.
     */
    internal val viewModel: VideoViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        setView()
        return binding.root
    }

    private fun setView() {
        binding.run {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = mediaAdapter
        }
    }

    /**
     * Runs after onCreateView, so binding and the adapter are already attached when the relays
     * start emitting.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        Log.d("PlayList", "onActivityCreated")
        super.onActivityCreated(savedInstanceState)

        // With no view there is nothing to bind, and neither listeners nor dynamic-link handling
        // are set up.
        view?.also {
            bindData(it)
            setListener(it)
            dealDynamicLink()
        }
    }

    private fun bindData(view: View) {
        viewModel.pageModel
            .relayPage
            .subscribe {
                // The whole list is swapped and fully redrawn each time a page is emitted, with no
                // item-level diff.
                mediaAdapter.playList = it
                mediaAdapter.notifyDataSetChanged()
            }
            .addTo(disposables)

        viewModel.pageModel
            .relayIsLoading
            .subscribe {
                // Every emission stops the spinner, whatever value the loading relay carries.
                binding.refreshLayout.isRefreshing = false
            }
            .addTo(disposables)

        viewModel
            .relayWachedId
            .subscribe {
                mediaAdapter.watchId = it
            }
            .addTo(disposables)

        binding.refreshLayout.setOnRefreshListener {
            viewModel.pageModel.fetchData(true)
        }

        viewModel.pageModel
            .relayIsEmpty
            .subscribe {
                // The note text is set on every emission, even when the empty view is being
                // hidden.
                binding.flEmptyView.visibility = if (it) View.VISIBLE else View.GONE
                binding.tvEmptyNote.text = getString(R.string.no_video_list)
            }
            .addTo(disposables)
    }

    private fun setListener(view: View) {
        // The 5 goes to the scroll-to-end extension, and the callback asks for a further page with
        // false, unlike the true passed on refresh.
        binding.recyclerView.addScrollToEndListener(5) {
            viewModel.pageModel.fetchData(false)
        }

        mediaAdapter
            .clickedVideo
            .throttleFirst(1, TimeUnit.SECONDS)
            .switchMap {
                startLoading()
                // The success callback logs analytics, records the watch in the view model and
                // opens LivingFragment with the room id and url. The error callback shows a short
                // failure toast. Both stop loading.
                return@switchMap LiveUtil.getUrlAndMediaInfo(it.id, { url, mediaInfo ->
                    FlurryManager.getInstance().setSendingMsgLocal(FlurryManager.SendingMsgLocal.LIVE_CHAT_ROOM)
                    FlurryManager.getInstance().logWatchingVideo(it.releaseTimeMills, it.title)
                    viewModel.watchVideo(it)
                    Log.d(TAG, "NO dynamiclink roomid = ${mediaInfo.roomId} url = ${url}")
                    startWithoutTabs(
                        LivingFragment.newInstance(
                            mediaInfo.roomId,
                            url,
                            true
                        )
                    )
                    stopLoading()
                }, {
                    Toast.makeText(context, "獲取影音內容失敗", Toast.LENGTH_SHORT).show()
                    stopLoading()
                })
            }
            .subscribe {
                // Stops loading again for each value the inner observable emits, in addition to
                // the stops inside the callbacks.
                stopLoading()
            }
            .addTo(disposables)

        // A purchasable item first resolves its purchase url and then asks the user before opening
        // it. No loading indicator is started on this path.
        mediaAdapter
            .clickPurchaseMedia
            .throttleFirst(1, TimeUnit.SECONDS)
            .switchMap {  item ->
                return@switchMap LiveUtil.getUrlPurchaseMedia(item.id, {  url,  _ ->
                    purchaseVideoDialog(url)
                }) {
                    stopLoading()
                    Toast.makeText(context, "獲取影音內容失敗", Toast.LENGTH_SHORT).show()
                }
            }
            .subscribe {
            }
            .addTo(disposables)

        // Items that need a higher app tier only show the upgrade prompt, with no network call.
        mediaAdapter
            .clickPurchaseApp
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                upgradeAppDialog()
            }
            .addTo(disposables)
    }

    /**
     * Non-cancelable, so the dialog closes only through one of its two buttons. Upgrade opens the
     * host activity's purchasing dialog and then pops.
     */
    private fun upgradeAppDialog() {
        val dialog = MessageDialog(requireContext())
            .apply {
                setCancelable(false)
                setMessage(getString(R.string.live_for_vip_msg))
                addButton(
                    this@PlayListTabFragment.getString(R.string.cancel),
                    MessageDialog.ButtonStyle.CANCEL
                ) {
                    pop()
                }

                addButton(
                    this@PlayListTabFragment.getString(R.string.update_now),
                    MessageDialog.ButtonStyle.DEFAULT
                ) {
                    activity?.openPurchasingDialog()
                    pop()
                }
            }

        dialog.create().show()
    }

    /**
     * Also non-cancelable. The purchase button opens the url in WebActivity, and only the cancel
     * button pops.
     */
    internal fun purchaseVideoDialog(url: String) {
        val dialog = MessageDialog(requireContext())
            .apply {
                setCancelable(false)
                setMessage(getString(R.string.live_for_purchase_msg))
                addButton(
                    this@PlayListTabFragment.getString(R.string.cancel),
                    MessageDialog.ButtonStyle.CANCEL
                ) {
                    pop()
                }

                addButton(
                    this@PlayListTabFragment.getString(R.string.purchase_now),
                    MessageDialog.ButtonStyle.DEFAULT
                ) {
                    val intent = WebActivity.createIntent(requireContext(), url, "影音購買")
                    startActivity(intent)
                }
            }

        dialog.create().show()
    }

    /**
     * Each time the fragment becomes visible it fetches with true and tells the view model it is
     * visible. onSupportInvisible clears that flag.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        viewModel.pageModel.fetchData(true)
        viewModel.isVisible.accept(true)
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        viewModel.isVisible.accept(false)
    }

    /**
     * Fetches again on resume and redraws rows, so watched marks set while playing are shown.
     */
    override fun onResume() {
        super.onResume()
        viewModel.pageModel.fetchData(true)
        mediaAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only clears, so the same container takes the new subscriptions made after the view is
        // created again.
        disposables.clear()
    }

    /**
     * Runs only when hosted in MainTabActivity. Only links whose video value is non-empty pass the
     * filter, and a value that does not parse as a Long is ignored.
     */
    override fun dealDynamicLink() {
        if (activity is MainTabActivity) {
            MainTabActivity
                .dynamicLinkDataSender
                .filter { info -> info?.video?.isNullOrEmpty() == false }
                .subscribe { dynamicLinkInfo ->
                    dynamicLinkInfo?.video?.toLongOrNull()?.also { videoId ->
                        LiveUtil.getVideoUrl(videoId)
                            .subscribe { result ->
                                when (result) {
                                    is Result.Success -> {
                                        // On success, playback opens with room id 0, because the
                                        // link only carries the video id.
                                        val url = result.value
                                        startWithoutTabs(
                                            LivingFragment.newInstance(
                                                0,
                                                url,
                                                true
                                            )
                                        )
                                    }

                                    is Result.Failure -> {
                                        Toast.makeText(
                                            context,
                                            "獲取影音內容失敗",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }
                            .addTo(disposables)

                        // Clears the shared sender after handling the link, so the same link is
                        // not handled twice.
                        MainTabActivity.setNullDynamicLinkDataSender()
                    }
                }
                .addTo(disposables)
        }
    }
}
