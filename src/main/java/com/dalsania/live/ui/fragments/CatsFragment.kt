/*
 * Builds a three-column grid of categories from the search view model's state. The state is
 * observed through a handler of kind 0, while taps in the adapter go to a separate handler of kind
 * 1 built on the same fragment. The retry button, the pull gesture and refresh() all lead to
 * loadResults.
 */
package com.dalsania.live.ui.fragments

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.CategoryAdapter
import app.channels.SearchViewModel
import app.helpers.AppHelpers
import app.ui.lambdas.CatsStateHandler
import com.dalsania.live.R
import com.dalsania.live.databinding.FragmentRecyclerBinding
import delegate.BindingDelegates
import fragment.BaseFragment
import observer.ObserverAdapter
import org.koin.android.ext.android.get
import androidx.lifecycle.ViewModelLazy
import refresh.Refreshable
import support.RefreshCallback
import androidx.lifecycle.asLiveData

/**
 * The categories: a grid from the server (network first, then the cache), narrowed by the search;
 * a tap goes through the ad gate and opens the category (CatsStateHandler kind 1).
 */
class CatsFragment : BaseFragment(R.layout.fragment_recycler), Refreshable {
    /**
     * Built from this fragment's own store, factory and extras, so the state lives as long as the
     * fragment and not the activity.
     */
    val viewModel: SearchViewModel by ViewModelLazy(SearchViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })
    val binding by BindingDelegates.fragmentBinding(this, FragmentRecyclerBinding::class.java)
    /**
     * Built on first use and kept for the fragment's whole life, not just the view's; its handler
     * holds this fragment.
     */
    val adapter by lazy { CategoryAdapter(get(), CatsStateHandler(this, 1)) }

    override fun onViewCreated(view: View) {
        binding.apply {
            errorLy.retryBtn.setOnClickListener { refresh() }
            root.setOnRefreshListener(RefreshCallback(this@CatsFragment, 0))
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
            AppHelpers.setupGridLayout(recyclerView)
            recyclerView.adapter = adapter
        }
        // Tied to the view lifecycle, so updates stop once the view is destroyed and never reach a
        // binding that is gone.
        viewModel.uiState.observe(viewLifecycleOwner, ObserverAdapter(CatsStateHandler(this, 0), 0))
    }

    override fun refresh() {
        viewModel.loadResults()
    }
}
