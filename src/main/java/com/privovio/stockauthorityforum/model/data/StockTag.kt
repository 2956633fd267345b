/*
 * Carries a stock's id and display name as a Parcelable value, so it can travel in an Intent or
 * Bundle. writeToParcel and createFromParcel must keep the same field order.
 */
package com.privovio.stockauthorityforum.model.data

import android.os.Parcel
import android.os.Parcelable

data class StockTag(
    val stockId: String,
    val stockName: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stockId)
        parcel.writeString(stockName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StockTag> {
        override fun createFromParcel(parcel: Parcel): StockTag {
            // Reads the strings in the order they were written, id first. A null string fails the
            // cast and throws.
            return StockTag(
                parcel.readString() as String,
                parcel.readString() as String
            )
        }

        override fun newArray(size: Int): Array<StockTag?> {
            return arrayOfNulls(size)
        }
    }
}
