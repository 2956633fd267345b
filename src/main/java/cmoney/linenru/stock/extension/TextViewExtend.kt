/*
 * Sets numeric text, showing a dash for zero and the plain toString form otherwise.
 */
package cmoney.linenru.stock.extension

import android.widget.TextView

fun TextView.setNumberText(value: Int) {
    if (value == 0) {
        this.text = "-"
    } else {
        this.text = value.toString()
    }
}

fun TextView.setNumberText(value: Double) {
    // -0.0 also equals 0.0 and shows a dash; NaN is not zero and shows as NaN.
    if (value == 0.0) {
        this.text = "-"
    } else {
        this.text = value.toString()
    }
}

fun TextView.setNumberText(value: Long) {
    if (value == 0L) {
        this.text = "-"
    } else {
        this.text = value.toString()
    }
}

fun TextView.setNumberText(value: Float) {
    if (value == 0f) {
        this.text = "-"
    } else {
        this.text = value.toString()
    }
}
