/*
 * Lists Cat items as image tiles, with one view type only. ListAdapter diffs updates with
 * MixedDiffCallback(0): items match by title, and when only the checked flag changes the diff
 * hands over the new Cat as a payload. Each holder gets the adapter itself so it can read
 * focusEnabled and pass the adapter to its click listener.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.models.Cat
import app.ui.lambdas.LiveEventsStateHandler
import com.dalsania.live.databinding.EventCatItemBinding

class CatAdapter(
    val focusEnabled: Boolean,
    val onCatClick: LiveEventsStateHandler,
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(MixedDiffCallback(0)) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = EventCatItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CatViewHolder(this, binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) = (holder as CatViewHolder).bind(getItem(position) as Cat)

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>,
    ) {
        // With no payload this is a full bind from the current list; otherwise the first payload,
        // a Cat from getChangePayload, is bound instead.
        if (payloads.isEmpty()) onBindViewHolder(holder, position)
        else {
            val item = payloads[0] as Cat
            (holder as CatViewHolder).bind(item)
        }
    }
}
