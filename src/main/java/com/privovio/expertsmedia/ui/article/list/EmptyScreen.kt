/*
 * Draws the placeholder item that an article list shows when it has no article: an image above a
 * centred message, both centred in the list's visible area, with the text colour following dark
 * mode.
 */
package com.privovio.expertsmedia.ui.article.list

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.privovio.expertsmedia.R

/**
 * The one item of an article list with no article: it fills the list's viewport. The text is
 * light on a dark theme and dark on a light one.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun LazyItemScope.EmptyScreen(isDarkMode: Boolean) {
    // fillParentMaxSize makes the item as large as the list's viewport, so the centring places the
    // content in the middle of the visible list, and animateItemPlacement animates the item when
    // its position changes.
    Column(
        modifier = Modifier
            .fillParentMaxSize()
            .animateItemPlacement(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image is decorative, so a null content description keeps accessibility services from
        // announcing it.
        Image(
            painter = painterResource(id = R.drawable.expertsmedia_ic_media_list_empty),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The colour is chosen from isDarkMode, not from the theme, so the caller must pass the
        // current mode.
        Text(
            text = stringResource(R.string.expertsmedia_article_list_empty_content),
            color = if (isDarkMode) Color.White else Color.Black,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
    }
}
