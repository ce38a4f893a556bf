/*
 * Shows a dialog that lists the group titles held by the parent fragment's view model, and hands a
 * tapped row to a click listener built on this fragment. The titles are read once, when the dialog
 * is made, so later changes to them do not reach a list that is already open.
 */
package com.dalsania.live.ui.fragments

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment
import app.channels.PlaylistDetailViewModel
import app.ui.lambdas.CategoryItemClickListener
import com.dalsania.live.R
import com.dalsania.live.databinding.CatChoseDialogBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The playlist's category chooser: a list of its groups; picking one filters the playlist.
 */
class CategorySelectionFragment : DialogFragment() {
    /**
     * Scoped to the parent fragment, so this dialog reads the same view model as the screen that
     * opened it; shown with no parent fragment, requireParentFragment throws.
     */
    val viewModel by viewModel<PlaylistDetailViewModel>(ownerProducer = { requireParentFragment() })

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = CatChoseDialogBinding.inflate(layoutInflater)
        binding.toolbar.setTitle(R.string.choose_category)
        // A null title list shows as an empty list.
        binding.optionsListView.adapter = ArrayAdapter(requireContext(), R.layout.list_item, viewModel.groupTitles.value.orEmpty())
        binding.optionsListView.onItemClickListener = CategoryItemClickListener(this)
        return MaterialAlertDialogBuilder(requireContext()).setView(binding.root).create()
    }
}
