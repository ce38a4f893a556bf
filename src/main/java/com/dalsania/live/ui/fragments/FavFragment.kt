/*
 * Shows the saved favourites in a three-column grid, with the pull gesture switched off and the
 * retry button hidden, because the list comes straight from observed data and not from a request.
 * The adapter gets a removal action and the same kind of selection handler twice. The observer, a
 * switching lambda of kind 9, fills the list and shows the empty text when needed.
 */
package com.dalsania.live.ui.fragments

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.MatchListAdapter
import app.channels.FavoritesViewModel
import app.helpers.AppHelpers
import app.ui.lambdas.FavItemSelectionHandler
import app.util.SwitchingLambda
import com.dalsania.live.R
import com.dalsania.live.databinding.FragmentRecyclerBinding
import delegate.BindingDelegates
import fragment.BaseFragment
import observer.ObserverAdapter
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The favourites: channels and playlist items kept in MyDB; a long press removes one, a tap plays
 * it (FavItemSelectionHandler).
 */
class FavFragment : BaseFragment(R.layout.fragment_recycler) {
    val viewModel by viewModel<FavoritesViewModel>()
    val binding by BindingDelegates.fragmentBinding(this, FragmentRecyclerBinding::class.java)
    val adapter by lazy {
        // The !! means a null item throws NullPointerException instead of removing anything.
        MatchListAdapter(get(), { viewModel.removeFavorite(it!!) }, FavItemSelectionHandler(this), FavItemSelectionHandler(this))
    }

    override fun onViewCreated(view: View) {
        binding.apply {
            // Turns off the swipe layout, because this screen has nothing to reload.
            root.isEnabled = false
            errorLy.emptyError.setText(R.string.empty_list)
            // Nothing to retry here: only the empty text shows.
            errorLy.retryBtn.visibility = View.GONE
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
            AppHelpers.setupGridLayout(recyclerView)
            recyclerView.adapter = adapter
        }
        viewModel.favorites.observe(viewLifecycleOwner, ObserverAdapter(SwitchingLambda(this, 9), 0))
    }
}
