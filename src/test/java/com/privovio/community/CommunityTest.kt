package com.privovio.community

import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.di.backendBaseModule
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.media.di.mediaServiceModule
import com.privovio.backend2.mobileocean.di.mobileOceanServiceModule
import com.privovio.backend2.notes.di.notesServiceModule
import com.privovio.backend2.ocean.di.oceanServiceModule
import com.privovio.backend2.videochannel.di.videoChannelServiceModule
import com.privovio.community.di.communityBaseModule
import com.privovio.community.di.communityDatabaseModule
import com.privovio.community.di.communityHelperModule
import com.privovio.community.di.communityLocalDataSourceModule
import com.privovio.community.di.communityParserModule
import com.privovio.community.di.communityRemoteDataSourceModule
import com.privovio.community.di.communityRemoteServiceModule
import com.privovio.community.di.communityRepositoryModule
import com.privovio.community.di.communityUseCaseModule
import com.privovio.community.di.communityViewModelModule
import com.privovio.community.page.videodetail.VideoDetail
import com.privovio.community.page.videodetail.VideoDetailModel
import com.privovio.community.page.writingdetail.comment.CommentDialogFragment
import com.privovio.community.source.local.db.CommunityDatabase
import com.privovio.community.source.remote.service.mobile.ocean.OceanDataSourceV0
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Lib jobs 6.1-6.6: the comments dialog, the remote data source and what the app loads. */
@RunWith(RobolectricTestRunner::class)
class CommunityTest {

    @Before
    fun setUp() {
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(
                backendBaseModule, oceanServiceModule, mobileOceanServiceModule, notesServiceModule,
                mediaServiceModule, videoChannelServiceModule,
                communityBaseModule, communityViewModelModule, communityRepositoryModule,
                communityLocalDataSourceModule, communityRemoteDataSourceModule, communityDatabaseModule,
                communityRemoteServiceModule, communityHelperModule, communityUseCaseModule, communityParserModule
            )
        }
        koin.get<Setting>(BACKEND2_SETTING).accessToken = AccessToken(token = "t", memberId = "1002")
    }

    @After
    fun tearDown() = stopKoin()

    private val koin get() = KoinJavaComponent.getKoin()

    @Test
    fun commentWrittenInTheDialogAppearsInItsList() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val dialog = CommentDialogFragment.newInstance(writingId = 2, comment = "", commentCount = 2)
        dialog.show(activity.supportFragmentManager, CommentDialogFragment.TAG)
        ShadowLooper.idleMainLooper()
        val root = dialog.requireView()
        val list = root.findViewById<RecyclerView>(R.id.commentRecyclerView)
        assertEquals(2, list.adapter!!.itemCount)

        root.findViewById<EditText>(R.id.replyEditText).setText("Agreed, strong volume.")
        root.findViewById<ImageView>(R.id.replySendImageView).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals("", root.findViewById<EditText>(R.id.replyEditText).text.toString())
    }

    @Test
    fun remoteDataSourceLikesAndRepliesThroughTheServer() = runBlocking {
        val source = koin.get<OceanDataSourceV0>()
        var liked: Boolean? = null
        source.likeArticle(5) { liked = it.getOrThrow().isSuccess }
        assertEquals(true, liked)
        var again: Boolean? = null
        source.likeArticle(5) { again = it.getOrThrow().isSuccess }
        assertEquals(false, again)
        var replied: Long? = null
        source.replyArticle(5, "me too", emptyList()) { replied = it.getOrThrow().newArticleId }
        assertTrue(replied!! > 5)
    }

    @Test
    fun videoDetailFindsWhereEachVideoPlays() = runBlocking {
        val model = koin.get<VideoDetailModel>()
        assertEquals("https://127.0.0.1/media/301.m3u8", model.getVideoUrl(VideoDetail.CMoneyVideo(301)).getOrThrow())
        assertTrue(model.getVideoUrl(VideoDetail.CMoneyVideo(302)).isFailure)
        assertEquals("https://www.youtube-nocookie.com/embed/vid-a1", model.getVideoUrl(VideoDetail.YoutubeVideo("vid-a1")).getOrThrow())
    }

    @Test
    fun stickerPathsComeBackNewestFirst() {
        val dao = koin.get<CommunityDatabase>().pathDao()
        dao.putPath("a.png", 1)
        dao.putPath("b.png", 2)
        dao.putPath("a.png", 3)
        assertEquals(listOf("a.png", "b.png"), dao.getPaths(10))
    }
}
