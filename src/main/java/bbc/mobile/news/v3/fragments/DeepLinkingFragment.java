/*
 * Resolves a deep-link string, or the asset id of a push notification, into item content through a
 * loader, then opens another screen. The string and the optional notification travel in the
 * fragment arguments. They are read in onCreate, and the loader started in onActivityCreated
 * receives the string. A result launches a collection or item screen. An error shows a dialog when
 * a notification is present, and the fragment's error state otherwise. A notification also decides
 * whether this fragment is popped from the back stack.
 */
package bbc.mobile.news.v3.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.ContextThemeWrapper;
import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.app.NavigationActivity;
import bbc.mobile.news.v3.common.push.PushNotification;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.ui.dialog.PushUnavailableDialogFragment;
import bbc.mobile.news.v3.loaders.DeepLinkingLoader;
import bbc.mobile.news.v3.loaders.GenericLoader;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.push.PushManager;

/**
 * A {@link BaseFragment} containing a {@link DeepLinkingLoader} that resolves the given data to item content or an error
 */
public class DeepLinkingFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<GenericLoader.LoaderResults<ItemContent>>
{

    private static final String EXTRA_DATA = "EXTRA_DATA";
    private static final String EXTRA_NOTIFICATION = "EXTRA_NOTIF";

    private String mData;
    private PushNotification mNotification;

    public static DeepLinkingFragment newInstance(String data)
    {
        Bundle args = new Bundle();
        args.putString(EXTRA_DATA, data);

        DeepLinkingFragment frag = new DeepLinkingFragment();
        frag.setArguments(args);

        return frag;
    }

    /**
     * The asset id doubles as the data string, and the notification is kept so onCreate can track
     * the open and the result handlers can pop the back stack.
     */
    public static DeepLinkingFragment newInstance(PushNotification notification)
    {
        Bundle args = new Bundle();
        args.putString(EXTRA_DATA, notification.getAssetId());
        args.putParcelable(EXTRA_NOTIFICATION, notification);

        DeepLinkingFragment frag = new DeepLinkingFragment();
        frag.setArguments(args);

        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This literal key has the same value as EXTRA_DATA.
        mData = getArguments().getString("EXTRA_DATA");
        if(getArguments().containsKey(EXTRA_NOTIFICATION))
        {
            mNotification = getArguments().getParcelable(EXTRA_NOTIFICATION);
        }

        if(mNotification != null)
        {
            PushManager.get().trackPushOpened(mNotification);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Loader id 0 is used throughout: it is destroyed on success and restarted by refresh.
        getLoaderManager().initLoader(0, Bundle.EMPTY, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(Color.WHITE);
        ((NavigationActivity)getActivity()).updateActionBarTitle();
    }

    @Override
    public Loader<GenericLoader.LoaderResults<ItemContent>> onCreateLoader(int id, Bundle args)
    {
        // The args bundle is always empty here; the string to resolve comes from mData.
        return new DeepLinkingLoader(getActivity(), args, mData);
    }

    @Override
    public void onLoadFinished(Loader<GenericLoader.LoaderResults<ItemContent>> loader, GenericLoader.LoaderResults<ItemContent> data)
    {
        if (data != null && data.results != null)
        {
            final ItemContent content = data.results;
            // Posted rather than run here because the fragment back stack cannot be changed from
            // inside onLoadFinished; the fragment may be detached by the time it runs, hence the
            // activity check.
            getHandler().post(new Runnable()
            {
                @Override
                public void run()
                {
                    if(getActivity() != null) {
                        // Destroying the loader keeps the result from being delivered again when
                        // the callbacks are re-attached.
                        getLoaderManager().destroyLoader(0);

                        Activity ac = getActivity();
                        if(mNotification != null)
                        {
                            // A notification-launched instance removes itself first, so the new
                            // screen opens above what was beneath it.
                            getFragmentManager().popBackStackImmediate();
                        }

                        if (content instanceof ItemCollection)
                        {
                            Intent intent = Navigation.createIntent(content.getId(), Navigation.TYPE_COLLECTION, content.getName());
                            if(mNotification == null)
                            {
                                // Only direct deep links set this extra; notification opens have
                                // popped this fragment instead.
                                intent.putExtra("kill_backstack", true);
                            }
                            ac.startActivity(intent);
                        }
                        else
                        {
                            Intent intent = Navigation.createLaunchItemIntent(content.getId());
                            if(mNotification == null)
                            {
                                intent.putExtra("kill_backstack", true);
                            }
                            ac.startActivity(intent);
                        }
                    }
                }
            });
        }
        else if(data != null && data.error != null)
        {
            if(mNotification != null) {
                final Context activityContext = new ContextThemeWrapper(getActivity(), R.style.BaseDialogTheme);
                final FragmentManager fm = getFragmentManager();
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        getFragmentManager().popBackStackImmediate();
                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                        if (mNotification.getAssetTitle() != null)
                        {
                            ssb.append(mNotification.getAssetTitle());
                            // Bolds just the title characters, from 0 to its length; the two
                            // newlines and the message after them stay regular.
                            ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, mNotification.getAssetTitle().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            ssb.append("\n\n");
                        }
                        ssb.append(activityContext.getString(R.string.no_push_article_text));
                        PushUnavailableDialogFragment.newInstance(
                                ssb
                        ).show(fm, TAG);
                    }
                });
                }else
                {
                BBCLog.e(TAG, "", data.error);
                // Shows the generic error string while an activity is attached, and the exception
                // message otherwise.
                showError(getActivity() != null ? getString(R.string.error_other) : data.error.getMessage());
            }

        }
        // Runs for every outcome, including null data, which neither branch handles.
        stopRefreshing();
    }

    @Override
    public void onLoaderReset(Loader<GenericLoader.LoaderResults<ItemContent>> loader)
    {

    }

    @Override
    public boolean canScrollVertically(int i)
    {
        // An error state turns off vertical scrolling whatever the base class reports.
        return super.canScrollVertically(i) && !isError();
    }

    @Override
    public void refresh()
    {
        super.refresh();
        // Restarting drops the current load and resolves the same string again with a new loader.
        getLoaderManager().restartLoader(0, Bundle.EMPTY, this);
    }

    @Override
    public String getTitle()
    {
        return null;
    }
}
