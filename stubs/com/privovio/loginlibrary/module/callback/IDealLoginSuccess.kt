// Stand-in for the maker's sign-in library callback (com.privovio.loginlibrary.module.callback):
// the app's handler that the sign-in page calls once a member has signed in. It travels in the
// page's Intent, so it is Parcelable.
package com.privovio.loginlibrary.module.callback

import android.content.Context
import android.os.Parcelable
import com.privovio.loginlibrary.module.variable.LoginResultInfo

interface IDealLoginSuccess : Parcelable {
    /** [context] is the sign-in page; the handler opens the next screen and may finish it. */
    fun dealLoginSuccess(context: Context, loginResultInfo: LoginResultInfo)
}
