// Stand-in for the maker's chat service CMTalk (/CMTalk/Ashx/ChatRoom.ashx and
// /CMTalk/Ashx/polling.ashx): join a room, its first messages, long-polling for new ones, posting
// text, stickers and images, older messages and the sticker sets. Rooms start from
// stubs/standin/client/data/chat.json and keep what is posted while the server runs; the sticker
// pictures are the placeholder files under stubs/standin/client/data/sticker/.
package standin.client

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import standin.server.Routes
import standin.server.StandInServer
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object ChatRoutes : Routes {

    class Member(val pk: Int = 0, val guid: String = "", val nickname: String = "", val manager: Boolean = false)
    class SeedMessage(val pk: Int = 0, val type: Int = 1, val text: String = "", val minutesAgo: Double = 0.0)
    class SeedRoom(val roomId: Int = 0, val description: String = "", val roomType: Int = 1, val creator: String = "",
                   val memberCount: Int = 0, val messages: List<SeedMessage> = emptyList())
    class StickerSet(val folder: String = "", val count: Int = 0)
    private class ChatFile(val members: List<Member> = emptyList(), val rooms: List<SeedRoom> = emptyList(),
                           val stickers: List<StickerSet> = emptyList())

    class Message(val id: Long, val type: Int, val memberPK: Int, val nickname: String, val text: String,
                  val imageName: String, val thumbnailName: String, val createSeconds: Long)

    class Room(val seed: SeedRoom) {
        val messages = ArrayList<Message>()
        val joined = HashSet<String>()
        val online = HashMap<String, Long>()
        /** The id of the last message; 0 for a room with none. */
        val statusCode: Int get() = messages.lastOrNull()?.id?.toInt() ?: 0
    }

    /** How long a poll with nothing new waits before it answers. */
    @Volatile
    var pollWaitMillis: Long = 20_000

    private val lock = ReentrantLock()
    private val changed = lock.newCondition()
    private val images = HashMap<String, Pair<String, ByteArray>>()
    private var nextMessageId = 0L

    private val file by lazy { Http.load("chat.json", ChatFile::class.java) }

    private val rooms: Map<Int, Room> by lazy {
        val now = System.currentTimeMillis() / 1000
        file.rooms.associate { seed ->
            seed.roomId to Room(seed).apply {
                seed.messages.sortedByDescending { it.minutesAgo }.forEach { m ->
                    val member = member(m.pk)
                    messages += Message(++nextMessageId, m.type, m.pk, member?.nickname ?: "", if (m.type == STICKER) "" else m.text,
                            sticker(m), "", now - (m.minutesAgo * 60).toLong())
                }
            }
        }
    }

    private fun sticker(m: SeedMessage) = if (m.type == STICKER) StandInServer.url("CMTalk/${m.text}") else ""

    private fun member(pk: Int) = file.members.firstOrNull { it.pk == pk }

    /** A guid not in the data file still gets a stable member number and a name from it. */
    private fun memberOf(guid: String): Member = file.members.firstOrNull { it.guid == guid }
            ?: Member(100000 + (guid.hashCode() and 0xFFFFF), guid, "會員" + guid.takeLast(4), false)

    private const val STICKER = 4
    private const val IMAGE = 2
    private const val FIRST_PAGE = 5

    override fun handle(request: RecordedRequest): MockResponse? {
        val path = request.requestUrl?.encodedPath ?: return null
        return when {
            path.equals("/CMTalk/Ashx/ChatRoom.ashx", true) -> chatRoom(request)
            path.equals("/CMTalk/Ashx/polling.ashx", true) -> polling(request)
            path.startsWith("/CMTalk/image/") -> image(path.removePrefix("/CMTalk/image/"))
            path.startsWith("/CMTalk/sticker/") -> Http.file(path.removePrefix("/CMTalk/"), "image/png")
            else -> null
        }
    }

    private fun chatRoom(request: RecordedRequest): MockResponse {
        val p = Http.params(request)
        if (p["Action"] == "GetAllStickers") return Http.json(mapOf("Stickers" to file.stickers.map { s ->
            mapOf("FolderIcon" to StandInServer.url("CMTalk/${s.folder}/icon.png"),
                    "StickerUrls" to (1..s.count).map { StandInServer.url("CMTalk/${s.folder}/$it.png") })
        }))
        if (!Http.hasToken(request)) return Http.authFail()
        val room = rooms[p.int("RoomId")] ?: return Http.json(mapOf("ResponseCode" to 0, "responseCode" to 0))
        val guid = p["Guid"] ?: ""
        return lock.withLock {
            when (p["Action"]) {
                "JoinRoom" -> {
                    if (p.bool("join")) room.joined += guid else room.joined -= guid
                    Http.json(mapOf("responseCode" to 1))
                }
                "GetRoomBeginningMessagesV2" -> {
                    room.online[guid] = System.currentTimeMillis()
                    val last = room.messages.takeLast(FIRST_PAGE)
                    val before = room.messages.dropLast(FIRST_PAGE).takeLast(FIRST_PAGE)
                    Http.json(roomJson(room, guid) + mapOf(
                            "AdditionalMessages" to before.map { messageJson(it, guid) },
                            "LastMessages" to last.map { messageJson(it, guid) }))
                }
                "GetOldMessage" -> {
                    val first = p.long("FirstMessageId", Long.MAX_VALUE)
                    Http.json(mapOf("ReadMessages" to room.messages.filter { it.id < first }.takeLast(FIRST_PAGE * 2)
                            .map { messageJson(it, guid) }))
                }
                "PostMessage" -> post(room, guid, p)
                else -> Http.error(1, "unknown action ${p["Action"]}")
            }
        }
    }

    private fun post(room: Room, guid: String, p: Http.Params): MockResponse {
        val type = p.int("MessageType")
        val member = memberOf(guid)
        val now = System.currentTimeMillis() / 1000
        val id = ++nextMessageId
        val message = when (type) {
            1 -> Message(id, type, member.pk, member.nickname, p["Message"] ?: "", "", "", now)
            STICKER -> Message(id, type, member.pk, member.nickname, "", p["StickerUrl"] ?: "", "", now)
            IMAGE -> {
                val image = p.files.firstOrNull { it.name == "Image" } ?: return Http.json(mapOf("ResponseCode" to 0))
                val thumb = p.files.firstOrNull { it.name == "Thumbail" } ?: image
                images["$id.jpg"] = image.contentType to image.bytes
                images["$id-s.jpg"] = thumb.contentType to thumb.bytes
                Message(id, type, member.pk, member.nickname, "",
                        StandInServer.url("CMTalk/image/$id.jpg"), StandInServer.url("CMTalk/image/$id-s.jpg"), now)
            }
            else -> return Http.json(mapOf("ResponseCode" to 0))
        }
        room.messages += message
        changed.signalAll()
        return Http.json(mapOf("ResponseCode" to 1))
    }

    /** Answers at once when a room moved past the status code sent, else waits for a new message. */
    private fun polling(request: RecordedRequest): MockResponse {
        if (!Http.hasToken(request)) return Http.authFail()
        val p = Http.params(request)
        val guid = p["guid"] ?: ""
        val asked = p.list("RoomIds").mapNotNull { it.toIntOrNull() }
                .zip(p.list("StatusCodes").map { it.toIntOrNull() ?: 0 })
                .filter { rooms.containsKey(it.first) }
        return lock.withLock {
            val deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(pollWaitMillis)
            while (asked.none { (id, code) -> rooms.getValue(id).statusCode != code }) {
                val left = deadline - System.nanoTime()
                if (left <= 0 || asked.isEmpty()) break
                changed.awaitNanos(left)
            }
            Http.json(mapOf("IsSuccess" to true, "IsStopPolling" to false, "RoomInfos" to asked.map { (id, code) ->
                val room = rooms.getValue(id)
                room.online[guid] = System.currentTimeMillis()
                mapOf("RoomId" to id, "StatusCode" to room.statusCode, "OnlineMemberCount" to onlineCount(room),
                        "UnReadMessages" to room.messages.filter { it.id > code }.map { messageJson(it, guid) })
            }))
        }
    }

    /** Members that asked for the room within the last minute. */
    private fun onlineCount(room: Room): Int {
        val since = System.currentTimeMillis() - 60_000
        return room.online.values.count { it >= since }
    }

    private fun roomJson(room: Room, guid: String) = mapOf(
            "RoomId" to room.seed.roomId, "Description" to room.seed.description, "RoomType" to room.seed.roomType.toString(),
            "IsJoin" to (guid in room.joined), "IsVerify" to true, "VerifyStatus" to "2",
            "MemberCount" to maxOf(room.seed.memberCount, room.joined.size), "OnlineMemberCount" to onlineCount(room),
            "Creator" to room.seed.creator,
            "Position" to if (memberOf(guid).manager) "2" else "1", "StatusCode" to room.statusCode)

    private fun messageJson(m: Message, guid: String): Map<String, Any> {
        val speaker = when {
            m.memberPK == memberOf(guid).pk -> "3"
            member(m.memberPK)?.manager == true -> "2"
            else -> "1"
        }
        return mapOf("MessageId" to m.id, "MessageType" to m.type.toString(), "MemberPK" to m.memberPK,
                "NickName" to m.nickname, "MemberImage" to StandInServer.url("CMTalk/member/${m.memberPK}.png"),
                "SpeakerType" to speaker, "ImageName" to m.imageName, "Message" to m.text,
                "ThumbnialName" to m.thumbnailName, "IsPrivate" to false, "CreateTime" to m.createSeconds)
    }

    private fun image(name: String): MockResponse? {
        val (type, bytes) = lock.withLock { images[name] } ?: return null
        return MockResponse().setHeader("Content-Type", type).setBody(okio.Buffer().write(bytes))
    }
}
