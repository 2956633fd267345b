package cmoney.linenru.stock.extension

import android.content.Context
import android.widget.Toast

/**
 * Both helpers show LENGTH_LONG and return the Toast already shown.
 */
fun Context.toast(message: CharSequence)= Toast.makeText(this, message, Toast.LENGTH_LONG).also { it.show() }
fun Context.longToast(message: CharSequence) = Toast.makeText(this, message, Toast.LENGTH_LONG).also { it.show() }
