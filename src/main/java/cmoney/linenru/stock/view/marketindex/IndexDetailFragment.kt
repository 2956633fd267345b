/*
 * Shows a market index's detail screen. Its header shows the title, the last price and the change
 * range, colored by price status. Below it is a view pager of five child pages (day, week and
 * month K-line charts, trend, forum), switched by a segmented control, and up and down arrows call
 * the view model to change target. onActivityCreated builds the pager, then bindData subscribes to
 * the view model, setListener selects the starting tab, dealDynamicLink may switch tab, and
 * subscribeIndex starts the feed. Rx subscriptions collect in disposables until onDestroyView, and
 * rotation moves the pager between two containers.
 */
package cmoney.linenru.stock.view.marketindex

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.ActivityStockDetailBinding
import cmoney.linenru.stock.extension.setTextColor
import cmoney.linenru.stock.service.manager.FlurryManager
import cmoney.linenru.stock.utility.SupportFragmentPagerAdapter
import cmoney.linenru.stock.utility.dynamiclink.OnReceiveDynamicLink
import cmoney.linenru.stock.utility.dynamiclink.SubActionEnum
import cmoney.linenru.stock.utility.getResColor
import cmoney.linenru.stock.view.BaseFragment
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.MainTabActivity
import cmoney.linenru.stock.view.stockDetail.SubKLineChartFragment
import cmoney.linenru.stock.view.stockDetail.SubStockForumFragment
import cmoney.linenru.stock.view.stockDetail.additional.data.StockStatus
import cmoney.linenru.stock.viewModel.KChartViewModel
import cmoney.linenru.stock.viewModel.StockDetailViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class IndexDetailFragment : BaseViewBindingFragment<ActivityStockDetailBinding>(), OnReceiveDynamicLink {
  companion object {
    private const val TARGET_ID = "TARGET_ID"

    /**
     * Stores the target id in the arguments bundle, where the targetId getter reads it back.
     */
    fun newInstance(targetId: String): IndexDetailFragment {
      val indexDetailFragment = IndexDetailFragment()
      val bundle = Bundle().apply {
        putString(TARGET_ID, targetId)
      }
      indexDetailFragment.arguments = bundle
      return indexDetailFragment
    }
  }

  /**
   * The chart pages are built lazily on first access in onActivityCreated, and their place in
   * fragmentGroup fixes the pager indices that setListener uses.
   */
  private val subDayKChartFragment by lazy {
    SubKLineChartFragment.newInstance(KChartViewModel.ChartType.DAY)
  }
  private val subWeekKChartFragment by lazy {
    SubKLineChartFragment.newInstance(KChartViewModel.ChartType.WEEK)
  }
  private val subMonthKChartFragment by lazy {
    SubKLineChartFragment.newInstance(KChartViewModel.ChartType.MONTH)
  }
  /**
   * Unlike the lazy pages, the trend page is created as soon as this fragment is constructed.
   */
  private var trendChartFragment: BaseFragment = SubMarketIndexTrendFragment.newInstance()

  private val forumFragmentSub by lazy {
    SubStockForumFragment.newInstance()
  }
  /**
   * Reread on every access, falling back to an empty string when there are no arguments or the key
   * is absent.
   */
  private val targetId get() = arguments?.getString(TARGET_ID, "") ?: ""
  /**
   * The view model gets the target id plus a list holding only that id as its two parameters.
   */
  private val viewModel by viewModel<StockDetailViewModel> { parametersOf(targetId, arrayListOf(targetId)) }

  /**
   * Holds the subscriptions made in bindData and dealDynamicLink.
   */
  private val disposables = CompositeDisposable()

  override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> ActivityStockDetailBinding get() {
    return ActivityStockDetailBinding::inflate
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
      : View {
    // setView reads binding, so it runs only after the base class call.
    super.onCreateView(inflater, container, savedInstanceState)
    setView()
    return binding.root
  }

  /**
   * Hides controls of the shared stock-detail layout that this screen doesn't show and sets the
   * segment text color to white.
   */
  fun setView() {
    binding.apply {
      segmentedChartControl.setTextColor(Color.WHITE)
      buttonFiveF.visibility = View.GONE
      buttonTrend.compoundDrawablePadding = 0
      stockMonitorButton.visibility = View.GONE
      stockSelectedButtonView.visibility = View.GONE
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Registers the view model to receive this fragment's lifecycle events.
    lifecycle.addObserver(viewModel)

    val adapter =
        SupportFragmentPagerAdapter(childFragmentManager)
    // Order matters: indices 0 to 4 here are the targets of setCurrentItem in setListener.
    adapter.fragmentGroup =
        listOf(subDayKChartFragment, subWeekKChartFragment, subMonthKChartFragment, trendChartFragment,
            forumFragmentSub)
    binding.viewPagerDetail.adapter = adapter

    // Subscriptions are set up before subscribeIndex starts the data feed.
    bindData()
    setListener(targetId)
    dealDynamicLink()
    viewModel.subscribeIndex()
  }

  private fun bindData() {
    // Every emission redraws the header. Limit up and limit down give the price a colored
    // background with white text, up and down give a transparent background with red or green
    // text, and unchanged gives white text with an invisible arrow.
    viewModel.currentIndexInfoSubject.subscribe { currentStockInfo ->
      Log.d(TAG, "bindData ${currentStockInfo}")
      val upColor = getResColor(R.color.red_bull_market)
      val downColor = getResColor(R.color.green_bear_market)

      binding.apply {
        textViewTargetName.text = currentStockInfo.title
        textViewLastPrice.text = currentStockInfo.lastPriceText
        textViewChangeRange.text = currentStockInfo.changeRangeText

        when (currentStockInfo.status) {
          StockStatus.LIMIT_UP -> {
            textViewLastPrice.apply {
              setBackgroundColor(upColor)
              Color.WHITE.let {
                setTextColor(it)
              }
            }
            textViewChangeRange.apply {
              setTextColor(upColor)
              setCompoundDrawablesWithIntrinsicBounds(R.drawable.red_arrow_up, 0, 0, 0)
            }
          }
          StockStatus.UP -> {
            textViewLastPrice.apply {
              setBackgroundColor(Color.TRANSPARENT)
              setTextColor(upColor)
            }

            textViewChangeRange.apply {
              setTextColor(upColor)
              setCompoundDrawablesWithIntrinsicBounds(R.drawable.red_arrow_up, 0, 0, 0)
            }
          }
          StockStatus.LIMIT_DOWN -> {
            textViewLastPrice.apply {
              setBackgroundColor(downColor)
              Color.WHITE.let {
                setTextColor(it)
              }
            }

            textViewChangeRange.apply {
              setTextColor(downColor)
              setCompoundDrawablesWithIntrinsicBounds(R.drawable.green_arrow_down, 0, 0, 0)
            }
          }
          StockStatus.DOWN -> {
            textViewLastPrice.apply {
              setBackgroundColor(Color.TRANSPARENT)
              setTextColor(downColor)
            }
            textViewChangeRange.apply {
              setTextColor(downColor)
              setCompoundDrawablesWithIntrinsicBounds(R.drawable.green_arrow_down, 0, 0, 0)
            }
          }
          StockStatus.UNCHANGED -> {
            textViewLastPrice.apply {
              setBackgroundColor(Color.TRANSPARENT)
              Color.WHITE.let {
                setTextColor(it)
              }
            }
            textViewChangeRange.apply {
              setTextColor(Color.WHITE)
              setCompoundDrawablesWithIntrinsicBounds(R.drawable.invisible_arrow_chart_activity, 0, 0, 0)
            }
          }
        }
      }
    }.addTo(disposables)

    // Observed with the view lifecycle, so it stops on its own when the view is destroyed. Each
    // emission sets arrow visibility and reattaches click listeners, replacing the previous ones.
    viewModel.arrowButtonsController.observe(viewLifecycleOwner) { arrows ->
      binding.apply {
        imageButtonArrowUp.apply {
          visibility = arrows.upArrowVisible
          setOnClickListener {
            viewModel.changeToPreviousStockID()
          }
        }

        imageButtonArrowDown.apply {
          visibility = arrows.downArrowVisible
          setOnClickListener {
            viewModel.changeToNextStockID()
          }
        }
      }
    }

    // Each message from the view model is shown as a short toast.
    viewModel.updateSuccessMsg.subscribe {
      Toast.makeText(
          context,
          it,
          Toast.LENGTH_SHORT).show()
    }.addTo(disposables)
  }

  private fun setListener(targetID: String) {
    binding.apply {
      backButton.setOnClickListener {
        activity?.onBackPressed()
      }

      // Maps each segment to a pager index without animation. The three K-line tabs allow sensor
      // rotation, while trend and discussion lock the activity to portrait. Month K logs no
      // analytics event.
      segmentedChartControl.setOnCheckedChangeListener { group, checkedId ->
        when (checkedId) {
            R.id.button_dayK -> {
              FlurryManager.getInstance().logStockDetailPageEvent("進入日K頁面")
              binding.viewPagerDetail.setCurrentItem(0, false)
              activity?.requestedOrientation =
                  ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            }
            R.id.button_weekK -> {
              FlurryManager.getInstance().logStockDetailPageEvent("進入周K頁面")
              binding.viewPagerDetail.setCurrentItem(1, false)
              activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR

            }
            R.id.button_monthK -> {
              binding.viewPagerDetail.setCurrentItem(2, false)
              activity?.requestedOrientation =
                  ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            }
            R.id.button_trend -> {
              FlurryManager.getInstance().logStockDetailPageEvent("進入走勢頁面")
              binding.viewPagerDetail.setCurrentItem(3, false)
              activity?.requestedOrientation =
                  ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            R.id.button_discuss -> {
              FlurryManager.getInstance().logStockDetailPageEvent("進入個股討論區頁面")
              binding.viewPagerDetail.setCurrentItem(4, false)
              activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
          }
      }
      // 設定初始UI
      buttonTrend.toggle()
      // Trend is toggled first, so day K, toggled last, ends up checked. Each change runs the
      // listener above, leaving the pager on index 0 with rotation allowed.
      buttonDayK.toggle()
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    (binding.viewPagerDetail.parent as ViewGroup).removeView(binding.viewPagerDetail)
    // The pager was detached just above because a view that still has a parent can't be added to
    // another one. In portrait it goes back into pageContainer, in landscape into
    // fullScreenContainer, filling its parent in both.
    when (newConfig.orientation) {
      Configuration.ORIENTATION_PORTRAIT -> {
        binding.viewPagerDetail.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.pageContainer.addView(binding.viewPagerDetail)
      }
      Configuration.ORIENTATION_LANDSCAPE -> {
        binding.viewPagerDetail.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.fullScreenContainer.addView(binding.viewPagerDetail)
      }
    }
  }

  override fun onBackPressedSupport(): Boolean {
    // Returns the activity to portrait before the default back handling, since the chart tabs may
    // have left it rotated.
    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    return super.onBackPressedSupport()
  }

  override fun onDestroyView() {
    // clear disposes the subscriptions but keeps the container usable, so a recreated view can add
    // new ones in onActivityCreated.
    disposables.clear()
    super.onDestroyView()
  }

  // Switch to the chart tab requested by a pending dynamic link
  override fun dealDynamicLink() {
    (activity as? MainTabActivity)?.let {
      // Runs only when hosted by MainTabActivity. A matching sub value checks its segment, which
      // fires the tab listener, and then nulls the shared sender so the link is used once. A null
      // or unmatched value leaves the sender as it is.
      MainTabActivity.dynamicLinkDataSender.subscribe {
        when (it?.sub) {
          SubActionEnum.DAY_K.value -> {
            binding.segmentedChartControl.check(R.id.button_dayK)
            MainTabActivity.setNullDynamicLinkDataSender()
          }
          SubActionEnum.WEEK_K.value -> {
            binding.segmentedChartControl.check(R.id.button_weekK)
            MainTabActivity.setNullDynamicLinkDataSender()
          }
          SubActionEnum.MONTH_K.value -> {
            binding.segmentedChartControl.check(R.id.button_monthK)
            MainTabActivity.setNullDynamicLinkDataSender()
          }
          SubActionEnum.TREND.value -> {
            binding.segmentedChartControl.check(R.id.button_trend)
            MainTabActivity.setNullDynamicLinkDataSender()
          }
          SubActionEnum.TALK.value -> {
            binding.segmentedChartControl.check(R.id.button_discuss)
            MainTabActivity.setNullDynamicLinkDataSender()
          }
        }
      }.addTo(disposables)

    }

  }
}
