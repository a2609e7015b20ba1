/*
 * Distinguishes the two account management modes, Picker and Manager.
 */
package uk.co.quarator.authtoolkit.profiles.domain

enum class AccountManagementMode { Picker, Manager }
