/*
 * Shows a newstream collection as a horizontal carousel inside a banner, with loading, error and
 * content states driven by an injected NewstreamBannerPresenter. The constructor injects the
 * presenter and a VariantTestingManager and stores the carousel type, which later selects the
 * theme colour, the card title, an analytics label and an experiment goal. The layout and bound
 * views exist only after setLayoutResId has run. The carousel reports taps back through
 * onItemClick; that method tracks the tap and forwards it to the presenter when online, and always
 * records an experiment goal.
 */
package bbc.mobile.news.v3.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;
import bbc.mobile.news.v3.common.varianttesting.experiment.Experiment;
import bbc.mobile.news.v3.common.varianttesting.experiment.NewstreamCarouselExperiment;
import bbc.mobile.news.v3.item.mappers.NewstreamItemMapper;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.layout.SetViewData;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.ui.newstream.NewstreamActivity;
import bbc.mobile.news.v3.util.NetworkNotificationDisplayer;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;

import javax.inject.Inject;

public class NewstreamCarouselBanner extends FrameLayout implements SetViewData, NewstreamBannerView, NewstreamCarousel.NewstreamCarouselItemClickListener {
  @Inject
  NewstreamBannerPresenter mPresenter;
  @Inject
  VariantTestingManager mVariantTestingManager;
  /**
   * -1 means no layout has been inflated yet.
   */
  private int mLayoutResId;
  @BindView(R.id.content_layout)
  View mContentLayout;
  @BindView(R.id.error_layout)
  View mErrorLayout;
  @BindView(R.id.loading_layout)
  View mLoadingLayout;
  @BindView(R.id.newstream_carousel_recyclerview)
  NewstreamCarousel mNewstreamCarousel;
  private final NetworkNotificationDisplayer mNetworkNotificationDisplayer;
  private CarouselType mCarouselType;

  public NewstreamCarouselBanner(Context context, CarouselType carouselType) {
    super(context);
    this.mLayoutResId = -1;
    ((BBCNewsApp)context.getApplicationContext()).getAppComponent().plus(new NewstreamBannerModule(this)).inject(this);
    this.mNetworkNotificationDisplayer = new NetworkNotificationDisplayer(context);
    this.mCarouselType = carouselType;
  }

  private void showLoadedContent() {
    this.mLoadingLayout.setVisibility(View.GONE);
    this.mErrorLayout.setVisibility(View.GONE);
    this.mContentLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void showLoading() {
    // Here the content layout is hidden while loading.
    this.mLoadingLayout.setVisibility(View.VISIBLE);
    this.mErrorLayout.setVisibility(View.GONE);
    this.mContentLayout.setVisibility(View.GONE);
  }

  @Override
  public void setLayoutResId(int layoutResId) {
    // Repeating the same id is a no-op, and a different id throws.
    if ((this.mLayoutResId != -1) && (this.mLayoutResId != layoutResId)) {
      throw new RuntimeException("LayoutResId already set!");
    }
    if (this.mLayoutResId == -1) {
      this.mLayoutResId = layoutResId;
      inflate(getContext(), layoutResId, this);
      // Calling this by hand binds the @BindView fields straight after inflation.
      onFinishInflate();
    }
  }

  @Override
  public void setData(Object data, String collectionId) {
    this.mPresenter.setData(data);
  }

  @Override
  public void setTitle(String title, String subtitle) {}

  @Override
  public void openNewstream(ItemCollection itemCollection, NewstreamMeta newstreamMeta, String newstreamId, boolean isWelcomeEnabled, int position) {
    Intent intent = NewstreamActivity.createIntent(getContext(), NewstreamItemMapper.map(itemCollection), newstreamMeta, position, isWelcomeEnabled);
    getContext().startActivity(intent);
  }

  @Override
  public void showContent(ItemCollection itemCollection, String timestamp, String counter) {
    showLoadedContent();
    // Passing this as the listener sends card taps back to onItemClick.
    this.mNewstreamCarousel.setItemCollection(itemCollection, this.mCarouselType, counter, this);
  }

  @Override
  public void setTopMargin(Integer marginFromConfig) {
    int margin = (int)getResources().getDimension(R.dimen.view_standard_margin);
    // There is no horizontal padding because the carousel's decoration supplies the side gaps; a
    // null top margin falls back to the standard margin.
    setPadding(0, marginFromConfig != null ? marginFromConfig.intValue() : margin, 0, margin);
  }

  @Override
  public void showError() {
    // Only the error layout is changed; the loading and content layouts keep their current
    // visibility.
    this.mErrorLayout.setVisibility(View.VISIBLE);
  }

  public int getLayoutResId() {
    return this.mLayoutResId;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this, this);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    this.mPresenter.onAttached();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    this.mPresenter.onDetached();
  }

  @Override
  public void onItemClick(int position) {
    // For STORIES at position 2 the labels are app_context "stories" and ten_to_watch_position
    // "2"; any other type gives "ten-to-watch".
    if (!this.mNetworkNotificationDisplayer.notifyIfOffline(this)) {
      HashMap<String, String> labels = new HashMap<>();
      labels.put("app_context", this.mCarouselType == CarouselType.STORIES ? "stories" : "ten-to-watch");
      labels.put("ten_to_watch_position", String.valueOf(position));
      CommonManager.getInstance().getAnalytics().trackEvent("ten-to-watch-promo", labels);
      this.mPresenter.onItemClicked(position);
    }
    // This runs outside the offline check, so a goal is recorded even when the tap is not
    // forwarded: the alternate goal for STORIES and the standard goal otherwise.
    Experiment experiment = this.mVariantTestingManager.getExperiment(Experiment.Id.NEWSTREAM_CAROUSEL_ENABLED);
    if (this.mCarouselType == CarouselType.STORIES) {
      experiment.achieveGoal(NewstreamCarouselExperiment.ExperimentGoalFactory.createAlternateExperimentGoal());
    } else {
      experiment.achieveGoal(NewstreamCarouselExperiment.ExperimentGoalFactory.createExperimentGoal());
    }
  }

  /**
   * toString returns the display title, which the primary card shows as its header.
   */
  public static enum CarouselType {
    VOTD("Videos of the Day"),
    STORIES("Stories");

    private final String mTitle;

    private CarouselType(String title) {
      this.mTitle = title;
    }

    @Override
    public String toString() {
      return this.mTitle;
    }
  }
}
