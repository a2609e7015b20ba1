/*
 * Builds the plain views for the sign-in prompt: createButton makes a mixed-case button with fixed
 * text and background colours that runs a callback on click, and createVerticalButtonLayout stacks
 * such buttons in one centred column.
 */
package uk.co.quarator.authtoolkit.onetap

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.LinearLayoutCompat

object AlertDialogButtonUi {

    fun createButton(context: Context, text: String, onClick: () -> Unit) = Button(context).apply {
        this.text = text
        setTextColor(Color.parseColor("#0071F1"))
        setBackgroundColor(Color.parseColor("#FFFFFF"))
        setOnClickListener { onClick() }
        isAllCaps = false
    }

    fun createVerticalButtonLayout(context: Context, vararg buttons: Button): View =
        LinearLayoutCompat(context).apply {
            orientation = LinearLayoutCompat.VERTICAL
            gravity = Gravity.CENTER
            // Padding values are raw pixels, not dp.
            setPadding(24, 0, 24, 0)

            buttons.forEach { addView(it) }
        }
}
