/*
 * Shows a toolbar above one child WebViewFragment that loads the url found in the fragment
 * arguments. onCreateView inflates the binding. onViewCreated then sets up the toolbar and commits
 * the child fragment through replaceChildFragment. Incoming messages take two paths: navigation
 * requests either leave the app for the system browser or go through the injected
 * WebViewNavigator, and share payloads are stored for the toolbar share action to use later. The
 * binding is valid only between onCreateView and onDestroyView.
 */
package uk.co.quarator.chrysalis.webbrowser.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import javax.inject.Named
import uk.co.quarator.chrysalis.core.consume
import uk.co.quarator.chrysalis.core.messaging.FragmentMessageReceiver
import uk.co.quarator.chrysalis.core.messaging.MessageHandlingFragment
import uk.co.quarator.chrysalis.core.messaging.NavigateMessage
import uk.co.quarator.chrysalis.core.messaging.UpdateShareProviderPayload
import uk.co.quarator.chrysalis.core.navigation.WebViewNavigator
import uk.co.quarator.chrysalis.core.setBackNavigation
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.webbrowser.R
import uk.co.quarator.chrysalis.webbrowser.databinding.WebviewBrowserBinding
import uk.co.quarator.chrysalis.webbrowser.ui.webview.WebViewFragment
import uk.co.quarator.nswapps.corearch.DaggerViewModelFactoryProvider
import uk.co.quarator.rubik.baseui.plugin.menu.share.ShareIntentCreator
import uk.co.quarator.rubik.content.presentation.WebPresentation

/**
 * Wrapper fragment around a [WebViewFragment].
 *
 * @property viewModelFactory The [ViewModelFactory] used by this fragment
 * @constructor Create [WebBrowserFragment] instance
 */
class WebBrowserFragment @Inject constructor(
    @Named("Web Browser") override val viewModelFactory: ViewModelFactory,
    private val navigator: WebViewNavigator
) : Fragment(), MessageHandlingFragment, DaggerViewModelFactoryProvider {

    /**
     * Each handler is keyed by message type, so only NavigateMessage and
     * UpdateShareProviderPayload reach this fragment.
     */
    override val messageReceiver = FragmentMessageReceiver(this).apply {
        setReceiverFor<NavigateMessage> { handleNavigateMessage(it) }
        setReceiverFor<UpdateShareProviderPayload> { handleShareProviderUpdate(it) }
    }

    private var binding: WebviewBrowserBinding? = null

    /**
     * Stays null until the first share payload arrives, and a later payload overwrites it; while
     * it is null the share menu item does nothing.
     */
    private var shareItem: ShareableItem? = null

    private data class ShareableItem(
        val shareTitle: String,
        val shareUrl: String
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebviewBrowserBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Sets up the toolbar and loads the url passed in the arguments.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        loadUrlFromArguments()
    }

    /**
     * A missing url key or a null value throws a Throwable, which is not an Exception, so a catch
     * for Exception will not intercept it.
     */
    private fun loadUrlFromArguments() = requireArguments().getString(URL_ARGUMENT_KEY)
            ?.let { loadWebView(it) }
            ?: throw Throwable("WebBrowser fragment has no content - must be created with a url argument")

    /**
     * Dispatches a share action based on [shareItem].
     */
    private fun shareArticle() {
        shareItem?.let {
            startActivity(
                ShareIntentCreator.articleShareIntent(
                    requireActivity(),
                    it.shareUrl,
                    it.shareTitle
                )
            )
        }
    }

    private fun replaceChildFragment(
        contentId: String,
        tagPrefix: String,
        forceReload: Boolean = false,
        creator: (String) -> Fragment
    ) {
        // Skipping after state is saved avoids the IllegalStateException that commitNow raises at
        // that point; a detached fragment also has no usable child manager.
        if (!isStateSaved && isAdded) {
            val fragmentManager = childFragmentManager
            // The tag is built from the prefix and the content id, so url "x" gives the tag
            // "WebView-x".
            val tag = "$tagPrefix-$contentId"
            // When a fragment with the same tag already exists, for example after a configuration
            // change, it is kept rather than reloaded; forceReload overrides this, but loadWebView
            // uses the default false.
            if (fragmentManager.findFragmentByTag(tag) == null || forceReload) {
                fragmentManager.beginTransaction()
                    .replace(R.id.container, creator(contentId), tag)
                    .commitNow()
            }
        }
    }

    /**
     * Load an HTTP URL into a [WebView] fragment, with the supplied [url] parameter
     */
    private fun loadWebView(url: String) =
        replaceChildFragment(url, "WebView") {
            newWebViewFragment(url = it)
        }

    /**
     * Create and return a [WebViewFragment] instance, with the supplied [url] parameter
     */
    private fun newWebViewFragment(url: String): Fragment {
        return WebViewFragment.newInstance(url)
    }

    /**
     * External web links are opened in the system browser, anything else is navigated to in the app.
     */
    private fun handleNavigateMessage(message: NavigateMessage) {
        val presentation = message.link.destination.presentation
        // Only web presentations marked external leave the app; the raw destination uri is handed
        // to whatever activity handles ACTION_VIEW.
        if (presentation is WebPresentation && presentation.isExternal) {
            requireActivity().startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(message.link.destination.uri))
            )
        } else {
            // The flag is true when this fragment is hosted outside WebBrowserActivity. A null
            // result or null navDirections means the message is silently ignored.
            navigator.resolvedLinkDirections(
                message.link,
                requireActivity() !is WebBrowserActivity
            )?.navDirections?.let {
                findNavController().navigate(it)
            }
        }
    }

    private fun handleShareProviderUpdate(message: UpdateShareProviderPayload) {
        // The latest payload replaces any earlier one, so sharing always uses the most recent
        // title and url.
        shareItem = ShareableItem(
            shareTitle = message.title,
            shareUrl = message.url
        )
    }

    /**
     * Throws NullPointerException if called before onCreateView or after onDestroyView.
     */
    private fun getBinding() = binding!!

    private fun setupToolbar() {
        getBinding().webBrowserToolbar.apply {
            setBackNavigation { navigateBack() }
            inflateMenu(R.menu.menu_web_browser)
            setOnMenuItemClickListener { onToolbarMenuItemClick(it) }
        }
    }

    private fun navigateBack() {
        // Going through the dispatcher lets registered back callbacks run before the activity's
        // default handling; with no activity attached it does nothing.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onToolbarMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_share) {
            return consume { shareArticle() }
        }
        // False is returned for any other item.
        return false
    }

    companion object {

        /**
         * Matches the "url" key written by WebBrowserActivity.newIntent and
         * WebBrowserFragmentArgs.
         */
        const val URL_ARGUMENT_KEY = "url"
    }
}
