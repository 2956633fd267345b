/*
 * Holds the signed-in account's state: account, guest flag, phone-binding flag and authority
 * level. It is Parcelable, and the write and read sides depend on one fixed field order: string,
 * int, int, then the authority enum.
 */
package com.privovio.stockauthorityforum.model.data

import android.os.Parcel
import android.os.Parcelable
import com.privovio.stockauthorityforum.model.enumtype.UserAuthority

data class UserInfo(
    val userAccount: String,
    val isGuest: Boolean,
    val hadBindPhone: Boolean,
    val userAuthority: UserAuthority
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userAccount)
        // Parcel has no boolean slot here, so true is stored as 1 and false as 0. createFromParcel
        // turns them back with != 0.
        parcel.writeInt(if (isGuest) 1 else 0)
        parcel.writeInt(if (hadBindPhone) 1 else 0)
        // The enum writes itself last. The matching read must run after the two ints have been
        // consumed.
        userAuthority.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            return UserInfo(
                parcel.readString() as String,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                UserAuthority.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
