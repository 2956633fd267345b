package cmoney.linenru.stock.view.stockDetail.editImage

import android.content.Context
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * The popup that ReviewPictureWindowManager shows above the K-line's preview button with the
 * drawings saved for the stock. It is as wide as the screen and as tall as its list, and stays
 * open until the preview button closes it.
 */
class ReviewPicturePopupWindow(context: Context) : PopupWindow(context) {

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = false
    }
}
