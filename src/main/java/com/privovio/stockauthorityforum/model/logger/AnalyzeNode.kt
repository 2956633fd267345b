/*
 * Records a chain of screen nodes, each linking to the one opened before it and holding a stack of
 * forum action events; lookups walk back through the chain.
 */
package com.privovio.stockauthorityforum.model.logger

import android.os.Parcelable
import com.privovio.stockauthorityforum.model.logger.event.ForumActionEvent
import kotlinx.parcelize.Parcelize

@Parcelize
class AnalyzeNode(
    val preNode: AnalyzeNode? = null,
    val tag: String,
    val type: Type
) :
    Parcelable {

    enum class Type {
        ACTIVITY,
        FRAGMENT
    }

    /**
     * Parcelize only writes primary-constructor properties, so this list comes back empty after
     * parceling.
     */
    private val _actionEvents: MutableList<ForumActionEvent> = mutableListOf()
    val actionEvents: List<ForumActionEvent> get() = _actionEvents

    fun putActionEvent(forumActionEvent: ForumActionEvent) {
        _actionEvents.add(forumActionEvent)
    }

    fun popActionEvent(): ForumActionEvent? {
        // Returns the latest event, or null when the list is empty, and removes it.
        return _actionEvents.findLast { true }?.also { _actionEvents.remove(it) }
    }

    fun createNextNode(tag: String, type: Type): AnalyzeNode {
        return AnalyzeNode(this, tag, type)
    }

    fun getActionCount(forumActionEvent: ForumActionEvent): Int {
        // Counts by identity, so equal but separate data-class instances are not counted.
        return _actionEvents.filter { it === forumActionEvent }.size
    }

    fun isFrom(tag: String): Boolean {
        // Checks ancestors only, nearest first; this node's own tag is ignored.
        return preNode?.let { it ->
            if (it.tag == tag) {
                true
            } else it.isFrom(tag)
        } ?: false
    }

    fun getPreNode(type: Type): AnalyzeNode? {
        return preNode?.let {
            if (it.type == type) {
                return it
            } else {
                it.getPreNode(type)
            }
        }
    }

    fun getPreNode(tag: String): AnalyzeNode? {
        return preNode?.let {
            if (it.tag == tag) {
                return it
            } else {
                it.getPreNode(tag)
            }
        }
    }

}
