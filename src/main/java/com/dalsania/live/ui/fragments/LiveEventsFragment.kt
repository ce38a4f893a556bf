/*
 * Sets up the events screen: a horizontal row of categories above a single-column list of events,
 * both fed by one view model. Numbered helper lambdas supply that view model's store, factory and
 * extras, and build the two adapters. After the views are bound, the day names from resources go
 * to handler 1, then filtered events and categories are observed through handlers 2 and 3. The
 * retry button, the pull gesture and refresh() all reload through loadEvents.
 */
package com.dalsania.live.ui.fragments

import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.CatAdapter
import app.adapters.MatchListAdapter
import app.channels.EventsViewModel
import app.helpers.AppHelpers
import app.ui.lambdas.LiveEventsStateHandler
import app.ui.lambdas.LiveEventsStoreSupplier
import app.ui.lambdas.LiveEventsAdapterFactory
import com.dalsania.live.R
import com.dalsania.live.databinding.FragmentEventsBinding
import delegate.BindingDelegates
import fragment.BaseFragment
import observer.ObserverAdapter
import org.koin.android.ext.android.get
import refresh.Refreshable
import support.RefreshCallback

/**
 * The live events: category chips, day chips and the event cards with their status and
 * countdown, narrowed by the search; a tap plays the event (DispatchingCallback 3). The view
 * model is the activity's, shared with the other screens.
 */
class LiveEventsFragment : BaseFragment(R.layout.fragment_events), Refreshable {
    /**
     * The store, factory and extras come from supplier kinds 0, 2 and 1, in that parameter order.
     * Each result is cast, so a supplier that returns another type throws ClassCastException the
     * first time the view model is read.
     */
    val viewModel: EventsViewModel by ViewModelLazy(
        EventsViewModel::class,
        { LiveEventsStoreSupplier(this, 0)() as ViewModelStore },
        { LiveEventsStoreSupplier(this, 2)() as ViewModelProvider.Factory },
        { LiveEventsStoreSupplier(this, 1)() as CreationExtras }
    )
    val binding by BindingDelegates.fragmentBinding(this, FragmentEventsBinding::class.java)
    /**
     * Both adapters are built on first use, inside onViewCreated, and then kept for the fragment's
     * life rather than the view's.
     */
    val eventsAdapter by lazy { LiveEventsAdapterFactory(this, 0)() as MatchListAdapter }
    val categoriesAdapter by lazy { LiveEventsAdapterFactory(this, 1)() as CatAdapter }

    override fun onViewCreated(view: View) {
        binding.apply {
            errorLy.retryBtn.setOnClickListener { refresh() }
            root.setOnRefreshListener(RefreshCallback(this@LiveEventsFragment, 0))
            AppHelpers.bindNotice(noticeTxtMain, get())
            // Horizontal and not reversed, so categories run left to right in one scrolling row.
            recyclerViewEventsCats.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            recyclerViewEventsCats.adapter = categoriesAdapter
            // A grid with a single span lays out like a vertical list.
            recyclerViewEvents.layoutManager = GridLayoutManager(requireContext(), 1)
            recyclerViewEvents.adapter = eventsAdapter
        }
        // Runs on every view creation, passing the whole event_days array as a list.
        LiveEventsStateHandler(this, 1)(resources.getStringArray(R.array.event_days).toList())
        // Filtered events and categories are observed separately, so either one can change without
        // the other being sent again.
        viewModel.filteredEvents.observe(viewLifecycleOwner, ObserverAdapter(LiveEventsStateHandler(this, 2), 0))
        viewModel.categories.observe(viewLifecycleOwner, ObserverAdapter(LiveEventsStateHandler(this, 3), 0))
    }

    override fun refresh() {
        viewModel.loadEvents()
    }
}
