/*
 * Describes the targets a dynamic link can open, and turns each one into a URL query string or an
 * Android Parcel. Every subclass keeps its own key and value constants in a companion. It builds
 * its string from "type=<its VALUE_TARGET_TYPE>" and appends optional pairs through
 * plusParameterOrBlank. It writes its fields to a Parcel in the exact order that its private
 * Parcel constructor reads them back, and its Creator is what the Android Parcelable machinery
 * calls to rebuild an instance. CRM and NAN are singleton objects, so unparceling them returns the
 * same instance rather than a new one.
 */
package cmoney.linenru.stock.model.dynamiclink

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * 第一層 type
 */
sealed class TargetType : Parcelable {
    /**
     * Returns the query part of a link for this target, with no leading "?" or "&". Every subclass
     * except NAN starts the result with the type pair, so further pairs can be appended with "&".
     */
    abstract fun toParameterString(): String

    /**
     * Subclasses use KEY_TARGET_TYPE and plusParameterOrBlank from their own bodies without
     * qualifying them.
     */
    companion object {
        //第一層 key
        const val KEY_TARGET_TYPE = "type"

        /**
         * Gives "&key=value", or "" when the value is null or empty, so optional pairs can be
         * chained with +. The value is URL-encoded, so a url with its own query stays one value.
         * For example, ("club", "abc") gives "&club=abc".
         */
        fun plusParameterOrBlank(key: String, value: String?): String {
            return if (value.isNullOrEmpty()) "" else "&$key=${Uri.encode(value)}"
        }
    }

    /**
     * Opens an article, optionally a specific one by nid, on the sub-tab given by one of the
     * ARTICLE_VALUE_* numbers. For example, Article(123, ARTICLE_VALUE_FUTURE) gives
     * "type=article&nid=123&article=1", and Article(null, 0) gives "type=article&article=0".
     * subTab always becomes a non-empty string, so only the nid pair can drop out.
     */
    data class Article(val nid: Int?, val subTab: Int) : TargetType() {
        companion object {
            const val VALUE_TARGET_TYPE = "article"

            const val NID_KEY = "nid"
            const val ARTICLE_KEY = "article"

            /**
             * Candidate values for subTab, sent as plain numbers under the "article" key.
             */
            const val ARTICLE_VALUE_STOCK = 0
            const val ARTICLE_VALUE_FUTURE = 1
            const val ARTICLE_VALUE_TEACH = 2

            @JvmField
            val CREATOR: Parcelable.Creator<Article> = Creator()
        }

        /**
         * Called by Parcel when reading an Article; newArray only allocates an empty typed array
         * for the framework to fill.
         */
        class Creator : Parcelable.Creator<Article> {
            override fun createFromParcel(parcel: Parcel): Article {
                return Article(parcel)
            }

            override fun newArray(size: Int): Array<Article?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads the layout written by writeToParcel: a presence flag, then the nid only when the
         * flag is non-zero, then subTab. Kotlin evaluates the arguments left to right, which keeps
         * the flag read before the nid read; reordering them would shift every later value.
         */
        private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt()
        )

        /**
         * url 參數組合
         */
        override fun toParameterString(): String {
            return "$KEY_TARGET_TYPE=$VALUE_TARGET_TYPE" +
                    plusParameterOrBlank(NID_KEY, nid?.toString()) +
                    plusParameterOrBlank(ARTICLE_KEY, subTab.toString())
        }

        /**
         * Returning 0 means the Parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * A nullable Int is written as a 1/0 flag followed by the value. For nid = null only two
         * ints are written (0, subTab); for nid = 5 three are written (1, 5, subTab).
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (nid == null) 0 else 1)
            nid?.let { dest.writeInt(it) }
            dest.writeInt(subTab)
        }

    }

    /**
     * Same structure and Parcel layout as Article, but for classes. Both the type value and the
     * sub-tab key are "class", so Lecture(5, LECTURE_VALUE_PURCHASE) gives
     * "type=class&nid=5&class=1".
     */
    data class Lecture(val nid: Int?, val subTab: Int) : TargetType() {
        companion object {
            const val VALUE_TARGET_TYPE = "class"

            const val NID_KEY = "nid"
            const val LECTURE_KEY = "class"

            const val LECTURE_VALUE_ALL = 0
            const val LECTURE_VALUE_PURCHASE = 1

            @JvmField
            val CREATOR: Parcelable.Creator<Lecture> = Creator()
        }

        class Creator : Parcelable.Creator<Lecture> {
            override fun createFromParcel(parcel: Parcel): Lecture {
                return Lecture(parcel)
            }

            override fun newArray(size: Int): Array<Lecture?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Must read in the same flag, nid, subTab order that writeToParcel below writes.
         */
        private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt()
        )

        override fun toParameterString(): String {
            return "$KEY_TARGET_TYPE=$VALUE_TARGET_TYPE" +
                    plusParameterOrBlank(NID_KEY, nid?.toString()) +
                    plusParameterOrBlank(LECTURE_KEY, subTab.toString())
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (nid == null) 0 else 1)
            nid?.let { dest.writeInt(it) }
            dest.writeInt(subTab)
        }
    }

    /**
     * Opens a club identified by club, optionally on a post section named by an ARTICLE_VALUE_*
     * string. Club("abc", ARTICLE_VALUE_VIP) gives "type=club&club=abc&article=vipPost". With
     * article = null the article pair is left out, and an empty club string drops the club pair as
     * well.
     */
    data class Club(val club: String, val article: String?) : TargetType() {
        companion object {
            const val VALUE_TARGET_TYPE = "club"

            const val CLUB_KEY = "club"
            const val ARTICLE_KEY = "article"

            const val ARTICLE_VALUE_AUTHOR = "authorPost"
            const val ARTICLE_VALUE_VIP = "vipPost"

            @JvmField
            val CREATOR: Parcelable.Creator<Club> = Creator()
        }

        class Creator : Parcelable.Creator<Club> {
            override fun createFromParcel(parcel: Parcel): Club {
                return Club(parcel)
            }

            override fun newArray(size: Int): Array<Club?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * club is written non-null, so the !! only restores the non-null type; article can come
         * back null because Parcel.writeString accepts null. A Parcel holding a null in the first
         * position would throw at the !!.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()
        )

        override fun toParameterString(): String {
            return "$KEY_TARGET_TYPE=$VALUE_TARGET_TYPE" +
                    plusParameterOrBlank(CLUB_KEY, club) +
                    plusParameterOrBlank(ARTICLE_KEY, article)
        }

        override fun describeContents(): Int {
            return 0;
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(club)
            dest.writeString(article)
        }
    }

    /**
     * Opens the futures page on the chart named by one of the FUTURES_VALUE_* strings; for
     * example, Futures(FUTURES_VALUE_DAY_K) gives "type=futures&futures=dayk".
     */
    data class Futures(val subTab: String) : TargetType() {
        companion object {
            const val VALUE_TARGET_TYPE = "futures"

            const val FUTURES_KEY = "futures"

            const val FUTURES_VALUE_DAY_K = "dayk"
            const val FUTURES_VALUE_SIXTY_K = "sixtyminutek"
            const val FUTURES_VALUE_SIX_K = "sixminutek"

            @JvmField
            val CREATOR: Parcelable.Creator<Futures> = Creator()
        }

        class Creator : Parcelable.Creator<Futures> {
            override fun createFromParcel(parcel: Parcel): Futures {
                return Futures(parcel)
            }

            override fun newArray(size: Int): Array<Futures?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The Parcel holds just this one string; !! turns readString's nullable result back into
         * the non-null subTab.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readString()!!
        )

        override fun toParameterString(): String {
            return "$KEY_TARGET_TYPE=$VALUE_TARGET_TYPE" +
                    plusParameterOrBlank(FUTURES_KEY, subTab)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(subTab)
        }

    }

    /**
     * Opens the notice page on the section named by a NOTICE_VALUE_* string;
     * Notice(NOTICE_VALUE_MONITOR) gives "type=notice&notice=monitor". Its Parcel holds only
     * subTab.
     */
    data class Notice(val subTab: String) : TargetType() {
        companion object {
            const val VALUE_TARGET_TYPE = "notice"

            const val NOTICE_KEY = "notice"

            const val NOTICE_VALUE_COMMON = "common"
            const val NOTICE_VALUE_MONITOR = "monitor"

            @JvmField
            val CREATOR: Parcelable.Creator<Notice> = Creator()
        }

        class Creator : Parcelable.Creator<Notice> {
            override fun createFromParcel(parcel: Parcel): Notice {
                return Notice(parcel)
            }

            override fun newArray(size: Int): Array<Notice?> {
                return arrayOfNulls(size)
            }
        }

        private constructor(parcel: Parcel) : this(
            parcel.readString()!!
        )

        override fun toParameterString(): String {
            return "$KEY_TARGET_TYPE=$VALUE_TARGET_TYPE" +
                    plusParameterOrBlank(NOTICE_KEY, subTab)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(subTab)
        }
    }

    /**
     * Points at one page of the "more" area, chosen by a MORE_VALUE_* string;
     * More(MORE_VALUE_FANS) gives "type=more&more=fanpage".
     */
    data class More(val morePage: String) : TargetType() {
        companion object {
            const val VALUE_TARGET_TYPE = "more"

            const val MORE_KEY = "more"

            const val MORE_VALUE_COMMENT = "comment"
            const val MORE_VALUE_MEMBER = "membercentre"
            const val MORE_VALUE_FANS = "fanpage"
            const val MORE_VALUE_ACTIVATE = "activationnumber"
            const val MORE_VALUE_CLASSMATE = "stockchat"
            const val MORE_VALUE_TUTOR = "beginnerguide"

            @JvmField
            val CREATOR: Parcelable.Creator<More> = Creator()
        }

        class Creator : Parcelable.Creator<More> {
            override fun createFromParcel(parcel: Parcel): More {
                return More(parcel)
            }

            override fun newArray(size: Int): Array<More?> {
                return arrayOfNulls(size)
            }
        }

        private constructor(parcel: Parcel) : this(
            parcel.readString()!!
        )

        override fun toParameterString(): String {
            return "$KEY_TARGET_TYPE=$VALUE_TARGET_TYPE" +
                    plusParameterOrBlank(MORE_KEY, morePage)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(morePage)
        }
    }

    /**
     * Uses the same flag, nid, subTab Parcel layout as Article, with subTab being one of the
     * VIDEO_VALUE_* numbers. Video(7, VIDEO_VALUE_LIVE) gives "type=video&nid=7&video=0".
     */
    data class Video(val nid: Int?, val subTab: Int) : TargetType() {
        companion object {
            const val VALUE_TARGET_TYPE = "video"

            const val NID_KEY = "nid"
            const val VIDEO_KEY = "video"

            const val VIDEO_VALUE_LIVE = 0
            const val VIDEO_VALUE_REPORT = 1
            const val VIDEO_VALUE_FAVORITE = 2

            @JvmField
            val CREATOR: Parcelable.Creator<Video> = Creator()
        }

        class Creator : Parcelable.Creator<Video> {
            override fun createFromParcel(parcel: Parcel): Video {
                return Video(parcel)
            }

            override fun newArray(size: Int): Array<Video?> {
                return arrayOfNulls(size)
            }
        }

        private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt()
        )

        override fun toParameterString(): String {
            return "$KEY_TARGET_TYPE=$VALUE_TARGET_TYPE" +
                    plusParameterOrBlank(NID_KEY, nid?.toString()) +
                    plusParameterOrBlank(VIDEO_KEY, subTab.toString())
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the flag, the optional nid and then subTab; the private constructor above reads
         * exactly this sequence.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (nid == null) 0 else 1)
            nid?.let { dest.writeInt(it) }
            dest.writeInt(subTab)
        }
    }

    /**
     * Opens the monitor page on the price or index section; Monitor(MONITOR_VALUE_INDEX) gives
     * "type=monitor&monitor=index".
     */
    data class Monitor(val subTab: String) : TargetType() {
        companion object {
            const val VALUE_TARGET_TYPE = "monitor"

            const val MONITOR_KEY = "monitor"

            const val MONITOR_VALUE_PRICE = "price"
            const val MONITOR_VALUE_INDEX = "index"

            @JvmField
            val CREATOR: Parcelable.Creator<Monitor> = Creator()
        }

        class Creator : Parcelable.Creator<Monitor> {
            override fun createFromParcel(parcel: Parcel): Monitor {
                return Monitor(parcel)
            }

            override fun newArray(size: Int): Array<Monitor?> {
                return arrayOfNulls(size)
            }
        }

        private constructor(parcel: Parcel) : this(
            parcel.readString()!!
        )

        override fun toParameterString(): String {
            return "$KEY_TARGET_TYPE=$VALUE_TARGET_TYPE" +
                    plusParameterOrBlank(MONITOR_KEY, subTab)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(subTab)
        }
    }

    /**
     * Carries tab in its Parcel as a single int.
     */
    data class Main(val tab: Int) : TargetType() {
        companion object {
            const val VALUE_TARGET_TYPE = "main"

            const val TAB_KEY = "tab"

            @JvmField
            val CREATOR: Parcelable.Creator<Main> = Creator()
        }

        class Creator : Parcelable.Creator<Main> {
            override fun createFromParcel(parcel: Parcel): Main {
                return Main(parcel)
            }

            override fun newArray(size: Int): Array<Main?> {
                return arrayOfNulls(size)
            }
        }

        private constructor(parcel: Parcel) : this(
            parcel.readInt()
        )

        /**
         * tab is not part of the result, so Main(0) and Main(3) both give "type=main".
         */
        override fun toParameterString(): String {
            return "$KEY_TARGET_TYPE=$VALUE_TARGET_TYPE"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(tab)
        }

    }

    /**
     * Singleton target with no fields; its query string is always "type=crm".
     */
    object CRM : TargetType() {
        const val VALUE_TARGET_TYPE="crm"
        @JvmField
        val CREATOR: Parcelable.Creator<CRM> = Creator()

        /**
         * Reads and discards the single int that writeToParcel writes, so the Parcel advances by
         * as much as was written, then returns the one CRM instance.
         */
        class Creator : Parcelable.Creator<CRM> {
            override fun createFromParcel(source: Parcel): CRM {
                source.readInt()
                return CRM
            }
            override fun newArray(size: Int): Array<CRM?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toParameterString(): String {
            return "$KEY_TARGET_TYPE=$VALUE_TARGET_TYPE"
        }

        /**
         * Writes one int even though CRM holds no data, because Creator.createFromParcel consumes
         * exactly one int. The two must change together.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * Singleton target whose query string is empty, so it adds no type pair and no parameters to a
     * link.
     */
    object NAN : TargetType() {
        @JvmField
        val CREATOR: Parcelable.Creator<NAN> = Creator()

        /**
         * Like CRM's Creator, it skips the one int written by writeToParcel and returns the shared
         * instance.
         */
        class Creator : Parcelable.Creator<NAN> {
            override fun createFromParcel(source: Parcel): NAN {
                source.readInt()
                return NAN
            }
            override fun newArray(size: Int): Array<NAN?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun toParameterString(): String = ""

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * Opens a web page. url passes through plusParameterOrBlank and so is URL-encoded, which keeps
     * its own query inside one value: WebView("T", "a?b=c", false) gives
     * "type=2&title=T&url=a%3Fb%3Dc&needLogin=false". A null title is omitted, and needLogin is
     * always sent as "true" or "false".
     */
    data class WebView(val title: String?, val url: String, val needLogin: Boolean) : TargetType() {
        companion object {
            const val VALUE_TARGET_TYPE = "2"

            const val TITLE = "title"
            const val URL = "url"
            const val NEED_LOGIN = "needLogin"

            @JvmField
            val CREATOR: Parcelable.Creator<WebView> = Creator()
        }

        class Creator : Parcelable.Creator<WebView> {
            override fun createFromParcel(parcel: Parcel): WebView {
                return WebView(parcel)
            }

            override fun newArray(size: Int): Array<WebView?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads title (nullable), then url (non-null, hence the !!), then needLogin. needLogin is
         * stored as an int written as 1 or 0 below, and any non-zero value reads back as true.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        /**
         * The pairs always come in title, url, needLogin order; an empty title or url is dropped
         * by plusParameterOrBlank rather than sent as an empty value.
         */
        override fun toParameterString(): String {
            return "$KEY_TARGET_TYPE=$VALUE_TARGET_TYPE" +
                    plusParameterOrBlank(TITLE, title) +
                    plusParameterOrBlank(URL, url) +
                    plusParameterOrBlank(NEED_LOGIN, needLogin.toString())
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(url)
            dest.writeInt(if (needLogin) 1 else 0)
        }
    }
}
