package uk.co.quarator.rubik.common

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * Makes [toolbar] the Activity's action bar with an up arrow, titled [title] (none when null).
 * The up arrow goes back, as the back button does.
 */
fun AppCompatActivity.bindToolbarWithHomeAsUp(toolbar: Toolbar, title: String?) {
    setSupportActionBar(toolbar)
    supportActionBar?.apply {
        setDisplayHomeAsUpEnabled(true)
        setDisplayShowHomeEnabled(true)
    }
    this.title = title
    toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
}

@JvmName("bindToolbarWithHomeAsUpOf")
fun bindToolbarWithHomeAsUp(activity: AppCompatActivity, toolbar: Toolbar, title: String?) =
    activity.bindToolbarWithHomeAsUp(toolbar, title)
