/*
 * Shows a picture gallery full screen by placing a PictureGalleryGridFragment in the activity's
 * content container. The two static factories build the launching intent. Both set the same
 * "mimeType" marker and use GALLERY_FROM_RELATIONS to say whether an image array and start index
 * come with it. navigateTo reads those extras back on first creation and on each new intent, and
 * picks the matching fragment factory. Back presses and the Up button go to the hosted fragment
 * first, and the activity only does its default handling once the fragment reports it is done.
 */
package bbc.mobile.news.v3.app;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import bbc.mobile.news.v3.fragments.BaseFragment;
import bbc.mobile.news.v3.fragments.GenericItemPager;
import bbc.mobile.news.v3.fragments.PictureGalleryGridFragment;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.util.UpdateActionBarTitle;

import java.util.Arrays;

public class PictureGalleryActivity extends BaseActionBarActivity implements UpdateActionBarTitle
{
    /**
     * Key of a boolean extra that navigateTo reads to choose between the item-only and the
     * image-array fragment factories.
     */
    private static final String GALLERY_FROM_RELATIONS = "GALLERY_FROM_RELATIONS";

    /**
     * pagerIndex is stored under "pager_index" and passed unchanged to the four-argument fragment
     * factory, so it must be a valid position in assets.
     */
    public static Intent createLaunchImageGalleryIntent(String title, ItemImage[] assets, int pagerIndex, ItemContent item)
    {
        Intent intent = new Intent(BBCNewsApp.get(), PictureGalleryActivity.class);
        intent.putExtra("mimeType", "bbc.mobile.news.photogallery");
        intent.putExtra("title", title);
        intent.putExtra("assets", assets);
        intent.putExtra("pager_index", pagerIndex);
        intent.putExtra("item", item);
        intent.putExtra(GALLERY_FROM_RELATIONS, false);
        return intent;
    }

    /**
     * Carries no "assets" or "pager_index" extras, so navigateTo builds the fragment from the
     * title and item alone.
     */
    public static Intent createLaunchPictureGalleryIntentFromItemFragment(String title, ItemContent item)
    {
        Intent intent = new Intent(BBCNewsApp.get(), PictureGalleryActivity.class);
        intent.putExtra("mimeType", "bbc.mobile.news.photogallery");
        intent.putExtra("title", title);
        intent.putExtra("item", item);
        intent.putExtra(GALLERY_FROM_RELATIONS, true);
        return intent;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent() calls see this launch and not the
        // first one.
        setIntent(intent);
        navigateTo(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        makeStatusBarTransparent();
        // On recreation the fragment manager restores the existing fragment, so the intent is only
        // acted on for a fresh start.
        if (savedInstanceState == null)
        {
            navigateTo(getIntent());
        }
        BBCNewsApp.get().onLowMemory();
    }

    private void navigateTo(Intent intent)
    {
        String mimetype = intent.getStringExtra("mimeType");
        // An intent without this marker is ignored, and no fragment is added.
        if ("bbc.mobile.news.photogallery".equals(mimetype))
        {
            String title = intent.getExtras().getString("title");


            BaseFragment frag;
            if (intent.getExtras().getBoolean(GALLERY_FROM_RELATIONS)) {
                frag = PictureGalleryGridFragment.newInstance(title, (ItemContent) intent.getExtras().getSerializable("item"));

            } else {
                // The array comes back from the Bundle typed as Object[], so Arrays.copyOf with
                // ItemImage[].class builds a properly typed array; an element that is not an
                // ItemImage makes copyOf throw ArrayStoreException.
                Object[] images = (Object[]) intent.getExtras().getSerializable("assets");
                // With no assets the method returns before any transaction, and the screen stays
                // empty.
                if (images == null) return;
                frag = PictureGalleryGridFragment.newInstance(title, Arrays.copyOf(images, images.length, ItemImage[].class), intent.getExtras().getInt("pager_index"), (ItemContent) intent.getExtras().getSerializable("item"));
            }
            // The enter transition stays paused until it is started again; this class never starts
            // it.
            supportPostponeEnterTransition();

            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, frag)
                    .commit();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void makeStatusBarTransparent() {
        // On KitKat the translucent status flag is set. On Lollipop and later, layout flags let
        // the content draw behind the status bar instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            getWindow().setFlags(bits, bits);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public void updateActionBarTitle() {
        // Assumes the content container holds a BaseFragment; if it is empty, the call on a null
        // fragment throws.
        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        setTitle(fragment.getTitle());
    }



    @Override
    public void onBackPressed() {

        Fragment frag = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (frag != null && frag instanceof PictureGalleryGridFragment)
        {
            // A true result lets the activity handle back normally. False means the fragment used
            // the press itself, so only the title is refreshed.
            boolean done = ((PictureGalleryGridFragment) frag).onBackPressed();
            if (done) super.onBackPressed();
            else ((PictureGalleryGridFragment) frag).updateActionBarTitle();
        }
        else super.onBackPressed();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // For Up, a pager asks its current page and a grid fragment is asked directly; if either
        // answers false, break leaves handled true. Otherwise control falls through to default.
        switch (item.getItemId()) {
            case android.R.id.home:
                BaseFragment frag = (BaseFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
                handled = true;
                if (frag instanceof GenericItemPager)
                {
                    BaseFragment pglFrag = ((GenericItemPager) frag).getCurrentFragment();
                    if (pglFrag instanceof PictureGalleryGridFragment)
                    {
                        boolean done = ((PictureGalleryGridFragment) pglFrag).onBackPressed();
                        if (!done) break;
                    }
                }
                if (frag instanceof PictureGalleryGridFragment)
                {
                    boolean done = ((PictureGalleryGridFragment) frag).onBackPressed();
                    if (!done) break;
                }
            // Also reached by fall-through from the home case once the fragments report they are
            // done.
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }
}
