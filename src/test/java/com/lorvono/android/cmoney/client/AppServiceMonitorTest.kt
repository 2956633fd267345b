/*
 * Walks one signed-in user through the whole lifecycle of AppService alert conditions. It creates
 * a price condition and an MA condition, lists them, reads one's detail, switches the MA condition
 * off, then reads and deletes the raised alerts and finally deletes the price condition. Later
 * steps take their condition ids from the first listing, and the last assertion depends on every
 * earlier step, so the order cannot be changed.
 */
package com.lorvono.android.cmoney.client

import com.lorvono.android.cmoney.client.model.MonitorConditionDetail
import com.lorvono.android.cmoney.client.model.MonitorConditionUpdate
import com.lorvono.android.cmoney.client.service.AppService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Price and MA alert conditions and the alerts they raise. */
class AppServiceMonitorTest : ClientTestSupport() {

    @Test
    fun savedConditionsAreListedSwitchedAlertedAndDeleted() {
        signIn()
        val app = AppService.getInstance()
        // The operator has separate codes for price and MA strategies, so the price update uses
        // priceCode and the MA update uses averageCode.
        val smaller = MonitorConditionDetail.Operator.SMALLER.priceCode
        assertEquals(MonitorConditionUpdate.Response.SUCCESS,
            app.updatePriceConditionDetail(jwt, 0, "2330", smaller, 9999.0).await().single().get().response)
        assertEquals(MonitorConditionUpdate.Response.SUCCESS,
            app.updateAverageConditionDetail(jwt, 0, "2317", MonitorConditionDetail.Operator.BIGGER.averageCode, 5)
                .await().single().get().response)

        val saved = app.getMonitorConditionGroup(jwt).await().single().get()
        // The listing comes back in creation order, with target names filled in by the server.
        assertEquals(listOf("2330" to "台積電", "2317" to "鴻海"), saved.map { it.targetId to it.targetName })
        assertTrue(saved.all { it.isActive })
        // Destructuring relies on that order: the first entry is the price condition and the
        // second is the MA condition.
        val (price, average) = saved
        val detail = app.getMonitorConditionDetail(jwt, price.conditionId).await().single().get()
        assertEquals(MonitorConditionDetail.StrategyType.PRICE, detail.strategyType)
        assertEquals(MonitorConditionDetail.Operator.SMALLER, detail.operator)
        // A delta of 0.0 requires the saved price to come back exactly as sent.
        assertEquals(9999.0, detail.info.price, 0.0)

        // Switched off, the MA condition raises nothing; the price condition (at or below 9999) is met.
        assertEquals(true, app.activeConditions(jwt, listOf(average.conditionId), false).await().single().get())
        val alerts = app.getNotifications(jwt).await().single().get()
        // Only the price condition's id appears, because the MA condition was switched off before
        // the alerts were read.
        assertEquals(listOf(price.conditionId), alerts.map { it.conditionId })
        // Deletion takes pushing ids as strings, not condition ids.
        assertEquals(true, app.deleteNotifications(jwt, alerts.map { it.pushingId.toString() }).await().single().get())
        assertTrue(app.getNotifications(jwt).await().single().get().isEmpty())

        assertEquals(true, app.deleteCondition(jwt, listOf(price.conditionId)).await().single().get())
        val left = app.getMonitorConditionGroup(jwt).await().single().get()
        // Only the MA condition is left, and it is still switched off.
        assertEquals(listOf(average.conditionId to false), left.map { it.conditionId to it.isActive })
    }
}
