/*
 * Hosts an image editor in which the user draws lines, rectangles, freehand strokes and text over
 * a bitmap, then saves the result to the device's image store and can share it. Every toolbar
 * choice (colour, size, transparency, pen, shape) is written into EditImageUseCase, and LiveData
 * observers attached after the enter animation copy those values onto the DoodleView. Saving runs
 * a fixed chain: a dialog collects an optional file name, doodleView.save() hands the rendered
 * bitmap to the listener's onSaved, and storeImage writes it through MediaStore. The share button
 * sets the use case's share flag before that chain starts, so storeImage then opens a share
 * chooser for the new Uri.
 */
package cmoney.linenru.stock.view.stockDetail.editImage

import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.Observer
import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.DialogOnSaveEditPhotoBinding
import cmoney.linenru.stock.databinding.FragmentImageEditorWithDoodleBinding
import cmoney.linenru.stock.service.manager.FlurryManager
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import cmoney.linenru.stock.usecase.EditImageUseCase
import cmoney.linenru.stock.utility.DrawPopupWindowManager
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cn.forward.androids.TouchGestureDetector
import cn.hzw.doodle.DoodleColor
import cn.hzw.doodle.DoodleOnTouchGestureListener
import cn.hzw.doodle.DoodlePen
import cn.hzw.doodle.DoodleShape
import cn.hzw.doodle.DoodleText
import cn.hzw.doodle.DoodleTouchDetector
import cn.hzw.doodle.DoodleView
import cn.hzw.doodle.IDoodleListener
import cn.hzw.doodle.core.IDoodle
import cn.hzw.doodle.core.IDoodleItemListener
import cn.hzw.doodle.core.IDoodleSelectableItem
import cn.hzw.doodle.core.IDoodleTouchDetector
import io.reactivex.disposables.CompositeDisposable
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.koin.android.ext.android.get
import pl.tajchert.nammu.Nammu
import pl.tajchert.nammu.PermissionCallback

class EditImageFragment : BaseViewBindingFragment<FragmentImageEditorWithDoodleBinding>() {

    companion object {

        /**
         * Stroke widths used by the size radio group; PEN_SIZE_MIDDLE is also what onReady applies
         * and what the size group checks at start.
         */
        const val PEN_SIZE_THIN = 3.0f
        const val PEN_SIZE_MIDDLE = 8.0f
        const val PEN_SIZE_THICK = 15.0f

        @JvmStatic
        fun newInstance(): EditImageFragment {
            return EditImageFragment()
        }
    }

    override val viewBindingFactory: (
        LayoutInflater, ViewGroup?, Boolean
    ) -> FragmentImageEditorWithDoodleBinding get() = FragmentImageEditorWithDoodleBinding::inflate

    private val editImageUseCase: EditImageUseCase = get()
    private val sharedPreference: SharedPreferenceManager = get()
    private val disposable = CompositeDisposable()

    /**
     * Time of the last accepted undo or redo click; both buttons share it, so an undo followed by
     * a redo within the debounce window is dropped as well.
     */
    private var lastTimeClick: Long = 0

    /**作畫區域*/
    private lateinit var doodleView: DoodleView
    private lateinit var popupWindowManager: DrawPopupWindowManager
    private lateinit var originalBitmap: Bitmap

    /**
     * Assigned in setView; the selection listener and the drawing-mode handlers read it, so it
     * must be set before any touch or radio event arrives.
     */
    lateinit var doodleTouchGestureListener: CustomDoodleOnTouchGestureListener

    /**
     * Builds the listener handed to DoodleView; mView only provides the Context used by
     * storeImage.
     */
    private fun mDoodleListener(mView: View): IDoodleListener =
        object : IDoodleListener {
            override fun onSaved(doodle: IDoodle?, doodleBitmap: Bitmap?, callback: Runnable?) {
                // A null bitmap ends the save silently: nothing is written and no toast is shown.
                doodleBitmap ?: return

                val values = ContentValues()

                val date = Date(System.currentTimeMillis())
                // A name typed in the save dialog wins; otherwise the current time is used, e.g.
                // 2:05:09 pm gives "yyyy-MM-dd-14:05:09" with the date filled in.
                val fileName = editImageUseCase.getFileName() ?: SimpleDateFormat(
                    "yyyy-MM-dd-HH:mm:ss",
                    Locale.TAIWAN
                ).format(date)

                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                // From Android Q the store places the file by RELATIVE_PATH under DCIM; older
                // versions need an absolute DATA path built from the external storage root, which
                // is why WRITE_EXTERNAL_STORAGE is requested before saving there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
                } else {
                    values.put(
                        MediaStore.Images.Media.DATA,
                        Environment.getExternalStorageDirectory().path + "/" +
                            Environment.DIRECTORY_DCIM + "/" + fileName
                    )
                }
                // The share flag is read at save time, so it reflects whether the save was started
                // from the share button.
                storeImage(
                    mView.context,
                    bitmapWithStamp(doodleBitmap),
                    values,
                    editImageUseCase.getShareStatus()
                )
            }

            override fun onReady(doodle: IDoodle?) {
                // Matches the middle size preset so the first stroke has the same width that the
                // size radio group shows as checked.
                doodle?.size = PEN_SIZE_MIDDLE
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // super inflates the binding, which setView needs before it can add the DoodleView to the
        // layout.
        super.onCreateView(inflater, container, savedInstanceState)
        setView()
        return binding.root
    }

    /**
     * Observers are attached only after the enter animation; until then the DoodleView keeps the
     * size set in onReady and its own defaults for the other properties.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        setObserve()
    }

    private fun setView() {
        // Falls back to a bundled drawable when the relay holds no bitmap, so the editor always
        // has something to draw on.
        originalBitmap = editImageUseCase.bitmapBehaviorRelay.value
            ?: BitmapFactory.decodeResource(resources, R.drawable.picture)

        /**作畫*/
        doodleView = DoodleView(
            requireContext(),
            originalBitmap,
            false,
            mDoodleListener(binding.root),
        )
        // Wraps the DoodleView's gesture handling; the anonymous ISelectionListener ties item
        // selection to the palette: while an item is selected, palette changes recolour that item
        // instead of only the pen.
        doodleTouchGestureListener =
            CustomDoodleOnTouchGestureListener(
                doodleView,
                object : DoodleOnTouchGestureListener.ISelectionListener {
                    // True while the observer is being attached, so the current value that
                    // LiveData hands over at once does not recolour the item.
                    private var paletteAttaching = false

                    // Applies a later palette choice to whichever item is selected at that moment;
                    // does nothing when none is.
                    private val paletteListener = Observer<Int> {
                        if (paletteAttaching) return@Observer
                        doodleTouchGestureListener.getSelectedItem()?.setColor(DoodleColor(it))
                    }

                    override fun onSelectedItem(
                        doodle: IDoodle?,
                        selectableItem: IDoodleSelectableItem?,
                        selected: Boolean
                    ) {
                        // Selecting attaches the palette observer and item listener, deselecting
                        // removes both and clears the gesture listener's selection, so a colour
                        // chosen after deselection cannot reach the old item.
                        if (selected) {
                            doodleView.isEditMode = true
                            paletteAttaching = true
                            editImageUseCase.getLivePaintColor()
                                .observe(viewLifecycleOwner, paletteListener)
                            paletteAttaching = false
                            selectableItem?.addItemListener(itemListener)
                        } else {
                            doodleView.isEditMode = false
                            editImageUseCase.getLivePaintColor().removeObserver(paletteListener)
                            doodleTouchGestureListener.setSelectedItem(null)
                            selectableItem?.removeItemListener(itemListener)
                        }
                    }

                    private val itemListener = object : IDoodleItemListener {
                        override fun onPropertyChanged(property: Int) {
                            doodleTouchGestureListener.getSelectedItem()
                        }
                    }

                    // A tap with the text pen on empty space opens the text dialog at the tap
                    // position; other pens create nothing here.
                    override fun onCreateSelectableItem(doodle: IDoodle?, x: Float, y: Float) {
                        if (doodle?.pen == DoodlePen.TEXT) {
                            // 创建文本
                            setDoodleText(null, x, y)
                        }
                    }
                }
            )
        // The casts let the custom gesture listener drive the library's touch detector, which the
        // DoodleView then uses for all touches.
        doodleView.setDefaultTouchDetector(
            DoodleTouchDetector(
                requireContext(),
                doodleTouchGestureListener as TouchGestureDetector.IOnTouchGestureListener
            ) as IDoodleTouchDetector
        )
        // WRAP_CONTENT lets the DoodleView size itself to the bitmap inside the frame.
        binding.mainBitmapFrameLayout.addView(
            doodleView,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        setDoodleViewOperation(binding.root)
    }

    /**
     * Wires every toolbar control to the use case; each radio group gets its listener before
     * check() so the default choice goes through the same path as a user tap and seeds the use
     * case.
     */
    private fun setDoodleViewOperation(view: View) {
        // The popup's colour radios map one-to-one onto colour resources; the chosen colour only
        // reaches the DoodleView through the LiveData observer in setObserve.
        popupWindowManager = DrawPopupWindowManager.instance(view, requireContext()).apply {
            setCheckColorListener { radio_group, check_id ->
                when (check_id) {
                    R.id.color_blue_radioButton -> {
                        editImageUseCase.setPaintColor(
                            resources.getColor(R.color.draw_paint_blue, null)
                        )
                    }
                    R.id.color_orange_radioButton -> {
                        editImageUseCase.setPaintColor(
                            resources.getColor(R.color.draw_paint_orange, null)
                        )
                    }
                    R.id.color_pink_radioButton -> {
                        editImageUseCase.setPaintColor(
                            resources.getColor(R.color.draw_paint_pink, null)
                        )
                    }
                    R.id.color_purple_radioButton -> {
                        editImageUseCase.setPaintColor(
                            resources.getColor(R.color.draw_paint_purple, null)
                        )
                    }
                    R.id.color_red_radioButton -> {
                        editImageUseCase.setPaintColor(
                            resources.getColor(R.color.draw_paint_red, null)
                        )
                    }
                    R.id.color_white_radioButton -> {
                        editImageUseCase.setPaintColor(
                            resources.getColor(R.color.draw_paint_white, null)
                        )
                    }
                    R.id.color_yellow_radioButton -> {
                        editImageUseCase.setPaintColor(
                            resources.getColor(R.color.draw_paint_yellow, null)
                        )
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }

        binding.paintSizeRadioGroup.apply {
            setOnCheckedChangeListener { _, check_id ->
                when (check_id) {
                    R.id.pen_size_thin_radioButton -> {
                        editImageUseCase.setPaintSize(PEN_SIZE_THIN)
                        FlurryManager.getInstance().logPenSize(FlurryManager.PenSize.SMALL)
                    }
                    R.id.pen_size_middle_radioButton -> {
                        editImageUseCase.setPaintSize(PEN_SIZE_MIDDLE)
                        FlurryManager.getInstance().logPenSize(FlurryManager.PenSize.MIDDLE)
                    }
                    R.id.pen_size_thick_radioButton -> {
                        editImageUseCase.setPaintSize(PEN_SIZE_THICK)
                        FlurryManager.getInstance().logPenSize(FlurryManager.PenSize.LARGE)
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
            // Seeds the use case with PEN_SIZE_MIDDLE and logs it, as if the user had picked it.
            check(R.id.pen_size_middle_radioButton)
        }

        binding.paintTransparentRadioGroup.apply {
            setOnCheckedChangeListener { _, check_id ->
                when (check_id) {
                    R.id.pen_is_transparent_radioButton -> {
                        // Alpha 0.4 gives a see-through stroke and 1.0 an opaque one; the default
                        // checked below is opaque.
                        editImageUseCase.setPaintColorAlpha(0.4f)
                        FlurryManager.getInstance()
                            .logColorTransparency(FlurryManager.PenTransparency.TRUE)
                    }
                    R.id.pen_not_transparent_radioButton -> {
                        editImageUseCase.setPaintColorAlpha(1.0f)
                        FlurryManager.getInstance()
                            .logColorTransparency(FlurryManager.PenTransparency.FALSE)
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
            check(R.id.pen_not_transparent_radioButton)
        }

        /** paintBarRadioGroup操作 */
        binding.drawStatusRadioGrorp.apply {
            // Each brush mode first leaves the eraser if it is the current pen, then sets BRUSH
            // and a shape; the text mode only sets the TEXT pen, and hand drawing and text switch
            // the magnifier off.
            setOnCheckedChangeListener { _, check_id ->
                if (check_id == R.id.paint_status_straight_line_radioButton) {
                    if (editImageUseCase.getLivePaintPen().value == DoodlePen.ERASER) {
                        editImageUseCase.switchPaintEraser()
                    }
                    editImageUseCase.setPaintPen(DoodlePen.BRUSH)
                    editImageUseCase.setPaintShape(DoodleShape.LINE)
                    FlurryManager.getInstance().logDrawOperation(FlurryManager.DrawFunction.DRAW_LINE)
                }
                if (check_id == R.id.paint_status_rect_radioButton) {
                    if (editImageUseCase.getLivePaintPen().value == DoodlePen.ERASER) {
                        editImageUseCase.switchPaintEraser()
                    }
                    editImageUseCase.setPaintPen(DoodlePen.BRUSH)
                    editImageUseCase.setPaintShape(DoodleShape.HOLLOW_RECT)
                    FlurryManager.getInstance().logDrawOperation(FlurryManager.DrawFunction.DRAW_RECT)
                }
                if (check_id == R.id.paint_status_hand_draw_radioButton) {
                    if (editImageUseCase.getLivePaintPen().value == DoodlePen.ERASER) {
                        editImageUseCase.switchPaintEraser()
                    }
                    editImageUseCase.setPaintPen(DoodlePen.BRUSH)
                    editImageUseCase.setPaintShape(DoodleShape.HAND_WRITE)
                    FlurryManager.getInstance().logDrawOperation(FlurryManager.DrawFunction.DRAW_HAND)
                    doodleTouchGestureListener.setMagnifierActive(false)
                }
                if (check_id == R.id.paint_status_text_radioButton) {
                    editImageUseCase.setPaintPen(DoodlePen.TEXT)
                    FlurryManager.getInstance().logDrawOperation(FlurryManager.DrawFunction.DRAW_TEXT)
                    doodleTouchGestureListener.setMagnifierActive(false)
                }
                // Runs for every change, including the -1 sent by clearCheck, so any mode change
                // leaves the eraser checkbox and icon off.
                binding.penIsErasearCheckBox.isChecked = false
                binding.eraserImageView.isActivated = false
            }
            // Straight line is the starting mode.
            check(R.id.paint_status_straight_line_radioButton)
        }

        /** 儲存 */
        binding.saveEditTextView.setOnClickListener {
            FlurryManager.getInstance().logDrawOperation(FlurryManager.DrawFunction.SAVE)
            // Only portrait and landscape are logged; any other orientation value is skipped, and
            // the dialog opens either way.
            when (resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    FlurryManager.getInstance()
                        .logSaveDrawOrientation(FlurryManager.ScreenOrientation.VERTICAL)
                }
                Configuration.ORIENTATION_LANDSCAPE -> {
                    FlurryManager.getInstance()
                        .logSaveDrawOrientation(FlurryManager.ScreenOrientation.HORIZON)
                }
                else -> {}
            }
            initSaveDialog()
        }
        /** 離開 */
        binding.quitEditTextView.setOnClickListener {
            FlurryManager.getInstance().logDrawOperation(FlurryManager.DrawFunction.CANCEL)
            // Leaves through the same path as the back key, closing the popup and the host
            // activity.
            onBackPressedSupport()
        }
        /** 回復 */
        binding.undoImageView.setOnClickListener {
            val curOpeTime = System.currentTimeMillis()
            // Clicks arriving less than 487 ms after the last accepted undo or redo are ignored
            // without updating lastTimeClick.
            if (curOpeTime - lastTimeClick < 487) {
                Log.d(TAG, "click too fast")
                return@setOnClickListener
            }
            lastTimeClick = curOpeTime
            doodleView.undo()
            // Pushing the redo count lets the observer in setObserve enable the redo button only
            // when something can be redone.
            editImageUseCase.setRedoCount(doodleView.redoItemCount)
            FlurryManager.getInstance().logDrawOperation(FlurryManager.DrawFunction.UNDO)
        }
        /** 取消回復 */
        binding.redoImageView.setOnClickListener {
            val curOpeTime = System.currentTimeMillis()
            if (curOpeTime - lastTimeClick < 487) {
                Log.d(TAG, "click too fast")
                return@setOnClickListener
            }
            lastTimeClick = curOpeTime
            // Redoes one step at a time, then refreshes the redo count the same way as undo.
            doodleView.redo(1)
            editImageUseCase.setRedoCount(doodleView.redoItemCount)
            FlurryManager.getInstance().logDrawOperation(FlurryManager.DrawFunction.REDO)
        }
        /** 橡皮擦 */
        binding.penIsErasearCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            popupWindowManager.isVisible(!isChecked)
            // Unchecked by a drawing mode's radio, which has already turned the eraser off.
            if (!isChecked && binding.drawStatusRadioGrorp.checkedRadioButtonId != -1) {
                // Stops here so the eraser is not switched again or the mode selection cleared.
                return@setOnCheckedChangeListener
            }
            // Entering or leaving the eraser by the checkbox clears the drawing-mode selection and
            // mirrors the state onto the checkbox and the eraser icon before switching the eraser
            // in the use case.
            binding.drawStatusRadioGrorp.clearCheck()
            binding.penIsErasearCheckBox.isChecked = isChecked
            binding.eraserImageView.isActivated = isChecked
            FlurryManager.getInstance().logDrawOperation(FlurryManager.DrawFunction.ERASER)
            editImageUseCase.switchPaintEraser()
        }
        /** 分享 */
        binding.imageEditorShareImageView.setOnClickListener {
            // An empty string is logged when no stock id is set.
            FlurryManager.getInstance().logDrawOperation(FlurryManager.DrawFunction.SHARE)
            FlurryManager.getInstance()
                .logSharedStockId(editImageUseCase.currentStockId.value ?: "")
            // Must come before the dialog: onSaved reads this flag to decide whether storeImage
            // also shares.
            editImageUseCase.setShareStatusTrue()
            initSaveDialog(true)
        }
    }

    /**
     * Mirrors each use case LiveData onto the DoodleView or toolbar; tied to viewLifecycleOwner so
     * the observers stop with the view.
     */
    private fun setObserve() {
        editImageUseCase.getLivePaintColor().observe(
            viewLifecycleOwner
        ) {
            doodleView.color = DoodleColor(it)
        }

        editImageUseCase.getLivePaintShape().observe(
            viewLifecycleOwner
        ) {
            doodleView.shape = it
        }

        editImageUseCase.getLivePaintPen().observe(
            viewLifecycleOwner
        ) {
            doodleView.pen = it
        }

        editImageUseCase.getLivePaintSize().observe(
            viewLifecycleOwner
        ) {
            doodleView.size = it
        }

        editImageUseCase.getLiveRedoItemCount().observe(
            viewLifecycleOwner
        ) {
            binding.redoImageView.isActivated = it > 0
        }
    }

    /**
     * Opens the text input dialog; with a null doodleText it adds a new text item at (x, y),
     * otherwise it edits that item's text.
     */
    fun setDoodleText(doodleText: DoodleText?, x: Float, y: Float) {
        val dlg = showInputTextDialog(
            requireActivity(),
            doodleText?.text ?: "",
            {
                // The dialog passes its text through the view's tag; trimming drops spaces and
                // control characters, and an empty result changes nothing.
                val text = ("" + it.tag).trim { c -> c <= ' ' }
                if (!TextUtils.isEmpty(text)) {
                    if (doodleText == null) {
                        // New items start at size 100 with a copy of the current pen colour and
                        // are selected at once, so the palette can recolour them right away.
                        val textItem = DoodleText(
                            doodleView,
                            text,
                            100f,
                            doodleView.color.copy(),
                            x,
                            y
                        )
                        doodleView.addItem(textItem)
                        doodleTouchGestureListener.setSelectedItem(textItem)
                    } else {
                        doodleText.text = text
                    }
                    doodleView.refresh()
                }
            },
            null
        )
        // Keeps the keyboard open and stops an outside tap from closing the dialog.
        dlg.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        dlg.setCanceledOnTouchOutside(false)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The colour popup lives outside the fragment's view, so it is closed while the fragment is
     * hidden and shown again at the guideline when it becomes visible.
     */
    override fun onSupportInvisible() {
        popupWindowManager.close()
        super.onSupportInvisible()
    }

    override fun onSupportVisible() {
        popupWindowManager.showAt(binding.colorButtomGuideline)
        super.onSupportVisible()
    }

    /**
     * Returning true consumes the back event; the host activity is finished only when it is an
     * EditImageBaseActivity.
     */
    override fun onBackPressedSupport(): Boolean {
        popupWindowManager.close()
        pop()
        if (requireActivity() is EditImageBaseActivity) {
            requireActivity().finish()
        }
        return true
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    /**
     * Inserts a new MediaStore image row, writes the bitmap as PNG into it, records the Uri for
     * the current stock, and optionally shares it; a null Uri from insert ends with a failure
     * toast and nothing else.
     */
    fun storeImage(
        context: Context,
        bitmap: Bitmap,
        values: ContentValues,
        isToShare: Boolean = false
    ) {
        val uri = context.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            values
        )
        uri?.let {
            val outputStream: OutputStream? = context.contentResolver.openOutputStream(uri)
            if (outputStream != null) {
                // use closes the stream even if compress throws.
                outputStream.use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                }
            } else {
                Log.d(TAG, "outputStream null")
            }
            // The Uri is stored in preferences and emitted on the relay under the stock id only
            // when one is set; without one the save still happened but is only logged.
            editImageUseCase.currentStockId.value?.let { stockId ->
                sharedPreference.setImageUriStringByGuid(stockId, uri.toString())
                editImageUseCase.savedUriBehaviorRelay.onNext(uri)
                Toast.makeText(context, "股票代號$stockId 畫線儲存完成", Toast.LENGTH_SHORT)
                    .show()
            } ?: Log.d(TAG, "stockId null")
            // Sharing does not depend on the stock id or on whether the stream opened.
            if (isToShare) {
                toShareImage(uri)
            }
        } ?: run {
            Toast.makeText(context, "存檔失敗 請再試一次", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Builds the save dialog; isSaveForShare only changes the title, since the share flag was
     * already set by the caller.
     */
    private fun initSaveDialog(isSaveForShare: Boolean = false) {
        val dialog = Dialog(requireContext(), R.style.OnSaveDialogStyle)
        val dialogBinding = DialogOnSaveEditPhotoBinding
            .inflate(LayoutInflater.from(requireContext()))
        dialog.setContentView(dialogBinding.root)

        val date = Date(System.currentTimeMillis())
        val defaultFileName = SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.TAIWAN
        ).format(date)
        if (isSaveForShare) dialogBinding.onSaveTitleTextView.text = "先儲存再分享"
        // Today's date is only a hint, not text, so confirming with an empty field leaves the file
        // name to whatever the use case already holds, with onSaved's timestamp as the fallback.
        dialogBinding.onSaveFilenameEditText.hint = defaultFileName
        dialogBinding.onSaveConfirmTextView.setOnClickListener {
            // From Android Q no storage permission is needed; older versions ask for
            // WRITE_EXTERNAL_STORAGE first and, on refusal, close the dialog with a toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                onSaveDoodleView(dialog)
            } else {
                Nammu.askForPermission(
                    this,
                    arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    object : PermissionCallback {
                        override fun permissionRefused() {
                            dialog.dismiss()
                            Toast.makeText(requireContext(), "未授權儲存", Toast.LENGTH_SHORT)
                                .show()
                        }

                        override fun permissionGranted() {
                            onSaveDoodleView(dialog)
                        }
                    }
                )
            }
        }
        dialogBinding.onSaveCancelTextView.setOnClickListener {
            dialog.dismiss()
        }
        dialogBinding.onSaveFilenameEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Only non-empty text is passed on, so clearing the field does not reset a name
                // set earlier.
                override fun afterTextChanged(s: Editable?) {
                    s ?: return
                    if (s.isNotEmpty()) {
                        editImageUseCase.setFileName(s.toString())
                    }
                }
            }
        )
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * save() hands the rendered bitmap to the listener's onSaved, which stores it; the dialog is
     * then dismissed and the editor closed like on back.
     */
    internal fun onSaveDoodleView(dialog: Dialog) {
        doodleView.save()
        dialog.dismiss()
        pop()
        if (requireActivity() is EditImageBaseActivity) {
            requireActivity().finish()
        }
    }

    /**
     * Returns early when the fragment is detached; on permission refusal nothing is shared.
     */
    private fun toShareImage(uri: Uri) {
        val activity = activity ?: return
        Nammu.askForPermission(
            activity,
            arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
            object : PermissionCallback {
                override fun permissionRefused() {
                }

                override fun permissionGranted() {
                    // Sends the stored image's Uri as EXTRA_STREAM through a chooser so the user
                    // picks the target app.
                    Intent(Intent.ACTION_SEND).apply {
                        putExtra(Intent.EXTRA_STREAM, uri)
                        type = "image/*"
                        startActivity(Intent.createChooser(this, getString(R.string.share_photo_to)))
                    }
                }
            }
        )
    }
}
