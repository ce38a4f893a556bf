/*
 * Combines a playlist load state with a date-filter mode and returns the state to show. A ready
 * list is narrowed by each channel's event dates, and error or loading states pass through as they
 * are. It takes part in a three-argument suspend transform through invoke.
 */
package app.channels;

import errors.UnmatchedBranchException;

import java.util.ArrayList;
import java.util.List;

import app.ads.ErrorState;
import app.ads.LoadingState;
import app.ads.ReadyState;
import app.ads.SourceState;
import app.coroutines.internal.SuspendBlock;
import app.models.Channel;
import app.models.EventInfo;

import base.Results;
import base.UnitValue;
import continuations.ResumeCallback;
import functions.TriFunction;

public final class PlaylistFilter extends SuspendBlock implements TriFunction {
    public final EventsViewModel filter;
    public int mode;
    public SourceState playlist;

    public PlaylistFilter(EventsViewModel eventsViewModel, ResumeCallback continuation) {
        super(3, continuation);
        this.filter = eventsViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        SourceState sourceState = (SourceState) obj;
        int intValue = ((Number) obj2).intValue();
        PlaylistFilter playlistFilter = new PlaylistFilter(this.filter, (ResumeCallback) obj3);
        playlistFilter.playlist = sourceState;
        playlistFilter.mode = intValue;
        return playlistFilter.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A result that holds a failure is rethrown here before any filtering runs.
        Results.throwOnFailure(obj);
        SourceState sourceState = this.playlist;
        int i = this.mode;
        if (sourceState instanceof ReadyState) {
            List list = (List) ((ReadyState) sourceState).data;
            // Mode 0 keeps every channel
            if (i != 0) {
                ArrayList arrayList = new ArrayList();
                // With a non-zero mode, any channel whose event is null is dropped, whatever the
                // mode is.
                for (Object obj2 : list) {
                    EventInfo eventInfo = ((Channel) obj2).event;
                    if (eventInfo != null) {
                        String str = eventInfo.startDate;
                        String str2 = eventInfo.endDate;
                        // The channel is kept only if matchesDateFilter accepts the mode with the
                        // event's start and end date strings.
                        if (EventsViewModel.matchesDateFilter(this.filter, i, str, str2)) {
                            arrayList.add(obj2);
                        }
                    }
                }
                list = arrayList;
            }
            return new ReadyState(list);
        }
        // Error and loading states are returned unchanged. Any other SourceState subtype throws
        // UnmatchedBranchException.
        if (!(sourceState instanceof ErrorState) && !(sourceState instanceof LoadingState)) {
            throw new UnmatchedBranchException();
        }
        return sourceState;
    }
}
