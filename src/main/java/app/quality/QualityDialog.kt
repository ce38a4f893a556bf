package app.quality

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.ui.TrackSelectionView
import androidx.viewpager.widget.PagerAdapter
import com.dalsania.live.databinding.TrackSelectionDialogBinding

/**
 * The track dialog (track_selection_dialog): one tab per video, audio and text track type of the
 * player, each a media3 TrackSelectionView; OK applies the choices as TrackSelectionParameters.
 */
class QualityDialog : AppCompatDialogFragment() {

    private var player: Player? = null
    private var onDismiss: DialogInterface.OnDismissListener? = null
    private val pages = ArrayList<Pair<Int, TrackSelectionView>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TrackSelectionDialogBinding.inflate(inflater, container, false)
        val player = player ?: return binding.root.also { dismiss() }
        pages.clear()
        for (type in intArrayOf(C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT)) {
            val groups = player.currentTracks.groups.filter { it.type == type }
            if (groups.isEmpty()) continue
            val view = TrackSelectionView(requireContext())
            view.setShowDisableOption(type != C.TRACK_TYPE_VIDEO)
            view.setAllowAdaptiveSelections(true)
            val parameters = player.trackSelectionParameters
            view.init(groups, parameters.disabledTrackTypes.contains(type), parameters.overrides, null, null)
            pages.add(type to view)
        }
        binding.trackSelectionDialogViewPager.adapter = object : PagerAdapter() {
            override fun getCount() = pages.size
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                pages[position].second.also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
            override fun getPageTitle(position: Int): CharSequence = when (pages[position].first) {
                C.TRACK_TYPE_VIDEO -> "Video"
                C.TRACK_TYPE_AUDIO -> getString(androidx.media3.ui.R.string.exo_track_selection_title_audio)
                else -> "Text"
            }
        }
        binding.trackSelectionDialogTabLayout.setupWithViewPager(binding.trackSelectionDialogViewPager)
        binding.trackSelectionDialogCancelButton.setOnClickListener { dismiss() }
        binding.trackSelectionDialogOkButton.setOnClickListener {
            val builder = player.trackSelectionParameters.buildUpon()
            for ((type, view) in pages) {
                builder.clearOverridesOfType(type).setTrackTypeDisabled(type, view.isDisabled)
                view.overrides.values.forEach { builder.addOverride(it) }
            }
            player.trackSelectionParameters = builder.build()
            dismiss()
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.onDismiss(dialog)
    }

    companion object {
        fun newInstance(player: Player, onDismiss: DialogInterface.OnDismissListener): QualityDialog =
            QualityDialog().also {
                it.player = player
                it.onDismiss = onDismiss
            }
    }
}
