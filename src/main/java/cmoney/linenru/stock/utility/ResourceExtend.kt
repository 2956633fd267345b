package cmoney.linenru.stock.utility

import android.content.Context
import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import cmoney.linenru.stock.MyApplication

/** A string of the app's resources, read through the application context. */
fun getResString(@StringRes resId: Int): String = MyApplication.context!!.getString(resId)

/** A colour of the app's resources, read through the application context. */
fun getResColor(@ColorRes resId: Int): Int = ContextCompat.getColor(MyApplication.context!!, resId)

fun Context.getResColor(@ColorRes resId: Int): Int = ContextCompat.getColor(this, resId)

/** [dp] density-independent pixels in pixels of this screen. */
fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

fun Int.dpToPx(): Int = dpToPx(this).toInt()
