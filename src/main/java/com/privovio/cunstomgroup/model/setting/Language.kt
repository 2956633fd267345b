/*
 * The languages the custom-group pages can use; only Traditional Chinese.
 */
package com.privovio.cunstomgroup.model.setting

enum class Language {
    TRADITIONAL_CHINESE
}
