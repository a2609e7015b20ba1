package uk.co.quarator.chrysalis.core

/**
 * The edition of the app that is running: the UK app or one of the World Service language apps.
 * Each edition syncs and shows its own set of feeds.
 */
sealed class AppFlavour {
    object Uk : AppFlavour()
    object Cymru : AppFlavour()
    object Mundo : AppFlavour()
    object Arabic : AppFlavour()
    object Russian : AppFlavour()
    object Hindi : AppFlavour()
}
