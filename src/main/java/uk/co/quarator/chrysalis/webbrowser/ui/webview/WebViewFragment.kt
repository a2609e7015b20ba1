/*
 * Hosts a web view that loads the URL held in the fragment arguments. onCreateView inflates the
 * binding and injects dependencies. onViewCreated then gets a view model factory, either from the
 * nearest fragment that provides one or, later, from the application. setupFragment uses that
 * factory's view model to wire the chrome client, view, controller and back press handler, then
 * starts loading. Pause and resume are passed on to the controller, onPause saves the current page
 * into the arguments, and onDestroyView releases everything setupFragment created.
 */
package uk.co.quarator.chrysalis.webbrowser.ui.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import java.util.UUID
import javax.inject.Inject
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat
import uk.co.quarator.chrysalis.core.interceptBackButtonPress
import uk.co.quarator.chrysalis.core.messaging.FragmentMessageReceiver
import uk.co.quarator.chrysalis.core.messaging.Message
import uk.co.quarator.chrysalis.core.messaging.MessageHandlingFragment
import uk.co.quarator.chrysalis.core.messaging.MessageReceiver
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchAuditFlagService
import uk.co.quarator.chrysalis.webbrowser.ChromeClient
import uk.co.quarator.chrysalis.webbrowser.ChromeClientCustomViewHandler
import uk.co.quarator.chrysalis.webbrowser.databinding.FragmentWebViewBinding
import uk.co.quarator.chrysalis.webbrowser.di.inject
import uk.co.quarator.chrysalis.webbrowser.webview.LinkResolvingWebViewClient
import uk.co.quarator.nswapps.corearch.AppWithCoreContext
import uk.co.quarator.nswapps.corearch.DaggerViewModelFactoryProvider

class WebViewFragment : Fragment(), MessageHandlingFragment {

    /**
     * Filled by inject() in onCreateView, before setupFragment hands it to the controller.
     */
    @Inject
    lateinit var chartBeat: ChartBeat

    @Inject
    lateinit var searchAuditFlagService: SearchAuditFlagService
    /**
     * Used in setupFragment to forward controller messages to the parent.
     */
    override val messageReceiver: FragmentMessageReceiver = FragmentMessageReceiver(this)

    /**
     * Set only by setupFragment and cleared in onDestroyView; it stays null if setup is skipped,
     * so lifecycle calls use safe calls.
     */
    internal var viewController: WebViewViewController? = null
    internal var backPressCallback: OnBackPressedCallback? = null
    /**
     * Read by WebViewBackPressHandler to leave full screen on back press.
     */
    internal var chromeClient: ChromeClient? = null
    /**
     * Assigned in onCreateView; onPause reads the web view URL through it.
     */
    internal lateinit var binding: FragmentWebViewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWebViewBinding.inflate(layoutInflater, container, false)
        // Injecting here, before onViewCreated, means both injected fields are ready when
        // setupFragment reads them.
        inject()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewController?.onDestroy()
        viewController = null
        // Removing the callback stops later back presses from reaching a handler that holds the
        // destroyed view.
        backPressCallback?.remove()
        backPressCallback = null
        chromeClient = null
    }

    override fun onPause() {
        super.onPause()
        // Storing the page the user reached back into the arguments means a recreated view loads
        // that page, not the first URL. A web view with no URL yet leaves the argument as it is.
        val initialUrl = requireArguments().getString("URL_ARGUMENT_KEY")
        val currentUrl = binding.webView.url ?: initialUrl

        // For example, initial URL a and web view at b stores b; a web view still at a writes
        // nothing.
        if (initialUrl != currentUrl) {
            arguments?.putString("URL_ARGUMENT_KEY", currentUrl)
        }

        viewController?.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewController?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fragment whose arguments lack the URL key fails here, so it must be built with
        // newInstance or the same arguments.
        val loadAddress = arguments?.getString("URL_ARGUMENT_KEY")
            ?: throw Throwable("WebView fragment has no content - WebView fragment must be created with Content object")

        // Walks up the fragment hierarchy looking for a view model factory provider.
        val parentProvider = generateSequence(this as Fragment) { it.parentFragment }
            .mapNotNull { it as? DaggerViewModelFactoryProvider }
            .firstOrNull()


        // If the application context is not an AppWithCoreContext, the safe cast gives null and no
        // setup ever runs.
        if (parentProvider == null) {
            // No DaggerViewModelFactoryProvider was found in this fragment or its parents.
            // Request the factory from the application context of the fragment.
            (context?.applicationContext as? AppWithCoreContext)?.getContextWhenAvailable { appContext ->
                val viewModelLazy = viewModels<WebViewViewModel> {
                    appContext.viewModelFactory
                }
                // The callback can arrive after the fragment was removed or its view destroyed;
                // setup is skipped then.
                if (isAdded && (this.view != null)) {
                    val viewModel = viewModelLazy.value
                    // A missing resourceId becomes an empty string, while newInstance defaults it
                    // to a single space.
                    viewModel.resourceId = arguments?.getString("resourceId") ?: ""
                    setupFragment(viewModel, loadAddress)
                }
            }
            return
        }


        // viewModels is lazy, so the provider's factory is only used when value is read below.
        val viewModelLazy = viewModels<WebViewViewModel> {
            parentProvider.viewModelFactory
        }
        if (isAdded && (this.view != null)) {
            val viewModel = viewModelLazy.value

            viewModel.resourceId = arguments?.getString("resourceId") ?: ""
            setupFragment(viewModel, loadAddress)
        }
    }

    /**
     * Sets up the fragment UI and controller.
     *
     * @param viewModel WebViewViewModel associated with the fragment. This holds whether
     * the webview is displayed in full screen.
     * @param loadAddress String URL of content to load in webview.
     */
    private fun setupFragment(viewModel: WebViewViewModel, loadAddress: String) {
        // The custom view handler reports full-screen changes through FullScreenSetter, which sets
        // the flag the back press handler checks.
        chromeClient = ChromeClientCustomViewHandler(
            parentFragment = this,
            onFullScreenChanged = FullScreenSetter(viewModel)
        ).let(::ChromeClient)

        val webViewView = WebViewView(
            binding = binding,
            webViewClient = LinkResolvingWebViewClient(),
            chromeClient = chromeClient!!
        )

        val viewController = WebViewViewController(
            view = webViewView,
            viewModel = viewModel,
            messageReceiver = object : MessageReceiver {
                // Messages from the controller are passed to the parent fragment through this
                // fragment's receiver.
                override fun <T : Message> sendMessage(message: T) =
                    messageReceiver.forwardMessageToParent(message)
            },
            chartBeat = chartBeat,
            searchAuditFlagService = searchAuditFlagService,
        )

        this.viewController = viewController

        // The returned callback is kept so onDestroyView can remove it.
        this.backPressCallback = interceptBackButtonPress(
            WebViewBackPressHandler(
                model = viewModel,
                fragment = this,
                view = webViewView
            )
        )

        // Loading starts last, after the controller and back press handling are in place.
        viewController.initialise(loadAddress)
    }

    companion object {
        @JvmStatic
        fun newInstance(uri: String, resourceId: String = " "): WebViewFragment {
            val f = WebViewFragment()
            val args = Bundle()
            args.putString("URL_ARGUMENT_KEY", uri)
            // Each instance gets a fresh random UUID in its arguments.
            args.putString("FRAGMENT_UUID", UUID.randomUUID().toString())
            args.putString("resourceId", resourceId)
            f.arguments = args
            return f
        }
    }
}
