/*
 * Shows a newstream collection as a banner with three states (loading, error and loaded content),
 * while an injected NewstreamBannerPresenter decides which state applies and calls back into the
 * view. The constructor injects the presenter and ImageManager, then builds an image slideshow
 * that alternates between a top and a bottom image view. The bound views exist only after
 * setLayoutResId has inflated a layout, so it must run before any show method. Attach and detach
 * are passed on to the presenter, and a click opens the newstream at item 0 unless the device is
 * offline.
 */
package bbc.mobile.news.v3.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.item.mappers.NewstreamItemMapper;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.layout.SetViewData;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.ui.newstream.NewstreamActivity;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;
import bbc.mobile.news.v3.util.NetworkNotificationDisplayer;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

public class BaseNewstreamBanner extends FrameLayout implements View.OnClickListener, SetViewData, NewstreamBannerView {
  @Inject
  NewstreamBannerPresenter mPresenter;
  @Inject
  ImageManager mImageManager;
  /**
   * -1 means no layout has been inflated yet, and setLayoutResId relies on that marker.
   */
  protected int mLayoutResId;
  @BindView(2131755287)
  BBCNewsImageView mBottomImage;
  @BindView(2131755285)
  View mContentLayout;
  @BindView(2131755290)
  TextView mCounterView;
  @BindView(2131755284)
  View mErrorLayout;
  @BindView(2131755286)
  View mImageContainer;
  /**
   * showContent fades in all of these views together through Setters.fadeInAction.
   */
  @BindViews({2131755290, 2131755289, 2131755288, 2131755285, 2131755287, 2131755286, 2131755290})
  List<View> mLoadedShowViews;
  @BindView(2131755283)
  View mLoadingLayout;
  @BindView(2131755289)
  TextView mSummaryView;
  @BindView(2131755288)
  BBCNewsImageView mTopImage;
  /**
   * The slideshow uses the two getters to find the current image and the spare one, and which is
   * which depends on whether the bottom image is visible.
   */
  private final NewstreamImageDelegate mImageDelegate;
  private final NetworkNotificationDisplayer mNetworkNotificationDisplayer;

  public BaseNewstreamBanner(Context context) {
    super(context);
    this.mLayoutResId = -1;
    ((BBCNewsApp)context.getApplicationContext()).getAppComponent().plus(new NewstreamBannerModule(this)).inject(this);
    // mImageManager is filled by the inject call above, so the delegate must be built after it.
    this.mImageDelegate = new ImageSlideshowDelegate(this.mImageManager, this::getVisibleImageView, this::getHiddenImageView);
    this.mNetworkNotificationDisplayer = new NetworkNotificationDisplayer(context);
  }

  private void showLoadedContent() {
    this.mLoadingLayout.setVisibility(View.GONE);
    this.mErrorLayout.setVisibility(View.GONE);
    this.mContentLayout.setVisibility(View.VISIBLE);
    this.mImageContainer.setVisibility(View.VISIBLE);
  }

  @Override
  public void showLoading() {
    // Unlike showError, the content layout stays visible here and only the image container is
    // hidden.
    this.mLoadingLayout.setVisibility(View.VISIBLE);
    this.mErrorLayout.setVisibility(View.GONE);
    this.mContentLayout.setVisibility(View.VISIBLE);
    this.mImageContainer.setVisibility(View.GONE);
  }

  @Override
  public void setLayoutResId(int layoutResId) {
    // Repeating the same id does nothing, and a different id throws. For example, set(A) inflates,
    // a second set(A) is a no-op, and then set(B) throws.
    if ((this.mLayoutResId != -1) && (this.mLayoutResId != layoutResId)) {
      throw new RuntimeException("LayoutResId already set!");
    }
    if (this.mLayoutResId == -1) {
      this.mLayoutResId = layoutResId;
      inflate(getContext(), layoutResId, this);
      // Calling this by hand runs ButterKnife.bind, so the @BindView fields are filled before any
      // state method touches them.
      onFinishInflate();
    }
  }

  @Override
  public void setData(Object data, String collectionId) {
    // Only the data reaches the presenter; collectionId is not used.
    this.mPresenter.setData(data);
  }

  @Override
  public void setTitle(String title, String subtitle) {
    // Only the subtitle is shown, in the summary view, and the title argument is dropped.
    ButterKnife.apply(this.mSummaryView, Setters.textSetter, subtitle);
  }

  @Override
  public void openNewstream(ItemCollection itemCollection, NewstreamMeta newstreamMeta, String newstreamId, boolean isWelcomeEnabled, int position) {
    Intent intent = NewstreamActivity.createIntent(getContext(), NewstreamItemMapper.map(itemCollection), newstreamMeta, position, isWelcomeEnabled);
    getContext().startActivity(intent);
  }

  @Override
  public void showContent(ItemCollection itemCollection, String timestamp, String counter) {
    ButterKnife.apply(this.mCounterView, Setters.textSetter, counter);
    // The accessibility text is the total_videos string with the counter appended directly after
    // it.
    ButterKnife.apply(this.mCounterView, Setters.contentDescriptionSetter, getContext().getString(R.string.total_videos) + counter);
    // The views fade in first, the loading and error layouts are hidden next, and then the
    // slideshow starts on the collection's images.
    ButterKnife.apply(this.mLoadedShowViews, Setters.fadeInAction);
    showLoadedContent();
    this.mImageDelegate.start(itemCollection);
  }

  @Override
  public void setTopMargin(Integer marginFromConfig) {
    int margin = (int)getResources().getDimension(R.dimen.view_standard_margin);
    // Left, right and bottom always use the standard margin, and top uses the configured value or
    // falls back to the standard margin when it is null.
    setPadding(margin, marginFromConfig != null ? marginFromConfig.intValue() : margin, margin, margin);
  }

  @Override
  public void showError() {
    // The image container keeps whatever visibility it had before.
    this.mLoadingLayout.setVisibility(View.GONE);
    this.mErrorLayout.setVisibility(View.VISIBLE);
    this.mContentLayout.setVisibility(View.GONE);
  }

  public int getLayoutResId() {
    return this.mLayoutResId;
  }

  private BBCNewsImageView getVisibleImageView() {
    // The bottom image counts as visible only when it really is; in every other case, including
    // both images hidden, the top one is returned.
    if (this.mBottomImage.getVisibility() == View.VISIBLE) {
      return this.mBottomImage;
    }
    return this.mTopImage;
  }

  private BBCNewsImageView getHiddenImageView() {
    if (this.mBottomImage.getVisibility() == View.VISIBLE) {
      return this.mTopImage;
    }
    return this.mBottomImage;
  }

  @Override
  public void onClick(View view) {
    // The presenter hears about the click only when notifyIfOffline returns false, and the banner
    // always reports item 0.
    if (!this.mNetworkNotificationDisplayer.notifyIfOffline(view)) {
      this.mPresenter.onItemClicked(0);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    // The slideshow is stopped before the presenter and the superclass are detached.
    this.mImageDelegate.stop();
    this.mPresenter.onDetached();
    super.onDetachedFromWindow();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Binds the fields by looking views up in this view's own hierarchy.
    ButterKnife.bind(this, this);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    this.mPresenter.onAttached();
  }
}
