/*
 * Gson-mappable record whose SerializedName keys bind the DocNo, DocName and ItemList JSON fields;
 * only docName can be reassigned.
 */
package com.lorvono.android.cmoney.client.model

import com.google.gson.annotations.SerializedName

data class CustomTargets(@SerializedName("DocNo") val docNo: String,
                         @SerializedName("DocName") var docName: String,
                         @SerializedName("ItemList") val itemList: ArrayList<String>)
