package bbc.mobile.news.v3.fragments;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.media.EmbeddedMediaAdapter;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.ui.adapters.chrome.Copyright;
import bbc.mobile.news.v3.ui.adapters.common.decoration.PinLastItemToBottomItemDecoration;
import bbc.mobile.news.v3.ui.adapters.embed.EmbeddedMedia;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import uk.co.quarator.rubik.plugin.util.Diffable;

public class EmbeddedMediaPageFragment extends BaseFragment {
    /**
     * Argument key for the content block id; newInstance writes it and onCreate reads it.
     */
    private static final String EXTRA_ID = "extra_id";

    @BindView(R.id.embed_media_recyclerview) RecyclerView mRecyclerView;

    @Inject DefaultContentProvider mDefaultContentProvider;

    private Unbinder unbinder;

    /**
     * Filled in onCreate and read by buildEmbeddedContentList; stays empty when the id, provider
     * or content is missing.
     */
    private ArrayList<PolicyModel.DefaultContent.MediaContent> mediaContents = new ArrayList<>();

    public static EmbeddedMediaPageFragment newInstance(String id) {
        EmbeddedMediaPageFragment fragment = new EmbeddedMediaPageFragment();

        Bundle args = new Bundle();

        args.putString(EXTRA_ID, id);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Injects before super.onAttach so that mDefaultContentProvider is set before any later
        // lifecycle step reads it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assumes getArguments() is non-null, which holds when the fragment was created through
        // newInstance.
        String id = getArguments().getString(EXTRA_ID);

        if (id != null && mDefaultContentProvider != null && mDefaultContentProvider.getDefaultContentBlocking() != null) {
            for (PolicyModel.DefaultContent.Content content : mDefaultContentProvider.getDefaultContentBlocking()) {
                if (content.getId().equals(id) && content.getMediaContent() != null) {
                    mediaContents.addAll(content.getMediaContent());
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media, container, false);

        // Binds mRecyclerView and keeps the Unbinder so that onDestroyView can clear the
        // reference.
        unbinder = ButterKnife.bind(this, view);

        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecyclerView.setAdapter(new EmbeddedMediaAdapter(getActivity(), buildEmbeddedContentList()));

        mRecyclerView.addItemDecoration(new PinLastItemToBottomItemDecoration());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound RecyclerView reference once the view is destroyed; calling unbind twice
        // on the same binding throws.
        unbinder.unbind();
    }

    private List<Diffable> buildEmbeddedContentList() {
        List<Diffable> embedContentList = new ArrayList<>();

        for (PolicyModel.DefaultContent.MediaContent mediaContent : mediaContents) {
            embedContentList.add(new EmbeddedMedia(mediaContent));
        }

        embedContentList.add(new Copyright());

        return embedContentList;
    }
}
