/*
 * Sends each repository call to its own backend: reporting goes to OceanWeb, article lists to
 * MobileService, and blocking to SharedPreferenceManager. The suspend calls return kotlin Result,
 * while getArticles passes the service's Observable through unchanged.
 */
package cmoney.linenru.stock.repository

import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager

import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.github.kittinunf.fuel.core.FuelError
import com.lorvono.android.cmoney.client.model.BlogArticle
import com.lorvono.android.cmoney.client.service.MobileService
import com.lorvono.android.cmoney.client.service.requests.GetBlogArticleByTagRequest

import io.reactivex.Observable

class ForumArticleRepositoryImpl(
    private val oceanWeb: OceanWeb,
    private val sharedPreferenceManager: LoginLibrarySharedPreferenceManager,
    private val linenruSharedPreferenceManager: SharedPreferenceManager,
    private val mobileService: MobileService = MobileService.getInstance()
) :
    ForumArticleRepository {

    override suspend fun impeach(articleId: Long, reason: String): Result<Boolean> {
        return oceanWeb.impeachArticle(articleId, reason)
            .mapCatching {
                // A null isSuccess counts as a failed report (false), and anything thrown here
                // becomes Result.failure instead of propagating.
                it.isSuccess ?: false
            }
    }

    override fun getArticles(
        articleTags: Set<Long>,
        fetchSize: Int,
        fetchDay: Int,
        lastArticleId: Long
    ): Observable<com.github.kittinunf.result.Result<List<BlogArticle>, FuelError>> {
        // All four arguments go into the request as given, and errors stay inside the returned
        // Fuel Result.
        return mobileService.getBlogArticle(
            GetBlogArticleByTagRequest(
                articleTags = articleTags,
                fetchSize = fetchSize,
                fetchDay = fetchDay,
                lastArticleId = lastArticleId
            )
        )
    }

    override suspend fun blockUser(user: String): Result<Boolean> {
        linenruSharedPreferenceManager.setBlockListByGuid(user)
        // Reading the block list back after the write means a write that did not take effect
        // yields a failure rather than true.
        return if (linenruSharedPreferenceManager.blockListByGuid.contains(user)) {
            Result.success(true)
        } else {
            Result.failure(Exception("not block user $user yet"))
        }
    }
}
