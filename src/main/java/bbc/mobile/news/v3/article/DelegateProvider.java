/*
 * RecyclerView adapter over a list of article components. Its view types come from the delegates
 * that a NewsDelegateManager creates. Items are replaced through updateItems, which diffs the old
 * list against the new one so only changed rows are notified.
 */
package bbc.mobile.news.v3.article;

import android.support.v7.util.DiffUtil;

import bbc.mobile.news.ArticleComponent;
import bbc.mobile.news.ArticleDiffUtilCallback;
import bbc.mobile.news.NewsDelegateManager;
import bbc.mobile.news.delegates.FallbackAdapterDelegate;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter;

import java.util.List;

public class DelegateProvider extends ListDelegationAdapter<List<ArticleComponent>> {
    public DelegateProvider(NewsDelegateManager delegateManager) {
        for (AdapterDelegate<List<ArticleComponent>> delegate : delegateManager.createDelegates()) {
            delegatesManager.addDelegate(delegate);
        }
        // Items that no registered delegate accepts are rendered by the fallback delegate instead
        // of failing.
        delegatesManager.setFallbackDelegate(new FallbackAdapterDelegate());
    }

    public void updateItems(List<ArticleComponent> items) {
        // The diff must be computed before setItems replaces the current list and dispatched after
        // it, so the adapter reads the new items when it is notified.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ArticleDiffUtilCallback(getItems(), items));
        setItems(items);
        diffResult.dispatchUpdatesTo(this);
    }
}
