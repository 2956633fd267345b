/*
 * Shows one K-line chart, of the day, week or month type passed to newInstance, for the stock
 * whose id and live bars come from the parent fragment's StockDetailViewModel. onCreateView runs
 * setView to style the chart, load saved main-chart settings and wire the preview and camera
 * buttons; onActivityCreated then runs bindData, which subscribes to the view models and saves
 * checkbox changes. The camera path captures the chart into a bitmap, hands it with the stock id
 * and name to EditImageUseCase and opens the edit activity. Rx subscriptions share one
 * CompositeDisposable and coroutines one main-thread scope, both cleared in onDestroyView.
 */
package cmoney.linenru.stock.view.stockDetail

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.DialogIosNormalBinding
import cmoney.linenru.stock.databinding.PageKlineChartBinding
import cmoney.linenru.stock.service.manager.FlurryManager
import cmoney.linenru.stock.service.manager.StockManager
import cmoney.linenru.stock.usecase.EditImageUseCase
import cmoney.linenru.stock.utility.KChartCropper
import cmoney.linenru.stock.utility.getImageInfoFromUri
import cmoney.linenru.stock.utility.getResColor
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.stockDetail.editImage.EditImageBaseActivity
import cmoney.linenru.stock.view.stockDetail.editImage.ReviewPictureWindowManager
import cmoney.linenru.stock.view.stockDetail.editImage.bitmapWithStockId
import cmoney.linenru.stock.viewModel.KChartViewModel
import cmoney.linenru.stock.viewModel.StockDetailViewModel
import com.lorvono.android.finance.component.model.KLineLineEntity
import com.lorvono.android.finance.component.service.SettingService
import com.lorvono.android.finance.component.third_party.charts.draw.KBarDraw
import com.lorvono.android.finance.component.third_party.charts.draw.VolumeDraw
import com.lorvono.android.finance.component.utils.TimeConverter
import com.lorvono.android.finance.component.utils.Utility
import com.lorvono.android.finance.component.view.charts.KChartAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * File-level, so every instance of this fragment shares it. setView overwrites it from chartType
 * right before deployKChartParameters reads it; for example a WEEK fragment sets 1W and then loads
 * the weekly settings.
 */
private var INTERVAL =  "1M"

class SubKLineChartFragment :
    BaseViewBindingFragment<PageKlineChartBinding>() {

    override val viewBindingFactory: (LayoutInflater, ViewGroup, Boolean) -> PageKlineChartBinding
        get() = PageKlineChartBinding::inflate

    /**
     * Reads the ordinal stored by newInstance. Without arguments the index is 0, the first
     * constant; an index outside the enum falls back to DAY.
     */
    private val chartType: KChartViewModel.ChartType by lazy {
        val typeInt = arguments?.getInt(CHART_TYPE_KEY) ?: 0
        KChartViewModel.ChartType.values().getOrNull(typeInt)
            ?: KChartViewModel.ChartType.DAY
    }

    /**
     * Filled by deployKChartParameters from the settings subject for this interval. It may stay
     * null, and then the checkboxes still toggle the lines but skip saving.
     */
    private var mainChartParameter: SettingService.MainChartParameter? = null

    /**
     * Scoped to the parent fragment, so every child fragment of that parent gets the same instance
     * and thus the same stock id and K-line stream. Throws on first use if there is no parent
     * fragment.
     */
    private val parentViewModel by lazy {
        val parentFragment = parentFragment
            ?: throw IllegalStateException("Fragment $this is not attached to any Fragment or host")
        val rootViewModel = ViewModelProvider(parentFragment)
            .get(StockDetailViewModel::class.java)
        rootViewModel
    }

    /**
     * Parameters are read once, on first access, so the stock id in the relay at that moment, or
     * an empty string, seeds it; later ids reach it through setChartCommKey in bindData.
     */
    private val kChartViewModel by viewModel<KChartViewModel> {
        parametersOf(chartType, parentViewModel.stockIDBehaviorRelay.value ?: "")
    }

    private val editImageUseCase: EditImageUseCase = getKoin().get()

    lateinit var reviewPictureWindowManager: ReviewPictureWindowManager

    private val mAdapter: KChartAdapter = KChartAdapter()

    /**
     * True only until the first chart emission, which gets the full loading, notify and refresh
     * sequence; later emissions just replace the adapter data.
     */
    private var isChartFirstDraw: Boolean = true

    /**
     * onDestroyView cancels only the children, so the scope stays usable when the view is created
     * again.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(
            inflater,
            container,
            savedInstanceState
        )
        setView()
        // setView has already wired the views held by binding, so binding.root is returned rather
        // than whatever the super call produced.
        return binding.root
    }

    /**
     * Holds the subscriptions from setView, bindData and onSupportVisible. clear() in
     * onDestroyView disposes them but keeps the container reusable for the next view.
     */
    private val disposables = CompositeDisposable()

    @Suppress("LongMethod")
    private fun setView() {
        this.reviewPictureWindowManager = ReviewPictureWindowManager.instance(requireContext())

        // Tied to the view lifecycle. Each new URI list is turned into image info on the IO
        // dispatcher, dropping URIs that yield null, and handed to the window manager.
        editImageUseCase.liveImageUriList.observe(viewLifecycleOwner) { imageUriList ->
            scope.launch {
                withContext(Dispatchers.IO) {
                    val infoList = imageUriList
                        .mapNotNull { imageUri -> getImageInfoFromUri(imageUri, requireContext()) }
                    reviewPictureWindowManager.setData(infoList)
                }
            }
        }

        // The button's role follows the manager's data: with saved images it toggles the preview
        // window, with none it closes any preview and offers to start a new drawing through the
        // confirm dialog.
        reviewPictureWindowManager.getDataRelay()
            .subscribe { infoList ->
                val previewDrawButton = binding.previewDrawButton
                if (infoList.isNotEmpty()) {
                    previewDrawButton.text =
                        getString(R.string.preview_edited_draw_text)
                    previewDrawButton.isActivated = true
                    previewDrawButton.setOnClickListener {
                        // The text always names the next action: after closing it offers the
                        // preview again, after showing it offers to close.
                        if (reviewPictureWindowManager.isShowing()) {
                            previewDrawButton.text =
                                getString(R.string.preview_edited_draw_text)
                            FlurryManager.getInstance().logCancelPreviewDraw()
                            reviewPictureWindowManager.close()
                        } else {
                            previewDrawButton.text =
                                getString(R.string.close_priview_edited_draw_text)
                            FlurryManager.getInstance().logClickPreview()
                            reviewPictureWindowManager.showAt(binding.bottomGuideline)
                        }
                    }
                } else {
                    reviewPictureWindowManager.close()
                    previewDrawButton.text =
                        getString(R.string.build_new_edited_draw_text)
                    previewDrawButton.isActivated = false
                    previewDrawButton.setOnClickListener {
                        FlurryManager.getInstance().logCreateDraw(
                            from = FlurryManager.CreatingDraw.BIG_ICON,
                            stockId = editImageUseCase.currentStockId.value
                        )
                        initEditDialog(binding.root)
                    }
                }
            }
            .addTo(disposables)

        binding.kChartView.adapter = mAdapter
        // Axis labels use the month-date format; a null date gives an empty label.
        binding.kChartView.setDateTimeFormatter { date ->
            when {
                date != null -> TimeConverter.MonthDateFormat.format(date)
                else -> ""
            }
        }
        binding.kChartView.setSelectorLineColor(Color.WHITE)
        binding.kChartView.setSelectorLineWidth(
            Utility.dp2pxFloat(context, 1f)
        )
        binding.kChartView.setSelectorBackgroundColor(Color.parseColor("#CBCBCB"))
        binding.kChartView.setSelectorTextColor(Color.parseColor("#505050"))
        binding.kChartView.textSize = resources.getDimension(R.dimen.text_size_small)
        binding.kChartView.selectorTextSize = resources.getDimension(R.dimen.text_size_small)
        binding.kChartView.setBackgroundColor(getResColor(R.color.black_forum_background))

        // Must run before deployKChartParameters below, which picks the saved settings by this
        // string.
        INTERVAL = when (chartType) {
            KChartViewModel.ChartType.DAY -> "1D"
            KChartViewModel.ChartType.WEEK -> "1W"
            KChartViewModel.ChartType.MONTH -> "1M"
        }

        // Observe chart long click event
        binding.kChartView.setOnChartHighlightListener {
            // The cast assumes the chart only highlights KLineLineEntity points; anything else
            // throws here.
            kChartViewModel.selectedKlinePoint.accept(it as KLineLineEntity)
        }

        // Deploy k-chart parameters
        deployKChartParameters(binding.root)

        // Init checkbox
        binding.checkboxMaShort.isChecked = mainChartParameter?.enableMA1 ?: true

        // mainChartParameter was just loaded by deployKChartParameters. Without saved values the
        // long MA starts checked only for DAY, matching deployMainChartParameters. The change
        // listeners are added later in bindData, so these assignments do not write back to
        // settings.
        binding.checkboxMaLong.isChecked = when(chartType) {
            KChartViewModel.ChartType.DAY -> mainChartParameter?.enableMA2 ?: true
            KChartViewModel.ChartType.WEEK -> mainChartParameter?.enableMA2 ?: false
            KChartViewModel.ChartType.MONTH -> mainChartParameter?.enableMA2 ?: false
        }

        setCameraClick(binding.root)
    }

    private fun setCameraClick(view: View) {
        binding.drawLineButton.apply {
            val drawable = resources.getDrawable(R.drawable.icon_camera, null).apply {
                // Left 8, right 56 and bottom 48 give a 48 by 48 icon inset 8 px from the left
                // edge.
                setBounds(8, 0, 56, 48)
            }
            setCompoundDrawables(drawable, null, null, null)
        }

        // On API O and above a press hides the button and the release captures the chart; below O
        // a release only shows an upgrade toast.
        val touchListener = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> // Check Android Version First
                View.OnTouchListener { v, event: MotionEvent? ->
                    v ?: return@OnTouchListener false
                    event ?: return@OnTouchListener false
                    when (event.actionMasked) {
                        MotionEvent.ACTION_DOWN -> {
                            // Hidden on press so it is already gone when the chart is captured on
                            // release. initDrawLineVisible and a portrait configuration change
                            // show it again.
                            v.visibility = View.GONE
                        }
                        MotionEvent.ACTION_UP -> {
                            kChartShot()
                            // This log call runs once per tap, on release.
                            FlurryManager.getInstance().logCreateDraw(
                                from = FlurryManager.CreatingDraw.SMALL_ICON,
                                stockId = parentViewModel.liveCurrentStockInfo.value?.stockId
                            )
                        }
                        else -> {
                        }
                    }

                    // Consuming every event means no click listener on this button fires on this
                    // path.
                    return@OnTouchListener true
                }
            else -> View.OnTouchListener { v, event ->
                if (event?.actionMasked == MotionEvent.ACTION_UP) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.upgrade_your_phone_before_edit_k_line_msg),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Runs for every event, not just the release, and the event is still consumed.
                v.performClick()
                return@OnTouchListener true
            }
        }
        binding.drawLineButton.setOnTouchListener(touchListener)
    }

    /**
     * The capture is the target-data text plus the chart below it. Integer math makes height * 10
     * / 10 equal to the height itself, so a 600 px chart with a 40 px text view gives a 640 px
     * tall bitmap.
     */
    private fun kChartShot() {
        val kChartviewWidth = binding.kChartView.width
        val kChartviewHeight = binding.kChartView.height * 10 / 10 +
            binding.textViewTargetData.height
        val bitmap =
            Bitmap.createBitmap(kChartviewWidth, kChartviewHeight, Bitmap.Config.ARGB_8888)
        val cropper: KChartCropper = getKoin().get()
        // A result of 0 means the bitmap was filled and goes to the editor; any other code shows
        // an error toast instead.
        cropper.convertLayoutToBitmap(
            window = requireActivity().window,
            view = binding.textViewTargetData,
            width = kChartviewWidth,
            height = kChartviewHeight,
            destination = bitmap
        ) { result ->
            if (result == 0) jumpToDraw(bitmap)
            else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.unavailable_to_draw_text),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun jumpToDraw(bitmap: Bitmap) {
        // With no current id a placeholder is used. The name is a fixed string for TWA00,
        // otherwise the live stock info name, then the StockManager lookup by id, then a
        // placeholder.
        val stockId = editImageUseCase.currentStockId.value ?: "股票代號"
        val stockName = if (stockId == "TWA00") {
            "加權指數"
        } else {
            parentViewModel.liveCurrentStockInfo.value?.stockName
                ?: StockManager.getInstance().getTargetName(stockId) ?: "股票名稱"
        }
        // Pushed before startActivity so the relay already holds the bitmap, id and name when the
        // edit screen opens.
        editImageUseCase.bitmapBehaviorRelay.onNext(
            bitmapWithStockId(
                bitmap,
                stockId,
                stockName
            )
        )
        startActivity(EditImageBaseActivity.getIntent(requireContext()))
    }

    /**
     * Deploy all K-Chart parameters including main-chart and sub-chart
     */
    private fun deployKChartParameters(view: View) {
        // Any INTERVAL outside the three known values keeps the previous mainChartParameter. The
        // subject values are read once here, so later settings changes do not reach this view
        // until setView runs again.
        val settingService = SettingService.getInstance()

        // Set main-chart parameters
        mainChartParameter = when (INTERVAL) {
            "1D" -> settingService.mainChart1dParameterSubject.value
            "1W" -> settingService.mainChart1wParameterSubject.value
            "1M" -> settingService.mainChart1monParameterSubject.value
            else -> mainChartParameter
        }

        // Set sub-chart main indicator
        val subChartIndicator = settingService.subChart1IndicatorSubject.value

        // Deploy main chart parameters
        deployMainChartParameters(view, mainChartParameter)

        // Deploy sub chart parameters
        deploySubChartParameters(view, subChartIndicator)

        // The sub-chart indicator is the same settings value that deploySubChartParameters used
        // above.
        binding.kChartView.setSubChart(
            subChartIndicator,
            null,
            null
        )
    }

    /**
     * Deploy main-chart parameters
     */
    private fun deployMainChartParameters(
        view: View,
        parameter: SettingService.MainChartParameter?
    ) {
        (binding.kChartView.mainDraw as KBarDraw).run {
            // MA indicator
            isBollChannelVisible = false

            // Saved values win; without them MA1 is on and MA2 is on only for the DAY chart.
            isMa1Visible = parameter?.enableMA1 ?: true
            isMa2Visible = parameter?.enableMA2 ?: (chartType == KChartViewModel.ChartType.DAY)
            isMa3Visible = false
            isMa4Visible = false
            isMa5Visible = false
            isMa6Visible = false

            // Lengths and colors are fixed here and do not come from the saved parameter.
            length1 = 20
            length2 = 100
            ma1Color = Color.parseColor("#E4EC3A")
            ma2Color = Color.parseColor("#F200F0")
        }
    }

    /**
     * Assumes the indicator's sub-chart is a VolumeDraw, otherwise the cast throws; it then hides
     * all three of its MA lines.
     */
    private fun deploySubChartParameters(view: View, indicator: String) {
        (binding.kChartView.getSubChart(indicator) as VolumeDraw).run {
            isMa1Visible = false
            isMa2Visible = false
            isMa3Visible = false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so binding and the views wired by setView already exist.
        bindData()
    }

    @Suppress("LongMethod", "ComplexMethod")
    private fun bindData() {
        // distinctUntilChanged skips repeated ids, so a re-emitted id does not refetch. Each new
        // id reloads saved image URIs, updates the current id, rekeys the chart and closes an open
        // preview.
        parentViewModel.stockIDBehaviorRelay
            .distinctUntilChanged()
            .subscribe {
                if (it != null) {
                    editImageUseCase.fetchEditImageUris(it)
                    editImageUseCase.setCurrentStockId(it)
                    kChartViewModel.setChartCommKey(it)
                    closePreview()
                }
            }.addTo(disposables)

        parentViewModel.currentKLineDataSubject.subscribe { data ->
            data?.let {
                // Live bars from the parent are forwarded; null is ignored.
                kChartViewModel.setRealTimeKChartData(it)
            }
        }.addTo(disposables)

        // Delivery is switched to the main thread before the adapter and chart views are touched.
        kChartViewModel.kChartSubject
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (isChartFirstDraw) {
                    binding.kChartView.showLoading()
                    mAdapter.setData(it)
                    binding.kChartView.notifyDataUpdated()
                    binding.kChartView.refreshEnd()
                    isChartFirstDraw = false
                } else {
                    mAdapter.setData(it)
                }
            }
            .addTo(disposables)

        kChartViewModel.targetData.subscribe {
            it?.let {
                binding.textViewTargetData.text = it
            }
        }.addTo(disposables)

        // Shows or hides MA1 at once, then writes the flag into the shared mainChartParameter
        // object and saves it to the settings slot for this chart type.
        binding.checkboxMaShort.setOnCheckedChangeListener { _, isChecked ->
            val mainDraw = binding.kChartView.mainDraw as KBarDraw
            mainDraw.isMa1Visible = isChecked
            mAdapter.notifyDataSetChanged()

            val parameter = mainChartParameter ?: return@setOnCheckedChangeListener
            parameter.enableMA1 = isChecked

            when (kChartViewModel.chartType) {
                KChartViewModel.ChartType.DAY -> {
                    SettingService.getInstance().setMainChart1dParameter(parameter)
                }
                KChartViewModel.ChartType.WEEK -> {
                    SettingService.getInstance().setMainChart1wParameter(parameter)
                }
                KChartViewModel.ChartType.MONTH -> {
                    SettingService.getInstance().setMainChart1monParameter(parameter)
                }
            }
        }

        // Same flow as the short MA checkbox, for MA2.
        binding.checkboxMaLong.setOnCheckedChangeListener { _, isChecked ->
            val mainDraw = binding.kChartView.mainDraw as KBarDraw
            mainDraw.isMa2Visible = isChecked
            mAdapter.notifyDataSetChanged()

            val parameter = mainChartParameter ?: return@setOnCheckedChangeListener
            parameter.enableMA2 = isChecked

            when (kChartViewModel.chartType) {
                KChartViewModel.ChartType.DAY -> {
                    SettingService.getInstance().setMainChart1dParameter(parameter)
                }
                KChartViewModel.ChartType.WEEK -> {
                    SettingService.getInstance().setMainChart1wParameter(parameter)
                }
                KChartViewModel.ChartType.MONTH -> {
                    SettingService.getInstance().setMainChart1monParameter(parameter)
                }
            }
        }

        // While a long press is active, a synthetic tap at x equal to the chart width and y 0
        // moves the selection to the rightmost, latest bar.
        kChartViewModel.shouldSelectedLineShow.subscribe {
            if (binding.kChartView.isLongPress) {
                // If user is long pressing chart, change selected line to the last data
                val motionEvent = MotionEvent.obtain(
                    0,
                    0,
                    MotionEvent.ACTION_DOWN,
                    binding.kChartView.width.toFloat(),
                    0f,
                    0
                )
                binding.kChartView.onSingleTapUp(motionEvent)
            }
        }.addTo(disposables)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape hides both buttons and turns the chart horizontal; portrait restores them.
        // Other orientations only reset the chart direction and leave button visibility unchanged.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                binding.drawLineButton.visibility = View.VISIBLE
                binding.previewDrawButton.visibility = View.VISIBLE
                binding.kChartView.isDirectionHorizon = false
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                binding.drawLineButton.visibility = View.GONE
                binding.previewDrawButton.visibility = View.GONE
                binding.kChartView.isDirectionHorizon = true
            }
            else -> {
                binding.kChartView.isDirectionHorizon = false
            }
        }
    }

    override fun onSupportInvisible() {
        // Resets the camera button, which a press may have left hidden, and closes any preview
        // before the fragment is hidden.
        initDrawLineVisible()
        closePreview()
        super.onSupportInvisible()
    }

    /**
     * Closes the preview window and puts back the button text that offers to open it.
     */
    private fun closePreview() {
        reviewPictureWindowManager.close()
        // Only an activated button had preview text; an inactive one shows the create-new text,
        // which must stay.
        if (binding.previewDrawButton.isActivated) {
            binding.previewDrawButton.text = getString(R.string.preview_edited_draw_text)
        }
    }

    override fun onSupportVisible() {
        initDrawLineVisible()
        // Each visible transition adds a subscription; any saved-image signal triggers
        // fetchEditImageUris without a stock id.
        editImageUseCase.savedUriBehaviorRelay
            .subscribe {
                editImageUseCase.fetchEditImageUris()
            }
            .addTo(disposables)
        super.onSupportVisible()
    }

    override fun onDestroyView() {
        disposables.clear()
        scope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    private fun initEditDialog(view: View) {
        // The camera button stays hidden while the dialog is open. The cancel button restores it,
        // and so does back or a tap outside.
        binding.drawLineButton.visibility = View.INVISIBLE // make cameraButton invisible
        val onSaveDialog = Dialog(requireContext(), R.style.OnSaveDialogStyle)
        val dialogBinding = DialogIosNormalBinding
            .inflate(LayoutInflater.from(requireContext()))

        // display name of stock or default words
        val stockNameInfo =
            parentViewModel.liveCurrentStockInfo.value?.stockName
                ?: getString(R.string.default_hint_show_without_stock_name)

        // add text to the message of the dialog
        val dialogMsg =
            getString(R.string.format_build_edit_k_line_msg, stockNameInfo)
        dialogBinding.dialogIosTitleTextView.text = getString(R.string.build_new_edited_draw_text)
        dialogBinding.dialogIosSubTitleTextView.text = dialogMsg

        // Confirm does not restore the camera button; on API O and above the capture and edit
        // screen follow, below O only a toast.
        dialogBinding.dialogIosConfirmTextView.setOnClickListener {
            FlurryManager.getInstance().logCreateDraw(
                from = FlurryManager.CreatingDraw.CONFIRM
            )
            onSaveDialog.dismiss() /* 點選後隱藏 Dialog */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                kChartShot()
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.upgrade_your_phone_before_edit_k_line_msg),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        dialogBinding.dialogIosCancelTextView.setOnClickListener {
            FlurryManager.getInstance().logCreateDraw(
                from = FlurryManager.CreatingDraw.CANCEL
            )
            onSaveDialog.dismiss() /* 點選後隱藏 Dialog */
            binding.drawLineButton.visibility =
                View.VISIBLE // if user don't want to draw,put camera button back to visible
        }

        onSaveDialog.setContentView(dialogBinding.root)
        onSaveDialog.setCancelable(true)
        onSaveDialog.setOnCancelListener { binding.drawLineButton.visibility = View.VISIBLE }
        onSaveDialog.show()
    }

    private fun initDrawLineVisible() {
        // Landscape keeps the camera button gone; any other orientation makes it visible.
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                binding.drawLineButton.visibility = View.GONE
            }
            else -> {
                binding.drawLineButton.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        private const val CHART_TYPE_KEY = "chartType"

        /**
         * Stores only the enum ordinal; chartType converts it back and falls back to DAY for
         * unknown indexes.
         */
        fun newInstance(type: KChartViewModel.ChartType): SubKLineChartFragment {
            val fragment = SubKLineChartFragment()
            val bundle =
                Bundle()
            bundle.putInt(
                CHART_TYPE_KEY,
                type.ordinal
            )
            fragment.arguments = bundle
            return fragment
        }
    }
}
