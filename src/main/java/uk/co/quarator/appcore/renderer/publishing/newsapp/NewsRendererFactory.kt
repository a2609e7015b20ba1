/*
 * Builds a renderer for the news app through AppCoreRendererImpl.Builder. It combines the older
 * app theme from newsTheme(), the app-core theme of the chosen page theme with Service.News, the
 * host's event handler and nine component plugins. The page theme is fixed when the factory is
 * made and reused for every renderer it returns. Each renderer call starts a fresh builder, so
 * renderers made for different handlers share no builder state.
 */
package uk.co.quarator.appcore.renderer.publishing.newsapp

import uk.co.quarator.appcore.renderer.builder.promo.collection.PromoCollectionBuilderPlugin
import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin
import uk.co.quarator.appcore.renderer.component.copyright.CopyrightPlugin
import uk.co.quarator.appcore.renderer.component.ctabanner.CallToActionBannerPlugin
import uk.co.quarator.appcore.renderer.component.divider.DividerPlugin
import uk.co.quarator.appcore.renderer.component.gridrow.GridRowPlugin
import uk.co.quarator.appcore.renderer.component.promo.PromoPlugin
import uk.co.quarator.appcore.renderer.component.richtext.RichTextPlugin
import uk.co.quarator.appcore.renderer.component.section.header.SectionHeaderPlugin
import uk.co.quarator.appcore.renderer.internal.AppCoreRendererImpl
import uk.co.quarator.appcore.renderer.internal.theme.newsTheme
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.AppCoreRendererFactory
import uk.co.quarator.appcore.renderer.shared.appcoretheme.page.PageTheme
import uk.co.quarator.appcore.renderer.shared.appcoretheme.page.themes.indexPageTheme
import uk.co.quarator.appcore.renderer.shared.interaction.EventHandler
import uk.co.quarator.appcore.renderer.theme.api.model.Service

/**
 * The news app's renderer: the news fonts and colours, the given page spacing (the index page's
 * unless told otherwise) and the plugins of the components the app shows.
 */
class NewsRendererFactory(
    private val pageTheme: PageTheme = indexPageTheme,
) : AppCoreRendererFactory {

    /**
     * The plugins registered in this chain are the components this renderer is given. A new
     * component for the app needs its plugin added here before build().
     */
    override fun renderer(eventHandler: EventHandler): AppCoreRenderer =
        AppCoreRendererImpl.Builder()
            .withTheme(newsTheme())
            .withAppCoreTheme(pageTheme, Service.News)
            .withEventHandler(eventHandler)
            .registerPlugin(SectionHeaderPlugin())
            .registerPlugin(CopyrightPlugin())
            .registerPlugin(RichTextPlugin())
            .registerPlugin(DividerPlugin())
            .registerPlugin(GridRowPlugin())
            .registerPlugin(CallToActionBannerPlugin())
            .registerPlugin(BillboardPromoPlugin())
            .registerPlugin(PromoPlugin())
            .registerPlugin(PromoCollectionBuilderPlugin())
            .build()
}
