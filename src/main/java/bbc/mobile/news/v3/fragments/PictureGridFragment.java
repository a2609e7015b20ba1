/*
 * Shows the images of one article or gallery as a grid of square cells under a title and subtitle.
 * newInstance puts the metadata, a gallery flag and a parent name into the arguments.
 * onViewCreated then fetches the full ItemContent off the main thread, and on the main thread
 * bindContent fills mItemImages, attaches the adapter, click handler, titles and share payload.
 * The adapter reads mItemImages, and each SquareImageView sizes itself from the grid's width and
 * columnNo, both of which are set in bindContent. Tapping a cell opens the full-screen gallery at
 * that image, and onDestroyView cancels a fetch still in flight.
 */
package bbc.mobile.news.v3.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.articleui.FullScreenGalleryActivity;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.ui.common.model.ItemContentMetadata;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

import uk.co.quarator.colca.source.okhttp.FetchOptions;
import uk.co.quarator.rubik.baseui.plugin.menu.ArticleMenuPlugins;
import uk.co.quarator.rubik.baseui.plugin.menu.share.ShareMenuPlugin;
import uk.co.quarator.rubik.uiaction.Screen;
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract;

public class PictureGridFragment extends BaseFragment implements AdvertisingActions {
  /**
   * Shared by every instance; each fetch here uses a fresh lifetime of 2 minutes and a stale
   * lifetime of 5 days.
   */
  private static final FetchOptions fetchOptions = new FetchOptions.Builder().setFreshLifetimeMs(2, TimeUnit.MINUTES)
      .setStaleLifetimeMs(5, TimeUnit.DAYS).createFetchOptions();
  /**
   * Filled by injection in onAttach before super.onAttach, so it is null until then.
   */
  @Inject @Named("item-fetcher") ItemFetcher<ItemContent> mItemContentFetcher;
  @Inject ArticleMenuPlugins articleMenuPlugins;
  @Inject ScreenLauncherContract.Launcher mLauncher;
  private GridView mGntPhotoGallery;
  /**
   * Set in bindContent before the adapter is attached, because getCount and getItem read it
   * directly and would fail while it is null.
   */
  private ItemImage[] mItemImages;
  /**
   * Read from resources in bindContent; SquareImageView divides by it, so it must be at least 1.
   */
  private int columnNo;
  private ItemContentMetadata itemMetadata;

  /**
   * Null until the fetch completes and bindContent stores the result.
   */
  @Nullable
  private ItemContent itemContent;

  /**
   * Container holding the item title and subtitle.
   */
  private LinearLayout titleContainer;

  /**
   * Read from the arguments in bindContent; getTitle uses the back string while it is null.
   */
  private String parentName;
  /**
   * False until setAllowAdvertising or resetAllowAdvertising sets it.
   */
  private boolean advertisingAllowed;

  /**
   * Held so onDestroyView can dispose the fetch, which keeps the result from being bound into a
   * view that is gone.
   */
  @Nullable
  private Disposable mFetchDisposable;

  /**
   * Count and items come straight from mItemImages, and the item id is just the position.
   */
  private final BaseAdapter mAdapter = new BaseAdapter() {

    @Override
    public int getCount() {
      return mItemImages.length;
    }

    @Override
    public Object getItem(int position) {
      return mItemImages[position];
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      Context context = getActivity();
      Object item = getItem(position);

      // A null array entry becomes a blank view 1 px wide and as tall as the theme's action bar
      // size, instead of an image cell.
      if (item == null) {
        // spacer between the Title and the first image
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        // getDimension returns 0 if the attribute is missing, and recycle releases the TypedArray
        // after the single read.
        int actionBarHeight = (int)typedArray.getDimension(0, 0);
        typedArray.recycle();
        View spacer = new View(context);
        spacer.setLayoutParams(new AbsListView.LayoutParams(1, actionBarHeight));
        return spacer;
      }

      // A recycled view is reused only if it is a SquareImageView, since spacer views can also
      // come back as convertView.
      SquareImageView result = (convertView instanceof SquareImageView) ? (SquareImageView)convertView : null;

      if (result == null) {
        result = new SquareImageView();
      }

      if (item instanceof String) {
        result.setImageUrl((String)item);
      }
      else {
        ItemImage img = (ItemImage)item;
        result.setItemImage(img);
        // Gives accessibility services text such as "<image> <alt text>, <click to expand>", built
        // from two string resources and the image's alt text.
        result.setContentDescription(
            getString(R.string.image) +
                " " + img.getAltText() +
                ", " + getString(R.string.click_to_expand)
        );
      }

      return result;
    }
  };

  /**
   * @param itemContent ItemContentMetadata of the item whose images are displayed
   * @param isGallery   Flag indicating if this the data behind this fragment comes from a gallery
   *                    or from articleImages for an article. (True for gallery)
   * @param parentName  The title of this article or gallery.
   * @return fragment which contains UI to display the images
   */
  public static PictureGridFragment newInstance(
      ItemContentMetadata itemContent, boolean isGallery, String parentName
  ) {
    // These argument keys must match the ones read in onViewCreated ("itemMetadata") and
    // bindContent ("content_type", "parent_name").
    PictureGridFragment fragment = new PictureGridFragment();
    Bundle args = new Bundle();
    args.putParcelable("itemMetadata", itemContent);
    args.putBoolean("content_type", isGallery);
    args.putString("parent_name", parentName);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Inner class so it can read the fragment's mGntPhotoGallery and columnNo while measuring.
   */
  private class SquareImageView extends BBCNewsImageView {

    public SquareImageView() {
      super(getActivity());
      setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
      super.addFocusables(views, direction, focusableMode);
      // Adds itself after super so each cell can be reached by focus navigation.
      views.add(this);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
      // Ignores the measure specs and uses the grid's width. For example, with a width of 1080,
      // padding 16+16, spacing 8 and 3 columns: 1080-32=1048, minus 2*8 gives 1032, and 1032/3
      // gives 344, so each cell is 344x344.
      int availableWidth = mGntPhotoGallery.getMeasuredWidth();
      int paddingWidth = mGntPhotoGallery.getPaddingLeft() + mGntPhotoGallery.getPaddingRight();
      availableWidth -= paddingWidth;
      int spaceBetweenItems = mGntPhotoGallery.getResources()
          .getDimensionPixelSize(R.dimen.photo_gallery_grid_item_spacing);
      availableWidth -= (columnNo - 1) * spaceBetweenItems;
      int myDimension = availableWidth / columnNo;
      setMeasuredDimension(myDimension, myDimension);

      updateHref();
    }
  }

  @Override
  public String getTitle() {
    return parentName == null ? getString(R.string.back) : parentName;
  }

  private void openFullScreenGallery(ItemContent itemContent, AdapterView<?> adapterView, View view, int position, long l) {
    // The grid position indexes mItemImages directly, so grid positions must map one-to-one onto
    // array entries.
    Intent intent = FullScreenGalleryActivity.newIntent(getContext(), itemContent.getId(),
        mItemImages[position].getId());
    getContext().startActivity(intent);
  }

  /**
   * Runs on the main thread once the fetch succeeds. mItemImages and columnNo must be set before
   * setAdapter, and the layout listener must be added before requestLayout so it fires.
   */
  private void bindContent(View rootView, final ItemContent itemContent) {
    this.itemContent = itemContent;

    Activity activity = getActivity();
    columnNo = activity.getResources().getInteger(R.integer.photo_grid_num_columns);
    parentName = getArguments().getString("parent_name");

    boolean isGallery = getArguments().getBoolean("content_type");
    // For a gallery, the image list is copied into a new array; otherwise the article's image
    // array is used as returned.
    if (isGallery) {
      mItemImages = new ItemImage[itemContent.getPictureGalleryImages().size()];
      for (int i = 0; i < itemContent.getPictureGalleryImages().size(); i++) {
        mItemImages[i] = itemContent.getPictureGalleryImages().get(i);
      }
    } else {
      mItemImages = itemContent.getArticleImages();
    }

    TextView title = rootView.findViewById(R.id.title);
    TextView subtitle = rootView.findViewById(R.id.subtitle);
    titleContainer = rootView.findViewById(R.id.title_container);

    // Fires once on the container's next layout, sets the grid's bottom margin to the container's
    // height, then removes itself. The cast assumes the grid's layout params are RelativeLayout
    // params.
    titleContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      @Override public void onLayoutChange(View v, int left, int top, int right, int bottom,
          int oldLeft, int oldTop, int oldRight, int oldBottom) {
        titleContainer.removeOnLayoutChangeListener(this);

        ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams)mGntPhotoGallery.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, titleContainer.getHeight());
        mGntPhotoGallery.setLayoutParams(layoutParams);

      }
    });

    mGntPhotoGallery = rootView.findViewById(R.id.grid);
    mGntPhotoGallery.setAdapter(mAdapter);
    mGntPhotoGallery.setOnItemClickListener((adapterView, view, position, l) -> openFullScreenGallery(itemContent, adapterView, view, position, l));

    title.setText(itemContent.getName());
    subtitle.setText(itemContent.getSummary());

    // Requests a layout pass so the one-shot listener above runs after the title and subtitle text
    // is set.
    titleContainer.requestLayout(); // force layout anyway just to be sure

    activity.setTitle(getTitle());

    // Gets an instance from the Provider registered for ShareMenuPlugin. Its payload carries a
    // gallery screen built from the homed collection id and item id, plus the share URL and name.
    ShareMenuPlugin sharePlugin = (ShareMenuPlugin) ((Provider) articleMenuPlugins.getPlugins().get(ShareMenuPlugin.class)).get();
    ShareMenuPlugin.Payload shareContent = new ShareMenuPlugin.Payload(
        new Screen.Gallery(this.itemContent.getHomedCollection().getId(), this.itemContent.getId()),
        this.itemContent.getId(),
        this.itemContent.getShareUrl(),
        this.itemContent.getName()
    );

    sharePlugin.setSharePayload(shareContent);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without attaching; the content is bound later, once the fetch returns.
    return inflater.inflate(R.layout.picture_gallery_grid_fragment, container, false);
  }

  @Override
  @SuppressWarnings("checkstyle:RedundantModifier")
  public void onAttach(Context context) {
    // Injection happens before super.onAttach so the injected fields are set before any later
    // lifecycle step uses them.
    AndroidSupportInjection.inject(this);

    super.onAttach(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without this, onCreateOptionsMenu is not called and the article menu plugins add no items.
    setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    articleMenuPlugins.inflateMenus(getActivity(), menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The plugins see every item first; the super result is returned regardless of what they did.
    articleMenuPlugins.onItemSelected(getActivity(), item);

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // If the metadata is missing, nothing is fetched and the grid stays unbound.
    itemMetadata = getArguments().getParcelable("itemMetadata");

    if (itemMetadata != null) {
      // The fetch runs on the io scheduler and its result is delivered on the main thread; errors
      // go to an empty handler, so a failed fetch leaves the screen unbound.
      mFetchDisposable = mItemContentFetcher.fetch(itemMetadata.getId(), fetchOptions)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe((itemContent) -> this.onContentFetched(view, itemContent), throwable -> { });
    }
  }

  private void onContentFetched(View view, ItemContent itemContent) throws Exception {
    bindContent(view, itemContent);
  }

  @Override
  public void onDestroyView() {
    // Cleared after disposing so a second call does nothing.
    if (mFetchDisposable != null) {
      mFetchDisposable.dispose();
      mFetchDisposable = null;
    }
    super.onDestroyView();
  }

  @Override public boolean getAllowAdvertising() {
    // Vendor mode allows ads regardless of the flag or the metadata.
    if (SharedPreferencesManager.isVendorModeEnabled()) {
      return true;
    }
    // All three must hold: the flag, metadata present, and the metadata allowing ads.
    return advertisingAllowed && itemMetadata != null && itemMetadata.allowAdvertising();
  }

  @Override public void resetAllowAdvertising() {
    // Recomputes the flag from vendor mode or the metadata alone, which discards any earlier
    // setAllowAdvertising value.
    final boolean allowAdvertising = SharedPreferencesManager.isVendorModeEnabled()
        || (itemMetadata != null && itemMetadata.allowAdvertising());
    setAllowAdvertising(allowAdvertising);
  }

  @Override public void setAllowAdvertising(boolean allowAdvertising) {
    advertisingAllowed = allowAdvertising;
  }
}
