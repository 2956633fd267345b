/*
 * Groups the integer charge-type codes that requests send as filters.
 */
package com.lorvono.android.cmoney.client.service.requests

class ClientEnum {

    /**
     * 目標類型( 0：全部, 1:主打, 2:免費 )
     */
    enum class ChargeType(val value: Int) {
        All(0),
        Charge(1),
        Free(2)
    }
}
