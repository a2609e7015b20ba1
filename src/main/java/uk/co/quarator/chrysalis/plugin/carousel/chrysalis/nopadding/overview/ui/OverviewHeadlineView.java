package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.overview.ui;

import org.jetbrains.annotations.NotNull;

/**
 * This interface used to display Headline information
 */
public interface OverviewHeadlineView {

    /**
     * Set the headline text.
     *
     * @param text headline text
     */
    public void setText(@NotNull String text);
    /**
     * Set the link text.
     *
     * @param text link text
     */
    public void setLinkText(@NotNull String text);
    /**
     * Set the read time text.
     *
     */
    public void setReadTime(@NotNull String time);
    
    /** Show the link. */
    public void setLinkVisible();

    /** Hide the link completely. */
    public void setLinkGone();

    /** Show the readTime. */
    public void setReadTimeVisible();

    /** Hide the read Time */
    public void setReadTimeGone();
}
