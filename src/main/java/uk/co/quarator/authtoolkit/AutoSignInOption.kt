package uk.co.quarator.authtoolkit

import com.google.gson.annotations.SerializedName

/**
 * Gson reads and writes the SerializedName strings, so renaming a constant leaves its JSON
 * unchanged.
 */
enum class AutoSignInOption {
    @SerializedName("enable") ENABLE,
    @SerializedName("not_now") NOT_NOW,
    @SerializedName("never")   NEVER;

    /**
     * The name the sign-in statistics give this choice.
     */
    val itemName: String
        get() = name.lowercase()
}
