package uk.co.quarator.authtoolkit.profiles.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import uk.co.quarator.authtoolkitlibrary.R
import uk.co.quarator.authtoolkitshared.setSafePadding

/**
 * Shown once a new profile is created and active. Continuing goes through the host activity's
 * back handling, which tells the app the active user changed and closes.
 */
class CreateConfirmationFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.authtoolkit_create_confirmation_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSafePadding(view)
        view.findViewById<View>(R.id.create_confirmation_continue_button)!!.setOnClickListener {
            activity?.onBackPressed()
        }
    }
}
