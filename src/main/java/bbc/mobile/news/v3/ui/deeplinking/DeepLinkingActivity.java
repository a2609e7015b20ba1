/*
 * Entry activity that opens content from a link. The content comes either from the item id in the
 * intent data or from a push notification extra. onCreate injects dependencies, starts a tracking
 * session and builds a DeepLinkingViewModel; when no model can be built it shows a toast and
 * finishes. When chrysalisModeSwitch is on, it hands off to DeepLinkActivity. When the switch is
 * off and the item id is on the opt-in list, it turns the switch on and restarts the app. It then
 * starts a DeepLinkingPresenter, which onResume and onRetry ask to fetch the item. The presenter
 * answers through launchItem, launchUrl, showError, showUnavailableMessage or launchAppHome, and
 * the launch callbacks finish this activity.
 */
package bbc.mobile.news.v3.ui.deeplinking;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import bbc.mobile.news.v3.BuildConfig;
import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.app.BaseActivity;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.chrysalis.ForcedMigrationTracker;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;
import bbc.mobile.news.v3.common.push.PushNotification;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.ui.dialog.NetworkErrorDialogFragment;
import bbc.mobile.news.v3.ui.dialog.PushUnavailableDialogFragment;
import bbc.mobile.news.v3.ui.web.InAppBrowserHelper;

import dagger.android.AndroidInjection;

import java.io.Serializable;
import java.util.Arrays;

import javax.inject.Inject;

import uk.co.quarator.analytics.TrackingService;
import uk.co.quarator.chrysalis.core.ExtensionsKt;
import uk.co.quarator.chrysalis.core.feature.ChrysalisModeSwitch;
import uk.co.quarator.chrysalis.core.referer.Referer;
import uk.co.quarator.deeplink.ui.DeepLinkActivity;
import uk.co.quarator.news.push.PushService;
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract;
import uk.co.quarator.signin.SignInProvider;

public class DeepLinkingActivity extends BaseActivity implements DeepLinkingPresenter.View, NetworkErrorDialogFragment.RetryListener {

    public static final String ERROR_FRAG_TAG = "ERROR_DIALOG";
    public static final String KEY_REFERRAL_SOURCE = "referral_source";
    public static final String PUSH_FRAG_TAG = "PUSH_DIALOG";
    @Inject
    PushService mPushService;
    @Inject
    DefaultContentProvider mDefaultContentProvider;
    @Inject
    FeatureSetProvider mFeatureSetProvider;
    @Inject
    AppConfigurationProvider mAppConfigurationProvider;
    @Inject
    ScreenLauncherContract.Launcher mScreenLauncher;
    @Inject
    SignInProvider mSignInProvider;
    @Inject
    ChrysalisModeSwitch chrysalisModeSwitch;
    @Inject
    TrackingService trackingService;
    @Inject
    ForcedMigrationTracker forcedMigrationTracker;
    private DeepLinkingPresenter presenter;
    private DeepLinkingViewModel viewModel;
    private ItemActions itemActions;
    private PushUnavailableDialogFragment pushUnavailableDialog;

    /**
     * The item id is stored as the intent's data URI, and createViewModel reads it back with
     * toString. The referral source travels as a serializable extra.
     */
    public static Intent createIntent(final Context context, final String itemId, final Navigation.ReferralSource referralSource) {
        Intent intent = new Intent(context, DeepLinkingActivity.class);
        intent.putExtra(KEY_REFERRAL_SOURCE, referralSource);
        intent.setData(Uri.parse(itemId));
        return intent;
    }

    @Nullable
    private DeepLinkingViewModel createViewModel(@Nullable PushNotification notification, Navigation.ReferralSource referralSource) {
        // A notification takes priority over the intent data, so for a push the URI is never read.
        if (notification != null) {
            return DeepLinkingViewModel.fromPushNotification(notification, referralSource);
        }
        Uri data = getIntent().getData();
        String itemId = data != null ? data.toString() : null;
        // A missing or empty URI yields null, which onCreate treats as a link it cannot open.
        if (itemId != null && !itemId.isEmpty()) {
            return DeepLinkingViewModel.fromId(itemId, referralSource);
        }
        return null;
    }

    private void launchDeepLink(final String deeplink) {
        // The composed URI is handed to DeepLinkActivity, and this activity then finishes so it is
        // not left in the back stack.
        Intent launchDeepLink = new Intent(this, DeepLinkActivity.class);
        Uri data = Uri.parse(deeplink);
        launchDeepLink.setData(data);
        startActivity(launchDeepLink);

        finish();
    }

    private Navigation.ReferralSource getReferralSource() {
        Intent intent = getIntent();
        Serializable serializable = intent.getSerializableExtra(KEY_REFERRAL_SOURCE);
        // Intents without the extra fall back to ReferralSource.NONE.
        return (serializable != null) ? (Navigation.ReferralSource) serializable : Navigation.ReferralSource.NONE;
    }

    @Override
    public void launchItem(final ItemContent component) {
        // The referral source comes from the view model, which createViewModel built from the
        // intent or from the notification.
        itemActions.actionOpenFromDeepLink(mScreenLauncher, component, viewModel.getReferralSource());
        finish();
    }

    @Override
    public void launchUrl(String url) {
        startActivity(InAppBrowserHelper.createOpenUrlIntent(this, url, null));
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields, including the one
        // BaseActivity holds, are set before the base class setup runs.
        AndroidInjection.inject(this);
        setContentView(R.layout.activity_deep_linking);
        super.onCreate(savedInstanceState);

        PushNotification notification = getIntent().getParcelableExtra("extraNotification");
        trackingService.startSession();
        forcedMigrationTracker.sendForcedMigrationStatistic(trackingService);
        viewModel = createViewModel(notification, getReferralSource());
        if (viewModel == null) {
            Toast.makeText(this, "Unable to link to the content", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // Check for opt-in article and enable chrysalis
            String itemId = viewModel.getId();
            if (chrysalisModeSwitch.isEnabled()) {
                final boolean isFromPush = notification != null;
                // For a push, the payload is the notification's URL, or an empty string when the
                // notification has none; otherwise it is the view model's id.
                final String payload = isFromPush ? notification.getUrl() != null ? notification.getUrl() : "" : itemId;
                final String deeplink = ChrysalisDeepLinkComposerKt.buildChrysalisDeepLinkUrl(isFromPush, payload);
                launchDeepLink(deeplink);
            } else if (itemId != null && Arrays.asList(BuildConfig.CHRYSALIS_OPT_IN).contains(itemId)) {
                chrysalisModeSwitch.setEnabled(true);
                ExtensionsKt.restartApp(this, Referer.DEEPLINK_CHRYSALIS_OPT_IN);
                finish();
            }
        }
        // ItemActions needs the two injected providers, which is why it is created here rather
        // than as a field initialiser.
        itemActions = new ItemActions(this, mFeatureSetProvider, mAppConfigurationProvider);
        presenter = new DeepLinkingPresenter(this, ((BBCNewsApp) getApplication()).getApplicationInjector());
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter that was started in onCreate.
        presenter.stop();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The dialog is dismissed on every pause; because onResume fetches the item again, the
        // presenter can show it again when the activity returns.
        if (pushUnavailableDialog != null) {
            pushUnavailableDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs on every resume, not only the first, so coming back to this screen
        // repeats the lookup.
        presenter.fetchItem(viewModel);
    }

    @Override
    public void showError() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        NetworkErrorDialogFragment fragment;
        fragment = NetworkErrorDialogFragment.newInstance(
                getString(R.string.error_other),
                this
        );
        // The tag names the dialog inside the fragment manager.
        fragment.show(fragmentManager, ERROR_FRAG_TAG);
    }

    @Override
    public void showUnavailableMessage(final DeepLinkingViewModel deepLinkingModel) {
        final Context context = new ContextThemeWrapper(this, R.style.BaseDialogTheme);
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final CharSequence message;
        final SpannableStringBuilder ssb = new SpannableStringBuilder();

        // Example: a title of "Storm" gives "Storm" in bold, then a blank line, then the standard
        // unavailable text. Without a title, only that text appears.
        if (deepLinkingModel.getTitle() != null) {
            ssb.append(deepLinkingModel.getTitle());
            // The bold span covers only the title's characters, from 0 to its length, and not the
            // two newlines appended after it.
            ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, deepLinkingModel.getTitle().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append("\n\n");
        }

        ssb.append(context.getString(R.string.no_push_article_text));
        message = ssb;

        pushUnavailableDialog = PushUnavailableDialogFragment.newInstance(message);
        pushUnavailableDialog.show(fragmentManager, PUSH_FRAG_TAG);
    }

    public static Intent createIntent(Context context, PushNotification notification) {
        Intent intent = new Intent(context, DeepLinkingActivity.class);
        // The cast selects the Parcelable form of putExtra, which matches getParcelableExtra in
        // onCreate. The referral source is always PUSH for these intents.
        intent.putExtra("extraNotification", (Parcelable) notification);
        intent.putExtra(KEY_REFERRAL_SOURCE, Navigation.ReferralSource.PUSH);
        return intent;
    }

    private void reloadContent() {
        presenter.fetchItem(viewModel);
    }

    @Override
    public void onRetry() {
        // A retry from the error dialog runs the same fetch again with the current view model.
        reloadContent();
    }

    @Override
    public void launchAppHome() {
        // With no item to open, the activity simply closes.
        finish();
    }

}
