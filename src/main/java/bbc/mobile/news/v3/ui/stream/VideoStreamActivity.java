/*
 * Shows a vertical list of videos passed in through its intent, highlighting the item nearest the
 * centre and starting its playback. createIntent packs the item list and a title under the keys
 * assets and parent, which onCreate and setupToolbar read back. After the first layout, and
 * whenever scrolling settles, the centre position from VideoFeedLayoutManager decides which holder
 * is fully opaque and whose player is told to play, while the other visible items fade to 0.4. The
 * activity also acts as the VariantManagerProvider, handing out its injected testing manager.
 */
package bbc.mobile.news.v3.ui.stream;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BaseActivity;
import bbc.mobile.news.v3.common.varianttesting.VariantManagerProvider;
import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;
import bbc.mobile.news.v3.media.SMPMediaPlayerContainer;
import bbc.mobile.news.v3.model.content.ItemContent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VideoStreamActivity extends BaseActivity implements VariantManagerProvider {

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private VideoStreamAdapter adapter;
    private VideoFeedLayoutManager layoutManager;

    @Inject
    VariantTestingManager variantTestingManager;

    public static void start(Context context, List<ItemContent> assets, String title) {
        context.startActivity(createIntent(context, assets, title));
    }

    public static Intent createIntent(Context context, List<ItemContent> assets, String title) {
        Intent intent = new Intent(context, VideoStreamActivity.class);
        // The list is copied into an ArrayList so that the Serializable putExtra overload applies;
        // each ItemContent must then be serializable at runtime.
        intent.putExtra("assets", new ArrayList<>(assets));
        intent.putExtra("parent", title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity.onCreate injects the fields (AndroidInjection), so variantTestingManager is
        // set before start() below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_stream_activity);

        // The fullscreen layout flags are set only on Lollipop and later, letting content lay out
        // behind the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        variantTestingManager.start();

        // This is an unchecked cast of the extra written by createIntent; if the activity is
        // started without that extra, items is null and addAll below throws NullPointerException.
        List<ItemContent> items= (List<ItemContent>) getIntent().getSerializableExtra("assets");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        layoutManager = new VideoFeedLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new VideoStreamAdapter(this, recyclerView);
        adapter.getItems().addAll(items);
        recyclerView.setAdapter(adapter);

        float verticalMargin = getResources().getDimension(R.dimen.standard_vertical_margin);
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration((int) verticalMargin));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The centring work runs only once scrolling stops, while alphas also follow every
                // scroll step through onScrolled.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pauseCenteredVideo();
                    updateItemAlphas();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateItemAlphas();
            }
        });

        // setupToolbar must run after the adapter is filled, because the subtitle counts the
        // adapter's items, for example "12 items".
        setupToolbar();
        scheduleInitialUpdate();
    }

    private void setupToolbar() {
        toolbar.setNavigationOnClickListener(this::onNavigationClick);

        DrawerArrowDrawable drawerArrow = new DrawerArrowDrawable(this);
        // A progress of 1 draws the drawable as a back arrow; clicking it finishes the activity.
        drawerArrow.setProgress(1f);

        toolbar.setNavigationIcon(drawerArrow);
        toolbar.setTitle(getIntent().getStringExtra("parent"));
        toolbar.setSubtitle((adapter.getItemCount()) + " items");
    }

    void onNavigationClick(View v) {
        finish();
    }

    private void scheduleInitialUpdate() {
        // Posting defers the first highlight until the RecyclerView has laid out its children, so
        // the visible-position queries have items to report.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                refreshCenteredItem();
            }
        });
    }

    void refreshCenteredItem() {
        updateItemAlphas();
        pauseCenteredVideo();
    }

    private void updateItemAlphas() {
        int currentCenter = layoutManager.findCenterPosition();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // Only visible positions are touched; positions with no bound holder are skipped, and
        // every holder found is cast to VideoHolder.
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            VideoStreamAdapter.VideoHolder holder = (VideoStreamAdapter.VideoHolder) recyclerView
                    .findViewHolderForAdapterPosition(i);
            if (holder != null) {
                // With a visible range of 3 to 5 and a centre of 4, item 4 animates to alpha 1 and
                // items 3 and 5 to 0.4, each over 400 ms.
                boolean selected = (i == currentCenter);
                holder.itemView.animate()
                        .alpha((selected) ? 1f : 0.4f)
                        .setDuration(400)
                        .start();
            }
        }
    }

    private void pauseCenteredVideo() {
        int currentCenter = layoutManager.findCenterPosition();
        VideoStreamAdapter.VideoHolder holder = (VideoStreamAdapter.VideoHolder) recyclerView
                .findViewHolderForAdapterPosition(currentCenter);
        // Returns without doing anything when the centre position has no holder or the holder has
        // no player container.
        if (holder == null) {
            return;
        }

        // Only act when the centred item is neither playing nor loading
        if (!holder.smpStateHelper.isActive()) {
            SMPMediaPlayerContainer smpMediaPlayerContainer = holder.getMediaPlayerContainer();
            if (smpMediaPlayerContainer == null) {
                return;
            }
            smpMediaPlayerContainer.play();
        }
    }

    @Override
    public VariantTestingManager getVariantTestingManager() {
        return variantTestingManager;
    }
}
