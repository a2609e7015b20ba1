/*
 * Shows a PictureGridFragment for one item, described either by full item content or by a picture
 * id. Both entry points write the same three extras: item metadata, a gallery flag and a parent
 * name. onCreate reads them back to build the fragment on first launch. Titles are drawn in a
 * custom navigation view inflated into the container, and a non-null parent name switches that
 * view's title mode. The home button finishes the screen.
 */
package bbc.mobile.news.v3.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.fragments.PictureGridFragment;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.ui.common.ClassicNavigationViewProvider;
import bbc.mobile.news.v3.ui.common.ToolbarDelegate;
import bbc.mobile.news.v3.ui.common.UpNavigationToolbarConfiguration;
import bbc.mobile.news.v3.ui.common.model.ItemContentMetadata;
import bbc.mobile.news.v3.ui.common.model.ParceledItemContentMetadata;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import uk.co.quarator.rubik.uiaction.ScreenLauncherContract;

public class PictureGalleryGridActivity extends BaseActivity {
    /**
     * Created with the activity so onCreate and both setTitle overrides share one view provider.
     */
    private final ClassicNavigationViewProvider navigationViewProvider = new ClassicNavigationViewProvider();
    private ToolbarDelegate toolbarDelegate;
    /**
     * Set in onCreate from the intent; setTitle reads it to pick the title mode.
     */
    private String parentName;

    @Inject
    ScreenLauncherContract.Launcher launcher;

    @BindView(R.id.container)
    FrameLayout mContainer;

    public static Intent newInstance(ItemContent item, boolean isGallery, String parentIndex) {
        // Built on the application object, so the caller needs no context; the intent is returned,
        // not started.
        Intent intent = new Intent(BBCNewsApp.get(), PictureGalleryGridActivity.class);
        intent.putExtra("itemMetadata", ParceledItemContentMetadata.from(item));
        intent.putExtra("content_type", isGallery);
        intent.putExtra("parent_name", parentIndex);
        return intent;
    }

    /**
     * Same extras as newInstance but built from a picture id, and started at once from the given
     * context.
     */
    public static void start(Context context, String pictureId, boolean isGallery, String parentIndex) {
        Intent intent = new Intent(BBCNewsApp.get(), PictureGalleryGridActivity.class);
        intent.putExtra("itemMetadata", ParceledItemContentMetadata.from(pictureId));
        intent.putExtra("content_type", isGallery);
        intent.putExtra("parent_name", parentIndex);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_gallery_grid);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, which sets mContainer as the parent for the inflated view.
        navigationViewProvider.inflate(getLayoutInflater(), mContainer, true);
        toolbarDelegate = new ToolbarDelegate(this, navigationViewProvider, new UpNavigationToolbarConfiguration());
        toolbarDelegate.bind();

        ItemContentMetadata itemContent = (ItemContentMetadata) getIntent().getParcelableExtra("itemMetadata");
        // A missing flag counts as not a gallery.
        boolean isGallery = getIntent().getBooleanExtra("content_type", false);
        parentName = getIntent().getStringExtra("parent_name");


        // Only on first launch; after recreation the fragment manager restores the grid, so
        // replacing it again is skipped.
        if (savedInstanceState == null) {
            PictureGridFragment fragment = PictureGridFragment.newInstance(itemContent, isGallery, parentName);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, fragment)
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        toolbarDelegate.unbind();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Up finishes this screen instead of navigating to a parent activity.
        switch (itemId) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTitle(int title){
        // The superclass gets a null title so the action bar shows none; the text goes to the
        // navigation view, which uses its parent-name mode when parentName is set.
        super.setTitle(null);
        navigationViewProvider.setTitle(title, parentName!=null);
    }

    @Override
    public void setTitle(CharSequence title){
        super.setTitle(null);
        navigationViewProvider.setTitle(title, parentName!=null);
    }
}
