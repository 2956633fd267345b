/*
 * Builds the intent that opens the stock search page. The page gets the default search style, the
 * add-to-group dialog factory and a handler that opens the single-stock page when a result is
 * tapped. createSearchActivityIntent stores the requested position in the companion's shared field
 * before it builds the intent. The handler holds no state; it writes one placeholder int into the
 * parcel and reads it back, so it can travel inside the intent.
 */
package cmoney.linenru.stock.model.customgeoup.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import cmoney.linenru.stock.view.monitor.customgroup.FragmentBaseActivity

import com.privovio.cunstomgroup.page.search.IAddStock
import com.privovio.cunstomgroup.page.search.SearchActivity
import com.privovio.cunstomgroup.page.singledata.IGoToSingleDataPage
import com.privovio.cunstomgroup.stylesetting.search.SearchViewStyle
import com.privovio.cunstomgroup.view.addstock.AddStockDialogFragment
import com.privovio.cunstomgroup.view.addstock.style.AddDialogViewStyle

class SearchPageHelper {

    companion object {

        /**
         * Holds the position from the latest createSearchActivityIntent call, or -1 when none is
         * given; every caller shares it, so each call overwrites it.
         */
        var position = -1
        const val SEARCH_ACTION = 900

        fun createSearchActivityIntent(context: Context, position: Int = -1): Intent {
            this@Companion.position = position

            // The two listed keys are excluded from the results; the page gets the default style,
            // the add-to-group dialog and a fresh page-opening handler.
            return SearchActivity.createIntent(
                context, position,
                GoToSingleDataPageImp(),
                getSearchStyleSetting(),
                getIAddStockSetting(),
                excludeList = arrayListOf("TWA00", "TWC00")
            )
        }

        private fun getSearchStyleSetting(): SearchViewStyle {
            //在這可以自己微調Style
            return SearchViewStyle()
        }

        private fun getIAddStockSetting(): IAddStock {
            //在這可以自己微調Style or 客制Dialog
            return AddStockDialogFragment.Factory(AddDialogViewStyle())
        }
    }

    //點擊個股 跳至K線個股
    private class GoToSingleDataPageImp : IGoToSingleDataPage {
        override fun onClick(activity: Activity, key: String, name: String) {
            // The tapped key is passed both as the stock to show and as the only entry of the list
            // given to that page.
            activity.startActivity(FragmentBaseActivity.getIntent(activity, key, arrayListOf(key)))
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // createFromParcel reads this int back and discards it, so the write and the read must
            // stay paired.
            out.writeInt(1)

        }

        companion object CREATOR : Parcelable.Creator<GoToSingleDataPageImp> {
            override fun createFromParcel(parcel: Parcel): GoToSingleDataPageImp {
                parcel.readInt()
                return GoToSingleDataPageImp()
            }

            override fun newArray(size: Int): Array<GoToSingleDataPageImp?> {
                return arrayOfNulls(size)
            }
        }
    }
}
