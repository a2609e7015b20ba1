/*
 * Builds the credits screen by inflating its binding and filling two text views, each from its own
 * string-array resource.
 */
package uk.co.quarator.chrysalis.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import uk.co.quarator.chrysalis.settings.R
import uk.co.quarator.chrysalis.settings.databinding.ActivityCreditsBinding

class CreditsFragment : Fragment() {
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = ActivityCreditsBinding.inflate(layoutInflater).apply {
        // Joining with a newline puts each array entry on its own line, and an empty array leaves
        // the text empty.
        creditsFirstList.text = resources.getStringArray(R.array.colleagues).joinToString("\n")
        creditsSecondList.text = resources.getStringArray(R.array.colleagues2).joinToString("\n")
    }.root
}
