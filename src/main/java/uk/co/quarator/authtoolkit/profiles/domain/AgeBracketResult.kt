/*
 * Age bracket lookup result: Success carries the bracket, Failed a reason.
 */
package uk.co.quarator.authtoolkit.profiles.domain

sealed class AgeBracketResult {
    data class Success(val ageBracket: String): AgeBracketResult()
    data class Failed(val reason: String): AgeBracketResult()
}
