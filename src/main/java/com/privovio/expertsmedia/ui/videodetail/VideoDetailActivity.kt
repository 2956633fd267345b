/*
 * Shows a Compose video-detail screen built from intent extras that the two createIntent factories
 * write: a video's fields, link settings and an optional theme. onCreate reads those extras back,
 * rebuilds a Video and passes it to VideoDetail. VideoDetail chooses a VideoDetailRoute overload
 * from the share flag that the factory set. When the screen reports a share click, shareVideo
 * turns the video id into a Firebase short dynamic link and offers it through the system chooser.
 * The private extra keys are the only contract between writers and readers, so both sides must
 * change together.
 */
package com.privovio.expertsmedia.ui.videodetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.privovio.expertsmedia.domain.video.Video
import com.privovio.expertsmedia.domain.video.VideoService
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.parcelize.Parcelize
import java.util.Calendar
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class VideoDetailActivity : ComponentActivity() {

    /**
     * Extends Parcelable so a caller's theme wrapper can travel inside the intent; onCreate wraps
     * the screen in it when one is present.
     */
    interface Theme : Parcelable {
        @Composable
        fun Theme(content: @Composable () -> Unit)
    }

    /**
     * Holds what shareVideo needs to build a link: a base link and a query key for each service,
     * the link domain prefix, and the iOS bundle and store ids.
     */
    @Parcelize
    data class DynamicLinkSetting(
        val iOSBundleId: String,
        val domainUriPrefix: String,
        val appStoreId: String,
        val cmoneyVideoLink: String,
        val cmoenyVideoIdKey: String,
        val youtubeLink: String,
        val youtubeIdKey: String
    ) : Parcelable

    companion object {

        private const val EXTRA_ID = "extra_id"
        private const val EXTRA_SERVICE = "extra_service"
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_RELEASE_TIME = "extra_release_time"
        private const val EXTRA_THUMBNAIL_URL = "extra_thumbnail_url"
        private const val EXTRA_VIEW_COUNT = "extra_view_count"
        private const val EXTRA_DURATION = "extra_duration"
        private const val EXTRA_IS_VIP = "extra_is_vip"
        private const val EXTRA_DYNAMIC_LINK_SETTING = "extra_dynamic_link_setting"
        private const val EXTRA_THEME = "extra_theme"
        private const val EXTRA_SHARE_ENABLE = "extra_share_enable"
        /**
         * Default used by getIntExtraOrNull, so a missing int extra, or one equal to -1, reads
         * back as null.
         */
        private const val NULL_EXTRA = -1

        /**
         * Entry that passes every field of the video so the screen can render it directly, with
         * the share flag set to true.
         */
        fun createIntent(
            context: Context,
            video: Video,
            dynamicLinkSetting: DynamicLinkSetting,
            theme: Theme
        ): Intent {
            return Intent(context, VideoDetailActivity::class.java).apply {
                putExtra(EXTRA_ID, video.id)
                putExtra(EXTRA_SERVICE, video.service)
                putExtra(EXTRA_TITLE, video.title)
                putExtra(EXTRA_RELEASE_TIME, video.releaseTime)
                putExtra(EXTRA_THUMBNAIL_URL, video.thumbnailUrl)
                putExtra(EXTRA_VIEW_COUNT, video.viewCount)
                // Duration is stored as a (length, unit) pair since it is not Serializable itself
                video.duration
                    ?.let { it.inWholeMilliseconds to DurationUnit.MILLISECONDS }
                    ?.also { putExtra(EXTRA_DURATION, it) }
                putExtra(EXTRA_IS_VIP, video.isVip)
                putExtra(EXTRA_DYNAMIC_LINK_SETTING, dynamicLinkSetting)
                putExtra(EXTRA_THEME, theme)

                putExtra(EXTRA_SHARE_ENABLE, true)
            }
        }

        /**
         * Entry that passes only the id and service. Title, thumbnail, release time, counts and
         * duration are absent, so onCreate uses empty strings and nulls, and VideoDetail takes the
         * id-based route.
         */
        fun createIntent(
            context: Context,
            id: String,
            service: VideoService,
            dynamicLinkSetting: DynamicLinkSetting,
            theme: Theme
        ): Intent {
            return Intent(context, VideoDetailActivity::class.java).apply {
                putExtra(EXTRA_ID, id)
                putExtra(EXTRA_SERVICE, service)
                putExtra(EXTRA_DYNAMIC_LINK_SETTING, dynamicLinkSetting)
                putExtra(EXTRA_THEME, theme)

                putExtra(EXTRA_SHARE_ENABLE, false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // The id and the service are required. If either is missing, the activity finishes
            // instead of composing, and the labelled return ends the content lambda early.
            val id = intent.getStringExtra(EXTRA_ID) ?: return@setContent finish()
            val service = intent.getSerializableExtra(EXTRA_SERVICE) as? VideoService
                ?: return@setContent finish()
            // Optional fields fall back to empty strings or null, which is what happens with the
            // minimal factory.
            val title = intent.getStringExtra(EXTRA_TITLE) ?: ""
            val releaseTime = intent.getSerializableExtra(EXTRA_RELEASE_TIME) as? Calendar
            val thumbnailUrl = intent.getStringExtra(EXTRA_THUMBNAIL_URL) ?: ""
            val viewCount = intent.getIntExtraOrNull(EXTRA_VIEW_COUNT)
            val duration = intent.getDurationExtra(EXTRA_DURATION)
            val isVip = intent.getBooleanExtra(EXTRA_IS_VIP, false)
            // hasAuth is always true for videos opened through this activity.
            val video = Video(
                id = id,
                service = service,
                title = title,
                releaseTime = releaseTime,
                thumbnailUrl = thumbnailUrl,
                viewCount = viewCount,
                duration = duration,
                isVip = isVip,
                hasAuth = true
            )
            // The theme is optional; without one, the screen is composed with no wrapper.
            val theme: Theme? = intent.getParcelableExtra(EXTRA_THEME)
            if (theme == null) {
                VideoDetail(video = video)
            } else {
                theme.Theme { VideoDetail(video = video) }
            }
        }
    }

    @Composable
    fun VideoDetail(video: Video) {
        // The flag is read from the intent rather than inferred from video, because a video
        // rebuilt from the minimal intent still exists, only with empty fields. A missing flag
        // counts as false.
        val shareMode = intent.getBooleanExtra(EXTRA_SHARE_ENABLE, false)
        if (shareMode) {
            VideoDetailRoute(
                video = video,
                onBackClick = ::finish,
                onSharedClick = ::shareVideo
            )
        } else {
            VideoDetailRoute(
                id = video.id,
                service = video.service,
                onBackClick = ::finish,
                onSharedClick = ::shareVideo
            )
        }
    }

    private fun shareVideo(
        id: String,
        service: VideoService,
        title: String,
        thumbnailUrl: String
    ) {
        // Runs in lifecycleScope, so the link request is cancelled if the activity is destroyed
        // before it finishes.
        lifecycleScope.launch {
            // Without link settings, a share click does nothing.
            val dynamicLinkSetting = intent.getParcelableExtra<DynamicLinkSetting>(EXTRA_DYNAMIC_LINK_SETTING)
                ?: return@launch
            val shortLink = try {
                // Suffix.SHORT asks Firebase for the shortest path suffix; await suspends until
                // the Task finishes and throws if it fails.
                Firebase.dynamicLinks.shortLinkAsync(ShortDynamicLink.Suffix.SHORT) {
                // The deep link is the service's base link with the id added as a query parameter
                // under that service's own key; for key k and id 42, the link gains k=42.
                link = when (service) {
                    VideoService.CMONEY -> dynamicLinkSetting.cmoneyVideoLink
                        .toUri()
                        .buildUpon()
                        .appendQueryParameter(dynamicLinkSetting.cmoenyVideoIdKey, id)
                        .build()
                    VideoService.YOUTUBE -> dynamicLinkSetting.youtubeLink
                        .toUri()
                        .buildUpon()
                        .appendQueryParameter(dynamicLinkSetting.youtubeIdKey, id)
                        .build()
                }
                domainUriPrefix = dynamicLinkSetting.domainUriPrefix

                iosParameters(dynamicLinkSetting.iOSBundleId) {
                    appStoreId = dynamicLinkSetting.appStoreId
                }

                // The title and thumbnail become the preview shown where the link is posted.
                socialMetaTagParameters {
                    this.title = title
                    this.imageUrl = thumbnailUrl.toUri()
                }
            }.await().shortLink
            } catch (e: Exception) {
                // The short link could not be built (e.g. offline), so nothing is shared.
                return@launch
            }
            // The short link is sent as plain text, and the chooser lets the user pick the
            // receiving app.
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, shortLink?.toString())
                type = "text/plain"
            }
            startActivity(Intent.createChooser(shareIntent, "分享影音"))
        }
    }

    /**
     * Turns the -1 default back into null; a stored value of -1 cannot be told apart from a
     * missing one.
     */
    private fun Intent.getIntExtraOrNull(name: String): Int? {
        return getIntExtra(name, NULL_EXTRA).takeIf { it != NULL_EXTRA }
    }

    /**
     * Reverses the pair written by the first factory: 180000L with MILLISECONDS gives 3 minutes. A
     * missing extra or a wrong element type yields null instead of throwing.
     */
    private fun Intent.getDurationExtra(name: String): Duration? {
        val extra = getSerializableExtra(name) as? Pair<*, *> ?: return null
        val longExtra = extra.first as? Long ?: return null
        val unit = extra.second as? DurationUnit ?: return null

        return longExtra.toDuration(unit)
    }
}
