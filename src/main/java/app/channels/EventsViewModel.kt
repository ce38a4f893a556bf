package app.channels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.ads.LoadingState
import app.ads.ReadyState
import app.ads.SourceState
import app.callbacks.DispatchingCallback
import app.base.AppGlobals
import app.models.Cat
import app.models.Channel
import androidx.lifecycle.scopeNetLife
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

class EventsViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {
    // type 1: running now, 2: starts today, 3: starts after today
    val isInDateRange: (Int, String, String) -> Boolean = { type, startStr, endStr ->
        var res = false
        val df = SimpleDateFormat("yyyy/MM/dd HH:mm:ss Z", Locale.getDefault())
        // A time that does not parse gives null, and the event is kept by no day filter.
        val startDate = df.parse(startStr, ParsePosition(0))
        val endDate = df.parse(endStr, ParsePosition(0))

        if (startDate != null && endDate != null) {
            // For example, at 15:20 local time the window runs from 00:00:00.000 to 23:59:59.999
            // of the current day, in the default time zone.
            val now = System.currentTimeMillis()
            val start = startDate.time
            val end = endDate.time
            val cal = Calendar.getInstance()
            cal.timeInMillis = now
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
            val dayStart = cal.timeInMillis
            cal.set(Calendar.HOUR_OF_DAY, 23)
            cal.set(Calendar.MINUTE, 59)
            cal.set(Calendar.SECOND, 59)
            cal.set(Calendar.MILLISECOND, 999)
            val dayEnd = cal.timeInMillis

            when (type) {
                // The range is inclusive, so an event ending exactly now still counts as running.
                1 -> if (now in start..end) res = true
                2 -> if (start in dayStart..dayEnd) res = true
                // Types other than 1, 2 and 3 return false.
                3 -> if (start > dayEnd) res = true
            }
        }
        res
    }

    /**
     * The pattern needs a numeric zone offset such as +0000. EventStatusMapper parses event times
     * with this formatter.
     */
    val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss Z", Locale.getDefault())
    val eventsState: MutableStateFlow<SourceState> = MutableStateFlow(LoadingState)
    val selectedDateIndex = MutableStateFlow(0)
    val categoriesState: MutableStateFlow<List<Cat>> = MutableStateFlow(listOf())
    val categoriesLiveData = categoriesState.asLiveData()
    val selectedCategory = MutableStateFlow("All")
    val searchQuery = MutableStateFlow("")
    val eventCategories: MutableStateFlow<List<Cat>> = MutableStateFlow(listOf())

    // The categories with the selected one checked (FavoriteMarker kind 0).
    val categories = combine(eventCategories, selectedCategory) { cats, title ->
        FavoriteMarker(0, cats as List<Channel>, title)() as List<Cat>
    }.asLiveData()

    // Day filter first (0 keeps every event; 1 now, 2 today, 3 later), then the category and the
    // search query.
    val filteredEvents = combine(eventsState, selectedDateIndex, selectedCategory, searchQuery) { state, mode, category, query ->
        if (state is ReadyState<*>) {
            ReadyState((state.data as List<Channel>).filter {
                val event = it.event
                (mode == 0 || (event != null && isInDateRange(mode, event.startTime, event.endTime))) &&
                    (category == "All" || it.cat == category) &&
                    it.displayTitle().contains(query, ignoreCase = true)
            })
        } else {
            state
        }
    }.asLiveData()

    init {
        loadEvents()
    }

    fun updateEvents(events: List<Channel>, categories: List<Cat>) {
        val withImages = events.map { channel ->
            channel.catImage = categories.firstOrNull { it.title == channel.cat }?.image
            channel
        }
        // Events are published before eventCategories, so observers can briefly see new events with
        // the old categories.
        eventsState.value = ReadyState(withImages)
        // "All" first, then only the categories that have at least one event.
        eventCategories.update { current ->
            current.toMutableList().apply {
                // Clearing makes the result independent of the previous list.
                clear()
                // "All" takes id 0 and is passed true for the flag that FavoriteMarker sets on the
                // matching title.
                add(Cat(0, "All", "android.resource://" + AppGlobals.appContext.packageName + "/2131230843", true, null))
                addAll(categories.filter { category -> events.count { it.cat == category.title } > 0 })
            }
        }
    }

    fun loadEvents() {
        // As in the category screen, the cached copy is read when the network fails, and a failure
        // of both publishes the error (DispatchingCallback 10) instead of staying in Loading.
        eventsState.value = LoadingState
        scopeNetLife {
            try {
                EventCategoryLoader(this@EventsViewModel, 0).load(this)
            } catch (e: Exception) {
                EventCategoryLoader(this@EventsViewModel, 1).load(this)
            }
        }.catch { DispatchingCallback(this@EventsViewModel, 10)(this, it) }
    }
}
