/*
 * Shows a video detail page made of a toolbar above a WebView that plays either an embedded
 * YouTube iframe or a CMONEY video whose address is fetched after the WebView exists. Two route
 * composables collect state from different Koin view models and feed the shared VideoDetailScreen,
 * and only the one built from a full Video passes a bookmark handler. The screen picks its WebView
 * state by service: YouTube gets inline HTML built from the id, while CMONEY starts with an empty
 * URL and loads the fetched one from the onCreated callback. A remembered chrome client puts the
 * page's fullscreen view on the activity's decor view and removes it on hide.
 */
package com.privovio.expertsmedia.ui.videodetail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.net.Uri
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.privovio.expertsmedia.domain.video.Video
import com.privovio.expertsmedia.domain.video.VideoService
import com.privovio.expertsmedia.ui.media.MediaDetailToolbar
import com.privovio.expertsmedia.ui.theme.LocalExpertsmediaColors
import com.google.accompanist.web.AccompanistWebChromeClient
import com.google.accompanist.web.WebView as AccompanistWebView
import com.google.accompanist.web.WebViewState
import com.google.accompanist.web.rememberWebViewState
import com.google.accompanist.web.rememberWebViewStateWithHTMLData
import java.util.Calendar
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.launch
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf

/**
 * Viewport tag that makes the embedded page lay out at the WebView's width; getYoutubeBody puts it
 * first in the HTML.
 */
private const val YOUTUBE_META = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\" />"
/**
 * Removes the default body margin so the iframe reaches the WebView's edges.
 */
private const val YOUTUBE_STYLE = "<style type=\"text/css\">body{margin:0;}</style>"

@Composable
fun VideoDetailRoute(
  video: Video,
  onBackClick: () -> Unit,
  onSharedClick: (id: String, service: VideoService, title: String, thumbnail: String) -> Unit,
  modifier: Modifier = Modifier,
  model: VideoDetailViewModel = getViewModel {
    // Koin hands this video to the VideoDetailViewModel as its constructor parameter.
    parametersOf(video)
  }
) {
  val uiState by model.uiState.collectAsStateWithLifecycle()
  VideoDetailScreen(
    uiState = uiState,
    onBackClick = onBackClick,
    onSharedClick = onSharedClick,
    onBookmarkedChange = model::bookmarkVideo,
    getCmoneyVideoUrl = model::getCmoneyVideoUrl,
    modifier = modifier
  )
}

@Composable
fun VideoDetailRoute(
  id: String,
  service: VideoService,
  onBackClick: () -> Unit,
  onSharedClick: (id: String, service: VideoService, title: String, thumbnail: String) -> Unit,
  modifier: Modifier = Modifier,
  model: VideoDetailDeepLinkViewModel = getViewModel {
    // Only id and service are known here; the ViewModel looks the video up by them.
    parametersOf(id, service)
  }
) {
  val uiState by model.uiState.collectAsStateWithLifecycle()
  // Passes null, so the deep-link route supplies no bookmark handler to the toolbar.
  VideoDetailScreen(
    uiState = uiState,
    onBackClick = onBackClick,
    onSharedClick = onSharedClick,
    onBookmarkedChange = null,
    getCmoneyVideoUrl = model::getCmoneyVideoUrl,
    modifier = modifier
  )
}

@Composable
fun VideoDetailScreen(
  uiState: VideoDetailUiState,
  onBackClick: () -> Unit,
  onSharedClick: (id: String, service: VideoService, title: String, thumbnail: String) -> Unit,
  onBookmarkedChange: ((Boolean) -> Unit)?,
  getCmoneyVideoUrl: suspend (id: Long) -> kotlin.Result<String>,
  modifier: Modifier = Modifier
) {
  // This scope belongs to the composition, so a URL fetch launched below is cancelled when the
  // screen leaves composition.
  val coroutineScope = rememberCoroutineScope()

  val webViewState: WebViewState = when (uiState.video.service) {
    VideoService.CMONEY -> {
      // The empty URL is only a placeholder, because the real CMONEY address is loaded straight
      // into the WebView from onCreated and not through this state.
      rememberWebViewState(url = "")
    }

    VideoService.YOUTUBE -> {
      // Loads the page as inline HTML, so no network request is made for the wrapper itself, only
      // for the iframe.
      rememberWebViewStateWithHTMLData(data = getYoutubeBody(uiState.video.id))
    }
  }

  val videoModifier = modifier
    .background(LocalExpertsmediaColors.current.backgroundColor)

  Column(
    modifier = videoModifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    MediaDetailToolbar(
      title = uiState.video.title,
      bookmarked = uiState.isBookmarked,
      onBackClick = onBackClick,
      onBookmarkedChange = onBookmarkedChange,
      onSharedClick = {
        onSharedClick(
          uiState.video.id,
          uiState.video.service,
          uiState.video.title,
          uiState.video.thumbnailUrl
        )
      },
      modifier = Modifier
        .background(LocalExpertsmediaColors.current.backgroundColor2)
        .padding(horizontal = 8.dp, vertical = 10.dp)
    )
    Box(
      modifier = Modifier.fillMaxSize(),
      contentAlignment = Alignment.TopStart
    ) {
      val configuration = LocalConfiguration.current
      // In portrait the height follows the width divided by 1.778, so a 360 dp wide screen gives a
      // player about 202 dp tall. In landscape no ratio is set, and the player takes the size the
      // Box gives it.
      val videoContentModifier = Modifier
        .then(
          if (configuration.orientation == ORIENTATION_PORTRAIT) {
            Modifier.aspectRatio(1.778f)
          } else {
            Modifier
          }
        )
        .align(Alignment.Center)
      // 依照 video service 顯示webview畫面
      when (uiState.video.service) {
        VideoService.CMONEY -> {
          VideoWebView(
            state = webViewState,
            modifier = videoContentModifier,
            onCreated = { webView ->
              uiState.video.id.toLongOrNull()?.let { id ->
                coroutineScope.launch {
                  // On success the URL is loaded into the same WebView instance that was created.
                  // On failure the stack trace is only printed, and the player stays empty.
                  getCmoneyVideoUrl(id).onSuccess {
                    webView.loadUrl(it)
                  }.onFailure {
                    it.printStackTrace()
                  }
                }
              }
            }
          )
        }

        VideoService.YOUTUBE -> {
          VideoWebView(
            state = webViewState,
            modifier = videoContentModifier
          )
        }
      }
    }
  }
}

/**
 * Preview with a sample YouTube video, no-op callbacks and a CMONEY fetch that succeeds with an
 * empty string.
 */
@Preview
@Composable
fun VideoDetailScreen() {
  VideoDetailScreen(
    uiState = VideoDetailUiState(
      video = Video(
        "AaHWU-fUReA",
        VideoService.YOUTUBE,
        "123",
        Calendar.getInstance(),
        "",
        123,
        123.toDuration(DurationUnit.SECONDS),
        true,
        true
      ),
      isBookmarked = true
    ),
    onBackClick = {},
    onSharedClick = { _, _, _, _ -> },
    onBookmarkedChange = {},
    getCmoneyVideoUrl = { Result.success("") }
  )
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun VideoWebView(
  state: WebViewState,
  modifier: Modifier = Modifier,
  onCreated: (WebView) -> Unit = {}
) {
  val context: Context = LocalContext.current
  // Null when no Activity is found in the context chain; the chrome client then shows no
  // fullscreen view.
  val activity = getActivity(context)

  // webview 設定
  val onCreatedWrapped: (WebView) -> Unit = remember(onCreated) {
    { webView: WebView ->
      webView.settings.javaScriptEnabled = true
      webView.settings.useWideViewPort = true
      webView.settings.loadWithOverviewMode = true
      webView.settings.allowFileAccess = true
      webView.settings.setAppCacheEnabled(true)
      webView.settings.setJavaScriptCanOpenWindowsAutomatically(true)
      onCreated(webView)
    }
  }

  // 允許網頁播放全螢幕影片
  val webChromeClient = remember {
    createWebChromeClient(activity)
  }

  AccompanistWebView(
    state = state,
    modifier = modifier,
    onCreated = onCreatedWrapped,
    chromeClient = webChromeClient
  )
}

/**
 * 取得 [Context] 宿主的 Activity。
 */
private fun getActivity(context: Context): Activity? = when (context) {
  is Activity -> context
  is ContextWrapper -> getActivity(context.baseContext)
  else -> null
}

private fun createWebChromeClient(
  activity: Activity?
) = object : AccompanistWebChromeClient() {
  // Keeps the current fullscreen view so onHideCustomView removes exactly the view that was added.
  private var customView: View? = null
  // Adds the page's fullscreen view over the whole decor view, with -1 (MATCH_PARENT) for width
  // and height. Nothing is added if there is no activity or if the decor view is not a
  // FrameLayout.
  override fun onShowCustomView(paramView: View, paramCustomViewCallback: WebChromeClient.CustomViewCallback) {
    customView = paramView
    (activity?.window?.decorView as? FrameLayout)?.addView(customView, FrameLayout.LayoutParams(-1, -1))
  }

  // Removes the stored view from the decor view and then clears the reference for the next show.
  override fun onHideCustomView() {
    (activity?.window?.decorView as? FrameLayout)?.removeView(customView)
    customView = null
  }
}

/**
 * 代入 YouTube video id產生iframe標籤內容
 */
private fun getYoutubeIframe(id: String): String {
  // Uri.encode percent-encodes characters of the id, such as spaces and double quotes, before it
  // goes into the src URL.
  @Suppress("ktlint")
  return "<iframe width=100% height=100% src=\"https://www.youtube-nocookie.com/embed/${Uri.encode(id)}\" title=\"YouTube video player\" frameborder=\"0\" allow=\"accelerometer; autoplay; clipboard-write; encrypted-media; gyroscope; picture-in-picture\" allowfullscreen></iframe>"
}

private fun getYoutubeBody(id: String): String {
  // Joins meta, style and iframe in that order to make the HTML given to
  // rememberWebViewStateWithHTMLData.
  return "${YOUTUBE_META}${YOUTUBE_STYLE}${getYoutubeIframe(id)}"
}
