/*
 * Turns a tap on the weather cell into a dialog that either opens the installed weather app or
 * sends the user to a store listing for it, and also supplies the cell's accessibility label and
 * icon mappings. createWeatherLayoutClickListener returns a lambda. On each tap it runs the
 * optional tracking callback, checks whether the weather package has a resolvable launch activity,
 * and builds a dialog whose positive button calls either launchWeatherApp or goToAppStore. mapIcon
 * and mapToResource are used in sequence: a content-layer icon becomes the local WeatherIcon enum,
 * which then becomes a drawable resource id. The object holds no state, so each call depends only
 * on its arguments and the device.
 */
package uk.co.quarator.chrysalis.plugin.cell.weather.helpers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

import androidx.annotation.DrawableRes
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import timber.log.Timber

import uk.co.quarator.chrysalis.content.weather.WeatherIcon as ContentWeatherIcon
import uk.co.quarator.chrysalis.plugin.cell.weather.R
import uk.co.quarator.chrysalis.plugin.cell.weather.basemodel.WeatherIcon

object WeatherHelpers {

    /**
     * Builds a view intent for the weather package's store listing. setPackage pins the intent to
     * one store app, so if that app is missing, startActivity throws ActivityNotFoundException
     * instead of falling back to another handler.
     */
    private fun getStoreIntent(): Intent {
        val model = Build.MODEL
        val intent: Intent
        // Amazon devices with a "KF" model go to the Amazon Appstore, everything else to Google Play
        if ((model.startsWith("KF") && Build.MANUFACTURER == "Amazon")) {
            intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=bbc.mobile.weather")
            intent.setPackage("com.amazon.venezia")
        } else {
            // Both branches build the same kind of intent; only the listing URI and the pinned
            // store package differ.
            intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("http://play.google.com/store/apps/details?id=bbc.mobile.weather")
            intent.setPackage("com.android.vending")
        }
        return intent
    }

    /**
     * Returns null when the package is not installed or has no launcher activity, and that null is
     * passed on to the caller unchecked.
     */
    private fun getWeatherAppLaunchIntent(packageManager: PackageManager): Intent? {
        return packageManager.getLaunchIntentForPackage("bbc.mobile.weather")
    }

    /**
     * Tracking runs before any install check, so it fires on every tap whichever dialog follows.
     * The dialog branch is chosen again on each tap from the current install state. For example,
     * once the app is installed, the next tap resolves the launch intent and shows the open-in-app
     * title instead of the store title.
     */
    private fun onWeatherLayoutClick(trackDelegate: (() -> Unit)?, context: Context, view: View) {
        trackDelegate?.invoke()
        val packageManager = context.packageManager
        val intent = getWeatherAppLaunchIntent(packageManager)
        val builder = MaterialAlertDialogBuilder(context)
        // canResolveLaunchIntent is false both for a null intent and for one with no matching
        // activity, so either case leads to the store branch.
        if (canResolveLaunchIntent(packageManager, intent)) {
            builder.setTitle(R.string.open_in_app)
            // The intent captured here was resolved when the dialog was built, and the positive
            // button reuses it rather than looking it up again.
            builder.setPositiveButton(android.R.string.yes) { dialog, which -> launchWeatherApp(intent, context, dialog, which) }
            builder.setNegativeButton(android.R.string.no) { dialog, which -> cancelOpenInApp(dialog, which) }
        } else {
            builder.setTitle(R.string.go_to_App_Store)
            builder.setPositiveButton(android.R.string.yes) { dialog, which -> goToAppStore(context, dialog, which) }
            builder.setNegativeButton(android.R.string.no) { dialog, which -> cancelGoToAppStore(dialog, which) }
        }
        builder.show()
    }

    /**
     * A null intent only logs an error, so the tap ends with no navigation; a non-null intent is
     * started directly.
     */
    private fun launchWeatherApp(intent: Intent?, context: Context, dialog: DialogInterface, which: Int) {
        if (intent != null) {
            context.startActivity(intent)
        } else {
            Timber.e("Error creating weather app launch intent. Package does not contain such an activity, or the packageName is not recognized.")
        }
    }

    private fun cancelOpenInApp(dialog: DialogInterface, which: Int) {}

    /**
     * The catch covers the case where the pinned store app is not installed; the failure is logged
     * and the user stays where they are.
     */
    private fun goToAppStore(context: Context, dialog: DialogInterface, which: Int) {
        try {
            context.startActivity(getStoreIntent())
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "No store app found to handle the store intent.")
        }
    }

    private fun cancelGoToAppStore(dialog: DialogInterface, which: Int) {}

    /**
     * The safe call yields null for a null intent, and null != null is false, so a missing launch
     * intent counts as unresolvable without a separate null check.
     */
    private fun canResolveLaunchIntent(packageManager: PackageManager, weatherAppLaunchIntent: Intent?): Boolean = weatherAppLaunchIntent?.resolveActivity(packageManager) != null

    /**
     * The returned lambda captures context and trackDelegate, so the same context shows the dialog
     * on every tap; a null trackDelegate simply skips tracking.
     */
    internal fun createWeatherLayoutClickListener(context: Context, trackDelegate: (() -> Unit)?): (View) -> Unit {
        return { view -> onWeatherLayoutClick(trackDelegate, context, view) }
    }

    /**
     * Replaces any accessibility delegate already set on the view and adds a click action carrying
     * a custom label, so accessibility services describe the click with that label.
     */
    internal fun View.setAccessibilityActionText() {
        ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // resources here resolves to the receiver view's resources, because the delegate
                // has no such property; the string is read again each time node info is
                // initialised.
                val label = resources.getString(R.string.layout_double_tap_action)
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK.id, label))
            }
        })
    }

    /**
     * The when has no else branch, so it compiles only while every ContentWeatherIcon subtype has
     * a branch, and a new content icon forces a new mapping here. Some names differ between the
     * two types: for example, PartlyCloud becomes PARTLY_CLOUDY and ThunderStormShower becomes
     * THUNDERY_SHOWER.
     */
    internal fun mapIcon(icon: ContentWeatherIcon): WeatherIcon = when(icon) {
        is ContentWeatherIcon.ClearSky -> WeatherIcon.CLEAR_SKY
        is ContentWeatherIcon.Drizzle -> WeatherIcon.DRIZZLE
        is ContentWeatherIcon.Fog -> WeatherIcon.FOG
        is ContentWeatherIcon.Hail -> WeatherIcon.HAIL
        is ContentWeatherIcon.HailShower -> WeatherIcon.HAIL_SHOWER
        is ContentWeatherIcon.HailShowerNight -> WeatherIcon.HAIL_SHOWER_NIGHT
        is ContentWeatherIcon.Hazy -> WeatherIcon.HAZY
        is ContentWeatherIcon.HeavyRain -> WeatherIcon.HEAVY_RAIN
        is ContentWeatherIcon.HeavyRainShower -> WeatherIcon.HEAVY_RAIN_SHOWER
        is ContentWeatherIcon.HeavyRainShowerNight -> WeatherIcon.HEAVY_RAIN_SHOWER_NIGHT
        is ContentWeatherIcon.HeavySnow -> WeatherIcon.HEAVY_SNOW
        is ContentWeatherIcon.HeavySnowShower -> WeatherIcon.HEAVY_SNOW_SHOWER
        is ContentWeatherIcon.HeavySnowShowerNight -> WeatherIcon.HEAVY_SNOW_SHOWER_NIGHT
        is ContentWeatherIcon.LightCloud -> WeatherIcon.LIGHT_CLOUD
        is ContentWeatherIcon.LightRain -> WeatherIcon.LIGHT_RAIN
        is ContentWeatherIcon.LightRainShower -> WeatherIcon.LIGHT_RAIN_SHOWER
        is ContentWeatherIcon.LightRainShowerNight -> WeatherIcon.LIGHT_RAIN_SHOWER_NIGHT
        is ContentWeatherIcon.LightSnow -> WeatherIcon.LIGHT_SNOW
        is ContentWeatherIcon.LightSnowShower -> WeatherIcon.LIGHT_SNOW_SHOWER
        is ContentWeatherIcon.LightSnowShowerNight -> WeatherIcon.LIGHT_SNOW_SHOWER_NIGHT
        is ContentWeatherIcon.Mist -> WeatherIcon.MIST
        is ContentWeatherIcon.NotAvailable -> WeatherIcon.NOT_AVAILABLE
        is ContentWeatherIcon.PartlyCloud -> WeatherIcon.PARTLY_CLOUDY
        is ContentWeatherIcon.Sandstorm -> WeatherIcon.SANDSTORM
        is ContentWeatherIcon.Sleet -> WeatherIcon.SLEET
        is ContentWeatherIcon.SleetShower -> WeatherIcon.SLEET_SHOWER
        is ContentWeatherIcon.SleetShowerNight -> WeatherIcon.SLEET_SHOWER_NIGHT
        is ContentWeatherIcon.Sunny -> WeatherIcon.SUNNY
        is ContentWeatherIcon.SunnyIntervals -> WeatherIcon.SUNNY_INTERVALS
        is ContentWeatherIcon.ThickCloud -> WeatherIcon.THICK_CLOUD
        is ContentWeatherIcon.ThunderStorm -> WeatherIcon.THUNDERSTORM
        is ContentWeatherIcon.ThunderStormShower -> WeatherIcon.THUNDERY_SHOWER
        is ContentWeatherIcon.ThunderStormShowerNight -> WeatherIcon.THUNDERY_SHOWER_NIGHT
        is ContentWeatherIcon.TropicalStorm -> WeatherIcon.TROPICAL_STORM
    }

    /**
     * The enum is matched exhaustively with no else branch, so adding a WeatherIcon value requires
     * a drawable here before the code compiles.
     */
    @DrawableRes
    internal fun mapToResource(weatherIcon: WeatherIcon): Int = when(weatherIcon) {
        WeatherIcon.CLEAR_SKY -> R.drawable.weathertype_0
        WeatherIcon.SUNNY -> R.drawable.weathertype_1
        WeatherIcon.PARTLY_CLOUDY -> R.drawable.weathertype_2
        WeatherIcon.SUNNY_INTERVALS -> R.drawable.weathertype_3
        WeatherIcon.SANDSTORM -> R.drawable.weathertype_4
        WeatherIcon.MIST -> R.drawable.weathertype_5
        WeatherIcon.FOG -> R.drawable.weathertype_6
        WeatherIcon.LIGHT_CLOUD -> R.drawable.weathertype_7
        WeatherIcon.THICK_CLOUD -> R.drawable.weathertype_8
        // Drawable numbers do not follow day-then-night order. In each shower pair the night
        // variant takes the lower number: LIGHT_RAIN_SHOWER maps to weathertype_10 and
        // LIGHT_RAIN_SHOWER_NIGHT to weathertype_9, and the same holds up to the thundery pair at
        // 29 and 28.
        WeatherIcon.LIGHT_RAIN_SHOWER -> R.drawable.weathertype_10
        WeatherIcon.LIGHT_RAIN_SHOWER_NIGHT -> R.drawable.weathertype_9
        WeatherIcon.DRIZZLE -> R.drawable.weathertype_11
        WeatherIcon.LIGHT_RAIN -> R.drawable.weathertype_12
        WeatherIcon.HEAVY_RAIN_SHOWER -> R.drawable.weathertype_14
        WeatherIcon.HEAVY_RAIN_SHOWER_NIGHT -> R.drawable.weathertype_13
        WeatherIcon.HEAVY_RAIN -> R.drawable.weathertype_15
        WeatherIcon.SLEET_SHOWER -> R.drawable.weathertype_17
        WeatherIcon.SLEET_SHOWER_NIGHT -> R.drawable.weathertype_16
        WeatherIcon.SLEET -> R.drawable.weathertype_18
        WeatherIcon.HAIL_SHOWER -> R.drawable.weathertype_20
        WeatherIcon.HAIL_SHOWER_NIGHT -> R.drawable.weathertype_19
        WeatherIcon.HAIL -> R.drawable.weathertype_21
        WeatherIcon.LIGHT_SNOW_SHOWER -> R.drawable.weathertype_23
        WeatherIcon.LIGHT_SNOW_SHOWER_NIGHT -> R.drawable.weathertype_22
        WeatherIcon.LIGHT_SNOW -> R.drawable.weathertype_24
        WeatherIcon.HEAVY_SNOW_SHOWER -> R.drawable.weathertype_26
        WeatherIcon.HEAVY_SNOW_SHOWER_NIGHT -> R.drawable.weathertype_25
        WeatherIcon.HEAVY_SNOW -> R.drawable.weathertype_27
        WeatherIcon.THUNDERY_SHOWER -> R.drawable.weathertype_29
        WeatherIcon.THUNDERY_SHOWER_NIGHT -> R.drawable.weathertype_28
        WeatherIcon.THUNDERSTORM -> R.drawable.weathertype_30
        WeatherIcon.TROPICAL_STORM -> R.drawable.weathertype_31
        WeatherIcon.HAZY -> R.drawable.weathertype_32
        // This is the only drawable outside the unbroken run from weathertype_0 to weathertype_32.
        WeatherIcon.NOT_AVAILABLE -> R.drawable.weathertype_99
    }
}
