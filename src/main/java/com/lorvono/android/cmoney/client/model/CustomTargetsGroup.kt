/*
 * Wraps a list of CustomTargets that starts empty when no list is passed.
 */
package com.lorvono.android.cmoney.client.model

data class CustomTargetsGroup(val Group: ArrayList<CustomTargets> = ArrayList())
