/*
 * Persists a member's video bookmarks, watched videos and per-page last known release times as
 * JSON strings in SharedPreferences, and exposes the first two as StateFlows. Every
 * SharedPreferences call is delegated to an instance chosen by the companion from the member id.
 * The two flows live in the companion, so all instances share them, and each construction reloads
 * them from that member's stored JSON. Each mutator writes JSON with apply() and then pushes the
 * same value into its flow.
 */
package com.privovio.expertsmedia.data.video

import android.content.Context
import android.content.SharedPreferences

import com.privovio.expertsmedia.domain.video.VideoService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class VideoSharedPreferences(
  context: Context,
  memberId: String,
  private val gson: Gson
) : SharedPreferences by getSharedPreferences(context, memberId) {
  val videoBookmarks: StateFlow<List<VideoBookmark>> = _videoBookmarks.asStateFlow()
  val watchedVideos: StateFlow<Set<WatchedVideo>> = _watchedVideos.asStateFlow()

  fun addVideoBookmarks(bookmark: VideoBookmark) {
    // Appending then de-duplicating keeps the earliest entry, so adding an (id, service) pair that
    // already exists leaves the old bookmark and drops the new title.
    val bookmarks = videoBookmarks.value + bookmark
    // Keep only the first bookmark for each (id, service) pair
    val filteredBookmarks = mutableSetOf<Pair<String, VideoService>>().let { set ->
      bookmarks.filter { set.add(it.id to it.service) }
    }

    edit()
      .putString(KEY_VIDEO_BOOKMARKS, gson.toJson(filteredBookmarks))
      .apply()
    _videoBookmarks.update { filteredBookmarks }
  }

  fun removeVideoBookmarks(
    id: String,
    service: VideoService
  ) {
    // Only the first matching entry is removed; an unknown pair returns without writing.
    val index = videoBookmarks.value.indexOfFirst { it.id == id && it.service == service }
    if (index == -1) {
      return
    }

    val bookmarks = videoBookmarks.value.toMutableList().also {
      it.removeAt(index)
    }

    edit()
      .putString(KEY_VIDEO_BOOKMARKS, gson.toJson(bookmarks))
      .apply()
    _videoBookmarks.update { bookmarks }
  }

  /**
   * Adding a video already in the set leaves the set unchanged but still rewrites the stored JSON.
   */
  fun addWatchedVideo(watchedVideo: WatchedVideo) {
    val watchedVideos = watchedVideos.value + watchedVideo
    edit()
      .putString(KEY_WATCHED_VIDEOS, gson.toJson(watchedVideos))
      .apply()

    _watchedVideos.update { watchedVideos }
  }

  /**
   * Loaded once at construction; reads use this map, and writes update it and the stored JSON
   * together under its lock.
   */
  private val lastKnownVideoReleaseTimeMap = getMap(KEY_LAST_KNOWN_VIDEO_RELEASE_TIME)
    .mapKeys { PageId(it.key) }
    .toMutableMap()

  fun setLastKnownVideoReleaseTime(pageId: String, releaseTime: Calendar) {
    synchronized(lastKnownVideoReleaseTimeMap) {
      // Keys go back to plain strings so the JSON has the shape getMap reads; the new entry
      // replaces any old value for that page, as epoch milliseconds.
      val map = lastKnownVideoReleaseTimeMap
        .mapKeys { it.key.id } + (pageId to releaseTime.timeInMillis)

      edit()
        .putString(KEY_LAST_KNOWN_VIDEO_RELEASE_TIME, gson.toJson(map))
        .apply()

      lastKnownVideoReleaseTimeMap[PageId(pageId)] = releaseTime.timeInMillis
    }
  }

  fun getLastKnownVideoReleaseTime(pageId: String): Calendar? {
    return synchronized(lastKnownVideoReleaseTimeMap) {
      // The return inside apply exits the whole function, so an unknown page yields null rather
      // than a Calendar at the current time.
      Calendar.getInstance(Locale.TAIWAN).apply {
        this.timeInMillis = lastKnownVideoReleaseTimeMap[PageId(pageId)] ?: return null
      }
    }
  }

  private fun getMap(key: String): Map<String, Long> {
    // When the key is absent, parsing gives null and orEmpty turns it into an empty map.
    return gson.fromJson<Map<String, Long>>(getString(key, ""), object : TypeToken<Map<String, Long>>() {}.type)
      .orEmpty()
  }

  @JvmInline
  value class PageId(val id: String)

  companion object {
    private var currentSharedPreferencesName: String? = null
    private var sharedPreferences: SharedPreferences? = null

    private fun getSharedPreferences(
      context: Context,
      memberId: String
    ): SharedPreferences {
      val name = sharedPreferencesName(memberId)
      // A matching name reuses the cached instance; any other member id opens new preferences and
      // replaces the cache.
      return if (currentSharedPreferencesName == name) {
        sharedPreferences ?: synchronized(this) {
          sharedPreferences ?: context.createSharedPreferences(name)
        }
      } else {
        context.createSharedPreferences(name)
      }
    }

    private fun sharedPreferencesName(memberId: String): String {
      return "${SHARED_PREFERENCES_NAME}_$memberId"
    }

    private fun Context.createSharedPreferences(
      sharedPreferencesName: String
    ) = synchronized(this@Companion) {
      // Name and instance are updated together under the companion lock.
      currentSharedPreferencesName = sharedPreferencesName
      getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE).also {
        sharedPreferences = it
      }
    }

    private val _videoBookmarks = MutableStateFlow<List<VideoBookmark>>(emptyList())
    private val _watchedVideos = MutableStateFlow<Set<WatchedVideo>>(emptySet())

    private const val SHARED_PREFERENCES_NAME = "expertsmedia_video_shared_preferences"
    private const val KEY_VIDEO_BOOKMARKS = "video_bookmarks"
    private const val KEY_WATCHED_VIDEOS = "watched_videos"
    private const val KEY_LAST_KNOWN_VIDEO_RELEASE_TIME = "last_known_video_release_time"
  }

  /**
   * Runs after the property initializers above and replaces the shared flows with this member's
   * stored data; the "[]" default yields empty collections.
   */
  init {
    _videoBookmarks.update {
      gson.fromJson<List<VideoBookmark>>(
        getString(KEY_VIDEO_BOOKMARKS, "[]").orEmpty(),
        object : TypeToken<List<VideoBookmark>>() {}.type
      )
    }
    _watchedVideos.update {
      gson.fromJson<Set<WatchedVideo>>(
        getString(KEY_WATCHED_VIDEOS, "[]").orEmpty(),
        object : TypeToken<Set<WatchedVideo>>() {}.type
      )
    }
  }
}
