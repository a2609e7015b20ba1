/*
 * Banner view that shows a loading, error or content state for a stories collection, as directed
 * by an injected NewstreamBannerPresenter, and opens the stories screen when asked. The
 * constructor injects the presenter and ImageManager, then builds an image slideshow delegate that
 * reaches the two stacked image views through getVisibleImageView and getHiddenImageView. The
 * views exist only after setLayoutResId inflates the layout and onFinishInflate binds them, so the
 * show methods rely on that call having happened. Attaching to a window asks the presenter to
 * reload, and detaching stops the slideshow and unsubscribes the presenter.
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

public class StoriesBanner extends FrameLayout implements View.OnClickListener, SetViewData, NewstreamBannerView {
    @Inject NewstreamBannerPresenter presenter;
    @Inject ImageManager imageManager;

    @BindView   BBCNewsImageView mTopImage;
    @BindView   BBCNewsImageView mBottomImage;
    @BindView   TextView mSummaryView;
    @BindView   TextView mCounterView;
    @BindView   View mImageContainer;
    @BindView   View mLoadingLayout;
    @BindView   View mErrorLayout;
    @BindView   View mContentLayout;

    @BindViews  List<TextView> mTitleViews;
    @BindViews  List<View> mLoadedShowViews;

    private int layoutResId = -1;
    private final NewstreamImageDelegate imageDelegate;
    private final NetworkNotificationDisplayer networkNotificationDisplayer;
    private final String tag = StoriesBanner.class.getSimpleName() + this.hashCode();

    public StoriesBanner(Context context) {
        super(context);

        // Builds a component whose module holds this view, then injects the presenter and
        // imageManager fields. This must come before the delegate below, which takes imageManager.
        NewstreamBannerInjector component = ((BBCNewsApp) context.getApplicationContext()).getApplicationComponent()
                .plus(new NewstreamBannerModule(this));
        component.inject(this);

        // Both getters are evaluated on every call, so the delegate gets whichever image view is
        // currently visible or hidden rather than a fixed one.
        imageDelegate = new ImageSlideshowDelegate(imageManager,
                new ImageSlideshowDelegate.ImageViewGetter() {
                    @Override
                    public BBCNewsImageView getImageView() {
                        return getVisibleImageView();
                    }
                },
                new ImageSlideshowDelegate.ImageViewGetter() {
                    @Override
                    public BBCNewsImageView getImageView() {
                        return getHiddenImageView();
                    }
                });
        networkNotificationDisplayer = new NetworkNotificationDisplayer(context);
    }

    @Override
    public void bindData(Object data, String parentCollectionId) {
        // The data goes straight to the presenter, which calls back into the show methods.
        presenter.applyConfig(data);
    }

    @Override
    public void setLayoutResId(int newId) {
        // The layout can be set only once. Passing the same id again does nothing, and passing a
        // different id throws.
        if (layoutResId != -1 && layoutResId != newId) {
            throw new RuntimeException("LayoutResId already set!");
        }
        if (layoutResId == -1) {
            layoutResId = newId;
            inflate(getContext(), newId, this);
            // Calls onFinishInflate directly so the views just inflated get bound.
            onFinishInflate();
        }
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.reload();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the slideshow and drops the presenter subscription before the view is detached.
        imageDelegate.stop();
        presenter.unsubscribe();
        super.onDetachedFromWindow();
    }

    @Override
    public void setSummary(String format, String date) {
        // Writes the date into the summary view.
        ButterKnife.apply(mSummaryView, textSetter, date);
    }

    @Override
    public void setPaddingFromConfig(Integer top) {
        int standardMargin = (int) getResources().getDimension(R.dimen.view_standard_margin);
        // A null top falls back to the standard margin, so all four sides are equal. With a top of
        // 24, only the top becomes 24px.
        setPadding(standardMargin, top != null ? top : standardMargin, standardMargin, standardMargin);
    }

    @Override
    public void showLoading() {
        // Keeps the content area visible but hides the image container while loading.
        mLoadingLayout.setVisibility(View.VISIBLE);
        mErrorLayout.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);
        mImageContainer.setVisibility(View.GONE);
    }

    @Override
    public void showCollection(ItemCollection collection, String showTitle, String date) {
        // Fills the counter and title views, fades in the views that appear once loaded, and shows
        // the content. Only then does it hand the collection to the slideshow.
        mCounterView.setText(date);
        ButterKnife.apply(mTitleViews, textSetter, showTitle);
        ButterKnife.apply(mLoadedShowViews, showAction);
        showContent();
        imageDelegate.setCollection(collection);
    }

    private void showContent() {
        mLoadingLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);
        mImageContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        // Leaves the image container's visibility as it was.
        mLoadingLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
    }

    @Override
    public void openNewstream(ItemCollection collection, NewstreamMeta newstreamMeta, String parentCollection, boolean showLiveVersion) {
        Intent intent = NewstreamActivity.createIntent(getContext(), NewstreamItemMapper.map(collection), newstreamMeta);
        getContext().startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // A tap refreshes only when no connectivity reminder was shown for this view.
        if (!networkNotificationDisplayer.triggerConnectivityReminder(v)) {
            presenter.refresh();
        }
    }

    final BBCNewsImageView getVisibleImageView() {
        // Returns the bottom image if it is visible, otherwise the top. getHiddenImageView
        // returns the other one.
        return mBottomImage.getVisibility() == View.VISIBLE ? mBottomImage : mTopImage;
    }

    final BBCNewsImageView getHiddenImageView() {
        // Returns whichever of the two image views getVisibleImageView does not, so the pair
        // always names two different views.
        return mBottomImage.getVisibility() == View.VISIBLE ? mTopImage : mBottomImage;
    }

    /**
     * Makes each view visible and fades its alpha to 1 over 300ms.
     */
    private static final ButterKnife.Action<View> showAction = new ButterKnife.Action<View>() {
        @Override
        public void apply(View view, int index) {
            view.setVisibility(View.VISIBLE);
            view.animate()
                    .alpha(1)
                    .setDuration(300)
                    .start();
        }
    };

    private static final ButterKnife.Setter<TextView, String> textSetter = new ButterKnife.Setter<TextView, String>() {
        @Override
        public void set(TextView view, String value, int index) {
            view.setText(value);
        }
    };
}
