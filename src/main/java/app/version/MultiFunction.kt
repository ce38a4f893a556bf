/*
 * Dispatches callback methods on the kind passed to the constructor, so one class can act as
 * component factory, task continuation, insets listener, mapper, frame predicate and consumer.
 * Most branches of apply convert media objects to and from Bundles. Kinds 7 and 16 create new
 * instances with kinds 9 and 15 to map nested items. createComponent kind 0 shares a lazily
 * created VersionRegistry singleton, and no other path keeps state. matchesTag and applyInsets
 * ignore kind, and a kind that a method does not list falls to that method's else branch.
 */
package app.version

import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.util.Base64
import android.view.View

import codec.PriorityCodec

import collect.ArrayBackedList
import collect.FixedCollection
import collect.FixedList
import collect.ListTransforms

import com.google.firebase.concurrent.ExecutorsRegistrar

import components.ComponentCreator

import consumer.ValueConsumer

import container.DependencyContainer

import elements.Element

import executor.MainThreadExecutor

import function.Transform

import insets.Insets
import insets.InsetsListener

import items.Item

import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService

import media.ColorData
import media.DrmData
import media.GroupInfo
import media.GroupSelection
import media.Label
import media.MediaEntry
import media.MediaEntryBuilder
import media.MediaGroup
import media.MediaTypes
import media.SdkTarget
import media.TrackFormat
import media.TrackFormatBuilder

import mediautil.BundleLists
import mediautil.Mapper

import metadata.FramePredicate

import playback.GroupList
import playback.Subscription
import playback.TrackSource

import primitives.IntArrays

import records.Record

import results.FetchOutcome
import results.SyncOutcome

import task.PendingTask
import task.TaskContinuation

import taskutil.TaskResults

import transport.Contexts

import wrapper.Wrapper

/**
 * Implements several callback interfaces; [kind] selects what each call does.
 */
class MultiFunction(@JvmField val kind: Int) : ComponentCreator, TaskContinuation, InsetsListener, Transform, Mapper,
    FramePredicate, ValueConsumer {
    /**
     * Kind 8 dispatches the subscription's callback. Every other kind treats obj as an
     * ExecutorService and shuts it down, so any other object type fails with ClassCastException.
     */
    override fun accept(obj: Any?) {
        when (kind) {
            8 -> (obj as Subscription).callback.dispatch()
            else -> (obj as ExecutorService).shutdown()
        }
    }

    override fun apply(obj: Any?): Any? {
        when (kind) {
            // Anonymous classes have an empty simple name, so they yield "".
            6 -> return (obj as Wrapper).unwrap().javaClass.simpleName
            7 -> {
                val source = obj as TrackSource
                val iterable = source.trackGroups().list
                // Each track group is mapped to its type through kind 9, and the result is copied
                // into a FixedList.
                return FixedList.copyOf(
                    ListTransforms.transform(
                        iterable,
                        MultiFunction(9)
                    )
                )
            }

            9 -> return (obj as MediaGroup).type
            10 -> {
                val db = obj as SQLiteDatabase
                // Lists each transport context that at least one event refers to. DISTINCT removes
                // the repeats the join produces when a context has several events. Columns 1 to 3
                // are read, and _id in column 0 is not used.
                val cursor = db.rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf<String>()
                )
                val items: MutableList<Any?>
                try {
                    items = ArrayList<Any?>()
                    while (cursor.moveToNext()) {
                        val contextBuilder = Contexts.newBuilder()
                        contextBuilder.B(cursor.getString(1))
                        contextBuilder.A = PriorityCodec.decode(cursor.getInt(2))
                        val extras = cursor.getString(3)
                        // A null extras column stays null; otherwise the column holds Base64 text
                        // decoded with the DEFAULT flags.
                        contextBuilder.z = if ((extras == null)) null else Base64.decode(extras, Base64.DEFAULT)
                        items.add(contextBuilder.j())
                    }
                } finally {
                    // Closing in finally releases the cursor even when reading or decoding a row
                    // throws.
                    cursor.close()
                }
                return items
            }

            11 -> {
                val label = obj as Label
                return label.name + ": " + label.value
            }

            12 -> {
                val target = obj as SdkTarget
                val bundle: BaseBundle = Bundle()
                // Zero counts as unset, so a field equal to 0 is left out of the bundle and a
                // reader has to treat a missing key as 0.
                if (target.minSdk != 0) {
                    bundle.putInt(SdkTarget.FIELD_TARGET_SDK_MIN, target.minSdk)
                }
                if (target.maxSdk != 0) {
                    bundle.putInt(SdkTarget.FIELD_TARGET_SDK_MAX, target.maxSdk)
                }
                if (target.preferredSdk != 0) {
                    bundle.putInt(SdkTarget.FIELD_TARGET_SDK_PREFERRED, target.preferredSdk)
                }
                return bundle
            }

            13 -> {
                val entry = obj as MediaEntry?
                val bundle = Bundle()
                // The URI is always written, and a null entry throws NullPointerException here.
                // Other fields are written only when non-null or non-zero, which matches the
                // defaults that kind 14 reads back.
                bundle.putParcelable(MediaEntry.FIELD_URI, entry!!.uri)
                if (entry.mediaType != null) {
                    bundle.putString(MediaEntry.FIELD_MEDIA_TYPE, entry.mediaType)
                }
                if (entry.title != null) {
                    bundle.putString(MediaEntry.FIELD_TITLE, entry.title)
                }
                if (entry.width != 0) {
                    bundle.putInt(MediaEntry.FIELD_WIDTH, entry.width)
                }
                if (entry.height != 0) {
                    bundle.putInt(MediaEntry.FIELD_HEIGHT, entry.height)
                }
                if (entry.albumArtUri != null) {
                    bundle.putString(MediaEntry.FIELD_ALBUM_ART_URI, entry.albumArtUri)
                }
                if (entry.displayIconUri != null) {
                    bundle.putString(MediaEntry.FIELD_DISPLAY_ICON_URI, entry.displayIconUri)
                }
                return bundle
            }

            14 -> {
                val bundle = obj as Bundle
                val uri = bundle.getParcelable<Uri?>(MediaEntry.FIELD_URI)
                val builder = MediaEntryBuilder()
                // A bundle without a URI throws NullPointerException, while kind 13 always writes
                // one.
                builder.uri = uri!!
                builder.mediaType = MediaTypes.normalize(bundle.getString(MediaEntry.FIELD_MEDIA_TYPE))
                builder.title = bundle.getString(MediaEntry.FIELD_TITLE)
                builder.width = bundle.getInt(MediaEntry.FIELD_WIDTH, 0)
                builder.height = bundle.getInt(MediaEntry.FIELD_HEIGHT, 0)
                builder.albumArtUri = bundle.getString(MediaEntry.FIELD_ALBUM_ART_URI)
                builder.displayIconUri = bundle.getString(MediaEntry.FIELD_DISPLAY_ICON_URI)
                return MediaEntry(builder)
            }

            15 -> {
                val bundle = obj as Bundle?
                val defaults = TrackFormat.DEFAULT
                val builder = TrackFormatBuilder()
                // The class loader is set before any read so that parcelable values such as
                // DrmData can be unparcelled. A null bundle skips this step but then fails at the
                // !! on the next line.
                if (bundle != null) {
                    val classLoader = BundleLists::class.java.classLoader
                    bundle.classLoader = classLoader
                }
                val id: String? = bundle!!.getString(TrackFormat.KEY_ID)
                val defaultId = defaults.id
                // Each field falls back to TrackFormat.DEFAULT when its key is missing. String
                // fields test for null explicitly, and numeric fields pass the default to the
                // getter.
                builder.id = if ((id == null)) defaultId else id
                val label: String? = bundle.getString(TrackFormat.KEY_LABEL)
                val defaultLabel = defaults.label
                builder.label = if ((label == null)) defaultLabel else label
                val labelBundles: MutableList<Bundle?>? =
                    bundle.getParcelableArrayList(TrackFormat.KEY_LABELS)
                val labels: ArrayBackedList
                if (labelBundles == null) {
                    labels = ArrayBackedList.EMPTY
                } else {
                    val listBuilder = FixedList.builder()
                    for (position in labelBundles.indices) {
                        // A null element in the label list throws. A label must have a value,
                        // which requireNonNull enforces, but its name may be null.
                        val labelBundle: Bundle = labelBundles[position]!!
                        listBuilder.add(
                            Label(
                                labelBundle.getString(Label.KEY_NAME),
                                Objects.requireNonNull(labelBundle.getString(Label.KEY_VALUE))
                            )
                        )
                    }
                    labels = listBuilder.build()
                }
                builder.labels = FixedList.copyOf(labels)
                val language: String? = bundle.getString(TrackFormat.KEY_LANGUAGE)
                val defaultLanguage = defaults.language
                builder.language = if ((language == null)) defaultLanguage else language
                builder.selectionFlags = bundle.getInt(TrackFormat.KEY_SELECTION_FLAGS, defaults.selectionFlags)
                builder.roleFlags = bundle.getInt(TrackFormat.KEY_ROLE_FLAGS, defaults.roleFlags)
                builder.auxiliaryTrackType = bundle.getInt(TrackFormat.KEY_AUXILIARY_TRACK_TYPE, defaults.auxiliaryTrackType)
                builder.averageBitrate = bundle.getInt(TrackFormat.KEY_AVERAGE_BITRATE, defaults.averageBitrate)
                builder.peakBitrate = bundle.getInt(TrackFormat.KEY_PEAK_BITRATE, defaults.peakBitrate)
                val codecs: String? = bundle.getString(TrackFormat.KEY_CODECS)
                val defaultCodecs = defaults.codecs
                builder.codecs = if ((codecs == null)) defaultCodecs else codecs
                val containerMimeType: String? = bundle.getString(TrackFormat.KEY_CONTAINER_MIME_TYPE)
                val defaultContainerMimeType = defaults.containerMimeType
                // The fallback is applied before normalize, so the default value is normalized
                // too.
                builder.containerMimeType =
                    MediaTypes.normalize(if ((containerMimeType == null)) defaultContainerMimeType else containerMimeType)
                val sampleMimeType: String? = bundle.getString(TrackFormat.KEY_SAMPLE_MIME_TYPE)
                val defaultSampleMimeType = defaults.sampleMimeType
                builder.sampleMimeType =
                    MediaTypes.normalize(if ((sampleMimeType == null)) defaultSampleMimeType else sampleMimeType)
                builder.maxInputSize = bundle.getInt(TrackFormat.KEY_MAX_INPUT_SIZE, defaults.maxInputSize)
                val initializationData: MutableList<ByteArray?> = ArrayList<ByteArray?>()
                var index = 0

                // Entries are stored under the key prefix plus "_" and the index in base 36.
                while (true) {
                    val prefix = TrackFormat.KEY_INITIALIZATION_DATA
                    // Example: indexes 0, 1, 35 and 36 give the suffixes 0, 1, z and 10. Reading
                    // stops at the first missing index, so a gap hides every later entry.
                    val entry = bundle.getByteArray(prefix + "_" + index.toString(Character.MAX_RADIX))
                        ?: break
                    initializationData.add(entry)
                    ++index
                }
                builder.initializationData = initializationData
                // drmData and projectionData have no defaults and stay null when their keys are
                // absent.
                builder.drmData = bundle.getParcelable<DrmData?>(TrackFormat.KEY_DRM_DATA)
                builder.subsampleOffsetUs = bundle.getLong(TrackFormat.KEY_SUBSAMPLE_OFFSET_US, defaults.subsampleOffsetUs)
                builder.width = bundle.getInt(TrackFormat.KEY_WIDTH, defaults.width)
                builder.height = bundle.getInt(TrackFormat.KEY_HEIGHT, defaults.height)
                builder.decodedWidth = bundle.getInt(TrackFormat.KEY_DECODED_WIDTH, defaults.decodedWidth)
                builder.decodedHeight = bundle.getInt(TrackFormat.KEY_DECODED_HEIGHT, defaults.decodedHeight)
                builder.frameRate = bundle.getFloat(TrackFormat.KEY_FRAME_RATE, defaults.frameRate)
                builder.rotationDegrees = bundle.getInt(TrackFormat.KEY_ROTATION_DEGREES, defaults.rotationDegrees)
                builder.pixelWidthHeightRatio =
                    bundle.getFloat(TrackFormat.KEY_PIXEL_WIDTH_HEIGHT_RATIO, defaults.pixelWidthHeightRatio)
                builder.projectionData = bundle.getByteArray(TrackFormat.KEY_PROJECTION_DATA)
                builder.stereoMode = bundle.getInt(TrackFormat.KEY_STEREO_MODE, defaults.stereoMode)
                builder.maxSubLayers = bundle.getInt(TrackFormat.KEY_MAX_SUB_LAYERS, defaults.maxSubLayers)
                val colorBundle = bundle.getBundle(TrackFormat.KEY_COLOR_INFO)
                // colorInfo is set only when a nested color bundle exists. Each of its int fields
                // defaults to -1, and HDR info defaults to null.
                if (colorBundle != null) {
                    builder.colorInfo = ColorData(
                        colorBundle.getInt(ColorData.KEY_COLOR_SPACE, -1),
                        colorBundle.getInt(ColorData.KEY_COLOR_RANGE, -1),
                        colorBundle.getInt(ColorData.KEY_COLOR_TRANSFER, -1),
                        colorBundle.getByteArray(ColorData.KEY_HDR_INFO),
                        colorBundle.getInt(ColorData.KEY_LUMA_BITS, -1),
                        colorBundle.getInt(ColorData.KEY_CHROMA_BITS, -1)
                    )
                }
                builder.channelCount = bundle.getInt(TrackFormat.KEY_CHANNEL_COUNT, defaults.channelCount)
                builder.sampleRate = bundle.getInt(TrackFormat.KEY_SAMPLE_RATE, defaults.sampleRate)
                builder.pcmEncoding = bundle.getInt(TrackFormat.KEY_PCM_ENCODING, defaults.pcmEncoding)
                builder.encoderDelay = bundle.getInt(TrackFormat.KEY_ENCODER_DELAY, defaults.encoderDelay)
                builder.encoderPadding = bundle.getInt(TrackFormat.KEY_ENCODER_PADDING, defaults.encoderPadding)
                builder.accessibilityChannel =
                    bundle.getInt(TrackFormat.KEY_ACCESSIBILITY_CHANNEL, defaults.accessibilityChannel)
                builder.tileCountHorizontal =
                    bundle.getInt(TrackFormat.KEY_TILE_COUNT_HORIZONTAL, defaults.tileCountHorizontal)
                builder.tileCountVertical = bundle.getInt(TrackFormat.KEY_TILE_COUNT_VERTICAL, defaults.tileCountVertical)
                builder.cryptoType = bundle.getInt(TrackFormat.KEY_CRYPTO_TYPE, defaults.cryptoType)
                return TrackFormat(builder)
            }

            16 -> {
                val bundle = obj as Bundle
                val groupBundle = bundle.getBundle(GroupSelection.KEY_GROUP)
                // The group bundle is required and a missing one throws. A missing format list
                // gives an empty group instead, and otherwise each format bundle is rebuilt
                // through kind 15.
                val list = groupBundle!!.getParcelableArrayList<Bundle?>(
                    MediaGroup.KEY_FORMATS
                )
                val formats: FixedCollection
                if (list == null) {
                    formats = ArrayBackedList.EMPTY
                } else {
                    formats = BundleLists.fromBundles(MultiFunction(15), list)
                }
                // A missing group id becomes the empty string.
                val group = MediaGroup(
                    groupBundle.getString(MediaGroup.KEY_ID, ""),
                    formats.toArray(arrayOfNulls<TrackFormat>(0))
                )
                // The indices array is required, and a missing one throws NullPointerException.
                return GroupSelection(group, IntArrays.asList(bundle.getIntArray(GroupSelection.KEY_INDICES)!!))
            }

            17 -> {
                val groupInfo = obj as GroupInfo?
                val bundle = Bundle()
                // The bundle holds the group's own bundle, parallel support and selection arrays,
                // and the adaptive flag. A null groupInfo throws.
                bundle.putBundle(GroupInfo.KEY_GROUP, groupInfo!!.group.toBundle())
                bundle.putIntArray(GroupInfo.KEY_SUPPORT, groupInfo.support)
                bundle.putBooleanArray(GroupInfo.KEY_SELECTED, groupInfo.selected)
                bundle.putBoolean(GroupInfo.KEY_ADAPTIVE, groupInfo.adaptive)
                return bundle
            }

            19 -> return (obj as Record).primary
            20 -> return (obj as Record).secondary
            // obj is returned unchanged, and the cast only checks that it is an Item or null.
            21 -> return obj as Item?
            22 -> return (obj as Element).value
            else -> {
                // Any kind without its own branch, such as 18, lands here and is read as a
                // GroupList. Each group is written through its own toBundle into a list sized to
                // the group count.
                val groupList = obj as GroupList
                val bundle = Bundle()
                val key = GroupList.KEY_GROUPS
                val list = groupList.groups
                val arrayList = ArrayList<Bundle>(list.count)
                val listIterator = list.listIterator(0)
                while (listIterator.hasNext()) {
                    arrayList.add((listIterator.next() as MediaGroup).toBundle())
                }
                bundle.putParcelableArrayList(key, arrayList)
                return bundle
            }
        }
    }

    /**
     * The casts only check obj's type, FetchOutcome for kind 1 and SyncOutcome otherwise, and
     * throw on a mismatch. Every call returns TaskResults.completed(null).
     */
    override fun toTask(obj: Any?): PendingTask {
        when (kind) {
            1 -> {
                obj as FetchOutcome?
            }

            else -> {
                obj as SyncOutcome?
            }
        }
        return TaskResults.completed(null)
    }

    // 67, 79, 77, 77 are the codes of "COMM" and 77, 76, 76, 84 those of "MLLT";
    // for version 2 the fourth code is not checked.
    override fun matchesTag(version: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        // kind plays no part here. Example: version 2 with codes 67, 79, 77, 0 matches, but
        // version 3 with the same codes does not.
        return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || version == 0b10))
                || (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || version == 0b10))
    }

    override fun createComponent(componentContainer: DependencyContainer): Any? {
        when (kind) {
            0 -> {
                val versions = componentContainer.getSet(LibraryVersion::class.java)
                // The registry is read once without the lock and again inside it, so concurrent
                // first calls create only one VersionRegistry.
                var registry = VersionRegistry.instance
                if (registry == null) {
                    synchronized(VersionRegistry::class.java) {
                        registry = VersionRegistry.instance
                        if (registry == null) {
                            registry = VersionRegistry(0)
                            VersionRegistry.instance = registry
                        }
                    }
                }
                // Each call builds a new VersionPublisher over the container's set of
                // LibraryVersion values, sharing the single registry.
                return VersionPublisher(versions, registry)
            }

            // Kinds 26 to 28 return one of three executors held by ExecutorsRegistrar. Any kind
            // other than 0 and 26 to 28 returns MainThreadExecutor.INSTANCE.
            26 -> return ExecutorsRegistrar.a_3.get() as ScheduledExecutorService?
            27 -> return ExecutorsRegistrar.c.get() as ScheduledExecutorService?
            28 -> return ExecutorsRegistrar.b.get() as ScheduledExecutorService?
            else -> {
                return MainThreadExecutor.INSTANCE
            }
        }
    }

    override fun applyInsets(view: View, insets: Insets): Insets {
        // kind is ignored. The view's current padding is replaced by the insets read with mask
        // 519, and Insets.CONSUMED is returned whatever the input.
        val values = insets.impl.getInsets(519)
        view.setPadding(values.left, values.top, values.right, values.bottom)
        return Insets.CONSUMED
    }
}
