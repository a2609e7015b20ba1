/*
 * Declares a package-private interface with no methods.
 */
package uk.co.quarator.iDAuth;

interface UserChangeEventListener {
}
