/*
 * Holds one forum article parsed from JSON by Gson and passed between Android components as a
 * Parcelable. The custom Deserializer does the field mapping, then patches the stock list and sets
 * the avatar from a head-image field. The secondary constructor must read fields in exactly the
 * order writeToParcel writes them. The nested StockInfo objects travel as a typed list through
 * their own CREATOR.
 */
package com.lorvono.android.cmoney.client.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.lorvono.android.extension.formatString
import java.lang.reflect.Type
import java.util.Date

data class Article(

    @SerializedName("ArticleId")
    val id: Int,

    var avatar: String = "about:blank",

    @SerializedName("NickName")
    val poster: String,

    @SerializedName("LikeCount")
    var likeCount: Int = 0,

    @SerializedName("IsLiked")
    var isLiked: Boolean = false,

    @SerializedName("CreateTime")
    private val createdTimeSeconds: Long,

    @SerializedName("Content")
    val content: String,

    @SerializedName("ReplyCount")
    var replyCount: Int = 0,

    @SerializedName("StockInfo")
    private var stockInfos: MutableList<StockInfo> = mutableListOf(),

    @SerializedName("ContentImage")
    val contentImage: String? = null

) : Parcelable {

    private var stockInfo: StockInfo? = null

    /**
     * Reads id, avatar, poster, likeCount, the liked byte, created seconds, content, replyCount
     * and then the stock list, matching writeToParcel. Reordering either side shifts every later
     * field, and null strings fall back to fixed defaults.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "about:blank",
        parcel.readString() ?: "No Name",
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readInt(),
        mutableListOf<StockInfo>().apply { parcel.readTypedList(this, StockInfo.CREATOR) }
    )

    /**
     * The content image, or null when there is none. Both branches currently return the image as is.
     */
    val contentImageUrls: String?
        get() {
            return if (contentImage.isNullOrEmpty()) {
                null
            } else {
                if (contentImage.split("://")[0].contains("https")) {
                    contentImage
                } else  {
                    contentImage
                }
            }
        }

    /**
     * Only the first stock is exposed, and an empty list yields null.
     */
    fun getStockInfo(): StockInfo? = stockInfos.firstOrNull()

    /**
     * Appends rather than replaces, so once a stock exists getStockInfo keeps returning the
     * earliest one.
     */
    fun updateStockInfo(stockInfo: StockInfo) {
        stockInfos.add(stockInfo)
    }

    /**
     * CreateTime is in seconds, and multiplying by 1000 gives the milliseconds Date expects, so 1
     * becomes 1000.
     */
    fun getCreatedDate(format: String): String {
        return Date(createdTimeSeconds * 1000).formatString(format)
    }

    fun getCreatedUnixTime(): Long {
        return createdTimeSeconds * 1000
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(avatar)
        parcel.writeString(poster)
        parcel.writeInt(likeCount)
        // Writes 1 for true and 0 for false; the reader treats any nonzero byte as true.
        parcel.writeByte(if (isLiked) 1 else 0)
        parcel.writeLong(createdTimeSeconds)
        parcel.writeString(content)
        parcel.writeInt(replyCount)
        // Pairs with readTypedList and StockInfo.CREATOR in the parcel constructor.
        parcel.writeTypedList(stockInfos)
    }

    override fun describeContents(): Int {
        return 0
    }

    data class StockInfo(
        @SerializedName("Key")
        val key: String,

        @SerializedName("Name")
        val name: String
    ) : Parcelable {
        /**
         * A null key falls back to a fixed default key, and a null name falls back to an empty
         * string.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString() ?: "2330",
            parcel.readString() ?: ""
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(key)
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<StockInfo> {
            override fun createFromParcel(parcel: Parcel): StockInfo {
                return StockInfo(parcel)
            }

            override fun newArray(size: Int): Array<StockInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Deserializer : JsonDeserializer<Article> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Article? {
            // Null or non-object JSON yields null instead of an Article.
            val jsonObject = json?.asJsonObject ?: return null
            // A fresh Gson without this deserializer registered maps the fields, so this call does
            // not recurse back into this method.
            val article = Gson().fromJson(jsonObject, Article::class.java)
            // Gson fills fields without running the Kotlin constructor, so a missing StockInfo key
            // can leave the list null despite its non-null type; this restores an empty list.
            article.stockInfos = article.stockInfos ?: mutableListOf()
            // Without HeadImagePath the article is returned with whatever avatar Gson produced.
            val headImage= jsonObject.get("HeadImagePath")?.asString ?: return article
            // Every http scheme prefix in the path is rewritten to https; other text is unchanged.
            article.avatar = headImage.replace("http://", "https://")
            return article
        }
    }

    enum class Category {
        HOTTEST, LATEST, STOCK_RELATED, TAIWAN_MARKET_INDEX
    }

    companion object CREATOR : Parcelable.Creator<Article> {
        override fun createFromParcel(parcel: Parcel): Article {
            return Article(parcel)
        }

        override fun newArray(size: Int): Array<Article?> {
            return arrayOfNulls(size)
        }
    }

}
