/*
 * Fluent builder that collects display options and turns them into a Picasso request. Setters only
 * store state; each load overload asks the manager's Picasso for a RequestCreator, createTarget
 * copies the stored options onto it, and the caller gets an ImageTarget that runs the load.
 * Options are never reset, so one ImageRequest can serve several loads with the same settings.
 */
package bbc.mobile.news.v3.common.net;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bbc.mobile.news.v3.common.images.ImageIdTransformer;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

public final class ImageRequest {

    private final ImageManager imageManager;

    /**
     * Requests sharing a tag can be paused, resumed or cancelled together through Picasso's tag
     * methods.
     */
    @Nullable
    private Object tag;

    @Nullable
    private Drawable placeholderDrawable;
    @Nullable
    private Drawable errorDrawable;

    @Nullable
    private Integer placeholderResId;
    /**
     * Each error setter clears the other field, so at most one error image is ever set. The two
     * placeholder setters have no such rule.
     */
    @Nullable
    private Integer errorResId;

    private Transformation transformation;

    private boolean centerCropEnabled;
    private boolean fitEnabled;

    private ImageRequest(ImageManager imageManager) {
        this.imageManager = imageManager;
    }

    @NonNull
    private ImageTarget createTarget(RequestCreator requestCreator) {
        if (centerCropEnabled) {
            requestCreator.centerCrop();
        }
        if (fitEnabled) {
            requestCreator.fit();
        }
        if (placeholderResId != null) {
            requestCreator.placeholder(placeholderResId);
        }
        if (placeholderDrawable != null) {
            requestCreator.placeholder(placeholderDrawable);
        }

        if (errorResId != null) {
            requestCreator.error(errorResId);
        }

        if (errorDrawable != null) {
            requestCreator.error(errorDrawable);
        }

        if (transformation != null) {
            requestCreator.transform(transformation);
        }

        if (tag != null) {
            requestCreator.tag(tag);
        }

        // Nothing is fetched yet; the load starts only when a method on the returned ImageTarget
        // is called.
        return new ImageTarget(requestCreator);
    }

    public static ImageRequest with(ImageManager imageManager) {
        return new ImageRequest(imageManager);
    }

    public ImageRequest centerCrop() {
        centerCropEnabled = true;
        return this;
    }

    public ImageRequest fit() {
        fitEnabled = true;
        return this;
    }

    public ImageRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public ImageRequest transform(Transformation transformation) {
        this.transformation = transformation;
        return this;
    }

    public ImageRequest placeholder(@DrawableRes int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    public ImageRequest placeholder(@NonNull Drawable placeholder) {
        this.placeholderDrawable = placeholder;
        return this;
    }

    public ImageRequest error(@DrawableRes int errorResId) {
        this.errorResId = errorResId;
        errorDrawable = null;
        return this;
    }

    public ImageRequest error(@NonNull Drawable errorDrawable) {
        this.errorDrawable = errorDrawable;
        errorResId = null;
        return this;
    }

    @CheckResult
    public ImageTarget load(@NonNull String imageId, int targetWidth) {
        ImageIdTransformer imageIdTransformer = imageManager.imageIdTransformer;
        String transformedUrl = imageIdTransformer.transform(imageId, targetWidth);
        RequestCreator requestCreator = imageManager.picasso.load(transformedUrl);
        return createTarget(requestCreator);
    }

    @CheckResult
    public ImageTarget load(@NonNull String uri) {
        return createTarget(
                imageManager.picasso.load(uri));
    }

    @CheckResult
    public ImageTarget load(@DrawableRes int resourceId) {
        return createTarget(
                imageManager.picasso.load(resourceId)
        );
    }

    @CheckResult
    public ImageTarget load(@NonNull Uri uri) {
        return createTarget(
                imageManager.picasso.load(uri)
        );
    }
}
