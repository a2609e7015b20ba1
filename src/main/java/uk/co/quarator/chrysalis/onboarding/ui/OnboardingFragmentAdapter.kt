/*
 * Supplies the onboarding pager with one page fragment per screen model, in list order, each built
 * from that model's page content.
 */
package uk.co.quarator.chrysalis.onboarding.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class OnboardingFragmentAdapter(
    fragment: Fragment,
    private val screenModels: List<OnboardingScreenModel>
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        return OnboardingPageFragment
            .newInstance(pageFragmentModel = screenModels[position].onboardingPageFragmentModel)
    }

    override fun getItemCount(): Int = screenModels.size
}
