/*
 * Forwards a checked-state change either to the advanced-options container of the input form,
 * shown when checked, or to a caller-supplied callback that receives the new state.
 */
package app.listeners

import android.view.View
import android.widget.CompoundButton
import com.dalsania.live.databinding.InputLyBinding

/**
 * Kind 0 expects an InputLyBinding. Any other kind expects a (Boolean) -> Unit.
 */
class CheckedChangeListener(
    val target: Any,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val binding = target as InputLyBinding
                // GONE takes the container out of the layout, so the form shrinks back when
                // advanced mode is switched off.
                binding.advContainer.visibility = if (isChecked) View.VISIBLE else View.GONE
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val action = target as (Boolean) -> Unit
                action(isChecked)
            }
        }
    }
}
