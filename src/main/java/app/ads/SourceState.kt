/*
 * The hierarchy is sealed, so a when expression over SourceState needs no else branch once all
 * three cases are handled.
 */
package app.ads

import androidx.annotation.StringRes

/** UI state of a load: loading, ready with its data, or failed with a message resource. */
sealed class SourceState

object LoadingState : SourceState()

class ReadyState<out T>(val data: T) : SourceState()

class ErrorState(@StringRes val messageRes: Int) : SourceState()
