package uk.co.quarator.iDAuth.v5.viewModelEvent

/**
 * The user has signed in (or was already), so the screen can go on.
 */
class SignInSuccessEvent : ViewModelEvent
