/*
 * Shows a survey's title and body with skip and accept buttons. The SurveyModel travels as a
 * Serializable in the fragment arguments: newBundle writes it, onCreate reads it back, and
 * onViewCreated fills the views from it. Skip acts like a back press, while accept opens the
 * survey URL in the in-app browser without closing the fragment.
 */
package bbc.mobile.news.v3.ui.survey;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.ListenableFragment;
import bbc.mobile.news.v3.ui.web.InAppBrowserHelper;

@SuppressWarnings("WeakerAccess")
public class SurveyHintFragment extends ListenableFragment {
    public static final String KEY_SURVEY_MODEL = "survey_model";
    private SurveyModel survey;

    public static Bundle newBundle(SurveyModel surveyModel) {
        Bundle bundle = new Bundle();
        // newInstance copies the whole intent extras as arguments, so callers put this bundle into
        // the intent, as SurveyProviderScreen does.
        bundle.putSerializable(KEY_SURVEY_MODEL, surveyModel);
        return bundle;
    }

    public static Fragment newInstance(Intent intent) {
        Fragment fragment = new SurveyHintFragment();
        // The arguments must hold the survey under KEY_SURVEY_MODEL; onCreate and onViewCreated
        // assume it is present.
        fragment.setArguments(intent.getExtras());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Read in onCreate so that survey is set before onViewCreated uses it.
        survey = (SurveyModel) args.getSerializable(KEY_SURVEY_MODEL);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View skipBtn = (Button) view.findViewById(R.id.survey_hint_skip);
        TextView titleView = (TextView) view.findViewById(R.id.survey_title);
        TextView bodyView = (TextView) view.findViewById(R.id.survey_hint_body);
        View acceptBtn = (Button) view.findViewById(R.id.survey_hint_accept_button);
        titleView.setText(survey.getTitle());
        bodyView.setText(survey.getBodyText());
        skipBtn.setOnClickListener(this::onSkipClick);
        acceptBtn.setOnClickListener(this::onAcceptClick);
    }

    private void goBack() {
        // Leaves the screen through the activity's own back handling rather than removing the
        // fragment directly.
        getActivity().onBackPressed();
    }

    private void onSkipClick(View view) {
        goBack();
    }

    private void onAcceptClick(View view) {
        InAppBrowserHelper.openUrl(getContext(), survey.getUrl(), null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.survey_hint_fragment, container, false);
    }
}
