/*
 * Shows one category's channels in a three-column grid driven by the view model's UI state. The
 * adapter gets the favourite toggle as one action and a dispatching callback of kind 2 as another.
 * The state observer, a switching lambda of kind 8, updates the screen. The retry button, the pull
 * gesture and refresh() all reach the view model's refresh.
 */
package com.dalsania.live.ui.fragments

import android.view.View
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.MatchListAdapter
import app.callbacks.DispatchingCallback
import app.channels.CategoryChannelsViewModel
import app.helpers.AppHelpers
import app.models.Channel
import app.util.SwitchingLambda
import com.dalsania.live.R
import com.dalsania.live.databinding.FragmentRecyclerBinding
import delegate.BindingDelegates
import fragment.BaseFragment
import observer.ObserverAdapter
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import refresh.Refreshable
import support.RefreshCallback

/**
 * A category's channels (its "title" argument names the file on the server), narrowed by the
 * search; a long press toggles a favourite, a tap plays the channel (DispatchingCallback 2).
 */
class ChannelsFragment : BaseFragment(R.layout.fragment_recycler), Refreshable {
    /**
     * Created per fragment, so each opened category keeps its own loaded list.
     */
    val viewModel by viewModel<CategoryChannelsViewModel>()
    val binding by BindingDelegates.fragmentBinding(this, FragmentRecyclerBinding::class.java)
    val channelAdapter by lazy {
        // The item is cast to Channel, so this adapter must only ever hold channels, or the toggle
        // throws ClassCastException.
        MatchListAdapter(get(), { viewModel.toggleFavorite(it as Channel) }, DispatchingCallback(this, 2))
    }

    override fun onViewCreated(view: View) {
        binding.apply {
            errorLy.retryBtn.setOnClickListener { refresh() }
            root.setOnRefreshListener(RefreshCallback(this@ChannelsFragment, 0))
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
            AppHelpers.setupGridLayout(recyclerView)
            recyclerView.adapter = channelAdapter
        }
        // Observed with the view lifecycle, so a recreated view subscribes again and gets the
        // current state.
        viewModel.uiState.observe(viewLifecycleOwner, ObserverAdapter(SwitchingLambda(this, 8), 0))
    }

    override fun refresh() {
        viewModel.refresh()
    }
}
