package app.navigation

import android.content.Context
import android.graphics.ImageDecoder
import android.util.Log
import app.adapters.CategoryAdapter
import app.adapters.CategoryViewHolder
import app.adapters.ChannelViewHolder
import app.adapters.EventViewHolder
import app.adapters.MixedAdapter
import app.compat.ImageDecoderCompat
import app.fragmentnav.FragmentRouter
import app.fragments.ScreenFragment
import app.imaging.AnimatedImageDecoder
import app.imaging.BufferedDecodeSource
import app.imaging.DecodeSource
import app.imaging.HeaderDecodedListener
import app.imaging.ImageHeaders
import app.imaging.ImagingTask
import app.imaging.RewritingSource
import app.io.IoFactory
import app.models.Cat
import app.models.Channel
import app.models.JsonNamesAnnotation
import app.serial.codecs.EnumCodec
import app.serial.codecs.EnumTypeDescriptor
import app.serial.descriptors.DescriptorKinds
import app.serial.descriptors.TypeDescriptor
import app.serial.errors.SerializationFailure
import app.serial.json.AlternativeNames
import app.serial.json.JsonFormat
import app.serial.json.internal.NamingChecks
import java.util.LinkedHashMap

/**
 * Runs one of several deferred actions, selected by [kind], on [target] with [argument].
 */
class NavigationTask(
    @JvmField
    val kind: Int,
    @JvmField
    val target: Any?,
    @JvmField
    val argument: Any?,
) : () -> Any? {

    /**
     * Builds a kind 2 task that keeps only the state and the fragment; the entry and the navigator
     * are not stored.
     */
    constructor(entry: BackStackEntry, state: BackStackState, navigator: FragmentRouter, fragment: ScreenFragment) : this(2, state, fragment)

    /**
     * Builds a kind 0 task that keeps the state and the entry; the flag is not stored.
     */
    constructor(state: BackStackState, entry: BackStackEntry, flag: Boolean) : this(0, state, entry)

    /**
     * Kinds 0 and 3 fall through to the final Unit. Any kind not matched by a case, including
     * negative ones, takes the else branch.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val state = target as BackStackState
                val navBackStackEntry = argument as BackStackEntry
                // Reading the back stack and replacing it both happen under state.lock, so other
                // holders of that lock cannot change the list in between.
                synchronized(state.lock) {
                    val backStack = state.backStack
                    val value = backStack.value as Iterable<*>
                    // keep every entry that comes before the given one
                    val kept = ArrayList<Any?>()
                    // For [A, B, C] and entry B the result is [A]. If the entry is first, the
                    // stack becomes empty. If it is absent, every item is kept.
                    for (item in value) {
                        if (item == navBackStackEntry) {
                            break
                        }
                        kept.add(item)
                    }
                    backStack.updateState(null, kept)
                }
            }

            1 -> {
                val decoder = target as AnimatedImageDecoder
                val sampled = argument as kotlin.jvm.internal.s_2
                val decoderRef = kotlin.jvm.internal.w_2()
                var source: DecodeSource = decoder.source
                val input = source.bufferedSource()
                // sources starting with one of the known headers are wrapped before decoding
                if (input.rangeEquals(0L, ImageHeaders.headerSignature) || input.rangeEquals(0L, ImageHeaders.altHeaderSignature)) {
                    // The wrapped source replaces source, so the close() in finally closes the
                    // replacement.
                    val buffered = IoFactory.buffer(RewritingSource(source.bufferedSource()))
                    val context: Context = decoder.options.context
                    val task = ImagingTask(context, 1)
                    source = BufferedDecodeSource(buffered, task, null)
                }
                try {
                    return ImageDecoderCompat.decodeDrawable(
                        decoder.toDecoderSource(source),
                        HeaderDecodedListener(decoderRef, decoder, sampled)
                    )
                } finally {
                    // This runs whether decoding succeeds or throws. The image decoder recorded
                    // through decoderRef is closed first, if one was set, and then the source.
                    val imageDecoder: ImageDecoder? = ImageDecoderCompat.toImageDecoder(decoderRef.x)
                    if (imageDecoder != null) {
                        ImageDecoderCompat.close(imageDecoder)
                    }
                    source.close()
                }
            }

            2 -> {
                val state = target as BackStackState
                val fragment = argument as ScreenFragment
                // Every pending transition is marked complete, not only those tied to this
                // fragment.
                for (entry in state.transitions.source.value as Iterable<BackStackEntry>) {
                    if (FragmentRouter.isLoggingEnabled()) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry $entry due to fragment $fragment viewmodel being cleared"
                        )
                    }
                    state.markTransitionComplete(entry)
                }

                return Unit
            }

            3 -> {
                val adapter = target as CategoryAdapter
                val holder = argument as CategoryViewHolder
                val onClick = adapter.onCategoryClick
                // The position is read at click time. The cast throws ClassCastException if the
                // item there is not a Cat.
                val item = adapter.itemAt(holder.currentPosition()) as Cat
                onClick.invoke(item)
            }

            4 -> {
                val adapter = target as MixedAdapter<Any>
                val holder = argument as ChannelViewHolder
                val item = adapter.itemAt(holder.currentPosition())
                if (item is Channel) {
                    val context: Context = holder.binding.root.context
                    // Channel items open the link chooser. Any other item goes to the handler with
                    // 0, and itemAt is called again for it.
                    MixedAdapter.showLinkChooser(adapter, context, item)
                } else {
                    val handler = adapter.handler
                    val clicked = adapter.itemAt(holder.currentPosition())
                    handler.invoke(clicked as Any, 0)
                }
                return Unit
            }

            5 -> {
                val adapter = target as MixedAdapter<Any>
                val holder = argument as EventViewHolder
                // Items that are not a Channel are ignored.
                val item = adapter.itemAt(holder.currentPosition())
                if (item is Channel) {
                    val context: Context = holder.binding.root.context
                    MixedAdapter.showLinkChooser(adapter, context, item)
                }
                return Unit
            }

            6 -> {
                val codec = target as EnumCodec
                val serialName = argument as String
                val values = codec.values
                // Elements are added in the order of codec.values, so each element index equals
                // that value's position in the array.
                val descriptor = EnumTypeDescriptor(serialName, values.size)
                for (value in values) {
                    descriptor.addElement(value.name, false)
                }
                return descriptor
            }

            else -> {
                val descriptor = target as TypeDescriptor
                val json = argument as JsonFormat
                val map = LinkedHashMap<String, Int>()
                val configuration = json.configuration
                NamingChecks.verifyNaming(descriptor, json)
                val count = descriptor.elementCount()
                for (index in 0 until count) {
                    // singleOrNull yields null when there are zero or several AlternativeNames
                    // annotations, and such elements register no names.
                    val alternative = descriptor.elementAnnotations(index)
                        .filterIsInstance<AlternativeNames>()
                        .singleOrNull()
                    if (alternative != null) {
                        val names = (alternative as JsonNamesAnnotation).names
                        // only the first two alternative names are registered
                        for (i in 0 until 2) {
                            val name = names[i]
                            val label = if (descriptor.kind == DescriptorKinds.ENUM) {
                                "enum value"
                            } else {
                                "property"
                            }
                            // Each name maps to its element index. If element 0 registers "a" and
                            // element 2 also suggests "a", this throws and names both elements. A
                            // name repeated within one element also throws.
                            if (map.containsKey(name)) {
                                throw SerializationFailure(
                                    "The suggested name '$name' for $label ${descriptor.elementName(index)}" +
                                        " is already one of the names for $label " +
                                        "${descriptor.elementName(map.getValue(name))} in $descriptor"
                                )
                            }
                            map[name] = index
                        }
                    }
                }
                // An empty result is returned as emptyMap(). Otherwise the map keeps its
                // registration order.
                return if (map.isEmpty()) emptyMap<String, Int>() else map
            }
        }
        return Unit
    }
}
