/*
 * Shows a newstream in a single NewstreamFragment that fills the activity's container. Callers
 * launch it with start, or build the Intent with newInstance, which packs the id, items, metadata,
 * start position and two flags as extras under fixed keys. onCreate injects dependencies, reads
 * those same keys back, and either creates and adds the fragment or, after recreation, finds the
 * one the FragmentManager restored. Back presses go to the fragment first.
 */
package bbc.mobile.news.v3.ui.newstream;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamFragment;

import dagger.android.AndroidInjection;

import java.util.ArrayList;

import javax.inject.Inject;

public class NewstreamActivity extends AppCompatActivity {

    @Inject
    FeatureConfigurationProvider mFeatureConfigurationProvider;

    /**
     * Set in both branches of onCreate. onBackPressed needs it to be non-null.
     */
    private NewstreamFragment fragment;

    public static void start(Context context,
                             ArrayList<NewstreamItem> items,
                             String id,
                             NewstreamMeta newstreamMeta,
                             int position,
                             boolean isWelcomeEnabled,
                             boolean hideSummary) {
        // newInstance takes id before items, the reverse of start's parameter order, so the two
        // are swapped here on purpose.
        Intent intent = newInstance(context, id, items, newstreamMeta, position, isWelcomeEnabled, hideSummary);
        context.startActivity(intent);
    }

    public static Intent newInstance(Context context,
                                     @Nullable String id,
                                     ArrayList<NewstreamItem> items,
                                     NewstreamMeta newstreamMeta,
                                     int position,
                                     boolean isWelcomeEnabled,
                                     boolean hideSummary) {
        Intent intent = new Intent(context, NewstreamActivity.class);
        // The keys written here must match the ones onCreate reads. A renamed key would make
        // onCreate silently get null or the default value.
        intent.putExtra("mimeType", "bbc.mobile.news.newstream");
        intent.putExtra("newstream_id", id);
        // ArrayList is Serializable, so this uses the Serializable overload. onCreate reads it
        // back with getSerializableExtra, which requires the NewstreamItem elements to be
        // serializable.
        intent.putExtra("newstream_items", items);
        intent.putExtra("newstream_meta", newstreamMeta);
        intent.putExtra("newstream_position", position);
        intent.putExtra("newstream_welcome", isWelcomeEnabled);
        intent.putExtra("hide_summary", hideSummary);

        return intent;
    }

    @Override
    public void onBackPressed() {

        // If the fragment returns true, it has handled the back press. Only when it returns false
        // does the default behaviour run.
        if (!fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injecting before super.onCreate means mFeatureConfigurationProvider is set before any
        // fragments restored during super.onCreate attach.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newstream);

        String newstreamId = getIntent().getStringExtra("newstream_id");
        ArrayList<NewstreamItem> itemList = (ArrayList<NewstreamItem>) getIntent().getSerializableExtra("newstream_items");
        NewstreamMeta newstreamMeta = getIntent().getParcelableExtra("newstream_meta");
        // Missing extras fall back to defaults: position 0 here, and false for both boolean flags
        // below.
        int position = getIntent().getIntExtra("newstream_position", 0);


        // A null bundle means first creation. After recreation the FragmentManager restores the
        // fragment itself, so adding another would stack a duplicate in the container.
        if (savedInstanceState == null) {
            fragment = NewstreamFragment.newInstance(
                    newstreamId,
                    itemList,
                    newstreamMeta,
                    getIntent().getBooleanExtra("newstream_welcome", false),
                    getIntent().getBooleanExtra("hide_summary", false),
                    position);

            getSupportFragmentManager().beginTransaction().add(R.id.activity_newstream_container, fragment).commit();
        } else {
            // Rebinds the field to the restored fragment by its container id, so back handling
            // reaches it.
            fragment = (NewstreamFragment) getSupportFragmentManager().findFragmentById(R.id.activity_newstream_container);
        }
    }
}
