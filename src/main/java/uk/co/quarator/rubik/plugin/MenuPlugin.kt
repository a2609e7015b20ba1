package uk.co.quarator.rubik.plugin

import android.app.Activity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

/**
 * A plugin that adds its items to a screen's options menu and handles their selection.
 */
interface MenuPlugin {
    fun onCreateOptionsMenu(activity: Activity?, inflater: MenuInflater?, menu: Menu?)

    /**
     * True when this plugin handled the item.
     */
    fun onOptionsItemSelected(activity: Activity?, item: MenuItem?): Boolean
}
