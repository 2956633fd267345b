/*
 * Starts the repository's unfiltered subscription by sending an Init action to
 * cacheAndNotifyActor.
 */
package cmoney.linenru.stock.repository.additionalinfo

private suspend fun CommodityValidTimeRepositoryImpl.subscribeNonFilter() {
    cacheAndNotifyActor.send(CommodityValidTimeRepositoryImpl.Action.Init)
}
