// Stand-in for the data behind the maker's backend2 servers: one local store that every backend2
// web client stand-in (com.privovio.backend2.*) reads and changes. It is seeded from the small JSON
// files in stubs/standin/backend2/data (folder: system property `standin.dir`, default
// "stubs/standin", relative to the project root) and lives as long as its Koin application.
package standin.backend2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.privovio.backend2.base.model.exception.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import org.koin.core.Koin
import standin.server.StandInServer
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap

class Backend2Store(dataDir: File = File(StandInServer.dir, "backend2/data")) {

    // ---- records (the shape of the data files) ----
    data class Member(
        val memberId: String = "",
        val guid: String = "",
        var name: String = "",
        val image: String = "",
        val channelId: Long = 0,
        var cellphone: String? = null
    )

    data class Channel(
        val channelId: Long = 0,
        val name: String = "",
        val image: String = "",
        val creator: Long = 0,
        val managers: List<Long> = emptyList()
    )

    data class Post(
        val articleId: Long = 0,
        /** The channel the article is posted in; 0 for a reply. */
        val channelId: Long = 0,
        val authorChannelId: Long = 0,
        val content: String = "",
        val images: List<String> = emptyList(),
        /** Seconds. */
        val createTime: Long = 0,
        /** Stock key to view (0 none, 1 bull, 2 bear). */
        val stockTags: Map<String, Int> = emptyMap(),
        /** The article this one replies to; 0 for an article. */
        val parentId: Long = 0,
        val likers: MutableSet<Long> = linkedSetOf(),
        var deleted: Boolean = false,
        val impeachments: MutableList<String> = mutableListOf()
    )

    data class Announcement(val articleId: Long = 0, var isPinned: Boolean = false)

    data class Stock(val key: String = "", val name: String = "", val marketType: String = "")

    data class Note(
        val noteId: Long = 0,
        val title: String = "",
        val createTime: Long = 0,
        val image: String = "",
        val viewCount: Int = 0,
        val price: Int = 0,
        val coAuthorId: Long = 0,
        val coAuthorName: String = "",
        val tags: Map<String, String> = emptyMap()
    )

    data class Media(
        val id: Long = 0,
        /** 1 video, 3 live stream. */
        val mediaType: Int = 1,
        val title: String = "",
        val subtitle: String = "",
        val description: String = "",
        val authorName: String = "",
        val previewImageUrl: String = "",
        val url: String = "",
        /** Seconds. */
        val releaseTime: Long = 0,
        val startTime: Long = 0,
        val endTime: Long = 0,
        val expireTime: Long = 0,
        val viewCount: Int = 0,
        val onlineCount: Int = 0,
        val isVIP: Boolean = false,
        val price: Double = 0.0,
        val tagIds: List<Int> = emptyList()
    )

    data class YoutubeVideo(
        val channelId: String = "",
        val videoId: String = "",
        val title: String = "",
        val pubDate: Long = 0,
        val thumbNail: String = "",
        val views: Int = 0,
        val seconds: Long = 0
    )

    data class DtnoTable(val title: List<String> = emptyList(), val data: List<List<String>> = emptyList())

    data class Group(val docNo: String = "", var docName: String = "", val stockList: MutableList<String> = mutableListOf())

    private class ForumFile(
        val members: List<Member>? = null,
        val channels: List<Channel>? = null,
        val articles: List<Post>? = null,
        val announcements: Map<String, List<Announcement>>? = null,
        val blackLists: Map<String, List<Long>>? = null,
        val createArticleWhiteList: List<String>? = null,
        val askStockTendencyPerDay: Int? = null,
        val adviceChannelId: Long? = null
    )

    private class MarketFile(
        val stocks: List<Stock>? = null,
        val dtno: Map<String, DtnoTable>? = null,
        val customGroups: Map<String, List<Group>>? = null
    )

    private class MediaFile(
        val media: List<Media>? = null,
        val purchases: Map<String, List<Long>>? = null,
        val youtube: List<YoutubeVideo>? = null,
        val notes: List<Note>? = null,
        val trialQuotas: Map<String, Int>? = null
    )

    private val gson = Gson()
    private inline fun <reified T> read(dir: File, name: String): T {
        val file = File(dir, name)
        if (!file.isFile) return gson.fromJson("{}", T::class.java)
        return gson.fromJson(file.readText(), object : TypeToken<T>() {}.type) ?: gson.fromJson("{}", T::class.java)
    }

    // ---- state ----
    val members: MutableMap<String, Member> = linkedMapOf()
    val channels: MutableMap<Long, Channel> = linkedMapOf()
    val posts: MutableMap<Long, Post> = linkedMapOf()
    val announcements: MutableMap<Long, MutableList<Announcement>> = linkedMapOf()
    val blackLists: MutableMap<String, MutableSet<Long>> = linkedMapOf()
    val createArticleWhiteList: MutableSet<String> = linkedSetOf()
    val askStockTendency: MutableMap<String, MutableList<Pair<String, String>>> = linkedMapOf()
    var askStockTendencyPerDay: Int = 0
    var adviceChannelId: Long = 0
    val stocks: MutableList<Stock> = mutableListOf()
    val dtno: MutableMap<Long, DtnoTable> = linkedMapOf()
    val customGroups: MutableMap<String, MutableList<Group>> = linkedMapOf()
    val media: MutableMap<Long, Media> = linkedMapOf()
    val purchases: MutableMap<String, MutableSet<Long>> = linkedMapOf()
    val youtube: MutableList<YoutubeVideo> = mutableListOf()
    val notes: MutableList<Note> = mutableListOf()
    /** Member id to the cellphone and verify code last texted to it. */
    val verifyCodes: MutableMap<String, Pair<String, String>> = linkedMapOf()
    /** "memberId/key" to trial seconds left. */
    val trialQuotas: MutableMap<String, Int> = linkedMapOf()

    init {
        val forum = read<ForumFile>(dataDir, "forum.json")
        forum.members?.forEach { members[it.memberId] = it }
        forum.channels?.forEach { channels[it.channelId] = it }
        forum.articles?.forEach { posts[it.articleId] = it.copy(likers = it.likers.toMutableSet(), impeachments = mutableListOf()) }
        forum.announcements?.forEach { (channel, list) -> announcements[channel.toLong()] = list.map { it.copy() }.toMutableList() }
        forum.blackLists?.forEach { (member, list) -> blackLists[member] = list.toMutableSet() }
        forum.createArticleWhiteList?.let { createArticleWhiteList.addAll(it) }
        askStockTendencyPerDay = forum.askStockTendencyPerDay ?: 0
        adviceChannelId = forum.adviceChannelId ?: 0
        val market = read<MarketFile>(dataDir, "market.json")
        market.stocks?.let { stocks.addAll(it) }
        market.dtno?.forEach { (no, table) -> dtno[no.toLong()] = table }
        market.customGroups?.forEach { (member, groups) ->
            customGroups[member] = groups.map { Group(it.docNo, it.docName, it.stockList.toMutableList()) }.toMutableList()
        }
        val mediaFile = read<MediaFile>(dataDir, "media.json")
        mediaFile.media?.forEach { media[it.id] = it }
        mediaFile.purchases?.forEach { (member, ids) -> purchases[member] = ids.toMutableSet() }
        mediaFile.youtube?.let { youtube.addAll(it) }
        mediaFile.notes?.let { notes.addAll(it) }
        mediaFile.trialQuotas?.let { trialQuotas.putAll(it) }
    }

    // ---- members ----

    /** The member signed in with [memberId]; a member the data does not know has its member id as channel, as the sign-in gives its profile. */
    @Synchronized
    fun member(memberId: String): Member {
        if (memberId.isEmpty()) throw ServerException(401, "not signed in")
        return members.getOrPut(memberId) {
            Member(memberId = memberId, name = "member $memberId", channelId = memberId.toLong())
        }
    }

    fun memberByChannel(channelId: Long): Member? = members.values.firstOrNull { it.channelId == channelId }

    // ---- forum ----

    @Synchronized
    fun livePost(articleId: Long): Post =
        posts[articleId]?.takeIf { !it.deleted } ?: throw ServerException(404, "article $articleId not found")

    fun replies(articleId: Long): List<Post> =
        posts.values.filter { it.parentId == articleId && !it.deleted }.sortedByDescending { it.articleId }

    fun articles(): List<Post> = posts.values.filter { it.parentId == 0L && !it.deleted }.sortedByDescending { it.articleId }

    private fun nextArticleId(): Long = (posts.keys.maxOrNull() ?: 0L) + 1

    @Synchronized
    fun addPost(
        memberId: String,
        channelId: Long,
        content: String,
        images: List<String>,
        stockTags: Map<String, Int>,
        parentId: Long = 0
    ): Post {
        val author = member(memberId)
        if (parentId != 0L) livePost(parentId)
        val post = Post(
            articleId = nextArticleId(),
            channelId = if (parentId != 0L) 0 else channelId.takeIf { it != 0L } ?: author.channelId,
            authorChannelId = author.channelId,
            content = content,
            images = images,
            createTime = System.currentTimeMillis() / 1000,
            stockTags = stockTags,
            parentId = parentId
        )
        posts[post.articleId] = post
        return post
    }

    /** True when the like is new. */
    @Synchronized
    fun like(memberId: String, articleId: Long): Boolean = livePost(articleId).likers.add(member(memberId).channelId)

    /** Only the author or a manager of the article's channel may delete it. */
    @Synchronized
    fun delete(memberId: String, articleId: Long) {
        val post = livePost(articleId)
        val me = member(memberId).channelId
        val channel = channels[post.channelId.takeIf { it != 0L } ?: posts[post.parentId]?.channelId]
        val allowed = post.authorChannelId == me || channel?.creator == me || channel?.managers?.contains(me) == true
        if (!allowed) throw ServerException(403, "not allowed to delete article $articleId")
        post.deleted = true
        announcements.values.forEach { list -> list.removeAll { it.articleId == articleId } }
    }

    @Synchronized
    fun impeach(memberId: String, articleId: Long, reason: String) {
        member(memberId)
        livePost(articleId).impeachments.add(reason)
    }

    @Synchronized
    fun blackList(memberId: String): MutableSet<Long> = blackLists.getOrPut(member(memberId).memberId) { linkedSetOf() }

    /** Only the channel's creator or managers may change its announcements. */
    @Synchronized
    fun checkManager(memberId: String, channelId: Long) {
        val me = member(memberId).channelId
        val channel = channels[channelId] ?: throw ServerException(404, "channel $channelId not found")
        if (channel.creator != me && !channel.managers.contains(me)) {
            throw ServerException(403, "not a manager of channel $channelId")
        }
    }

    @Synchronized
    fun announcementsOf(channelId: Long): MutableList<Announcement> = announcements.getOrPut(channelId) { mutableListOf() }

    // ---- ask stock tendency: a member may ask a limited number of times a day ----

    private fun today(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    @Synchronized
    fun askedToday(memberId: String): List<String> =
        askStockTendency[member(memberId).memberId].orEmpty().filter { it.first == today() }.map { it.second }

    @Synchronized
    fun ask(memberId: String, commKey: String): Boolean {
        if (askedToday(memberId).size >= askStockTendencyPerDay) return false
        askStockTendency.getOrPut(memberId) { mutableListOf() }.add(today() to commKey)
        return true
    }

    // ---- custom groups ----

    @Synchronized
    fun groups(memberId: String): MutableList<Group> = customGroups.getOrPut(member(memberId).memberId) { mutableListOf() }

    @Synchronized
    fun group(memberId: String, docNo: String): Group =
        groups(memberId).firstOrNull { it.docNo == docNo } ?: throw ServerException(404, "group $docNo not found")

    @Synchronized
    fun newGroupNo(): String =
        ((customGroups.values.flatten().mapNotNull { it.docNo.toLongOrNull() }.maxOrNull() ?: 0L) + 1).toString()

    // ---- media ----

    /** Free media, and media the member bought, may be watched. */
    @Synchronized
    fun hasAuth(memberId: String, item: Media): Boolean =
        item.price == 0.0 || (memberId.isNotEmpty() && purchases[memberId]?.contains(item.id) == true)

    // ---- trial: seconds left per member and key; 0 when the data holds none, never growing ----

    @Synchronized
    fun quota(memberId: String, key: String): Int = trialQuotas["${member(memberId).memberId}/$key"] ?: 0

    @Synchronized
    fun useQuota(memberId: String, key: String, secondsLeft: Int): Int {
        val left = minOf(quota(memberId, key), maxOf(secondsLeft, 0))
        trialQuotas["$memberId/$key"] = left
        return left
    }

    companion object {
        private val stores = WeakHashMap<Koin, Backend2Store>()

        /** The one store of [koin]'s application. */
        fun of(koin: Koin): Backend2Store = synchronized(stores) { stores.getOrPut(koin) { Backend2Store() } }
    }
}

/**
 * Runs [block] as a web call: off the caller's thread, as a web client's network work is, and its
 * exceptions become a failed Result, as a web client answers. The answer reaches the caller through
 * its dispatcher, after the caller has suspended, as a network answer does (withContext alone hands
 * it back inside the call when the block ends before the caller suspends).
 */
internal suspend fun <T> webCall(block: () -> T): Result<T> = withContext(Dispatchers.IO) { runCatching(block) }.also { yield() }
