/*
 * Helpers that draw a source bitmap onto a new ARGB_8888 bitmap of the same size, over a 0x1D1C1E
 * background, and then add text: either a semi-transparent right-aligned stamp, or a stock id and
 * name label above the image.
 */
package cmoney.linenru.stock.view.stockDetail.editImage

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

fun bitmapWithStamp(
        source: Bitmap
): Bitmap {

    val w = source.width
    val h = source.height
    val bmp: Bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)

    val canvas: Canvas = Canvas(bmp)
    val punch = Paint().apply {
        color = Color.WHITE
        // alpha is set after color because setting color also replaces the alpha; 125 of 255 makes
        // the white text roughly half transparent.
        alpha = 125
        textSize = 50f
        setTextAlign(Paint.Align.RIGHT)
    }

    // Color.red, green and blue of 0x1D1C1E give 0x1D, 0x1C and 0x1E, the same fill that
    // bitmapWithStockId passes directly; it shows through wherever source pixels are transparent.
    canvas.drawRGB(
            Color.red(0x1D1C1E), Color.green(0x1D1C1E),
            Color.blue(0x1D1C1E)
    )

    canvas.drawBitmap(source, 0f, 0f, null)
    // With right alignment the text ends at 0.8181w; a 1000x2000 source puts its right edge at x
    // 818.1 and its baseline at y 1374.
    canvas.drawText("陳美玲強棒旺旺來", (w * 0.8181).toFloat(), (h * 0.687).toFloat(), punch)
    canvas.save()
    canvas.restore()
    return bmp


}

fun bitmapWithStockId(
        source: Bitmap,
        stockId: String,
        stockName: String,
): Bitmap {
    val w = source.width
    val h = source.height
    val bmp: Bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)

    val canvas: Canvas = Canvas(bmp)
    val stockFont = Paint().apply {
        color = Color.WHITE
        textSize = 36f
        alpha = 255
        setTextAlign(Paint.Align.LEFT)
    }

    canvas.drawRGB(0x1D
            , 0x1C,
            0x1E
    )

    // The source is drawn 48 px down to leave a band at the top for the label; since the output
    // keeps the source height, the source's last 48 rows fall outside it.
    canvas.drawBitmap(source, 0f, 48f, null)
    // The baseline is at 0.03h, for example 48 for a 1600-high source, so the label sits inside
    // the top band.
    canvas.drawText("${stockId} ${stockName}", 0f * w, (h * 0.03).toFloat(), stockFont)
    canvas.save()
    canvas.restore()
    return bmp
}
