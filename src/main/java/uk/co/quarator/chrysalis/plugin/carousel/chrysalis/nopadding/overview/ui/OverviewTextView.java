/*
 * Declares a view that shows overview text in standard or emphasized form, each with a list of
 * span ranges, and that can switch to dynamic ellipsizing.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.overview.ui;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.rubik.content.span.SpanRange;

/**
 * This interface used to display overview text with spans
 */
public interface OverviewTextView {
    public void setStandardText(@NotNull String text, @NotNull List<? extends SpanRange> spans);
    public void setEmphasizedText(@NotNull String text, @NotNull List<? extends SpanRange> spans);
    public void setDynamicEllipsize();
}
