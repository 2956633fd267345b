package cmoney.linenru.stock.utility

/**
 * The app's fixed identity (app id, version, chat room) and the addresses it opens.
 * The server and the web pages are settings: system properties `linenru.serverUrl` and
 * `linenru.webUrl`, on this machine unless set.
 */
object Constant {
    const val appID: Int = 1
    const val appVersion: String = "1.4.27"
    const val appChatRoomID: String = "1"
    const val clientIdJwt: String = "linenru-android"

    /** Base URL of the member/data server, ending in "/". */
    val serverUrl: String
        get() = System.getProperty("linenru.serverUrl") ?: "http://127.0.0.1:8080/"

    /** Base URL of the web pages the app links to, ending in "/". */
    private val webUrl: String
        get() = System.getProperty("linenru.webUrl") ?: serverUrl

    val termsLink: String get() = webUrl + "terms"
    val privacyLink: String get() = webUrl + "privacy"
    val copyrightLink: String get() = webUrl + "copyright"
    val communityLink: String get() = webUrl + "community-policy"
    val dreamPlayer: String get() = webUrl + "dream-player"
    val lessonsLink: String get() = webUrl + "lessons"
    val courseLink: String get() = webUrl + "course"
    val fbLink: String get() = webUrl + "fb-group"
    val lineLink: String get() = webUrl + "line"
}
