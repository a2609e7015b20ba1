/*
 * Holds the remote toolkit settings as a Gson model, with each field mapped to the JSON key in its
 * SerializedName. @Keep stops code shrinking from renaming the fields that Gson finds by
 * reflection. Because the class has a no-arg constructor, a key missing from the JSON leaves the
 * default written here.
 */
package uk.co.quarator.authtoolkit

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Config {

    @SerializedName("is_otsi_enabled")
    var isOtsiEnabled = false

    @SerializedName("monitoring_endpoint")
    var monitoringEndpoint = "https://monitoring.example/prod/"

    @SerializedName("token_replication_time")
    var tokenReplicationTime = 1

    @SerializedName("id_upsell_endpoint")
    var accountViewConfigEndpoint = "https://files.example/id-upsell/idupsell.json"

    /**
     * The dependency factory reads these cookie names through lastKnownConfig when it builds the
     * IDAuth cookie manager.
     */
    @SerializedName("cookie_blocklist")
    var cookieBlocklist = listOf(
        "ckns_id", "ckns_atkn", "ckns_rtkn", "ckns_idtkn",
        "ckns_sylphid", "ckpf_sylphid"
    )

    @SerializedName("custom_tab_allow_list")
    var allowList = listOf(
        "com.android.chrome", "com.brave.browser", "com.sec.android.app.sbrowser"
    )

    @SerializedName("fallback_custom_tab")
    var fallBackCustomTab = "com.android.chrome"

    @SerializedName("sonos_allow_packages_list")
    var sonosAllowedPackages = listOf(
        "com.sonos.acr", "com.sonos.acr2", "uk.co.quarator.integrationapp"
    )

    @SerializedName("federated_auth_enabled")
    var federatedAuthEnabled = true

    @SerializedName("is_auto_signin_enabled")
    var autoSignInEnabledApps = listOf("")

    @SerializedName("auto_signin_package_list")
    var autoSignInPackageList = listOf("")

    @SerializedName("is_native_signin_enabled")
    var isNativeSignInEnabled = listOf("")

    /**
     * Kept percent-encoded, with %20 between the scope names.
     */
    @SerializedName("scope")
    var scope = "explicit%20uid%20implicit%20pii%20core%20openid%20cr"
}
