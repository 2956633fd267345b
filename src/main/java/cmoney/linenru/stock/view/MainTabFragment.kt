/*
 * Builds the app's five-tab bottom navigation and switches the child pages it hosts, and routes
 * deep-link events to tabs, web pages, videos and live rooms. After the view exists, setView
 * builds the tab bar. onActivityCreated then creates or reuses the five child fragments in
 * mFragments, indexed by the tab constants, and wires subscriptions to shared subjects on
 * MyApplication, LiveUtil and MainTabActivity. Incoming link info first goes through redirection,
 * which may select a tab and push a URL or id into one of those subjects, and then through
 * jumpToTab. Every subscription is held in one CompositeDisposable that is cleared when the view
 * is destroyed.
 */
package cmoney.linenru.stock.view

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cmoney.linenru.stock.MyApplication
import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.FragmentMainBinding
import cmoney.linenru.stock.extension.startWithoutTabs
import cmoney.linenru.stock.model.dynamiclink.TargetType
import cmoney.linenru.stock.service.LiveUtil
import cmoney.linenru.stock.service.manager.FlurryManager
import cmoney.linenru.stock.utility.Logg
import cmoney.linenru.stock.utility.dynamiclink.DynamicLinkInfo
import cmoney.linenru.stock.utility.dynamiclink.OnReceiveDynamicLink
import cmoney.linenru.stock.utility.dynamiclink.TabActionEnum
import cmoney.linenru.stock.utility.dynamiclink.TypeActionEnum
import cmoney.linenru.stock.view.content.ContentMainFragment
import cmoney.linenru.stock.view.custom.CustomTabItemView
import cmoney.linenru.stock.view.forum.ForumMainFragment
import cmoney.linenru.stock.view.monitor.MonitorMainFragment
import cmoney.linenru.stock.view.more.MoreFragment
import cmoney.linenru.stock.view.stock.StockBaseFragment
import cmoney.linenru.stock.view.video.LivingFragment
import cmoney.linenru.stock.viewModel.DynamicLinkTransferViewModel
import cmoney.linenru.stock.viewModel.MediaViewModel
import com.privovio.community.page.videodetail.VideoDetailActivity
import com.privovio.community.style.video.CommunityVideoStyle
import com.lorvono.android.finance.component.temp.TempSupportFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.launch
import me.majiajie.pagerbottomtabstrip.NavigationController
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MainTabFragment : BaseViewBindingFragment<FragmentMainBinding>(), OnReceiveDynamicLink {
    companion object {
        // 底部 ALL 5 TABLE
        const val SELECT_STOCK = 0  // 選股
        const val CUSTOM_STOCK = 1  // 自選股
        const val DISCUSS = 2       // 熱門討論
        const val COMMUNITY = 3     // 社群
        const val MORE = 4          // 更多
        /**
         * Lives in the companion, so it is shared by all instances and starts at false; as a
         * BehaviorSubject it hands its latest value to each new subscriber, so a flag set before
         * this fragment subscribes still shows.
         */
        private val subjectHasMsg = BehaviorSubject.createDefault(false)

        /**
         * Can be called with no fragment instance; bindData forwards the value to the DISCUSS tab
         * badge.
         */
        fun setHasMessage(hasMsg: Boolean) {
            subjectHasMsg.onNext(hasMsg)
        }

        fun newInstance(): MainTabFragment {
            return MainTabFragment()
        }
    }

    /***
     *   Properties
     */
    private lateinit var navigationController: NavigationController

    /**
     * Kept so showLiving can swap this tab's icons later; it is the item added fourth, at index
     * COMMUNITY.
     */
    private var mLivingTabItem: CustomTabItemView? = null

    /**
     * Five slots, indexed by SELECT_STOCK through MORE; a slot stays null if findChildFragment
     * finds nothing during restore.
     */
    private val mFragments = arrayOfNulls<TempSupportFragment>(5)
    /**
     * Cleared, not disposed, in onDestroyView, so it can take new subscriptions if the view is
     * created again.
     */
    private val disposable = CompositeDisposable()
    override val viewBindingFactory: (
        LayoutInflater, ViewGroup, Boolean
    ) -> FragmentMainBinding
        get() = FragmentMainBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setView()
    }

    /**
     * Must run before onActivityCreated, because bindData and setListener use the lateinit
     * navigationController set here.
     */
    private fun setView() {
        mLivingTabItem = newItem(
            R.drawable.tab_4,
            R.drawable.tab_4_checked,
            getString(R.string.class_room)
        )

        // Items are added in the order of the index constants, so tab position n matches
        // mFragments[n].
        navigationController = binding.pageNavigationView
            .custom()
            .addItem(newItem(R.drawable.analytics, R.drawable.analytics_checked, getString(R.string.stock_choice)))
            .addItem(newItem(R.drawable.group, R.drawable.group_checked, getString(R.string.selected_monitoring)))
            .addItem(
                newItem(
                    R.drawable.chat,
                    R.drawable.chat_checked,
                    getString(R.string.tab_discussion)
                )
            )
            .addItem(mLivingTabItem!!)
            .addItem(newItem(R.drawable.tab_5, R.drawable.tab_5_checked, getString(R.string.more)))
            .build()

        navigationController.setSelect(SELECT_STOCK)
    }

    /**
     * 是否目前是開播狀態
     */
    private fun showLiving(isLiving: Boolean) {
        // While live, the same live icon is used for both the normal and the checked state.
        if (isLiving) {
            mLivingTabItem?.changeIcon(R.drawable.ic_living, R.drawable.ic_living)
        } else {
            mLivingTabItem?.changeIcon(R.drawable.tab_4, R.drawable.tab_4_checked)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A StockBaseFragment already attached as a child means the fragment is being recreated
        // with its children restored, so the existing ones are looked up instead of added again.
        val firstFragment: TempSupportFragment? = findChildFragment(
            StockBaseFragment::class.java
        )
        if (firstFragment == null) {
            mFragments[SELECT_STOCK] = StockBaseFragment.newInstance()
            mFragments[CUSTOM_STOCK] = MonitorMainFragment.newInstance()
            mFragments[DISCUSS] = ForumMainFragment.newInstance()
            mFragments[COMMUNITY] = ContentMainFragment.newInstance()
            mFragments[MORE] = MoreFragment.newInstance()
            // Adds all five pages to fragment_container and passes SELECT_STOCK as the page to
            // show, matching the tab selected in setView.
            loadMultipleRootFragment(
                R.id.fragment_container,
                SELECT_STOCK,
                mFragments[SELECT_STOCK],
                mFragments[CUSTOM_STOCK],
                mFragments[DISCUSS],
                mFragments[COMMUNITY],
                mFragments[MORE]
            )
        } else {
            mFragments[SELECT_STOCK] = firstFragment
            mFragments[CUSTOM_STOCK] = findChildFragment(MonitorMainFragment::class.java)
            mFragments[DISCUSS] = findChildFragment(ForumMainFragment::class.java)
            mFragments[COMMUNITY] = findChildFragment(ContentMainFragment::class.java)
            mFragments[MORE] = findChildFragment(MoreFragment::class.java)
        }

        // These three steps need navigationController, which onViewCreated has already set.
        bindData()

        setListener()

        dealDynamicLink()

        // from dynamic link
        MyApplication.redirectWebViewUrlSubject.filter { it.isNotEmpty() }
            .subscribe {
                // Empty strings are filtered out above, so writing one back marks this URL as
                // consumed before the page opens.
                MyApplication.redirectWebViewUrlSubject.onNext("")
                startWithoutTabs(WebViewFragment.newInstance(it))
            }
            .addTo(disposable)

        // distinctUntilChanged drops a repeat of the same id, so ids 42 then 42 give at most one
        // video page, while 42, 7, 42 can give three.
        MyApplication.redirectVideoSubject.distinctUntilChanged()
            .subscribe {
                MyApplication.redirectWebViewUrlSubject.onNext("")
                // Null and 0 mean no video; the lookup is a suspend call, so it runs in
                // lifecycleScope.
                if (it != null && it != 0L) {
                    lifecycleScope.launch {
                        val model = mediaViewModel.getDynamicLinkVideo(it)
                        if (model != null) {
                            // The detail page opens only if the user has access or the price is
                            // exactly 0.0; otherwise nothing happens.
                            if (model.hasAuth || model.price == 0.0) {
                                Log.d(TAG, " 跳轉個別影音 $it ")
                                startActivity(
                                    VideoDetailActivity.createIntent(
                                        requireContext(),
                                        model.title,
                                        model.thumbnailUrl,
                                        model.videoDetail,
                                        CommunityVideoStyle().detailStyle
                                    )
                                )
                            }
                        }
                    }
                }
            }
            .addTo(disposable)

        // 0 means no live room to open.
        MyApplication.redirectLiveSubject.filter { it != 0L }
            .subscribe {
                redirectToMedia(it)
            }
            .addTo(disposable)

        MyApplication.redirectExternalUrlSubject.filter { it.isNotEmpty() }
            .subscribe {
                MyApplication.redirectExternalUrlSubject.onNext("")
                // Opens the URL in whatever app handles ACTION_VIEW.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                startActivity(intent)
            }
            .addTo(disposable)
    }

    /**
     * 依 mediaId 路由到對應的房間
     */
    private fun redirectToMedia(mediaId: Long) {
        // The first callback gets the room URL and media info on success and the second shows a
        // toast on failure; the returned stream is subscribed only to start the work and is tied
        // to the view's lifetime.
        LiveUtil.getUrlAndMediaInfo(
            mediaId,
            { roomUrl, liveMediaInfo ->
                // 切換至直播室的頁面
                val isAuth = LiveUtil.checkAuth(liveMediaInfo)
                // LiveUtil.checkAuth decides whether the room opens with access.
                startWithoutTabs(
                    LivingFragment.newInstance(
                        liveMediaInfo.roomId,
                        roomUrl,
                        isAuth
                    )
                )
            },
            { Toast.makeText(context, "獲取聊天室內容失敗", Toast.LENGTH_SHORT).show() }
        ).subscribe {}
            .addTo(disposable)
    }

    private fun bindData() {
        // Because the subject is a BehaviorSubject, the badge is set right away from the latest
        // value and then on each change.
        subjectHasMsg.subscribe {
            navigationController.setHasMessage(DISCUSS, it)
        }.addTo(disposable)

        // Updates the live icon on the COMMUNITY tab each time the live state changes.
        LiveUtil.relayIsLiving.subscribe {
            showLiving(it)
        }.addTo(disposable)
    }

    private fun setListener() {
        // Each index logs its own click event through logMainTabClickEvent and then shows the
        // matching page from mFragments.
        navigationController.addSimpleTabItemSelectedListener { index, old ->
            when (index) {
                SELECT_STOCK -> {
                    FlurryManager.getInstance().logMainTabClickEvent("進入選股頁面")
                    showHideFragment(mFragments[SELECT_STOCK])
                }
                CUSTOM_STOCK -> {
                    FlurryManager.getInstance().logMainTabClickEvent("進入自選監控頁面")
                    showHideFragment(mFragments[CUSTOM_STOCK])
                }
                DISCUSS -> {
                    FlurryManager.getInstance().logMainTabClickEvent("進入熱門討論頁面")
                    showHideFragment(mFragments[DISCUSS])
                }
                COMMUNITY -> {
                    FlurryManager.getInstance().logMainTabClickEvent("進入直播室頁面")
                    showHideFragment(mFragments[COMMUNITY])
                }
                MORE -> {
                    FlurryManager.getInstance().logMainTabClickEvent("進入更多頁面")
                    showHideFragment(mFragments[MORE])
                }
            }
        }
    }

    /**
     * Create custom BottomNavigationBar item
     */
    @Suppress("SameParameterValue")
    private fun newItem(drawable: Int, checkedDrawable: Int, text: String): CustomTabItemView {
        // Gray text when unchecked and the purple color when checked, the same for all five tabs.
        val normalItemView = CustomTabItemView(requireContext())
        normalItemView.initialize(drawable, checkedDrawable, text)
        normalItemView.setTextDefaultColor(Color.GRAY)
        normalItemView.setTextCheckedColor(
            ContextCompat.getColor(requireContext(), R.color.purple_ca85f2)
        )
        return normalItemView
    }

    override fun onDestroyView() {
        // Drops every subscription made in onActivityCreated and dealDynamicLink, and releases the
        // tab view held for icon swaps.
        disposable.clear()
        mLivingTabItem = null
        super.onDestroyView()
    }

    override fun dealDynamicLink() {
        // Link events are read only when hosted by MainTabActivity, whose dynamicLinkDataSender
        // supplies them; JUMP_TO_CRM events are left out here.
        if (activity is MainTabActivity) {
            MainTabActivity.dynamicLinkDataSender.filter {
                it.jumpActionEnum != TypeActionEnum.JUMP_TO_CRM
            }.subscribe {
                Logg.d("fcm_$TAG", "$it")
                // redirection runs first and may select COMMUNITY; jumpToTab then compares against
                // that selection, so info with JUMP_TO_ARTICLE and a DISCUSS tab ends on DISCUSS.
                redirection(it)
                jumpToTab(it)
            }.addTo(disposable)
        }
    }

    private fun redirection(info: DynamicLinkInfo?) {
        // A null info or an unlisted action does nothing here.
        when (info?.jumpActionEnum) {
            // 聊天室
            TypeActionEnum.JUMP_TO_LIVE -> {
                // 切換社群tab
                navigationController.setSelect(COMMUNITY)
            }
            // 文章
            TypeActionEnum.JUMP_TO_ARTICLE -> {
                // 切換社群tab 並開啟文章
                val noteUrl = "https://www.stocknotes.example/notes/note-detail.aspx?nid=${info.noteId}"
                Logg.d("fcm_$TAG", "noteUrl $noteUrl")
                navigationController.setSelect(COMMUNITY)
                // The target type is set on the activity-shared view model before the URL is
                // pushed; the subscription in onActivityCreated then opens the note page without
                // tabs.
                dynamicLinkTransferViewModel.setTargetType(TargetType.Article(null, TargetType.Article.ARTICLE_VALUE_STOCK))
                MyApplication.redirectWebViewUrlSubject.onNext(noteUrl)
            }

            // 課程
            TypeActionEnum.JUMP_TO_LECTURE -> {
                // noteId that is not an integer becomes null, and a missing or non-numeric sub
                // falls back to LECTURE_VALUE_ALL.
                navigationController.setSelect(COMMUNITY)
                dynamicLinkTransferViewModel.setTargetType(
                    TargetType.Lecture(info.noteId?.toIntOrNull(), info.sub?.toIntOrNull() ?: TargetType.Lecture.LECTURE_VALUE_ALL)
                )
            }

            // 影片
            TypeActionEnum.JUMP_TO_VIDEO -> {
                // The tab and target type are set even when the video id turns out to be unusable.
                navigationController.setSelect(COMMUNITY)
                dynamicLinkTransferViewModel.setTargetType(TargetType.Video(null, TargetType.Video.VIDEO_VALUE_LIVE))

                // If the video field is missing or not a number, for example "abc", this returns
                // from redirection and nothing is emitted.
                MyApplication.redirectVideoSubject.onNext(
                    info.video?.toLongOrNull() ?: return
                )
            }
            // webview, external url
            TypeActionEnum.JUMP_TO_LINK -> {
                val webviewUrl = info.webview
                val externalUrl = info.url

                // A webview URL wins over an external URL; with both null nothing is sent.
                if (webviewUrl != null) {
                    MyApplication.redirectWebViewUrlSubject.onNext(webviewUrl)
                } else if (externalUrl != null) {
                    MyApplication.redirectExternalUrlSubject.onNext(externalUrl)
                }
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Maps the info's tab value to a tab index, giving null when that tab is already selected or
     * the value is unknown, so setSelect runs only for a real change.
     */
    private fun jumpToTab(info: DynamicLinkInfo?) {
        // 跳轉tab
        val tab = info?.tab
        val selectTab = when (tab) {
            // BULL and BEAR both lead to the SELECT_STOCK tab.
            TabActionEnum.BULL.value, TabActionEnum.BEAR.value -> {
                if (navigationController.selected == SELECT_STOCK) null else SELECT_STOCK
            }
            TabActionEnum.CUSTOM.value -> {
                if (navigationController.selected == CUSTOM_STOCK) null else CUSTOM_STOCK
            }
            TabActionEnum.DISCUSS.value -> {
                if (navigationController.selected == DISCUSS) null else DISCUSS
            }
            TabActionEnum.COMMUNITY.value -> {
                if (navigationController.selected == COMMUNITY) null else COMMUNITY
            }
            TabActionEnum.MORE.value -> {
                if (navigationController.selected == MORE) null else MORE
            }
            else -> null
        }
        selectTab?.let {
            navigationController.setSelect(it)
        }
    }

    /**
     * Resolved from the host activity's scope, so other fragments of that activity share the same
     * instance.
     */
    internal val mediaViewModel: MediaViewModel by sharedViewModel()

    /**
     * Shared with the host activity so that the page on the COMMUNITY tab can read the target type
     * set in redirection.
     */
    private val dynamicLinkTransferViewModel: DynamicLinkTransferViewModel by sharedViewModel()
}
