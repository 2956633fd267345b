/*
 * Shows one article as a toolbar above a web view, with the page address fetched on demand rather
 * than held in the UI state. Each route builds an ArticleDetailViewModel from an Article through
 * Koin, collects its uiState and hands it to ArticleDetailScreen with callbacks. When the web view
 * is created, the screen calls the suspend getArticleUrl with the article id on a
 * composition-bound coroutine and loads the returned address.
 */
package com.privovio.expertsmedia.ui.article.detail

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.privovio.expertsmedia.domain.article.entity.Article
import com.privovio.expertsmedia.ui.media.MediaDetailToolbar
import com.privovio.expertsmedia.ui.theme.LocalExpertsmediaColors
import com.google.accompanist.web.WebView
import com.google.accompanist.web.WebViewState
import com.google.accompanist.web.rememberWebViewState
import kotlinx.coroutines.launch
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf

/**
 * Entry point for when a full Article is already known; only this route wires bookmark toggling to
 * the view model.
 */
@Composable
fun ArticleDetailRoute(
    article: Article,
    onBackClick: () -> Unit,
    onSharedClick: (Long, String, String) -> Unit,
    modifier: Modifier = Modifier,
    model: ArticleDetailViewModel = getViewModel(parameters = { parametersOf(article) })
) {
    // Collection follows the lifecycle, so the screen keeps recomposing from the latest uiState
    // only while the owner is at least started.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    ArticleDetailScreen(
        uiState = uiState,
        onBackClick = onBackClick,
        onSharedClick = onSharedClick,
        onBookmarkedChange = model::bookmarkArticle,
        getArticleUrl = model::getArticleUrl,
        modifier = modifier
    )
}

/**
 * Entry point for when only an id is known; it seeds the view model with an Article holding just
 * that id and passes null for bookmarking.
 */
@Composable
fun ArticleDetailRoute(
    id: Long,
    onBackClick: () -> Unit,
    onSharedClick: (Long, String, String) -> Unit,
    modifier: Modifier = Modifier,
    model: ArticleDetailViewModel = getViewModel(parameters = { parametersOf(Article(id = id)) })
) {
    val uiState by model.uiState.collectAsStateWithLifecycle()
    ArticleDetailScreen(
        uiState = uiState,
        onBackClick = onBackClick,
        onSharedClick = onSharedClick,
        onBookmarkedChange = null,
        getArticleUrl = model::getArticleUrl,
        modifier = modifier
    )
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun ArticleDetailScreen(
    uiState: ArticleDetailUiState,
    onBackClick: () -> Unit,
    onSharedClick: (Long, String, String) -> Unit,
    onBookmarkedChange: ((Boolean) -> Unit)?,
    getArticleUrl: suspend (Long) -> String,
    modifier: Modifier = Modifier
) {
    // Tied to this composition, so an address fetch still pending when the screen leaves is
    // cancelled and nothing is loaded.
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = modifier
            .background(LocalExpertsmediaColors.current.backgroundColor)
    ) {
        // The share callback receives the id, title and thumbnail address read from uiState at
        // click time.
        MediaDetailToolbar(
            title = uiState.article.title,
            bookmarked = uiState.isBookmarked,
            onBackClick = onBackClick,
            onBookmarkedChange = onBookmarkedChange,
            onSharedClick = {
                onSharedClick(
                    uiState.article.id,
                    uiState.article.title,
                    uiState.article.thumbnailUrl
                )
            },
            modifier = Modifier
                .background(LocalExpertsmediaColors.current.backgroundColor2)
                .padding(horizontal = 8.dp, vertical = 10.dp)
        )

        ArticleWebView(
            state = rememberWebViewState("") ,
            modifier = Modifier
                .fillMaxSize(),
            onCreated = { webView ->
                coroutineScope.launch {
                    // This runs once, when the view is created, so a later change to uiState does
                    // not reload the page.
                    webView.loadUrl(getArticleUrl(uiState.article.id))
                }
            }
        )
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun ArticleWebView(
    state: WebViewState,
    modifier: Modifier = Modifier,
    onCreated: (WebView) -> Unit = {}
) {
    WebView(
        state = state,
        modifier = modifier,
        onCreated = { webView ->
            //WebView在Compose中創建後補上作用
            with(webView.settings) {
                // Settings are applied before the caller's onCreated, so the first loadUrl already
                // runs with them.
                javaScriptEnabled = true
                // Media on the page will not autoplay without a user gesture.
                mediaPlaybackRequiresUserGesture = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                setSupportZoom(true)
                builtInZoomControls = true
                // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
                displayZoomControls = false
            }

            onCreated.invoke(webView)
        }
    )
}
