/*
 * Declares callbacks that record a referring origin, inline, external and internal link clicks,
 * and gallery opens; its string arguments are marked not null.
 */
package bbc.mobile.news.v3.article;

import org.jetbrains.annotations.NotNull;

public interface AnalyticsHook {
    public void setReferringAction(@NotNull String origin);
    public void sendClickInlineLinkEvent();
    public void sendExternalLinkClickEvent(@NotNull String destination);
    public void sendInternalLinkClickEvent(@NotNull String destination);
    public void sendGalleryOpenEvent();
}
