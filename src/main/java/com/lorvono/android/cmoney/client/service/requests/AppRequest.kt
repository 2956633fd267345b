/*
 * Collects the URL paths of the stock-picking, additional-information and monitor-condition
 * endpoints, plus the app id read from the shared APIClientManager configuration. Request classes
 * pass a Path's value as their path; the request classes in this package that use it take
 * ACTIVE_CONDITIONS, DELETE_CONDITIONS and DELETE_NOTIFICATIONS.
 */
package com.lorvono.android.cmoney.client.service.requests

import com.lorvono.android.cmoney.client.service.manager.APIClientManager

class AppRequest {

    enum class Path(val value : String) {
        GET_TARGET("/cmportal/api/pickstock/gettarget/"),
        GET_SIGNALS("/cmportal/api/pickstock/getsignals/"),
        GET_TRADITION_INFO("/cmportal/api/additionalinformation/getadditionalInfo/"),
        UPDATE_MONITOR_CONDITION("/cmportal/api/monitorcodition/addormodifycondition/"),
        ACTIVE_CONDITIONS("/cmportal/api/monitorcodition/activeorunactiveconditions/"),
        DELETE_CONDITIONS("/cmportal/api/monitorcodition/deleteconditions/"),
        GET_MONITOR_CONDITION("/cmportal/api/monitorcodition/getallconditionsbyauthproduct/"),
        GET_CONDITION_DETAIL("/cmportal/api/monitorcodition/getconditiondetail/"),
        GET_MONITOR_NOTIFICATIONS("/cmportal/api/monitorcodition/getnotifiedlist/"),
        DELETE_NOTIFICATIONS("/cmportal/api/monitorcodition/deletenotifiedlist/"),
    }

    companion object {
        /**
         * Evaluated once, when the companion object first loads, so a later reassignment of appID
         * in the configuration is not seen here.
         */
        val appId = APIClientManager.sharedManager.configuration.appID
    }
}
