// Stand-in for the maker's backend2 web services the own Retrofit clients on BACKEND2_RETROFIT
// call: productdataprovider's `GET api/v1/Product/{salesId}` and `GET api/v1/SaleItem/{subjectId}`
// (from stubs/standin/client/data/products.json). Expertsmedia's `GET api/v1/Video/{id}` is
// standin.media.VideoRoutes (the backend2 store's YouTube videos).
package standin.client

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import standin.server.Routes

object Backend2Routes : Routes {

    class SaleItem(val salesId: Long = 0, val subjectId: Long = 0, val name: String = "", val price: Double = 0.0)
    private class ProductsFile(val saleItems: List<SaleItem> = emptyList())

    private val saleItems by lazy { Http.load("products.json", ProductsFile::class.java).saleItems }

    private fun notFound(what: String) =
            Http.json(mapOf("Error" to mapOf("Code" to 404, "Message" to "$what not found"))).setResponseCode(404)

    override fun handle(request: RecordedRequest): MockResponse? {
        if (request.method != "GET") return null
        val path = request.requestUrl?.encodedPath ?: return null
        val id = path.substringAfterLast('/')
        return when (path.substringBeforeLast('/').lowercase()) {
            "/api/v1/product" -> saleItems.firstOrNull { it.salesId.toString() == id }?.let {
                Http.json(mapOf("id" to it.salesId, "name" to it.name, "price" to it.price))
            } ?: notFound("product $id")
            "/api/v1/saleitem" -> saleItems.firstOrNull { it.subjectId.toString() == id }?.let {
                Http.json(mapOf("salesId" to it.salesId, "subjectId" to it.subjectId, "name" to it.name, "price" to it.price))
            } ?: notFound("sale item $id")
            else -> null
        }
    }
}
