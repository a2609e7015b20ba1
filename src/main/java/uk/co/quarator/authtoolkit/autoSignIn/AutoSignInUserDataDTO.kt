package uk.co.quarator.authtoolkit.autoSignIn

import com.google.gson.annotations.SerializedName
import uk.co.quarator.authtoolkit.AutoSignInOption

/**
 * The JSON that one app shares with others for auto sign-in. An empty refresh token means the user
 * did not agree to share the sign-in; globalSignOut marks a sign-out that every app should follow.
 */
data class AutoSignInUserDataDTO(
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("last_refresh_timestamp") val lastRefreshTimestamp: Long,
    @SerializedName("pseudonym") val pseudonym: String?,
    @SerializedName("auto_sign_in_option") val autoSignInOption: AutoSignInOption,
    @SerializedName("global_sign_out") val globalSignOut: Boolean
)
