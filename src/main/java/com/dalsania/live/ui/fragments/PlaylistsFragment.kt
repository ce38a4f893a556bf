/*
 * Lists the user's playlists and lets them be added, edited, deleted or opened. A row's edit and
 * delete actions both go to a dispatching callback, together with a flag that tells them apart; a
 * row tap moves to the playlist destination with the path and title as arguments. The add button
 * opens the same input dialog as an edit, starting from a blank playlist. The observed list also
 * decides whether the empty message shows.
 */
package com.dalsania.live.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.PlaylistAdapter
import app.callbacks.DispatchingCallback
import app.channels.PlaylistsViewModel
import app.listeners.InputClickListener
import app.models.M3UPlaylist
import com.dalsania.live.R
import com.dalsania.live.databinding.FragmentPlaylistsBinding
import com.dalsania.live.databinding.PlaylistInputBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import delegate.BindingDelegates
import fragment.BaseFragment
import observer.ObserverAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The user's playlists from MyDB: the add button and a row's edit button open the input dialog,
 * a row's delete button asks first (DispatchingCallback 5), a tap opens the playlist.
 */
class PlaylistsFragment : BaseFragment(R.layout.fragment_playlists) {
    /**
     * The property below delegates to this same lazy, so both give the one view model instance.
     */
    val viewModelLazy: Lazy<PlaylistsViewModel> = viewModel()
    val viewModel: PlaylistsViewModel by viewModelLazy
    val binding by BindingDelegates.fragmentBinding(this, FragmentPlaylistsBinding::class.java)
    /**
     * A new callback of kind 5 is built on each row action, and the playlist and flag are passed
     * straight through.
     */
    val adapter by lazy { PlaylistAdapter({ playlist, delete -> DispatchingCallback(this, 5)(playlist, delete) }, ::openPlaylistScreen) }

    override fun onViewCreated(view: View) {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // A new playlist starts with an empty title and path and null as its middle value;
        // fromFile is false, so the path box stays editable.
        binding.add.setOnClickListener { openPlaylist(false, M3UPlaylist("", null, "")) }
        viewModel.playlistsFlow.observe(viewLifecycleOwner, ObserverAdapter({ playlists ->
            val list = playlists as List<M3UPlaylist>
            binding.emptyError.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            // submitList works out the row changes against the list it showed before.
            adapter.submitList(list)
        }, 0))
    }

    /**
     * The input dialog for a new or an edited playlist: title and URL (a local file's path when
     * fromFile is set, which the URL check then skips); InputClickListener 2 checks and saves it.
     */
    fun openPlaylist(fromFile: Boolean, playlist: M3UPlaylist) {
        val input = PlaylistInputBinding.inflate(layoutInflater)
        input.titleInput.setText(playlist.title)
        input.pathInput.setText(playlist.path)
        input.pathInput.isEnabled = !fromFile
        // The positive button gets no listener here, so tapping OK does not close the dialog by
        // itself; the listener added below gets the dialog and can close it.
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.title_playlists)
            .setView(input.root)
            .setPositiveButton(R.string.ok, null)
            .setNegativeButton(R.string.cancel, null)
            .show()
        // getButton returns the button only once the dialog is shown, which is why this comes
        // after show().
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE)
            .setOnClickListener(InputClickListener(input, this, playlist, dialog, 2))
    }

    private fun openPlaylistScreen(playlist: M3UPlaylist) {
        // The keys "path" and "title" are the names the destination reads its arguments by.
        val args = Bundle().apply {
            putString("path", playlist.path)
            putString("title", playlist.title)
        }
        androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(R.id.playlist_nav, args)
    }
}
