package cmoney.linenru.stock.utility

/**
 * A view model owned by a custom view: it starts and stops its work with the view's window.
 */
interface CustomViewModel {
    fun doOnAttachedToWindow()
    fun doOnDetachedFromWindow()
}
