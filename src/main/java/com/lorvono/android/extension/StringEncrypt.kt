/*
 * Returns the MD5 digest of the string's UTF-8 bytes as 32 lowercase hex characters.
 */
package com.lorvono.android.extension

import java.security.MessageDigest

fun String.md5(): String =
        MessageDigest.getInstance("MD5")
                .digest(this.toByteArray())
                .joinToString("") { "%02X".format(it) }
                .lowercase()
