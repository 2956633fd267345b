/*
 * Wraps the monitor-condition and notification calls behind one lazily created singleton. Each
 * public method builds a request object carrying the current user's guid, writes the caller's JWT
 * into the shared client's Authorization header, then returns the Observable from AppClient.post.
 * Because the header lives on the shared client, each call overwrites the token left by the
 * previous one. The instance registers itself with SharedManager on creation, and clear() drops it
 * so the next getInstance() builds and registers a fresh one.
 */
package com.lorvono.android.cmoney.client.service

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.result.Result
import com.lorvono.android.cmoney.client.model.MonitorCondition
import com.lorvono.android.cmoney.client.model.MonitorConditionDetail
import com.lorvono.android.cmoney.client.model.MonitorConditionUpdate
import com.lorvono.android.cmoney.client.model.MonitorNotification
import com.lorvono.android.cmoney.client.network.AppClient
import com.lorvono.android.cmoney.client.service.requests.ActiveConditionsRequest
import com.lorvono.android.cmoney.client.service.requests.DeleteConditionsRequest
import com.lorvono.android.cmoney.client.service.requests.DeleteNotificationsRequest
import com.lorvono.android.cmoney.client.service.requests.GetConditionDetailRequest
import com.lorvono.android.cmoney.client.service.requests.GetMonitorConditionsRequest
import com.lorvono.android.cmoney.client.service.requests.GetMonitorNotificationsRequest
import com.lorvono.android.cmoney.client.service.requests.UpdateAverageConditionRequest
import com.lorvono.android.cmoney.client.service.requests.UpdatePriceConditionRequest
import com.lorvono.android.manager.SharedManager

import io.reactivex.Observable

import java.util.ArrayList

class AppService private constructor(): SharedManager.SharedProtocol {
    /**
     * Resolved on first access, which is the first setJwtToken or post call, not at construction.
     */
    private val client:AppClient by lazy {AppClient.getInstance()}
    /**
     * Fetched eagerly when the singleton is built; guid is read through it on every request.
     */
    private val userService = UserService.getInstance()
    companion object {
        private var privateInstance: AppService? = null
        fun getInstance(): AppService {
            // Only the first call, or the first after clear(), creates and registers an instance;
            // later calls return the cached one.
            if (privateInstance == null) {
                privateInstance = AppService()
                // Register with SharedManager so the instance can be cleared
                SharedManager.getInstance().sharedInstances.add(privateInstance as AppService)
            }
            return privateInstance as AppService
        }
    }
    /**
     * Re-read on each access, so every request carries the user's current guid; a null guid
     * becomes an empty string.
     */
    private val guid: String
        get() = userService.guid ?: ""

    /**
     * Writes into the client's shared header map, replacing any token stored by an earlier call.
     */
    private fun setJwtToken(jwtToken:String) {
        client.baseHeaders["Authorization"] = jwtToken
    }

    fun getMonitorConditionGroup(jwtToken:String): Observable<Result<ArrayList<MonitorCondition>, FuelError>> {
        val request = GetMonitorConditionsRequest(guid)
        // The token is stored before post is called, the same order every method here follows.
        setJwtToken(jwtToken)
        return client.post(request)
    }

    fun activeConditions(jwtToken:String,conditionIds:List<Long>,isActive:Boolean): Observable<Result<Boolean, FuelError>> {
        val request = ActiveConditionsRequest(guid,conditionIds,isActive)
        setJwtToken(jwtToken)
        return client.post(request)
    }

    fun deleteCondition(jwtToken:String,conditionIds: List<Long>): Observable<Result<Boolean, FuelError>> {
        val request = DeleteConditionsRequest(guid,conditionIds)
        setJwtToken(jwtToken)
        return client.post(request)
    }

    /**
     * The request constructor takes targetId before conditionId, the reverse of this method's
     * parameter order, so keep the mapping when editing.
     */
    fun updateAverageConditionDetail(jwtToken:String,conditionId:Long,targetId:String,operator:Int,ma:Int): Observable<Result<MonitorConditionUpdate, FuelError>> {
        val request = UpdateAverageConditionRequest(guid,targetId,conditionId,operator,ma)
        setJwtToken(jwtToken)
        return client.post(request)
    }

    fun updatePriceConditionDetail(jwtToken:String,conditionId:Long,targetId:String,operator:Int,dealPrice:Double): Observable<Result<MonitorConditionUpdate, FuelError>> {
        // Same shape as the average update, but sends a dealPrice instead of the integer ma.
        val request = UpdatePriceConditionRequest(guid,targetId,conditionId,operator,dealPrice)
        setJwtToken(jwtToken)
        return client.post(request)
    }

    fun getMonitorConditionDetail(jwtToken:String,conditionId: Long): Observable<Result<MonitorConditionDetail, FuelError>> {
        val request = GetConditionDetailRequest(guid,conditionId)
        setJwtToken(jwtToken)
        return client.post(request)
    }

    fun getNotifications(jwtToken: String): Observable<Result<List<MonitorNotification>, FuelError>> {
        val request = GetMonitorNotificationsRequest(guid)
        setJwtToken(jwtToken)
        return client.post(request)
    }

    fun deleteNotifications(jwtToken: String,pushingIds: List<String>): Observable<Result<Boolean, FuelError>> {
        val request = DeleteNotificationsRequest(guid,pushingIds)
        setJwtToken(jwtToken)
        return client.post(request)
    }
    /**
     * Only the cached reference is nulled; the SharedManager list entry and header map are not
     * touched here.
     */
    override fun clear() {
        privateInstance = null
    }
}
