package com.privovio.expertsmedia.ui.video.collection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.privovio.expertsmedia.R
import com.privovio.expertsmedia.ui.theme.LocalExpertsmediaColors

// Content of the button shown when the video collection is empty
internal val emptyCollectionButtonContent: @Composable (RowScope.() -> Unit) = {
    Box(
        modifier = androidx.compose.ui.Modifier
            .background(LocalExpertsmediaColors.current.primaryGradient)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center,
        content = {
            Text(
                color = LocalExpertsmediaColors.current.textColor2,
                text = stringResource(
                    id = R.string.expertsmedia_video_collection_empty_list_button
                ),
                fontSize = 14.sp
            )
        }
    )
}
