/*
 * Serves as the combine transform for StreamSourceRepository.sourceState. For a ready channel it
 * resolves the StreamUrl at the selected server index, and it passes loading and error states
 * through unchanged.
 */
package app.network

import app.ads.ErrorState
import app.ads.LoadingState
import app.ads.ReadyState
import app.ads.SourceState
import app.models.ChannelItem

class ResolveSourceFunction(
    private val controller: StreamSourceRepository
) : suspend (SourceState, Int) -> SourceState {

    override suspend fun invoke(state: SourceState, index: Int): SourceState {
        return when (state) {
            is LoadingState   -> LoadingState
            is ErrorState     -> state
            is ReadyState<*> -> {
                // The index must lie inside streamUrls. Resolving can suspend for up to 10 s when
                // the stream has type 2.
                val resolved = StreamSourceRepository.resolveSource(
                    controller,
                    (state.data as ChannelItem).streamUrls[index]
                )
                ReadyState(resolved)
            }
            else              -> throw NoWhenBranchMatchedException()
        }
    }
}
