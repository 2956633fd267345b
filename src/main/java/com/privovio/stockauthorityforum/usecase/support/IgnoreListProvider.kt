/*
 * Exposes a read-only list of Long ids to be ignored, as a property.
 */
package com.privovio.stockauthorityforum.usecase.support

interface IgnoreListProvider {
    val ignoreList: List<Long>
}
