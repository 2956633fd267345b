/*
 * Builds the query for fetching blog articles from the notes path and turns the response's "Notes"
 * array into BlogArticle objects. The params getter picks one of two actions: the plain article
 * action when no tags are given, or the by-tag action when tags are present. Both actions share
 * the paging fields noteid, fetchsize, fetchday and blogid. The Deserializer is independent of the
 * request's fields.
 */
package com.lorvono.android.cmoney.client.service.requests

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lorvono.android.cmoney.client.model.BlogArticle
import com.lorvono.android.cmoney.client.network.BasicClient
import com.lorvono.android.cmoney.client.service.deserializers.JsonObjectDeserializer

/**
 *  GetBlogArticleByTag 取得部落格文章
 */

class GetBlogArticleByTagRequest(
    val articleTags: Set<Long> = setOf(),
    val lastArticleId: Long? = Long.MAX_VALUE,
    val fetchSize: Int? = Int.MAX_VALUE, val fetchDay: Int? = 7, val blogid : String? = "22814",
    val hasPayNotes: Boolean = false, val isShowAllFree: Boolean = false): BasicClient.DataInterface<List<BlogArticle>> {

    override val body: String? = null
    override val headers: Map<String, String>? = null

    override val params : List<Pair<String, Any?>>
    get() {
        // With no tags, hasPayNotes is sent and isShowAllFree is ignored. With tags, the reverse
        // holds.
        if (articleTags.isEmpty()) {
            return listOf(
                "action" to IISRequest.Action.GET_BLOG_ARTICLE.value,
                "noteid" to lastArticleId, "fetchsize" to fetchSize, "fetchday" to fetchDay, "blogid" to blogid, "hasPayNotes" to hasPayNotes

            )
        }
        else {
            var builder = StringBuilder()
            for (tag in articleTags) {
                builder.append("$tag,")
            }
            // Each tag gets a trailing comma and the last one is dropped, so {3, 7} becomes "3,7,"
            // and then "3,7". The order follows the Set's iteration order.
            val strTags = builder.toString().dropLast(1)

            return listOf(
                "action" to IISRequest.Action.GET_BLOG_ARTICLE_BY_TAG.value,
                "noteid" to lastArticleId, "fetchsize" to fetchSize, "fetchday" to fetchDay, "blogid" to blogid, "tags" to strTags,
                "isshowallfree" to isShowAllFree
            )
        }
    }

    override val deserializer: ResponseDeserializable<List<BlogArticle>> = Deserializer()



    override val path: String
        get() = IISRequest.Path.CHIP_K_NOTES.value

    class Deserializer: IISResponseDeserializable<List<BlogArticle>> {
        override fun deserialize(content: String): List<BlogArticle> {
            val gson = Gson()
            // The !! throws if the content cannot be read as a JSON object. A missing "Notes" key
            // also throws on the next line, instead of yielding an empty list.
            val jsonData : JsonObject = JsonObjectDeserializer().deserialize(content)!!
            var articles = jsonData.get("Notes").asJsonArray.map {
                gson.fromJson(it, BlogArticle::class.java)
            }.toMutableList()

            // setCreatedTime is run on every article only after Gson has filled all of them.
            articles.forEach{
                it.setCreatedTime()
            }

            return articles
        }
    }

}
