/*
 * Suspends until the repository's actor channel accepts the End action, which is sent each time
 * the object is invoked.
 */
package cmoney.linenru.stock.repository.additionalinfo

private class CommodityValidTimeRepositoryImplUnsubscribeNonFilter(private val impl: CommodityValidTimeRepositoryImpl)  {
    suspend operator fun invoke(){
        impl.cacheAndNotifyActor.send(CommodityValidTimeRepositoryImpl.Action.End)
    }
}
