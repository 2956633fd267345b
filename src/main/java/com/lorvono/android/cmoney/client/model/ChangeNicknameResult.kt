/*
 * Holds the parsed result of a nickname change; either field may be null.
 */
package com.lorvono.android.cmoney.client.model

import com.google.gson.annotations.SerializedName

class ChangeNicknameResult(@field:SerializedName("IsSuccess") val isSuccess: Boolean?, @field:SerializedName(
    "NickName") val nickname: String?)
