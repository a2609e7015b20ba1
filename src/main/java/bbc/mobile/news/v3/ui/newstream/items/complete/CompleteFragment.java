/*
 * Full-page fragment shown at the end of a news stream. It reads the item, state and stream meta
 * from the arguments set by newInstance, loads a background image, shows an "x of y" label, sets
 * the parent's progress bar to full and red, and runs an OpenGL pips animation while visible to
 * the user. It also acts as a ViewPager page transformer that slides the shared progress bar with
 * the page. Through its interfaces it supplies analytics and content lookups. The views and the
 * progress bar are set only in onViewCreated, and onPause, onResume and transformPage use them
 * without null checks.
 */
package bbc.mobile.news.v3.ui.newstream.items.complete;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.net.ImageRequest;
import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAd;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.ui.ListenableFragment;
import bbc.mobile.news.v3.ui.graphics.AtlasMeta;
import bbc.mobile.news.v3.ui.newstream.items.ContentQuery;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamAnalyticsDelegate;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamAnalyticsProvider;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamItemAnalytics;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamItemFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.NewstreamProgressBar;
import bbc.mobile.news.v3.ui.opengl.GLAnimationRenderer;
import bbc.mobile.news.v3.ui.opengl.TransparentGLTextureView;

import dagger.android.support.AndroidSupportInjection;

import java.util.HashMap;

import javax.inject.Inject;

public class CompleteFragment extends ListenableFragment
        implements ViewPager.PageTransformer, NewstreamAnalyticsProvider, ContentQuery {

    private static final String TAG = CompleteFragment.class.getSimpleName();

    /**
     * Passed to the progress bar so it draws as finished; any value at or above 0.25 fills the
     * bar's dot.
     */
    public static final float COMPLETE_PROGRESS = 1.0f;

    private NewstreamMeta newstreamMeta;
    private NewstreamItem newstreamItem;
    private ItemState itemState;

    private NewstreamProgressBar progressBar;
    private ImageView backgroundImage;
    /**
     * Assigned only in onViewCreated, which is why setUserVisibleHint checks it for null.
     */
    private TransparentGLTextureView pipsTexture;

    /**
     * Builds a renderer from an atlas chosen for the current context and attaches it; starting the
     * animation happens separately.
     */
    private void initPipsAnimation() {
        AtlasMeta atlasMeta = AtlasMeta.findSuitableAtlas(getContext());
        GLAnimationRenderer renderer = new GLAnimationRenderer(atlasMeta);
        pipsTexture.setTransparentRenderer(renderer);
    }

    /**
     * Stores the values under the keys that onCreate reads back; the keys on both sides must match
     * or onCreate gets null.
     */
    public static CompleteFragment newInstance(
            NewstreamItem newstreamItem,
            ItemState itemState, NewstreamMeta newstreamMeta) {
        Bundle args = new Bundle();
        args.putParcelable("last_newstream_item", newstreamItem);
        args.putParcelable("item_state", itemState);
        args.putParcelable("newstream_meta", newstreamMeta);
        CompleteFragment fragment = new CompleteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Inject
    ImageManager mImageManager;
    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so mImageManager is set before any later lifecycle
        // step uses it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are assumed present, so the fragment must be built through newInstance; a null
        // meta would throw at getNewstreamId below.
        Bundle args = getArguments();
        newstreamItem = args.getParcelable("last_newstream_item");
        itemState = args.getParcelable("item_state");
        newstreamMeta = args.getParcelable("newstream_meta");

        // Reports this screen as "completion-screen" under the stream id and adds page_type plus
        // an ad flag of "1" or "0" from the meta's advertising setting.
        mAnalyticsDelegate = new NewstreamAnalyticsDelegate(
                newstreamMeta.getNewstreamId(), itemState, "completion-screen") {
            @Override
            public void appendCustomAnalyticsData(HashMap<String, String> customLabels) {
                customLabels.put("page_type", "app-generated");
                customLabels.put("b_ap_ad_enabled", newstreamMeta.isAdvertisingAllowed() ? "1" : "0");
            }

            @Override
            public void appendCustomCloseAnalyticsLabels(HashMap<String, String> customLabels) {
            }

            @Override
            public String getCounterName() {
                return newstreamMeta.getCounterName();
            }
        };
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.newstream_complete_fragment, container, false);
    }

    @Override
    public void onPause() {
        // The GL view pauses before the fragment pauses and resumes after it resumes, mirroring
        // the lifecycle order.
        pipsTexture.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        pipsTexture.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backgroundImage = (ImageView) view.findViewById(R.id.item_background);
        pipsTexture = (TransparentGLTextureView) view.findViewById(R.id.pips_texture);
        // The bar belongs to the parent NewstreamItemFragment rather than this layout, so the
        // colour and progress set below change the bar shared with the other pages.
        progressBar = getNewstreamItemFragment().getNewstreamProgress();
        TextView completionTextView = (TextView) view.findViewById(R.id.complete_globe_text);

        // Posting defers the load until after layout, so getWidth returns the measured width used
        // to size the image request instead of 0.
        backgroundImage.post(() -> ImageRequest.with(mImageManager)
                .centerCrop()
                .fit()
                .load(newstreamItem.getImageId(), backgroundImage.getWidth())
                .into(backgroundImage));

        // The first number is capped at 10: a total of 25 gives 10 and 25, and a total of 7 gives
        // 7 and 7.
        completionTextView.setText(
                String.format(String.valueOf(getText(R.string.newstream_x_of_x)),
                        Math.min(10, itemState.getTotal()),
                        itemState.getTotal()));

        progressBar.setColorResource(R.color.index_red);
        progressBar.setProgress(COMPLETE_PROGRESS);

        initPipsAnimation();
        // Starts now only if already visible; otherwise setUserVisibleHint starts it when the page
        // becomes visible.
        if (getUserVisibleHint()) {
            pipsTexture.startAnimation();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onViewCreated there is nothing to animate; onViewCreated checks the hint itself
        // once the view exists.
        if (pipsTexture == null) {
            return;
        }
        if (isVisibleToUser) {
            pipsTexture.startAnimation();
        } else {
            pipsTexture.cancelAnimation();
        }
    }

    private NewstreamAnalyticsDelegate mAnalyticsDelegate;

    /**
     * Position is the page offset in page widths. For -0.5 the bar moves right by half a width
     * (0.5 + 0.5 = 1 minus the offset), and for 0.3 it moves by 0.3 widths, so across -1 to 1 the
     * shift stays between 0 and one width.
     */
    @Override
    public void transformPage(View page, float position) {
        if (position < 0) {
            progressBar.setTranslationX(page.getWidth() * (position + 1));
        } else if (position >= 0) {
            progressBar.setTranslationX(page.getWidth() * position);
        }
    }

    @Override
    public NewstreamItem getNewstreamItem() {
        return newstreamItem;
    }

    @Nullable
    @Override
    public NewstreamItemAnalytics getNewstreamItemAnalytics() {
        return mAnalyticsDelegate;
    }

    @Override
    public boolean hasNewstreamAd(NewstreamAd ad) {
        // This screen never contains an ad.
        return false;
    }

    @Override
    public boolean hasNewstreamItem(NewstreamItem item) {
        // Compares by reference, so an equal but distinct item object gives false.
        return newstreamItem == item;
    }

    public NewstreamItemFragment getNewstreamItemFragment() {
        // Assumes the parent is a NewstreamItemFragment; with any other parent the cast throws,
        // and with no parent onViewCreated fails on null.
        return (NewstreamItemFragment) getParentFragment();
    }
}
