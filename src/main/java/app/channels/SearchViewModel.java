package app.channels;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b1;

import app.ads.LoadingState;
import app.callbacks.DispatchingCallback;

import flows.MutableValue;
import flows.StateFlows;

import jobs.LaunchRequest;

public final class SearchViewModel extends ViewModel {
    public final MutableValue query = StateFlows.create("");
    public final MutableValue state = StateFlows.create(LoadingState.INSTANCE);

    public SearchViewModel() {
        loadResults();
    }

    /**
     * Every call restarts from the loading state, so a reload clears old results for observers
     * before the job reports.
     */
    public final void loadResults() {
        MutableValue stateValue = this.state;
        stateValue.getClass();
        stateValue.update(null, LoadingState.INSTANCE);
        LaunchRequest request = b1.h(this, new SearchLoadJob(this, null, 0));
        SearchLoadJob followUp = new SearchLoadJob(this, null, 1);
        // The follow-up job is attached to the launched request rather than started here.
        request.hasFollowUp = true;
        request.followUp = followUp;
        request.callback = new DispatchingCallback(this, 8);
    }
}
