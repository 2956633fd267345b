package com.lorvono.android.cmoney.client.model

/**
 * Both fields are mutable; tagName may be null, tagId may not.
 */
interface VideoTag {
    //Tag name
    var tagName: String?

    //Tag id
    var tagId: Int
}
