/*
 * Builds one onboarding page through newInstance, which stores the page model in the arguments
 * bundle; onCreateView reads it back, fills the header, background and animation, then starts the
 * animation.
 */
package uk.co.quarator.chrysalis.onboarding.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import uk.co.quarator.chrysalis.onboarding.databinding.FragmentOnboardingPageBinding

/**
 * One page of the onboarding pager, drawn from the model in its arguments.
 */
class OnboardingPageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentOnboardingPageBinding.inflate(inflater, container, false)
        // A fragment made without newInstance has no model and fails here; requireArguments throws
        // if there are no arguments at all.
        val model = BundleCompat.getParcelable(requireArguments(), ARG_MODEL, OnboardingPageFragmentModel::class.java)
            ?: throw IllegalStateException("OnboardingPageFragment needs its page model")
        binding.onboardingPageHeader.setText(model.headerStringId)
        binding.onboardingPageBackground.setImageResource(model.ambientBackgroundId)
        binding.onboardingPageAnimation.setAnimation(model.animationAssetId)
        binding.onboardingPageAnimation.contentDescription = getString(model.animationContentDescriptionStringId)
        // A new view is built each time, so a page recreated by the pager plays its animation from
        // the start again.
        binding.onboardingPageAnimation.playAnimation()
        return binding.root
    }

    companion object {
        private const val ARG_MODEL = "onboarding_page_model"

        fun newInstance(pageFragmentModel: OnboardingPageFragmentModel): OnboardingPageFragment =
            OnboardingPageFragment().apply {
                // Arguments are restored when the fragment is recreated, which is why the model
                // travels here rather than through a constructor.
                arguments = Bundle().apply { putParcelable(ARG_MODEL, pageFragmentModel) }
            }
    }
}
