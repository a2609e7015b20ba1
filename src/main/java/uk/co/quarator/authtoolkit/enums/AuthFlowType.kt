/*
 * Lists the sign-in flow kinds, each tied to a fixed group name string.
 */
package uk.co.quarator.authtoolkit.enums

enum class AuthFlowType(val groupName: String) {
    ONETAP("SignInPasswordManager"),
    FEDERATED("SignInCABSI"),
    FALLBACK("SignInWebView"),
    AUTOMATIC("SignInAutomatic"),
    NATIVE("SignInNative"),
    NATIVE_HELP("Help"),
    NATIVE_REGISTER("Register")
}
