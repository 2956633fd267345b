/*
 * Contract for adding and removing GetOtherQuerySubscriber instances on a repository.
 */
package cmoney.linenru.stock.repository.additionalinfo

interface GetOtherQueryRepository {
    fun subscribe(subscriber: GetOtherQuerySubscriber)
    fun unsubscribe(subscriber: GetOtherQuerySubscriber)
}
