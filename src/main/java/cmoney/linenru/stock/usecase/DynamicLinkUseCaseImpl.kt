/*
 * Targets set through setTargetType go into one shared flow that replays the latest value, and
 * each typed property filters that stream down to one TargetType subtype, so a late collector
 * still gets the last target if it matches.
 */
package cmoney.linenru.stock.usecase

import cmoney.linenru.stock.model.dynamiclink.TargetType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance

class DynamicLinkUseCaseImpl : DynamicLinkUseCase {

    // Replays the latest target to new collectors
    override val liveTargetType = MutableSharedFlow<TargetType>(replay = 1)

    /**
     * All filtered views share the single replay slot: after Main then Club, a new Main collector
     * receives nothing until another Main is set.
     */
    override val liveTargetTypeMain: Flow<TargetType.Main> = liveTargetType.filterIsInstance<TargetType.Main>()

    override val liveTargetTypeFuture: Flow<TargetType.Futures> = liveTargetType.filterIsInstance<TargetType.Futures>()

    override val liveTargetTypeMonitor: Flow<TargetType.Monitor> = liveTargetType.filterIsInstance<TargetType.Monitor>()

    override val liveTargetTypeNotice: Flow<TargetType.Notice> = liveTargetType.filterIsInstance<TargetType.Notice>()

    override val liveTargetTypeVideo: Flow<TargetType.Video> = liveTargetType.filterIsInstance<TargetType.Video>()

    override val liveTargetTypeLecture: Flow<TargetType.Lecture> = liveTargetType.filterIsInstance<TargetType.Lecture>()

    override val liveTargetTypeArticle: Flow<TargetType.Article> = liveTargetType.filterIsInstance<TargetType.Article>()

    override val liveTargetTypeClub: Flow<TargetType.Club> = liveTargetType.filterIsInstance<TargetType.Club>()

    override val liveTargetTypeMore: Flow<TargetType.More> = liveTargetType.filterIsInstance<TargetType.More>()

    override suspend fun setTargetType(targetType: TargetType) {
        // With no collectors this only replaces the replayed value; otherwise it can suspend until
        // slow collectors take the previous one.
        liveTargetType.emit(targetType)
    }
}
