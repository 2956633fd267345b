/*
 * Gives one shared entry point for the app's HTTP calls. Each method builds a request object and
 * hands it to ApiClient, returning an Observable of Result with FuelError as the failure type.
 * Callers therefore check success or failure in onNext instead of handling stream errors. Only the
 * day K-chart call chains two requests, passing a date from the first into the second.
 * Registration with SharedManager lets clear() drop the cached instance, so the next instance
 * access builds and registers a new one.
 */
package com.lorvono.android.cmoney.client.service

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.result.Result
import com.lorvono.android.cmoney.client.model.BlogArticle
import com.lorvono.android.cmoney.client.model.KChartData
import com.lorvono.android.cmoney.client.model.LiveVideo
import com.lorvono.android.cmoney.client.model.MarketIndexInfo
import com.lorvono.android.cmoney.client.model.MediaByAppId
import com.lorvono.android.cmoney.client.model.MediaInfo
import com.lorvono.android.cmoney.client.model.TargetsInstantData
import com.lorvono.android.cmoney.client.model.TopFive
import com.lorvono.android.cmoney.client.network.ApiClient
import com.lorvono.android.cmoney.client.service.requests.ClientEnum
import com.lorvono.android.cmoney.client.service.requests.GetAfterHoursRequest
import com.lorvono.android.cmoney.client.service.requests.GetBlogArticleByTagRequest
import com.lorvono.android.cmoney.client.service.requests.GetKChartDataRequest
import com.lorvono.android.cmoney.client.service.requests.GetLiveVideoByAppIdRequest
import com.lorvono.android.cmoney.client.service.requests.GetMediaInfoRequest
import com.lorvono.android.cmoney.client.service.requests.GetMediaListByAppIdRequest
import com.lorvono.android.cmoney.client.service.requests.GetMediaPlayUrlRequest
import com.lorvono.android.cmoney.client.service.requests.GetMediaPurchaseUrlRequest
import com.lorvono.android.cmoney.client.service.requests.GetTargetsInstantDataRequest
import com.lorvono.android.cmoney.client.service.requests.IISRequest
import com.lorvono.android.cmoney.client.service.requests.PollingMarketIndexInfoRequest
import com.lorvono.android.cmoney.client.service.requests.TopFiveRequest
import com.lorvono.android.extension.formatString
import com.lorvono.android.manager.SharedManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap

class MobileService private constructor() : SharedManager.SharedProtocol {

  companion object {
    private var privateInstance: MobileService? = null
    val instance: MobileService get() {
      if (privateInstance == null) {
        privateInstance = MobileService()
        SharedManager.instance.sharedInstances.add(privateInstance!!)
      }
      return privateInstance!!
    }

    @JvmName("sharedInstance")
    fun getInstance() = instance

    enum class KChartType {
      DAY,
      WEEK
    }
  }

  override fun clear() {
    // Only the reference is reset; any caller still holding the old instance keeps using it.
    privateInstance = null
  }

  /**
   * ApiClient.instance is resolved on first use, not when this service is built.
   */
  private val client: ApiClient by lazy {
    ApiClient.instance
  }

  fun getTopFiveData(stockID: String,
                     statusCode: Int,
                     guid: String): Observable<Result<TopFive, FuelError>> {
    return client.post(
      TopFiveRequest(stockID, statusCode, guid)
    )
  }

  fun getTargetInstantData(targetsInstantData: TargetsInstantData): Observable<Result<TargetsInstantData, FuelError>> {
    // observeOn moves downstream callbacks to the computation scheduler. share() lets concurrent
    // subscribers reuse one request instead of posting once per subscriber.
    return client.post(GetTargetsInstantDataRequest(targetsInstantData))
      .observeOn(Schedulers.computation())
      .share()
  }

  fun getKChartData(stockID: String, kChartType: KChartType, guid: String): Observable<Result<ArrayList<KChartData>, FuelError>> {
    return when (kChartType) {
      KChartType.DAY -> {
        // DAY needs the after-hours date first. Its value is formatted as yyyyMMdd and passed as
        // the date for DayK.
        client.post(GetAfterHoursRequest(guid)).flatMap { result ->
          when (result) {
            is Result.Success -> {
              val afterHoursDate = result.value.formatString("yyyyMMdd")
              val params = GetKChartDataRequest.KChartDataParams.DayK(afterHoursDate, stockID)
              client.post(GetKChartDataRequest(params, guid))
            }
            is Result.Failure -> {
              // A failed date lookup is re-wrapped with the same FuelError so the stream keeps the
              // K-chart result type, and no chart request is sent.
              Observable.just(Result.error(result.error))
            }
          }
        }.share()
      }
      KChartType.WEEK -> {
        // Weekly data needs no date lookup, so one request is enough.
        val params = GetKChartDataRequest.KChartDataParams.WeekK(stockID)
        client.post(GetKChartDataRequest(params, guid)).share()
      }
    }
  }

  /**
   * The map is keyed by index code; the polling service sends a one-entry map and reads back the
   * first entry.
   */
  fun getMarketIndexInfo(data: HashMap<String, MarketIndexInfo>): Observable<Result<HashMap<String, MarketIndexInfo>, FuelError>> {
    return client.post(PollingMarketIndexInfoRequest(data))
  }

  fun getBlogArticle(getBlogArticleByTagRequest: GetBlogArticleByTagRequest): Observable<Result<List<BlogArticle>, FuelError>> {
    return client.post(getBlogArticleByTagRequest)
  }


  /**
   * Note the argument order fetchCount, skipCount, which is the reverse of fetchMediaListByAppId.
   */
  fun fetchLiveVideoList(fetchCount: Int, skipCount: Int): Observable<Result<List<LiveVideo>, FuelError>> {
    return client.get(GetLiveVideoByAppIdRequest(fetchCount, skipCount))
  }

  /**
   * Callers that omit appId get the default from IISRequest.appId.
   */
  fun fetchMediaListByAppId(
    skipCount: Int,
    fetchCount: Int,
    chargeType: ClientEnum.ChargeType,
    appId: Int = IISRequest.appId): Observable<Result<List<MediaByAppId>, FuelError>> {
    return client.get(GetMediaListByAppIdRequest(skipCount, fetchCount, chargeType, appId))
  }

  /**
   * This call and the two after it send a GET keyed only by the media id.
   */
  fun getMediaPlayUrl(id: Long): Observable<Result<String, FuelError>> {
    return client.get(GetMediaPlayUrlRequest(id))
  }

  fun getMediaPurchaseUrl(id: Long): Observable<Result<String, FuelError>> {
    return client.get(GetMediaPurchaseUrlRequest(id))
  }

  fun getMediaInfo(id: Long): Observable<Result<MediaInfo, FuelError>> {
    return client.get(GetMediaInfoRequest(id))
  }
}
