/*
 * Defines the two authority levels, FREE and VIP, and makes them Parcelable by writing the
 * constant's name.
 */
package com.privovio.stockauthorityforum.model.enumtype

import android.os.Parcel
import android.os.Parcelable

enum class UserAuthority : Parcelable {
    FREE, VIP;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserAuthority> {
        override fun createFromParcel(parcel: Parcel): UserAuthority {
            // valueOf throws IllegalArgumentException for a name that matches no constant.
            // Renaming a constant therefore breaks reading parcels written under the old name.
            return UserAuthority.valueOf(parcel.readString() as String)
        }

        override fun newArray(size: Int): Array<UserAuthority?> {
            return arrayOfNulls(size)
        }
    }
}
