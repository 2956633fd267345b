/*
 * Builds a marketing popup from remote-config data: an image loaded from a URL, plus two buttons
 * whose titles come from the config. setButton and setImage each return the dialog so they can be
 * chained before it is shown. Button clicks log CANCEL or CONFIRM analytics events and then
 * dismiss the dialog.
 */
package cmoney.linenru.stock.view.custom

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.PopupwindowsRemoteConfieMarketingBinding
import cmoney.linenru.stock.remoteconfig.AdPopupWindowEventEnum
import cmoney.linenru.stock.remoteconfig.data.AdRemoteConfigData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.privovio.android_analytics.AnalyticAdapter
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class MarketingDialog(private val remoteConfigData: AdRemoteConfigData, private val context: Context) : AbstractDialog() {

    private val dialogBinding = PopupwindowsRemoteConfieMarketingBinding.inflate(LayoutInflater.from(context))

    override var cancelable: Boolean = true

    override val dialogView: View by lazy { dialogBinding.root }

    override val builder: AlertDialog.Builder = AlertDialog.Builder(context).setView(dialogView)

    /**
     * Reads titles at indexes 0 and 1. A list with fewer than two entries throws, and a null list
     * gives empty text.
     */
    fun setButton(actionButtonTwo: () -> Unit): MarketingDialog {
        dialogBinding.popUpWindowButtonOne.apply {
            this.setText(remoteConfigData.buttonTitleList?.get(0))
            setOnClickListener {
                // logEvent
                AnalyticAdapter.logEvent(AdPopupWindowEventEnum.CANCEL.event)
                this@MarketingDialog.dialog?.dismiss()
            }
        }

        dialogBinding.popUpWindowButtonTwo.apply {
            this.setText(remoteConfigData.buttonTitleList?.get(1))
            setOnClickListener {
                AnalyticAdapter.logEvent(AdPopupWindowEventEnum.CONFIRM.event)
                actionButtonTwo()

                // CONFIRM is logged and the caller's action runs before the dismiss.
                this@MarketingDialog.dialog?.dismiss()
            }
        }

        dialogBinding.popupwindowRemoteConfigOutsideLayout.apply {
            // A tap on the outer layout only logs CANCEL and does not dismiss the dialog.
            setOnClickListener {
                AnalyticAdapter.logEvent(AdPopupWindowEventEnum.CANCEL.event)
            }
        }
        return this
    }

    /**
     * The image gets 12px rounded corners on the top edge only, and tapping it runs actionImage
     * without logging or dismissing.
     */
    fun setImage(actionImage: () -> Unit): MarketingDialog {
        // Load Image url
        Glide.with(context)
            .load(remoteConfigData.imageUrl)
            .placeholder(R.drawable.dialog_rounded)
            .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(12,0, RoundedCornersTransformation.CornerType.TOP )))
            .into(dialogBinding.popUpWindowImageView)

        dialogBinding.popUpWindowImageView.apply {
            setOnClickListener {
                actionImage()
            }
        }
        return this
    }
}
