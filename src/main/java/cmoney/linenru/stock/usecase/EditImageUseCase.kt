package cmoney.linenru.stock.usecase

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import cn.hzw.doodle.DoodlePen
import cn.hzw.doodle.DoodleShape
import io.reactivex.subjects.BehaviorSubject

/**
 * The drawing state shared by the K-line chart and the image editor: the screenshot handed to the
 * editor, the current stock and the images saved for it, and the pen (colour, alpha, size, pen,
 * shape), the redo count, the typed file name and the share flag of the next save.
 */
class EditImageUseCase(private val sharedPreferenceManager: SharedPreferenceManager) {

    val bitmapBehaviorRelay: BehaviorSubject<Bitmap> = BehaviorSubject.create()

    val savedUriBehaviorRelay: BehaviorSubject<Uri> = BehaviorSubject.create()

    private val _currentStockId = MutableLiveData<String>()
    val currentStockId: LiveData<String> = _currentStockId

    private val _liveImageUriList = MutableLiveData<List<Uri>>()
    val liveImageUriList: LiveData<List<Uri>> = _liveImageUriList

    private var paintColor = Color.WHITE
    private var paintAlpha = 1.0f
    private val livePaintColor = MutableLiveData(Color.WHITE)
    private val livePaintSize = MutableLiveData<Float>()
    private val livePaintPen = MutableLiveData(DoodlePen.BRUSH)
    private val livePaintShape = MutableLiveData(DoodleShape.LINE)
    private val liveRedoItemCount = MutableLiveData(0)

    /** The pen in use before the eraser was switched on. */
    private var penBeforeEraser: DoodlePen = DoodlePen.BRUSH

    private var fileName: String? = null
    private var isToShare = false

    fun setCurrentStockId(stockId: String) = _currentStockId.update(stockId)

    /** Loads the saved image uris of [stockId] (by default the current stock) for this user. */
    fun fetchEditImageUris(stockId: String? = currentStockId.value) {
        stockId ?: return
        _liveImageUriList.update(
            sharedPreferenceManager.getUriStringByStockId(stockId).map { Uri.parse(it) }
        )
    }

    fun getLivePaintColor(): LiveData<Int> = livePaintColor

    fun setPaintColor(color: Int) {
        paintColor = color
        livePaintColor.update(withAlpha())
    }

    /** [alpha] from 0 (clear) to 1 (opaque), applied to the current and every later colour. */
    fun setPaintColorAlpha(alpha: Float) {
        paintAlpha = alpha
        livePaintColor.update(withAlpha())
    }

    private fun withAlpha(): Int = Color.argb(
        (paintAlpha * 255).toInt(),
        Color.red(paintColor),
        Color.green(paintColor),
        Color.blue(paintColor)
    )

    fun getLivePaintSize(): LiveData<Float> = livePaintSize

    fun setPaintSize(size: Float) = livePaintSize.update(size)

    fun getLivePaintPen(): LiveData<DoodlePen> = livePaintPen

    fun setPaintPen(pen: DoodlePen) = livePaintPen.update(pen)

    fun getLivePaintShape(): LiveData<DoodleShape> = livePaintShape

    fun setPaintShape(shape: DoodleShape) = livePaintShape.update(shape)

    /** Turns the eraser on, or off again back to the pen used before it. */
    fun switchPaintEraser() {
        val pen = livePaintPen.value ?: DoodlePen.BRUSH
        if (pen == DoodlePen.ERASER) {
            livePaintPen.update(penBeforeEraser)
        } else {
            penBeforeEraser = pen
            livePaintPen.update(DoodlePen.ERASER)
        }
    }

    fun getLiveRedoItemCount(): LiveData<Int> = liveRedoItemCount

    fun setRedoCount(count: Int) = liveRedoItemCount.update(count)

    fun setFileName(name: String) {
        fileName = name
    }

    /** The name typed for the save under way; read once, the next save starts without one. */
    fun getFileName(): String? = fileName.also { fileName = null }

    fun setShareStatusTrue() {
        isToShare = true
    }

    /** Whether the save under way is to be shared; read once, the next save is not shared. */
    fun getShareStatus(): Boolean = isToShare.also { isToShare = false }

    private fun <T> MutableLiveData<T>.update(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)
    }
}
