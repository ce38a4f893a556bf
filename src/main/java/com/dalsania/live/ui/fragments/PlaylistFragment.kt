/*
 * Shows a grid of playlist items from PlaylistDetailViewModel, with retry, pull-to-refresh and a
 * category button, each wired to a small listener object that holds this fragment. The view
 * model's combined and groupTitles streams are observed from onActivityCreated, and each is
 * handled by a PlaylistStateHandler. refresh(), from Refreshable, reloads the content.
 */
package com.dalsania.live.ui.fragments

import android.os.Bundle
import android.view.View

import androidx.lifecycle.distinctUntilChanged

import delegate.BindingDelegates

import com.dalsania.live.R
import com.dalsania.live.databinding.FragmentPlaylistBinding

import fragment.BaseFragment

import refresh.Refreshable

import support.RefreshCallback

import observer.ObserverAdapter

import app.adapters.MatchListAdapter

import playlist.PlaylistClickListener
import app.ui.lambdas.PlaylistStateHandler

import app.helpers.AppHelpers
import app.callbacks.DispatchingCallback
import app.models.PlaylistItem
import org.koin.android.ext.android.get

import app.channels.PlaylistDetailViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class PlaylistFragment : BaseFragment(R.layout.fragment_playlist), Refreshable {

    val viewModel by viewModel<PlaylistDetailViewModel>()
    val binding by BindingDelegates.fragmentBinding(this, FragmentPlaylistBinding::class.java)
    /**
     * Built lazily on first use in onViewCreated. The favorite toggle casts each clicked item to
     * PlaylistItem, so every item the adapter hands back must be a PlaylistItem or a
     * ClassCastException follows.
     */
    val adapter by lazy { MatchListAdapter(get(), { viewModel.toggleFavorite(it as PlaylistItem) }, DispatchingCallback(this, 4), DispatchingCallback(this, 4)) }

    override fun onViewCreated(view: View) {
        binding.apply {
            errorLy.retryBtn.setOnClickListener(PlaylistClickListener(this@PlaylistFragment, 0))
            refreshLy.setOnRefreshListener(RefreshCallback(this@PlaylistFragment, 8))
            // The word "Channels" is put into the empty_error string resource as its format
            // argument.
            errorLy.errorTxt.text = getString(R.string.empty_error, "Channels")
            recyclerView.apply {
                AppHelpers.setupGridLayout(this)
                // The qualified name is needed because inside recyclerView.apply a bare adapter
                // means the RecyclerView's own property, so this assigns the fragment's lazy
                // adapter to the list.
                adapter = this@PlaylistFragment.adapter
            }
            choseCatListBtn.setOnClickListener(PlaylistClickListener(this@PlaylistFragment, 1))
        }
    }


    override fun refresh() {
        // Reached through the Refreshable interface and only asks the view model to load again.
        viewModel.loadContent()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.combined.observe(this, ObserverAdapter(PlaylistStateHandler(this, 0), 2))
        // distinctUntilChanged lets the handler run only when a new list of group titles differs,
        // by equals, from the last one delivered.
        viewModel.groupTitles.distinctUntilChanged().observe(this, ObserverAdapter(PlaylistStateHandler(this, 1), 2))
    }
}
