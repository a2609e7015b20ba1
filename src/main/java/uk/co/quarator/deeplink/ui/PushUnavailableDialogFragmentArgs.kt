/*
 * Carries the one required message argument for the push-unavailable dialog under the key "msg".
 * The instance methods write that key into a Bundle or a SavedStateHandle, and the companion
 * readers rebuild an instance from either one, so each writer pairs with its reader.
 */
package uk.co.quarator.deeplink.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PushUnavailableDialogFragmentArgs(
  val msg: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("msg", this.msg)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("msg", this.msg)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PushUnavailableDialogFragmentArgs {
      bundle.setClassLoader(PushUnavailableDialogFragmentArgs::class.java.classLoader)
      val __msg : String?
      if (bundle.containsKey("msg")) {
        // getString also returns null when the key holds a value of another type, so that case is
        // rejected by the same check.
        __msg = bundle.getString("msg")
        if (__msg == null) {
          throw IllegalArgumentException("Argument \"msg\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"msg\" is missing and does not have an android:defaultValue")
      }
      return PushUnavailableDialogFragmentArgs(__msg)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        PushUnavailableDialogFragmentArgs {
      val __msg : String?
      if (savedStateHandle.contains("msg")) {
        __msg = savedStateHandle["msg"]
        if (__msg == null) {
          throw IllegalArgumentException("Argument \"msg\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"msg\" is missing and does not have an android:defaultValue")
      }
      return PushUnavailableDialogFragmentArgs(__msg)
    }
  }
}
