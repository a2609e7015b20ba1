/*
 * Guard helpers that throw when a value's nullness is not as required, returning the non-null
 * value when the check passes.
 */
package com.quarator.news.remoteconfiguration.util

object Preconditions {
    
    fun <T> checkNotNull(reference: T?, message: String): T {
        if (reference == null) {
            throw NullPointerException(message)
        }
        return reference
    }
    
    fun <T> checkIsNull(reference: T?, message: String) {
        if (reference != null) {
            throw IllegalStateException(message)
        }
    }
    
}
