/*
 * Serves item content from files bundled in the app's assets instead of the network. fetchItem
 * takes the asset name from the metadata's URN, loads the file through AssetUtilsWrapper, wraps
 * the text in a DownloadResponse and hands it with the metadata to the shared ItemExtractor. A
 * missing name, a null file or a file whose whole content is "404" each produce a
 * DownloadException with its own message instead of a response.
 */
package bbc.mobile.news.v3.common.managers.itemcontent;

import bbc.mobile.news.v3.common.net.DownloadManager;
import bbc.mobile.news.v3.common.util.AssetUtils;
import bbc.mobile.news.v3.model.content.ItemContent;

import rx.Observable;

/**
 * An ItemFetcher implementation for retrieving ArticleAssets companion JSON in asset files.
 */
class AssetItemFetcher implements ItemFetcher {

    private final AssetUtilsWrapper assetUtils;
    private final ItemExtractor itemExtractor;

    AssetItemFetcher(AssetUtilsWrapper assetUtils, ItemExtractor itemExtractor) {
        this.assetUtils = assetUtils;
        this.itemExtractor = itemExtractor;
    }

    @Override
    public Observable<ItemContent> fetchItem(final ItemMetadata itemMetadata) {
        return loadAssetResponse(itemMetadata.a)
                .i(response -> extractItem(itemMetadata, response));
    }

    Observable<ItemContent> extractItem(ItemMetadata itemMetadata, DownloadManager.DownloadResponse response) {
        return itemExtractor.extractFromResponse(itemMetadata, response);
    }

    private Observable<DownloadManager.DownloadResponse> loadAssetResponse(String urn) {
        final String assetFileName = assetFileName(urn);

        if (assetFileName == null) {
            return Observable.b(new DownloadManager.DownloadException("Could not get asset file name"));
        } else {
            final String assetFileContents = assetUtils.loadFile(assetFileName);
            // The literal "404" returned by loadFile counts as a load failure and is checked
            // before null, so the two cases give different messages.
            if ("404".equals(assetFileContents)) {
                return Observable.b(new DownloadManager.DownloadException("Failed to load asset file: " + assetFileName));
            } else if (assetFileContents == null) {
                return Observable.b(new DownloadManager.DownloadException("Asset file " + assetFileName + " has null content"));
            } else {
                return Observable.b(new DownloadManager.DownloadResponse(assetFileContents));
            }
        }
    }

    private String assetFileName(String urn) {
        if (urn != null && urn.length() > "file:///android_asset/".length()) {
            return urn.substring("file:///android_asset/".length());
        }

        return null;
    }

    /**
     * Instance wrapper around the static AssetUtils call, so the constructor can be given a
     * different loader.
     */
    static class AssetUtilsWrapper {

        String loadFile(final String fileName) {
            return AssetUtils.loadFileFromAssets(fileName);
        }
    }
}
