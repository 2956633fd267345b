package com.privovio.stockauthorityforum.model.logger.event

/**
 * An action taken on a page, kept on its [com.privovio.stockauthorityforum.model.logger.AnalyzeNode].
 */
interface ForumActionEvent
