package com.lorvono.android.cmoney.client.model

data class CustomTargets(val DocNo: String,
                         var DocName: String,
                         val ItemList: ArrayList<String>)
