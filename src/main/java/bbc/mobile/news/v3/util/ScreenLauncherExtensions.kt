/*
 * Opens an app if it is installed, and otherwise opens its store page. Any exception from either
 * path is caught and only logged at info level, so the caller gets no result and no error.
 */
package bbc.mobile.news.v3.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import timber.log.Timber

fun Context.launchAppOrInstall(packageName: String) {
  try {
    if (isPackageInstalled(this, packageName = packageName)) {
      launchApp(this, packageName)
    } else {
      openInStore(this, packageName = packageName)
    }
  } catch (exc: Exception) {
    Timber.i("Failed to launch or install app: %s", packageName)
  }
}

private fun isPackageInstalled(context: Context, packageName: String): Boolean {
  return try {
    val packageManager: PackageManager = context.packageManager
    val info: PackageInfo? = packageManager.getPackageInfo(
        packageName,
        PackageManager.GET_META_DATA)
    // A missing package throws NameNotFoundException, which is mapped to false.
    info != null
  } catch (e: PackageManager.NameNotFoundException) {
    false
  }
}

private fun openInStore(context: Context, packageName: String) {
  // If no app handles the market scheme, the resulting exception is caught by launchAppOrInstall.
  context.startActivity(Intent(
      Intent.ACTION_VIEW,
      Uri.parse("market://details?id=$packageName")
  ))
}

private fun launchApp(context: Context, packageName: String) {
  val intent: Intent? = context.packageManager.getLaunchIntentForPackage(packageName)

  // An installed package with no launch intent does nothing here and does not fall back to the
  // store.
  intent?.let { context.startActivity(it) }
}
