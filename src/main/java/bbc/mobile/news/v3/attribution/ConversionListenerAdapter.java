/*
 * Leaves the conversion result to subclasses, which expose it as a Single emitting one String.
 */
package bbc.mobile.news.v3.attribution;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.attribution.AttributionProvider;

public abstract class ConversionListenerAdapter implements AttributionProvider.ConversionListener {
    @NotNull
    public abstract Single<String> onConversionResult();
}
