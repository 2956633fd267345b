package com.lorvono.android.extension

/**
 * The function form of [empty]: always "". Kept in its own file, since its JVM name equals the
 * getter of the extension property `empty`.
 */
fun String.getEmpty(): String = empty
