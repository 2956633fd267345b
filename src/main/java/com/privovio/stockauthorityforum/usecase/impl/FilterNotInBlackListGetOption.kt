/*
 * Wraps another GetOption so its articles are filtered against blackList before callers see them.
 * Single reads filter the article's replies, and list reads filter the whole list, both through
 * the same decorator and ids.
 */
package com.privovio.stockauthorityforum.usecase.impl

import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.interfacemodel.GetOption

internal class FilterNotInBlackListGetOption(
    private val decorator: WithoutBlackListDecorator,
    private val option: GetOption,
    private val blackList: List<Long>
) : GetOption {
    override suspend fun getSingle(): Article.Regular {
        val regular = option.getSingle()
        return with(decorator) { regular.filterReplyNotInBlackList(blackList) }
    }

    override suspend fun getAll(): List<Article.Regular> {
        val regularList = option.getAll()

        return decorator.filterNotInBlackList(regularList, blackList)
    }
}
