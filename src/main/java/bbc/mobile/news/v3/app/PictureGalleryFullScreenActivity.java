/*
 * Full-screen image gallery for one content item, launched with the item, a start position and a
 * flag choosing gallery or article images. onCreate binds views, sets up the up-navigation
 * toolbar, turns the intent extras into an ItemImage array and, on first creation only, adds a
 * PictureGalleryFullScreenFragment showing that array from the given position. The photo_gallery
 * menu is inflated, and the home item finishes the activity. onDestroy unbinds the toolbar
 * delegate.
 */
package bbc.mobile.news.v3.app;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.fragments.PictureGalleryFullScreenFragment;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.ui.common.ClassicNavigationViewProvider;
import bbc.mobile.news.v3.ui.common.ToolbarDelegate;
import bbc.mobile.news.v3.ui.common.ToolbarProvider;
import bbc.mobile.news.v3.ui.common.UpNavigationToolbarConfiguration;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

public class PictureGalleryFullScreenActivity extends BaseActivity implements ToolbarProvider
{

    @BindView(R.id.container)
    FrameLayout mContainer;

    @Inject
    ImageIdTransformer transformer;

    private ClassicNavigationViewProvider navigationViewProvider = new ClassicNavigationViewProvider();
    private ToolbarDelegate toolbarDelegate;

    /**
     * The boolean is stored under "content_type": true selects the item's picture gallery list and
     * false its article images. onCreate reads the item back with getSerializableExtra, so it must
     * travel as a Serializable.
     */
    public static Intent createIntent(ItemContent itemContent, int initialPosition, boolean isPictureGallery)
    {
        Intent detailIntent = new Intent(BBCNewsApp.getContext(), PictureGalleryFullScreenActivity.class);
        detailIntent.putExtra("item", itemContent);
        detailIntent.putExtra("position", initialPosition);
        detailIntent.putExtra("content_type", isPictureGallery);
        return detailIntent;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_picture_gallery);
        ButterKnife.bind(this);
        navigationViewProvider.inflate(getLayoutInflater(), mContainer, true);
        toolbarDelegate = new ToolbarDelegate(this, navigationViewProvider, new UpNavigationToolbarConfiguration());
        toolbarDelegate.bind();
        // Without a "position" extra the gallery opens at index 0.
        int position = getIntent().getIntExtra("position", 0);
        ItemContent itemContent = (ItemContent) getIntent().getSerializableExtra("item");
        boolean isPictureGallery = getIntent().getBooleanExtra("content_type", false);
        // Runs on every creation, recreation included, though the array is used only when a new
        // fragment is added below; a missing "item" extra fails here on the null item.
        ItemImage[] itemImages = getItemImages(itemContent, isPictureGallery);
    
        if (savedInstanceState == null)
        {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content, PictureGalleryFullScreenFragment.newInstance(itemImages, position))
                    .commit();
        }
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        toolbarDelegate.unbind();
    }
    
    /**
     * For a gallery, copies the list into a new array of the same size in order; a list of 3
     * images gives an array of length 3 with indices 0 to 2. Otherwise the article images array is
     * returned as the item supplies it.
     */
    private ItemImage[] getItemImages(ItemContent itemContent, boolean isPictureGallery)
    {
        ItemImage[] itemImages;
        if (isPictureGallery)
        {
            itemImages = new ItemImage[itemContent.getPictureGalleryImages().size()];
            // The list getter is called again on each pass and for each element, so it must keep
            // returning the same list for the copy to stay aligned with the size used for the
            // array.
            for (int i = 0; i < itemContent.getPictureGalleryImages().size(); i++)
            {
                itemImages[i] = itemContent.getPictureGalleryImages().get(i);
            }
        }
        else
        {
            itemImages = itemContent.getArticleImages();
        }
        return itemImages;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.photo_gallery, menu);
        // The menu items are inflated before delegating, so the value shown to the system is
        // whatever the superclass returns.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        switch (menuItem.getItemId())
        {
            // Up/home closes this activity rather than starting a parent activity, so the user
            // returns to whichever screen opened the gallery.
            case android.R.id.home:
            {
                finish();
                return true;
            }
            default:
            {
                return super.onOptionsItemSelected(menuItem);
            }
        }
    }

    @Override
    public Toolbar getToolbar()
    {
        return navigationViewProvider.getToolbar();
    }
}
