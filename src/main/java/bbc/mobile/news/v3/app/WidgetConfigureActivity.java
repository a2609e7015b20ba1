/*
 * Lets the user pick which section a home-screen widget shows. onCreate marks the result
 * cancelled, reads the widget id from the launching intent and loads the policy's content list off
 * the main thread. showTopics then lists the entries not hidden from widgets. A tap calls choose,
 * which stores the section id and name under the widget id, asks WidgetService to redraw that
 * widget and returns RESULT_OK. The pending load is held in disposables and dropped in onDestroy.
 */
package bbc.mobile.news.v3.app;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.appwidget.WidgetService;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemManager;
import bbc.mobile.news.v3.model.app.PolicyModel;

import dagger.android.AndroidInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The screen a launcher opens when one of the home-screen widgets is added. It lists the policy's
 * sections; the one chosen is saved as the widget's topic under the widget id ("widget_shared_id"
 * holds the collection id, "widget_shared_name" the title) and the widget's provider redraws it.
 */
public class WidgetConfigureActivity extends Activity {
    private static final String TAG = WidgetConfigureActivity.class.getSimpleName();

    @Inject
    DefaultContentProvider mDefaultContentProvider;
    @Inject
    EndpointProvider mEndpointProvider;
    @Inject
    NavigationItemManager mNavigationItemManager;

    /**
     * Holds the content subscription so onDestroy can dispose it; a load that finishes after the
     * screen is gone then never reaches showTopics.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Falls back to AppWidgetManager.INVALID_APPWIDGET_ID when the extra is absent; its string
     * form is the key in both preference files, so widget 17 is stored under "17".
     */
    private int mAppWidgetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fills the injected fields before anything else, because mDefaultContentProvider is read
        // at the subscription below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        // Leaving without a choice tells the launcher to drop the widget.
        setResult(RESULT_CANCELED);
        mAppWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        setContentView(R.layout.activity_widget_configure);
        final ListView list = findViewById(R.id.widget_configure_list);
        // Fetches on the io scheduler and delivers on the main thread, since the adapter must be
        // set on the UI thread; a failure is only logged, leaving the list empty and the result
        // cancelled.
        disposables.add(mDefaultContentProvider.getDefaultContentAsList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(content -> showTopics(list, content),
                        e -> BBCLog.w(TAG, "Failed to fetch the widget topics: " + e.getMessage())));
    }

    private void showTopics(ListView list, List<PolicyModel.DefaultContent.Content> content) {
        // topics and names grow together, so a list position indexes both: content [A, B hidden,
        // C] gives names [A, C], and tapping position 1 picks C.
        final List<PolicyModel.DefaultContent.Content> topics = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        for (PolicyModel.DefaultContent.Content topic : content) {
            if (!topic.hideFromWidget()) {
                topics.add(topic);
                names.add(topic.getName());
            }
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> choose(topics.get(position)));
    }

    private void choose(PolicyModel.DefaultContent.Content topic) {
        // The widgets keep My News under their own id and turn it back into the section's id.
        final String id = "/newsapps/news/my_news".equals(topic.getId()) ? "/newsapps/my_news" : topic.getId();
        // commit writes synchronously, so both values are stored before the widget update below is
        // started.
        getSharedPreferences("widget_shared_id", Context.MODE_PRIVATE).edit().putString(String.valueOf(mAppWidgetId), id).commit();
        getSharedPreferences("widget_shared_name", Context.MODE_PRIVATE).edit().putString(String.valueOf(mAppWidgetId), topic.getName()).commit();

        // Passes the widget's own provider class name so the update is aimed at the widget type
        // that was added.
        WidgetService.forceWidgetUpdate(this, String.valueOf(mAppWidgetId),
                AppWidgetManager.getInstance(this).getAppWidgetInfo(mAppWidgetId).provider.getClassName());

        // RESULT_OK with the same widget id tells the launcher to keep the widget.
        setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId));
        finish();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
