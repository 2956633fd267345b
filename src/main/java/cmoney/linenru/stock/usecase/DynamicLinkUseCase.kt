package cmoney.linenru.stock.usecase

import cmoney.linenru.stock.model.dynamiclink.TargetType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Carries the page a dynamic link asks for to the content pages, one flow per target kind.
 */
interface DynamicLinkUseCase {
    val liveTargetType: MutableSharedFlow<TargetType>
    val liveTargetTypeMain: Flow<TargetType.Main>
    val liveTargetTypeFuture: Flow<TargetType.Futures>
    val liveTargetTypeMonitor: Flow<TargetType.Monitor>
    val liveTargetTypeNotice: Flow<TargetType.Notice>
    val liveTargetTypeVideo: Flow<TargetType.Video>
    val liveTargetTypeLecture: Flow<TargetType.Lecture>
    val liveTargetTypeArticle: Flow<TargetType.Article>
    val liveTargetTypeClub: Flow<TargetType.Club>
    val liveTargetTypeMore: Flow<TargetType.More>

    suspend fun setTargetType(targetType: TargetType)
}
