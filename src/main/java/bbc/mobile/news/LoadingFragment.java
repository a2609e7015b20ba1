/*
 * Shows a loading layout and insists on a BaseActivity host. getBaseActivity is overridden to
 * throw a RuntimeException when the activity is absent or of another type. Because the inherited
 * helpers call that method, their detached fallbacks, such as the resource lookup in
 * isTablet(Context), never run here. The no-argument isTablet and isPhone delegate straight to the
 * host.
 */
package bbc.mobile.news;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LoadingFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container is used only for layout parameters and the view
        // is not added to it here.
        return inflater.inflate(R.layout.loading_fragment_layout, container, false);
    }

    /**
     * Returns the parent activity, throwing if it does not inherit from BaseActivity
     */
    @Override
    public BaseActivity getBaseActivity() {
        Activity activity = getActivity();
        if (!(activity instanceof BaseActivity)) {
            throw new RuntimeException("Error: All activitys should inherit from BaseActivity.");
        }

        return (BaseActivity)activity;
    }



    public boolean isTablet() {

        return getBaseActivity().isTablet();
    }

    public boolean isPhone() {
        return getBaseActivity().isPhone();
    }

}
