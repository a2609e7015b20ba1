package bbc.mobile.news.v3.media;

import android.app.Activity;

import bbc.mobile.news.v3.ui.adapters.chrome.CopyrightFooterDelegate;
import bbc.mobile.news.v3.ui.adapters.embed.EmbeddedMediaAdapterDelegate;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import java.util.List;

import uk.co.quarator.rubik.plugin.util.Diffable;

public class EmbeddedMediaAdapter extends ListDelegationAdapter<List<Diffable>> {

    public EmbeddedMediaAdapter(final Activity activity, final List<Diffable> contents) {
        super();
        delegatesManager.addDelegate(new EmbeddedMediaAdapterDelegate(activity));
        delegatesManager.addDelegate(new CopyrightFooterDelegate());
        // The delegates are registered before the items are set, so both are in place for the
        // first bind.
        setItems(contents);
    }


}
