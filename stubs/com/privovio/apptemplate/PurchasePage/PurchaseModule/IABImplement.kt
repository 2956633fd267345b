// Stand-in for the maker's in-app-billing service binder
// (com.privovio.apptemplate.PurchasePage.PurchaseModule.IABImplement). There is no store service in
// this build: connect() reports a local connection at once, so the purchase page can attach its
// buttons; the connection itself grants nothing (purchases go through the BillingUseCase stand-in,
// which answers unpaid).
package com.privovio.apptemplate.PurchasePage.PurchaseModule

import android.app.Activity
import android.content.ComponentName
import android.content.ServiceConnection
import android.os.Binder

class IABImplement(private val activity: Activity) {

    private var connection: ServiceConnection? = null

    fun connect(conn: ServiceConnection) {
        connection = conn
        conn.onServiceConnected(ComponentName(activity, IABImplement::class.java), Binder())
    }

    /** Forgets the connection; like unbinding, it does not call onServiceDisconnected. */
    fun disconnect() {
        connection = null
    }
}
