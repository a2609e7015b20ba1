/*
 * Shows the credits screen and fills its two text views from the colleagues and colleagues2 string
 * arrays, one entry per line.
 */
package uk.co.quarator.chrysalis.settings.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import uk.co.quarator.chrysalis.settings.R
import uk.co.quarator.chrysalis.settings.databinding.ActivityCreditsBinding

class CreditsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityCreditsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // An empty array gives empty text.
        binding.creditsFirstList.text = resources.getStringArray(R.array.colleagues).joinToString("\n")
        binding.creditsSecondList.text = resources.getStringArray(R.array.colleagues2).joinToString("\n")
    }
}
