/*
 * Singleton states compared by identity; ResultCallback renders each of them onto the splash
 * update prompt.
 */
package app.download

/** States of the update download; Progress carries the running percentage. */
sealed interface LoadState

/** The download has finished and the file can be installed. */
object IdleState : LoadState

/** No download is running: not started yet, or paused. */
object LoadingState : LoadState

/** The request is being sent. */
object ReadyState : LoadState

/**
 * ResultCallback shows the download_failed text for this state.
 */
object ErrorState : LoadState
