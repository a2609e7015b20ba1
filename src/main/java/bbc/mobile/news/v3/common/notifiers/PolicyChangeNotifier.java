package bbc.mobile.news.v3.common.notifiers;

import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.app.PolicyModel;

import io.reactivex.Observable;

import java.util.concurrent.atomic.AtomicReference;

public class PolicyChangeNotifier {

    public static final String TAG = PolicyChangeNotifier.class.getSimpleName();

    private final PolicyFetcher policyFetcher;

    /**
     * Starts at 0f, so a first policy whose version is 0 is not reported as a change, while any
     * other first version is.
     */
    private final AtomicReference<Float> versionRef = new AtomicReference<>(0f);

    public PolicyChangeNotifier(PolicyFetcher policyFetcher) {
        this.policyFetcher = policyFetcher;
    }

    public Observable<PolicyModel> policyVersionChanged() {
        // The first cached policy goes first, then live updates, so subscribers are told about the
        // version already loaded as well as later ones.
        return Observable.concat(policyFetcher.fetch().firstElement().toObservable(),
                policyFetcher.listen()).filter(this::isVersionChanged);
    }

    /**
     * Decides whether the version in the new policy model differs from the last seen one, then stores it.
     *
     * @param policyModel the policymodel to observe for changes
     * @return whether the version attribute of this policyModel is different from the previously stored version
     * (initially 0)
     */
    private boolean isVersionChanged(PolicyModel policyModel) throws Exception {
        boolean changed = policyModel.getVersion() != versionRef.get();
        BBCLog.d(TAG, "Received policy file change.  Has version changed? " + changed);
        // Stored after the comparison, even when unchanged, so each model is compared against the
        // one received just before it.
        versionRef.set(policyModel.getVersion());

        return changed;
    }
}
