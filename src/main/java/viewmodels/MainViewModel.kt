package viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * The main screen's view model: its saved state holds the flags the screen shows once ("tg").
 */
class MainViewModel(val state: SavedStateHandle) : ViewModel()
