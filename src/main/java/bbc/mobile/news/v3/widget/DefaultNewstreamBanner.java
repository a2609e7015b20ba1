/*
 * Promo card whose state is driven by an injected NewstreamBannerPresenter that calls back through
 * NewstreamBannerView: showLoading, showLoadedContent, showError, setTitles and openNewstream. The
 * constructor injects through a Dagger subcomponent built with this view, then builds a slideshow
 * delegate that swaps between two stacked image views. Bound views exist only after setLayoutResId
 * inflates and binds with ButterKnife, so it must run before any show method. Attaching reloads
 * through the presenter, and detaching stops the slideshow and unsubscribes.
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

/**
 * A default implementation for a newstream promo.
 */
public class DefaultNewstreamBanner extends FrameLayout
        implements View.OnClickListener, SetViewData, NewstreamBannerView {

    /**
     * Makes the view visible, then animates alpha to 1 over 300 ms. A view that is already at
     * alpha 1 shows no fade.
     */
    private static final ButterKnife.Action<View> fadeInAction = new ButterKnife.Action<View>() {
        @Override
        public void apply(View view, int index) {
            view.setVisibility(VISIBLE);
            view.animate().alpha(1F).setDuration(300).start();
        }
    };
    private static final ButterKnife.Setter<TextView, String> textSetter = new ButterKnife.Setter<TextView, String>() {
        @Override
        public void set(TextView view, String value, int index) {
            view.setText(value);
        }
    };

    /**
     * Class name plus identity hash, so each instance gets a different value.
     */
    private final String tag = DefaultNewstreamBanner.class.getSimpleName() + hashCode();
    private final NewstreamImageDelegate imageDelegate;
    private final NetworkNotificationDisplayer notificationDisplayer;

    // Layout resource
    private int layoutResId = -1;

    @Inject NewstreamBannerPresenter presenter;
    @Inject ImageManager imageManager;

    @BindView BBCNewsImageView mTopImage;
    @BindView BBCNewsImageView mBottomImage;

    @BindView View mErrorLayout;
    @BindView View mLoadingLayout;
    @BindView View mContentLayout;
    @BindView View mImageContainer;

    @BindView TextView mLastUpdatedView;
    @BindView TextView mSummaryView;
    @BindView TextView mCounterView;
    @BindViews List<TextView> mTitleViews;
    @BindViews List<View> mLoadedShowViews;

    public DefaultNewstreamBanner(Context context) {
        super(context);
        // The application context must be a BBCNewsApp, or the cast throws ClassCastException.
        // Injection has to come first because the delegate below reads imageManager.
        BBCNewsApp.class.cast(context.getApplicationContext()).getApplicationComponent()
                .plus(new NewstreamBannerModule(this))
                .inject(this);

        // The getters look up the views on each call, because the image fields are still null here
        // and are bound only once setLayoutResId runs.
        imageDelegate = new ImageSlideshowDelegate(
                imageManager,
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
                }
        );
        notificationDisplayer = new NetworkNotificationDisplayer(context);
    }

    /**
     * Sets the layout to inflate; it can only be set once.
     */
    @Override
    public void setLayoutResId(int layoutResId) {
        // First call with X stores X and inflates. A repeat with X returns without inflating
        // again, and a later Y throws.
        if (this.layoutResId != -1 && this.layoutResId != layoutResId) {
            throw new RuntimeException("LayoutResId already set!");
        } else if (this.layoutResId == -1) {
            this.layoutResId = layoutResId;
        } else {
            return;
        }
        inflate(getContext(), layoutResId, this);
        // inflate with a root does not call the root's own onFinishInflate, so it is called here
        // to bind the fields.
        onFinishInflate();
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

        // Runs on every attach, so a view detached and attached again reloads.
        presenter.reload();
    }

    @Override
    protected void onDetachedFromWindow() {

        // The slideshow stops and the presenter unsubscribes before super detaches the view.
        imageDelegate.stop();
        presenter.unsubscribe();

        super.onDetachedFromWindow();
    }

    @Override
    public void setViewData(Object data, String collectionId) {
        // collectionId is not used; the data goes to the presenter unchanged.
        presenter.applyConfig(data);
    }

    @Override
    public void setTitles(String normalText, String errorText) {
        // normalText goes to both title views, the normal and the error title bound in the view
        // binding. errorText goes to the summary.
        ButterKnife.apply(mTitleViews, textSetter, normalText);
        ButterKnife.apply(mSummaryView, textSetter, errorText);
    }

    @Override
    public void setTopPadding(Integer topPadding) {
        // getDimension returns a float, and the cast truncates it to whole pixels.
        final int standardMargin = (int) getResources().getDimension(R.dimen.view_standard_margin);
        // A null topPadding falls back to the standard margin, as the other three sides do.
        setPadding(
                standardMargin,
                topPadding != null ? topPadding : standardMargin,
                standardMargin,
                standardMargin
        );
    }

    @Override
    public void showLoading() {
        // While loading, the content layout stays visible but the image container is hidden.
        mLoadingLayout.setVisibility(VISIBLE);
        mErrorLayout.setVisibility(GONE);
        mContentLayout.setVisibility(VISIBLE);
        mImageContainer.setVisibility(GONE);
    }

    @Override
    public void showLoadedContent(ItemCollection itemCollection, String updatedAt, String counter) {
        mLastUpdatedView.setText(updatedAt);
        mCounterView.setText(counter);

        // Fades in the watch label and the counter.
        ButterKnife.apply(mLoadedShowViews, fadeInAction);
        showContentLayout();

        // The slideshow gets the collection only after the image container has been made visible.
        imageDelegate.setCollection(itemCollection);
    }

    @Override
    public void showError() {
        // The image container keeps whatever visibility it had.
        mLoadingLayout.setVisibility(GONE);
        mErrorLayout.setVisibility(VISIBLE);
        mContentLayout.setVisibility(GONE);
    }

    @Override
    public void openNewstream(
            ItemCollection itemCollection,
            NewstreamMeta newstreamMeta,
            String origin,
            boolean resetBack) {

        // The intent carries the mapped collection and the meta.
        Intent intent = NewstreamActivity.createIntent(
                getContext(),
                NewstreamItemMapper.map(itemCollection),
                newstreamMeta);

        getContext().startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // When the connectivity reminder call returns true, no refresh is made.
        if (!notificationDisplayer.triggerConnectivityReminder(v)) {
            presenter.refresh();
        }
    }

    /**
     * Both getters resolve from the bottom image's visibility on each call, so they always return
     * different views, also while both images are VISIBLE.
     */
    final BBCNewsImageView getVisibleImageView() {
        if (mBottomImage.getVisibility() == VISIBLE) {
            return mBottomImage;
        } else {
            return mTopImage;
        }
    }

    final BBCNewsImageView getHiddenImageView() {
        if (mBottomImage.getVisibility() == VISIBLE) {
            return mTopImage;
        } else {
            return mBottomImage;
        }
    }

    private void showContentLayout() {
        mLoadingLayout.setVisibility(GONE);
        mErrorLayout.setVisibility(GONE);
        mContentLayout.setVisibility(VISIBLE);
        mImageContainer.setVisibility(VISIBLE);
    }
}
