/*
 * Supplies the lazy-list item shown when there are no videos: a column filling the list's whole
 * viewport that centres an illustration above a semibold message and animates to its new position
 * when surrounding items move.
 */
package com.privovio.expertsmedia.ui.videopager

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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.privovio.expertsmedia.R
import com.privovio.expertsmedia.ui.theme.LocalExpertsmediaColors

/**
 * The opt-in covers animateItemPlacement, an experimental foundation API; fillParentMaxSize is
 * only reachable because the lambda's receiver is LazyItemScope.
 */
@OptIn(ExperimentalFoundationApi::class)
internal val emptyVideoListItem: @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillParentMaxSize()
            .animateItemPlacement(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // No content description, so accessibility services skip the picture and rely on the text
        // below.
        Image(
            painter = painterResource(id = R.drawable.expertsmedia_ic_media_list_empty),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The text colour comes from the theme composition local, so it follows whatever colours
        // the caller provides.
        Text(
            text = stringResource(R.string.expertsmedia_video_list_empty_content),
            color = LocalExpertsmediaColors.current.textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )
    }
}
