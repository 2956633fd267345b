/*
 * Is passed, as a Parcelable, to a single-data page. When an item there is clicked, it returns the
 * picked stock's id and name to the calling activity as a result, closes the page and fades it
 * out.
 */
package com.privovio.stockauthorityforum.model.interfaceimpl

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.privovio.cunstomgroup.page.singledata.IGoToSingleDataPage

class StockTagSingleDataPage() : IGoToSingleDataPage {

    override fun onClick(activity: Activity, key: String, name: String) {
        Intent().let {
            // A caller reading the result must use these exact keys.
            it.putExtra("pick_stock_id_key", key)
            it.putExtra("pick_stock_name_key", name)
            activity.run {
                // The result must be set before finish so that it is delivered to the caller.
                setResult(Activity.RESULT_OK, it)
                finish()
                // Called right after finish, this replaces the default exit animation with a fade.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The object has no state. One int is written so that createFromParcel has a matching
        // value to consume.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StockTagSingleDataPage> {
        override fun createFromParcel(parcel: Parcel): StockTagSingleDataPage {
            parcel.readInt()
            return StockTagSingleDataPage()
        }

        override fun newArray(size: Int): Array<StockTagSingleDataPage?> {
            return arrayOfNulls(size)
        }
    }
}
