/*
 * Renders advert slots in a RecyclerView list, with one delegate instance per ad flavour.
 * isForViewType claims only Ad items whose flavour matches the constructor's. createAdViewHolder
 * inflates a layout chosen by that flavour: 0 gives the banner layout and 1 the MPU container.
 * bindAd then hands the holder's root view to the advert helper, which fills it. The constructor
 * accepts any other flavour, but creating or binding a holder with it throws.
 */
package bbc.mobile.news.v3.ui.adapters.ad;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.ads.AdvertUtils;
import bbc.mobile.news.v3.common.ads.FragmentAdvertHelperInterface;
import bbc.mobile.news.v3.ui.adapters.common.delegate.WithInflaterAdapterDelegate;

import java.util.List;

import uk.co.quarator.cubit.adapter.Diffable;

public class AdDelegate extends WithInflaterAdapterDelegate {

    private final FragmentAdvertHelperInterface fragmentAdvertHelper;
    /**
     * Fixed per instance; it picks both the layout that is inflated and the helper method called
     * at bind time.
     */
    private final int flavour;

    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createAdViewHolder(inflater, parent);
    }

    @Override
    protected boolean isForViewType(@NonNull Object item, @NonNull List items, int position) {
        return isAdItem((Diffable) item, items, position);
    }

    @Override
    protected void onBindViewHolder(@NonNull Object item, @NonNull RecyclerView.ViewHolder holder, @NonNull List payloads) {
        bindAd((Ad) item, (AdViewHolder) holder, payloads);
    }

    public AdDelegate(final FragmentAdvertHelperInterface advertHelper, int flavour) {
        fragmentAdvertHelper = advertHelper;
        this.flavour = flavour;
    }

    /**
     * Passing false for attachToRoot leaves attaching the view to RecyclerView; the parent only
     * supplies layout params.
     */
    protected AdViewHolder createAdViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        AdViewHolder adViewHolder;

        switch (flavour) {
            case 0:
                adViewHolder = new AdViewHolder(inflater.inflate(AdvertUtils.getBannerLayoutId(), parent, false));
                break;
            case 1:
                adViewHolder = new AdViewHolder(inflater.inflate(R.layout.gnl_article_mpu_container, parent, false));
                break;
            default:
                throw new RuntimeException("Unrecognised ad type");
        }

        return adViewHolder;
    }

    protected boolean isAdItem(@NonNull Diffable item, @NonNull List<Diffable> items, int position) {
        // Matching on flavour lets a delegate for 0 and one for 1 share an adapter without both
        // claiming the same Ad.
        return item instanceof Ad && ((Ad) item).getFlavour() == flavour;
    }

    /**
     * holder.itemView is cast to ViewGroup, so the inflated layout's root must be a ViewGroup or a
     * ClassCastException is thrown.
     */
    protected void bindAd(@NonNull Ad item, @NonNull AdViewHolder holder, @NonNull List<Object> payloads) {
        switch (flavour) {
            case 0:
                fragmentAdvertHelper.addBannerAdToViewGroup((ViewGroup) holder.itemView);
                break;
            case 1:
                fragmentAdvertHelper.addMpuAdToViewGroup((ViewGroup) holder.itemView);
                break;
            default:
                throw new RuntimeException("Unrecognised ad type");
        }
    }

    static class AdViewHolder extends RecyclerView.ViewHolder {

        AdViewHolder(View itemView) {
            super(itemView);
        }
    }
}
