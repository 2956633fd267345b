/*
 * Copies the on-screen pixels of a view's area in a window into a bitmap the caller supplies,
 * using PixelCopy. One shared instance is exposed through the companion. The copy is asynchronous:
 * the result code reaches the listener on the main thread, and only then does destination hold the
 * pixels.
 */
package cmoney.linenru.stock.utility

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.Window

class KChartCropper {
    companion object {
        val instance: KChartCropper = KChartCropper()
    }

    //整個bitmap回傳
    fun convertLayoutToBitmap(
        window: Window,
        view: View,
        width: Int? = null,
        height: Int? = null,
        destination: Bitmap,
        listener: PixelCopy.OnPixelCopyFinishedListener
    ) {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val leftStart = location[0]
        // Width and height default to the view's own size. Passing smaller values crops from the
        // view's top-left corner in window coordinates.
        val leftEnd = leftStart + (width ?: view.width)
        val topStart = location[1]
        val topEnd = topStart + (height ?: view.height)

        var sourceRect = Rect(leftStart, topStart, leftEnd, topEnd)


        val handler = Handler(Looper.getMainLooper())
        PixelCopy.request(window, sourceRect, destination, listener, handler)
    }


}
