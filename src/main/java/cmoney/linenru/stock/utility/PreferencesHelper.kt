/*
 * Gives access to this app's private SharedPreferences file, which uses one fixed name held in the
 * companion, through the given context.
 */
package cmoney.linenru.stock.utility

import android.content.Context
import android.content.SharedPreferences

class PreferencesHelper(private val context: Context) {
    internal val preferences: SharedPreferences =
        context.getSharedPreferences(PreferencesHelper.preferenceName, Context.MODE_PRIVATE)

    companion object {
        private val preferenceName = "cmoney.linenru.stock.prefs"
    }

}
