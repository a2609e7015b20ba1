/*
 * Resolves a deep-link id into an item and tells a passive view what to show: the home screen when
 * there is no id, the fetched item on success, or an unavailable message, an external URL or a
 * generic error on failure. The constructor injects the fetcher through the supplied injector.
 * start must run before fetchItem, because it creates the disposable container that fetchItem adds
 * to. stop clears that container so pending fetches no longer reach the view.
 */
package bbc.mobile.news.v3.ui.deeplinking;

import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.di.ApplicationInjector;
import bbc.mobile.news.v3.model.content.ItemContent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import uk.co.quarator.colca.source.okhttp.FetchOptions;

public class DeepLinkingPresenter {

    interface View {

        void launchAppHome();

        void showError();

        void launchItem(ItemContent itemContent);

        void launchUrl(String url);

        void showUnavailableMessage(DeepLinkingViewModel viewModel);

    }

    private final View view;
    @Inject
    @Named("item-resolver")
    ItemFetcher<ItemContent> mItemFetcher;
    private CompositeDisposable subscriptions;

    DeepLinkingPresenter(final View view, ApplicationInjector applicationInjector) {
        this.view = view;
        applicationInjector.inject(this);
    }

    private void onFetchError(final DeepLinkingViewModel deepLinkingModel, final Throwable throwable) throws Exception {
        if (deepLinkingModel.isFromNotification()) {
            view.showUnavailableMessage(deepLinkingModel);
        } else {
            if (deepLinkingModel.getId().startsWith("http")) {
                view.launchUrl(deepLinkingModel.getId());
            } else {
                view.showError();
            }
        }
    }


    void fetchItem(final DeepLinkingViewModel deepLinkingModel) {
        // The fetcher gets the id together with a 5-minute fresh lifetime and a 30-day stale
        // lifetime.
        final FetchOptions options = new FetchOptions.Builder()
                .setFreshLifetimeMs(5, TimeUnit.MINUTES)
                .setStaleLifetimeMs(30, TimeUnit.DAYS)
                .createFetchOptions();

        // A null id skips fetching and goes straight to the home screen.
        if (deepLinkingModel.getId() == null) {
            view.launchAppHome();
        } else {
            // The fetch runs on the io scheduler and delivers on the main thread. subscriptions is
            // null until start(), so calling this earlier throws a NullPointerException.
            subscriptions.add(mItemFetcher.fetch(deepLinkingModel.getId(), options)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(view::launchItem, throwable ->
                            onFetchError(deepLinkingModel, throwable)));
        }
    }

    void start() {
        subscriptions = new CompositeDisposable();
    }

    void stop() {
        // Disposes every fetch added since start, so no success or error callback reaches the view
        // after stop.
        subscriptions.clear();
    }
}
