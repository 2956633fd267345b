/*
 * Uses reflection to clear the private mShiftingMode flag on the menu view. It then turns off
 * shifting on each item and reapplies its checked state so the selection stays highlighted.
 */
package cmoney.linenru.stock.extension

import android.util.Log
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * 關閉shiftMode 讓所有item等寬
 */
fun BottomNavigationView.disableShiftMode() {
    // This cast sits outside the try, so the first child must be a BottomNavigationMenuView.
    val menuView = getChildAt(0) as BottomNavigationMenuView
    try {
        val shiftingModeField = menuView.javaClass.getDeclaredField("mShiftingMode")
        shiftingModeField.isAccessible = true
        shiftingModeField.setBoolean(menuView, false)
        shiftingModeField.isAccessible = false
        for (i in 0 until menuView.childCount) {
            val item: BottomNavigationItemView = menuView.getChildAt(i) as BottomNavigationItemView
            item.setShifting(false)
            // re-apply the checked state of the item
            item.setChecked(item.itemData?.isChecked ?: false)
        }
    } catch (e: Exception) {
        // A missing field or a non-item child ends up here and is only logged; items already
        // changed stay changed.
        Log.d("CUSTOM_EXTENSION", "BottomNavigationView$e")
    }
}
