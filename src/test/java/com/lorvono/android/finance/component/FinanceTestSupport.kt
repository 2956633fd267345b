package com.lorvono.android.finance.component

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the condition holds (the fake feeds deliver from worker threads). */
fun waitUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
    check(condition()) { "condition not met within $timeoutMs ms" }
}

/** Waits until the view is laid out with a size a finger can hit, and returns it. */
fun <T : View> T.sized(): T = apply { waitUntil { width > 0 && height > 0 } }

/** Taps the view as a user does: only once it has a size. */
fun View.tap() = sized().performClick()

/** The shown text views under [root] that read their own view id's name instead of a value. */
fun idTexts(root: View): List<String> = when {
    !root.isShown -> emptyList()
    root is TextView -> listOfNotNull(root.text.toString().takeIf { it == runCatching { root.resources.getResourceEntryName(root.id) }.getOrNull() })
    root is ViewGroup -> (0 until root.childCount).flatMap { idTexts(root.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Points the settings cache at this test's files folder and drops the SettingService singleton a
 * previous test left (it would hold settings whose cache files are gone), as a fresh start does.
 */
fun freshSettings() {
    com.lorvono.android.finance.component.utils.StorageCacheManager.init(
        androidx.test.core.app.ApplicationProvider.getApplicationContext()
    )
    com.lorvono.android.finance.component.service.SettingService::class.java.getDeclaredField("myInstance").apply {
        isAccessible = true
        set(null, null)
    }
}
