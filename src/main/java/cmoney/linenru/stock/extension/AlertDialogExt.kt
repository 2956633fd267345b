/*
 * Two Context extensions that ask the user either to bind a cellphone or to register or log in,
 * each through an AlertDialog whose cancel button only dismisses it. Confirming the first starts
 * the member cellphone-binding input screen. Confirming the second starts the login library's main
 * screen in login mode.
 */
package cmoney.linenru.stock.extension

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import cmoney.linenru.stock.R
import cmoney.linenru.stock.utility.Constant
import cmoney.linenru.stock.view.launch.LaunchActivity
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginAction
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.loginlibrary.view.bind.cellphone.input.MemberBindCellphoneInputActivity

/**
 * 顯示提示綁定手機dialog
 */
fun Context.showBindCellphoneDialog() {
    AlertDialog.Builder(this)
            .setMessage(R.string.bind_cellphone_dialog_content)
            .setTitle(R.string.bind_cellphone_dialog_title)
            .setPositiveButton(R.string.bind_cellphone_dialog_confirm) { _, _ ->
                startActivity(MemberBindCellphoneInputActivity.createIntent(this))
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .show()
}

/**
 * 顯示註冊 or 登入
 */
fun Context.showRegisterOrLoginDialog() {
    AlertDialog.Builder(this)
        .setMessage(R.string.register_or_login_dialog_content)
        .setTitle(R.string.register_or_login_dialog_title)
        .setPositiveButton(R.string.register_or_login_dialog_confirm) { _, _ ->
            val sharedPreferenceManager = LoginLibrarySharedPreferenceManager.getInstance(this)
            // The member GUID, token, account, password and notification token are read from the
            // login library's shared preferences when the button is pressed. The latest stored
            // values are passed on together with the app ID and server URL.
            val activityBackportSupport = LoginLibraryMainActivity.IntentBuilder.BackportSupport(
                Constant.appID,
                Constant.serverUrl,
                sharedPreferenceManager.memberGuid,
                sharedPreferenceManager.authToken,
                sharedPreferenceManager.userAccount,
                sharedPreferenceManager.userPassword,
                sharedPreferenceManager.notificationToken
            )

            // Handed to the login flow as its back intent, so leaving the flow lands on
            // LaunchActivity.
            val memberIntent = Intent(this, LaunchActivity::class.java)
            // TO_LOGIN opens on the login step, and the four style settings come from
            // LaunchActivity's factories so these screens share its look.
            val builder = LoginLibraryMainActivity.IntentBuilder(
                context = this,
                backIntent = memberIntent,
                activityBackportSupport = activityBackportSupport
            )
                .setLoginAction(LoginAction.TO_LOGIN)
                // Pass our customize style
                .setLoginStyleSetting(LaunchActivity.createLoginStyleSetting())
                .setRegisterStyleSetting(LaunchActivity.createRegisterStyleSetting())
                .setForgotPasswordStyleSetting(LaunchActivity.createForgotPasswordStyleSetting())
                .setVerifyCodeStyleSetting(LaunchActivity.createVerifyCodeStyleSetting())
            startActivity(builder.build())
        }
        .setNegativeButton(R.string.cancel) { _, _ -> }
        .show()
}
