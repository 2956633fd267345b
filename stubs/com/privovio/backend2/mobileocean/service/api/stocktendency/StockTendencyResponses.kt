// Stand-in for the maker's backend2 mobile-ocean "ask stock tendency" answers
// (com.privovio.backend2.mobileocean.service.api.stocktendency): logging a member's ask, the asks
// left today, and whether the member asked today.
package com.privovio.backend2.mobileocean.service.api.stocktendency

data class AddAskStockTendencyLogResponse(val isSuccess: Boolean?)

data class GetAskStockTendencyAmountResponse(val amount: Int?)

data class IsTodayAskedStockTendencyResponse(val isAsked: Boolean?)
