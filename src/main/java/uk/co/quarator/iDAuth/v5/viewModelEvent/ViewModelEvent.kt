package uk.co.quarator.iDAuth.v5.viewModelEvent

/**
 * A one-off event a view model sends its screen.
 */
interface ViewModelEvent
