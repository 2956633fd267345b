/*
 * Holds a table of rows, each row an array of string cells.
 */
package com.lorvono.android.cmoney.client.service

data class InfoData(val Rows: ArrayList<Array<String>>)
