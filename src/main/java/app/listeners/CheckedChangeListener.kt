package app.listeners

import android.view.View
import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import com.dalsania.live.databinding.InputLyBinding

/**
 * Kinds 0 and 1 expect an InputLyBinding and a Chip. Any other kind expects a (Boolean) -> Unit.
 */
class CheckedChangeListener(
    val target: Any,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton, z: Boolean) {
        when (kind) {
            0 -> {
                val binding = target as InputLyBinding
                binding.advContainer.visibility = if (z) View.VISIBLE else View.GONE
            }
            1 -> {
                val chip = target as Chip
                val chipGroup = chip.G
                if (chipGroup != null) {
                    val group = (chipGroup as m7.c_2).y as ra.a_2
                    // The group is refreshed only when the call reports a change.
                    val changed = if (z) group.a(chip) else group.e(chip, group.e)
                    if (changed) {
                        group.d()
                    }
                }
                // chip.F is notified in every case, even when the chip has no group.
                chip.F?.onCheckedChanged(compoundButton, z)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val action = target as (Boolean) -> Unit
                action(z)
            }
        }
    }
}
