/*
 * Builds the Intent that opens EditCustomGroupActivity, bundling a fixed view style, a transfer
 * dialog factory and a search setup into one createIntent call.
 * createEditCustomGroupActivityIntent is the public entry point, and it gathers its pieces from
 * the private builders, which return new objects on each call. The nested GoToSingleDataPageImp is
 * handed in through GoToSearchStock and, when clicked, opens FragmentBaseActivity for one key.
 * Colours are resource ids from android.R.color and the app's R.color, not ARGB values.
 */
package cmoney.linenru.stock.model.customgeoup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import cmoney.linenru.stock.R
import cmoney.linenru.stock.view.monitor.customgroup.FragmentBaseActivity
import com.privovio.cunstomgroup.page.edit.EditCustomGroupActivity
import com.privovio.cunstomgroup.page.edit.GoToSearchStock
import com.privovio.cunstomgroup.page.edit.ISearchStock
import com.privovio.cunstomgroup.page.edit.ITransferStock
import com.privovio.cunstomgroup.page.singledata.IGoToSingleDataPage
import com.privovio.cunstomgroup.page.transterdialog.TransferEntryDialogFragment
import com.privovio.cunstomgroup.stylesetting.ButtonStyleSetting
import com.privovio.cunstomgroup.stylesetting.TabLayoutStyle
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupGroupCellStyle
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupStockCellStyle
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupViewStyle
import com.privovio.cunstomgroup.stylesetting.transferdialog.TransferCellStyle
import com.privovio.cunstomgroup.stylesetting.transferdialog.TransferDialogViewStyle
import org.koin.core.component.KoinComponent

class EditCustomGroupHelper {

    /**
     * Has no fields of its own, so its Parcelable form is a single placeholder int; the empty
     * constructor is the one callers use.
     */
    private class GoToSingleDataPageImp() : IGoToSingleDataPage,Parcelable{
        override fun onClick(activity: Activity, key: String, name: String) {
            // Opens FragmentBaseActivity with the clicked key both as the current key and as the
            // only entry of the key list, so key X gives the list [X].
            activity.startActivity(FragmentBaseActivity.getIntent(activity, key, arrayListOf(key)))
        }

        /**
         * Reads back the one int written by writeToParcel and discards it; this read must stay
         * paired with that write so later data in the same Parcel is not misread.
         */
        constructor(parcel: Parcel) : this() {
            parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR because Android's Parcelable lookup expects a static field of that name,
         * and a Kotlin companion named CREATOR provides it.
         */
        companion object CREATOR : Parcelable.Creator<GoToSingleDataPageImp> {
            override fun createFromParcel(parcel: Parcel): GoToSingleDataPageImp {
                return GoToSingleDataPageImp(parcel)
            }

            override fun newArray(size: Int): Array<GoToSingleDataPageImp?> {
                return arrayOfNulls(size)
            }
        }

    }

    companion object : KoinComponent {

        const val EDIT_ACTION = 800

        /**
         * position defaults to -1 and is passed to createIntent unchanged; the style and transfer
         * arguments are rebuilt on every call.
         */
        fun createEditCustomGroupActivityIntent(context: Context, position: Int = -1): Intent {

            // Only the third and fourth arguments are set here: the single-data page handler and a
            // fixed list of two keys.
            val goToSearchStock = GoToSearchStock(
                    null,
                    null,
                    GoToSingleDataPageImp(),
                    arrayListOf("TWA00","TWC00")
            )

            return EditCustomGroupActivity.createIntent(
                    context,
                    position,
                    getEditCustomGroupViewStyle(),
                    getITransferStockSetting(),
                    goToSearchStock
            )
        }

        /**
         * Wraps a white cell background in a transfer dialog style and returns the dialog's
         * Factory as the ITransferStock.
         */
        private fun getITransferStockSetting(): ITransferStock {
            return TransferEntryDialogFragment.Factory(
                    TransferDialogViewStyle(
                            TransferCellStyle(
                                    backgroundColor = android.R.color.white
                            )
                    )
            )
        }

        /**
         * Both tab layouts share identical colours, and the two toolbar buttons and the group
         * cell's edit button each get their own ButtonStyleSetting instance from
         * getButtonStyleSetting.
         */
        private fun getEditCustomGroupViewStyle(): EditCustomGroupViewStyle {
            return EditCustomGroupViewStyle(
                    statusBarColor = android.R.color.black,
                    toolbarTitleTextColor = android.R.color.white,
                    editAddStockTabLayoutStyle = TabLayoutStyle(
                            tabUnSelectTextColor = android.R.color.white,
                            tabSelectTextColor = android.R.color.darker_gray,
                            tabBackgroundColor = android.R.color.transparent,
                            tabSelectIndicatorColor = R.color.colorLightPurple
                    ),
                    editGroupTabLayoutStyle = TabLayoutStyle(
                            tabUnSelectTextColor = android.R.color.white,
                            tabSelectTextColor = android.R.color.darker_gray,
                            tabBackgroundColor = android.R.color.transparent,
                            tabSelectIndicatorColor = R.color.colorLightPurple
                    ),
                    toolbarSearchStockButtonStyle = getButtonStyleSetting(),
                    toolbarCancelEditGroupButtonStyle = getButtonStyleSetting(),
                    editStockCellStyle = EditCustomGroupStockCellStyle(
                            backgroundColor = android.R.color.background_dark,
                            stockCodeTextColor = android.R.color.white,
                            dividerLineColor = R.color.edit_custom_group_divide_line_color
                    ),
                    editGroupCellStyle = EditCustomGroupGroupCellStyle(
                            backgroundColor = android.R.color.background_dark,
                            groupNameTextColor = android.R.color.white,
                            dividerLineColor = R.color.edit_custom_group_divide_line_color,
                            editButtonStyleSetting = getButtonStyleSetting()
                    )
            )
        }

        /**
         * Uses one background colour resource for the normal, pressed and disabled states, so only
         * the text colour changes when disabled (white to darker_gray); all borders are
         * transparent.
         */
        private fun getButtonStyleSetting(): ButtonStyleSetting {
            return ButtonStyleSetting(

                    // 正常狀態下背景顏色
                    nomalBackgroundColor = R.color.edit_custom_group_add_stock_selected_button_enable_background_color,
                    // 點選狀態下背景顏色
                    pressedBackgroundColor = R.color.edit_custom_group_add_stock_selected_button_enable_background_color,
                    // 無法點選狀態下的背景顏色
                    disableBackgroundColor = R.color.edit_custom_group_add_stock_selected_button_enable_background_color,
                    // 正常狀態下文字顏色
                    nomalTextColor = android.R.color.white,
                    // 點選狀態下的文字顏色
                    pressedTextColor = android.R.color.white,
                    // 無法點選狀態下的文字顏色
                    disabledTextColor = android.R.color.darker_gray,
                    // 框線顏色
                    borderColor = android.R.color.transparent,

                    disableBorderColor = android.R.color.transparent,

                    pressedBorderColor = android.R.color.transparent
            )
        }
    }
}
