/*
 * Starts and finishes one sign-in or registration session. It chooses between one-tap, a
 * custom-tab federated flow, a native screen and a web-view fallback, based on the flagpole value,
 * remote config, custom-tab capability and whether the device is automotive. The public entry
 * points first record session state: flow type, auth type, sequence id, auto sign-in settings and
 * the activity. They then write callbacks, URLs and options into the static dependency providers
 * before asking SignInLauncher or the federated presenter to show a screen. Each flow's callback
 * object routes results into handleSuccess, handleCancel or handleFailure, which send stats and
 * dispatch events through AuthorizationEventDispatcherSingleton.
 */
package uk.co.quarator.iDAuth.v5

import android.app.Activity
import uk.co.quarator.authtoolkit.ConfigRepo
import uk.co.quarator.authtoolkit.SignInStatSender
import uk.co.quarator.authtoolkit.capability.CustomTabCapabilityStatus
import uk.co.quarator.authtoolkit.domain.AuthResponse
import uk.co.quarator.authtoolkit.enums.AuthFlowType
import uk.co.quarator.authtoolkit.enums.AuthType
import uk.co.quarator.authtoolkit.federatedFlow.FederatedAuthenticationFlow
import uk.co.quarator.authtoolkit.federatedFlow.FederatedFlowProvider
import uk.co.quarator.authtoolkit.federatedFlow.FederatedURLBuilder
import uk.co.quarator.authtoolkit.federatedFlow.TokenProvider
import uk.co.quarator.authtoolkit.idctaConfig.IdctaConfigRepo
import uk.co.quarator.authtoolkit.onetap.OneTapCallBack
import uk.co.quarator.authtoolkit.onetap.OneTapDependencyProvider
import uk.co.quarator.authtoolkit.onetap.OneTapSignInFailureType
import uk.co.quarator.authtoolkit.startup.interfaces.SignInCallBack
import uk.co.quarator.authtoolkit.tabhost.InterceptingWebViewClient
import uk.co.quarator.authtoolkit.tabhost.SignInDependencyProvider
import uk.co.quarator.authtoolkitnativeauthui.NativeSignInCallback
import uk.co.quarator.authtoolkitnativeauthui.NativeSignInDependencyProvider
import uk.co.quarator.authtoolkit.AutoSignInOption
import uk.co.quarator.iDAuth.AuthorizationEventDispatcherSingleton
import uk.co.quarator.iDAuth.InternalAuthConfig
import uk.co.quarator.iDAuth.RegistrationRequestFactory
import uk.co.quarator.iDAuth.SignInRequestFactory
import uk.co.quarator.iDAuth.authorisationUi.SignInLauncher
import uk.co.quarator.iDAuth.events.IdGenerator
import uk.co.quarator.iDAuth.events.MarketingOptInEvent
import uk.co.quarator.iDAuth.events.SignInCancelledEvent
import uk.co.quarator.iDAuth.events.SignInFailedEvent
import uk.co.quarator.iDAuth.events.SignedInEvent
import uk.co.quarator.iDAuth.v5.pkce.PKCEPerformer
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStore

/**
 * The same pkcePerformer is passed to every FederatedURLBuilder and to every token exchange.
 * isAutomotive skips one-tap, routes sign-in to the native screen and sets the builder's native
 * flag.
 */
class V5AuthorizationCoordinator(
  private val authConfiguration: InternalAuthConfig,
  private val idctaConfigRepo: IdctaConfigRepo,
  private val signInStatSender: SignInStatSender,
  private val federatedFlowProvider: FederatedFlowProvider,
  private val tokenProvider: TokenProvider,
  private val pkcePerformer: PKCEPerformer,
  private val signInLauncher: SignInLauncher,
  private val federatedAuthenticationFlow: FederatedAuthenticationFlow,
  private val configRepo: ConfigRepo,
  private val isAutomotive: Boolean,
  private val simpleStore: SimpleStore,
  private val idGenerator: IdGenerator
  ) {

  /**
   * What the web authorisation screen's presenter reports: its close, a load error, each URL it is
   * about to load (true when handled here) and that the screen is ready.
   */
  interface Callback {
    fun onCancel()
    fun onFailure(description: String?)
    fun onLoadUrl(url: String?): Boolean
    fun onReady()
  }

  /**
   * Set by startFederatedFlow, startNativeSignIn, launchWebFallback and startOneTapFlow. Stats and
   * handleCancel read it, so reading it before any flow has started throws, as with any unset
   * lateinit property.
   */
  private lateinit var flowType: AuthFlowType
  /**
   * routeSignIn and the uplift methods set this, and startNativeSignIn overwrites it with NATIVE.
   * As a result, a cancel from the native screen takes the sendCloseStat branch in handleCancel.
   */
  private lateinit var authType: AuthType
  /**
   * Only signIn assigns this, so a later register call keeps whatever activity the previous signIn
   * left. Callback.onCancel finishes it, and launchWebFallback passes it to the launcher when it
   * is set.
   */
  private var activity: Activity? = null
  private var accountLinkingCallback: (() -> Unit)? = null

  /**
   * Whether the caller allows auto sign-in at all. This gates every shareSignIn call.
   */
  private var autoSignInEnabled: Boolean = false
  /**
   * Derived in register and signIn as enabled && option != NEVER. For example, true with NEVER
   * gives false. Only the final step of handleSuccess reads it.
   */
  private var autoSignInActive: Boolean = false

  /**
   * Only signIn and signInWithUplift assign this. Register paths never reach sendCloseStat or the native callback,
   * which read it.
   */
  private lateinit var sequenceId: String
  /**
   * Nullable because Callback.onSuccess copies the screen's choice even when that choice is null.
   */
  private var autoSignInOption: AutoSignInOption? = AutoSignInOption.ENABLE

  /**
   * Serves both the custom-tab federated flow and the web-view fallback, since both
   * startFederatedFlow and launchWebFallback install it.
   */
  private val callback: SignInCallBack = object : SignInCallBack {

    // The verifier comes from the same pkcePerformer that buildAuthUrl hands to
    // FederatedURLBuilder. The scope is read from the config at exchange time.
    override suspend fun exchange(authResponse: AuthResponse): Result<Boolean> =
      tokenProvider.exchange(authResponse, pkcePerformer.getVerifier(), configRepo.lastKnownConfig.scope)

    // The activity is finished only after the cancel stats and the event have been sent.
    override fun onCancel() {
      handleCancel()
      activity?.finish()
    }

    override fun onFailure() = handleFailure()

    override fun onSuccess(
      authResponse: AuthResponse,
      autoSignInOptInChoice: AutoSignInOption?,
      autoSignInOptionText: String?
    ) {
      // A stat is sent only when a choice came back. For SIGN_IN it also needs the option text,
      // and then sends the dialog page view plus a select event. For example, under REGISTER a
      // choice sends only sendAutoSignInDialogStat.
      autoSignInOptInChoice?.run {
        when (authType) {
          AuthType.SIGN_IN -> autoSignInOptionText?.run {
            sendAutoSignInSelection(autoSignInOptInChoice, this)
          }
          else -> signInStatSender.sendAutoSignInDialogStat(autoSignInOptInChoice)
        }
      }

      // Stored even when null. A null clears the option, which makes handleSuccess skip its
      // shareSignIn step.
      autoSignInOption = autoSignInOptInChoice
      handleSuccess(authResponse, flowType)
    }
  }

  /**
   * Installed into NativeSignInDependencyProvider by startNativeSignIn, and used only on the
   * SIGN_IN route.
   */
  private val nativeCallback = object : NativeSignInCallback {

    override suspend fun signIn(username: String, password: String): Result<String> {
      signInStatSender.sendCustomSelectEvent(flowType, sequenceId, "Sign in", "SignIn")
      // AuthType.NATIVE makes buildAuthUrl call buildAuthoriseURL with no sequence id.
      return tokenProvider.authorise(username, password, buildAuthUrl(AuthType.NATIVE))
      }

    // There is no AuthResponse here, so the native path never dispatches a marketing opt-in event.
    override fun onSuccess() = handleSuccess(null, AuthFlowType.NATIVE)
    override fun onCancel() = handleCancel()

    override fun onRegistrationViewed() {
      signInStatSender.sendCustomSelectEvent(flowType, sequenceId, AuthFlowType.NATIVE_REGISTER.groupName, "Register")
      signInStatSender.sendPageViewStat(AuthFlowType.NATIVE_REGISTER)
    }

    override fun onHelpViewed(helpText: String) {
      signInStatSender.sendCustomSelectEvent(flowType, sequenceId, AuthFlowType.NATIVE_HELP.groupName, helpText)
      signInStatSender.sendPageViewStat(AuthFlowType.NATIVE_HELP)
    }

    override suspend fun exchange(authCode: String): Result<Boolean> {
      val response = AuthResponse(authCode)
      return tokenProvider.exchange(response, pkcePerformer.getVerifier(), configRepo.lastKnownConfig.scope)
      }

    override fun onSignInViewed() = signInStatSender.sendPageViewStat(AuthFlowType.NATIVE)

    // The choice is always kept. It is shared and reported only when auto sign-in is enabled.
    override fun onSignInShare(autoSignInOptInChoice: AutoSignInOption, autoSignInOptionText: String) {
      autoSignInOption = autoSignInOptInChoice
      if (autoSignInEnabled) {
        simpleStore.shareSignIn(autoSignInOptInChoice)
        sendAutoSignInSelection(autoSignInOptInChoice,autoSignInOptionText)
      }
    }
  }

  /**
   * A nonzero flagpole dispatches the failure event and never calls failure, so no other flow
   * starts. Automotive skips one-tap and routes straight away. Otherwise failure runs only from
   * one-tap's onFailure.
   */
  private fun tryOneTapSignIn(failure: () -> Unit) {
    when {
      idctaConfigRepo.lastKnownFlagpole != 0 -> failFlagpoleBlocked(AuthType.SIGN_IN)
      isAutomotive -> failure()
      else -> startOneTapFlow { failure() }
      }
  }

  private fun sendAutoSignInSelection(autoSignInOption: AutoSignInOption, autoSignInOptionText: String) {
    signInStatSender.sendAutoSignInDialogPageViewStat()
    signInStatSender.sendCustomSelectEvent(flowType, sequenceId, autoSignInOption.itemName, autoSignInOptionText)
  }

  /**
   * Only sign-in URLs carry the sequence id. The fifth builder argument is true for automotive
   * devices or clients listed for native sign-in.
   */
  private fun buildAuthUrl(authType: AuthType, sequenceId: String? = null) = FederatedURLBuilder(
    authConfiguration,
    idctaConfigRepo,
    pkcePerformer,
    federatedAuthenticationFlow,
    isAutomotive || isClientInNativeSignInList(),
    sequenceId
    ).run {
    when (authType) {
      AuthType.SIGN_IN -> buildSignInURL()
      AuthType.NATIVE -> buildAuthoriseURL()
      AuthType.REGISTER -> buildRegisterURL()
      }
    }

  /**
   * Case-insensitive match against the config list. For example, "ABC" matches "abc", and an empty
   * list gives false.
   */
  private fun isClientInNativeSignInList() =
    configRepo.lastKnownConfig.isNativeSignInEnabled
      .any { id -> id.equals(authConfiguration.clientId, true) }

  /**
   * The flagpole is rechecked here because register enters directly and one-tap can fall back
   * later. For example, federated enabled, not forced, not automotive but not CAPABLE goes native
   * or fallback and reports the capability status in a fallback stat.
   */
  private fun routeSignIn(authenticationType: AuthType, clientId: String?, forceWebView: Boolean) {
    authType = authenticationType

    // Queried before the flagpole check, so it runs even when the session is blocked.
    val canPresentFederatedFlow = federatedFlowProvider.presenter.canPresentFederatedFlow()
    when {
      idctaConfigRepo.lastKnownFlagpole != 0 -> failFlagpoleBlocked(authType)
      (federatedAuthenticationFlow.isEnabled && !forceWebView) && !isAutomotive -> when {
        canPresentFederatedFlow == CustomTabCapabilityStatus.CAPABLE -> startFederatedFlow(authType, clientId)
        else -> startNativeOrFallbackFlow(authType, clientId).also {
          signInStatSender.sendFallBackStat(canPresentFederatedFlow) }
      }
      else -> startNativeOrFallbackFlow(authType, clientId)
      }
    }

  private fun startFederatedFlow(authType: AuthType, clientId: String?) {
    flowType = AuthFlowType.FEDERATED
    // The provider fields are all written before present(callback) is called.
    SignInDependencyProvider.apply {
      isCustomTab = true
      signInCallback = callback
      }
    signInStatSender.sendPageViewStat(flowType, authType, clientId)
    when (authType) {
      AuthType.SIGN_IN -> {
        signInStatSender.sendCustomViewEvent(flowType, sequenceId)
        // Only SIGN_IN sends the custom view event and puts sequenceId into the URL.
        SignInDependencyProvider.url = buildAuthUrl(authType, sequenceId)
        }
      else -> SignInDependencyProvider.url = buildAuthUrl(authType)
      }

    SignInDependencyProvider.autoSignInEnabled = autoSignInEnabled
    SignInDependencyProvider.readAutoSignInOption = autoSignInOption
    federatedFlowProvider.presenter.present(callback)
  }

  private fun startNativeOrFallbackFlow(authType: AuthType, clientId: String?) {
    // If native sign in is not available for this client,
    // and we're not using a native UI, then fallback to
    // existing web-based flow
    when (authType) {
      AuthType.SIGN_IN -> {
        // Automotive devices get the native screen even when the client is not in the config list.
        if (isClientInNativeSignInList() || isAutomotive) {
          startNativeSignIn()
          signInStatSender.sendCustomViewEvent(AuthFlowType.NATIVE, sequenceId)
          signInStatSender.sendPageViewStat(AuthFlowType.NATIVE)
        } else {
          signInStatSender.sendPageViewStat(AuthFlowType.FALLBACK, AuthType.SIGN_IN, clientId)
          signInStatSender.sendCustomViewEvent(AuthFlowType.FALLBACK, sequenceId)
          launchSignInFallback()
          }
        }
      else -> {
        // Registration always uses the web-view fallback on this route, never the native screen.
        launchRegisterFallback()
        signInStatSender.sendPageViewStat(AuthFlowType.FALLBACK, AuthType.REGISTER, clientId)
      }
    }
  }

  /**
   * Writes the provider before launching, so the native screen's calls reach nativeCallback with
   * the current auto sign-in settings.
   */
  private fun startNativeSignIn() {
    flowType = AuthFlowType.NATIVE
    authType = AuthType.NATIVE
    NativeSignInDependencyProvider.apply {
      signInCallback = nativeCallback
      isAutomotive = this@V5AuthorizationCoordinator.isAutomotive
      autoSignInEnabled = this@V5AuthorizationCoordinator.autoSignInEnabled
      autoSignInOption = this@V5AuthorizationCoordinator.autoSignInOption
    }
    signInLauncher.launchNativeSignIn()
  }

  /**
   * isCustomTab false together with an InterceptingWebViewClient on redirectUrl puts the launcher
   * in web-view mode, using the same callback as the federated flow.
   */
  private fun launchWebFallback(url: String) {
    SignInDependencyProvider.apply {
      signInCallback = callback
      isCustomTab = false
      this.url = url
      webViewClient = InterceptingWebViewClient(authConfiguration.redirectUrl)
    }
    flowType = AuthFlowType.FALLBACK
    // Launches from the caller's activity when signIn supplied one, and without it otherwise.
    activity?.let {
      signInLauncher.launchFallbackSignIn(it)
    } ?: run {
      signInLauncher.launchFallbackSignIn()
    }
  }

  private fun launchRegisterFallback() {
    launchWebFallback(buildAuthUrl(AuthType.REGISTER))
  }

  private fun launchSignInFallback() {
    launchWebFallback(buildAuthUrl(AuthType.SIGN_IN, sequenceId))
  }

  /**
   * For example, REGISTER with FEDERATED sends the federated cancel stat, and REGISTER on the
   * fallback sends the plain cancel stat. SIGN_IN and NATIVE send the close select event. The
   * cancelled event is dispatched in every case.
   */
  private fun handleCancel() {
    when {
      authType == AuthType.REGISTER && flowType == AuthFlowType.FEDERATED -> signInStatSender.sendFederatedCancelledSignInStat()
      authType == AuthType.REGISTER -> signInStatSender.sendCancelledSignInStat()
      else -> sendCloseStat()
    }
    AuthorizationEventDispatcherSingleton.getInstance().onSignInCancelled(SignInCancelledEvent(authConfiguration.clientId))
  }

  /**
   * Sends the same stat and event whichever flow failed.
   */
  private fun handleFailure() {
    signInStatSender.sendFailedSignInStat()
    AuthorizationEventDispatcherSingleton.getInstance().onSignInFailed(
      SignInFailedEvent(
        authConfiguration.clientId,
        "Token provider failed when exchanging and storing auth tokens",
        3
      ))
  }

  /**
   * Called with the flow that actually succeeded. The completion event is sent once per generated
   * id because the id is reset afterwards. The account-linking callback runs before SignedInEvent
   * is dispatched.
   */
  private fun handleSuccess(authResponse: AuthResponse?, authFlowType: AuthFlowType) {
    signInStatSender.sendSuccessfulSignInStat()
    idGenerator.sequenceId?.let {
      signInStatSender.sendSignInCompleteEvent(authFlowType, it)
      idGenerator.resetSequenceId()
    }
    accountLinkingCallback?.invoke()
    AuthorizationEventDispatcherSingleton.getInstance().onSignInEvent(SignedInEvent(authConfiguration.clientId))
    // A marketing value of "on" gives true and any other value gives false. When there is no
    // response or no value, no event is sent.
    authResponse?.marketingOptIn?.let {
      AuthorizationEventDispatcherSingleton.getInstance().onMarketingOptInReceived(
        MarketingOptInEvent(it == "on")
      )
    }
    // Only a federated success shares the sign-in here. The native and one-tap paths share it
    // through their onSignInShare callbacks instead.
    if (autoSignInEnabled && flowType == AuthFlowType.FEDERATED && autoSignInActive) autoSignInOption?.let { simpleStore.shareSignIn(it) }
  }

  /**
   * Only the message text depends on authType; every blocked call dispatches the same failure
   * event otherwise.
   */
  private fun failFlagpoleBlocked(authType: AuthType) {
    val message = when (authType) {
      AuthType.SIGN_IN -> "The AuthManager prevents sign in when the iD flagpole is RED"
      else -> "The AuthManager prevents registration when the iD flagpole is RED"
    }
    AuthorizationEventDispatcherSingleton.getInstance()
      .onSignInFailed(SignInFailedEvent(authConfiguration.clientId,message,1))
  }

  /**
   * failure is the continuation into routeSignIn, supplied by tryOneTapSignIn.
   */
  private fun startOneTapFlow(failure: () -> Unit) {
    flowType = AuthFlowType.ONETAP

    val oneTapCallback = object : OneTapCallBack {

      override fun onSuccess() {
        signInStatSender.sendPageViewStat(AuthFlowType.ONETAP, AuthType.SIGN_IN, null)
        signInStatSender.sendCustomViewEvent(AuthFlowType.ONETAP, sequenceId)
        handleSuccess(null, AuthFlowType.ONETAP)
      }

      override fun onFailure(failureType: OneTapSignInFailureType) {
        // Cancellation records the page view, view event and close stat, and a missing credential
        // records nothing. Any other failure counts as a failed sign-in. All three then continue
        // with routeSignIn.
        when (failureType) {
          OneTapSignInFailureType.OneTapCanceled -> {
            // Record the dismissal, then continue with the other sign in flows
            signInStatSender.sendPageViewStat(flowType, AuthType.SIGN_IN, null)
            signInStatSender.sendCustomViewEvent(AuthFlowType.ONETAP, sequenceId)
            sendCloseStat()
            failure()
          }
          OneTapSignInFailureType.NoCredentialFailure -> failure()
          else -> {
            // Any other failure is reported as a failed sign in before falling back
            signInStatSender.sendFailedSignInStat()
            failure()
          }
        }
      }

      override suspend fun exchange(authCode: String): Result<Boolean> {
        val response = AuthResponse(authCode)
        return tokenProvider.exchange(response, pkcePerformer.getVerifier(), configRepo.lastKnownConfig.scope)
        }

      // Unlike nativeCallback.signIn, this sends no select event before authorising.
      override suspend fun signIn(username: String, password: String): Result<String> {
        return tokenProvider.authorise(username, password, buildAuthUrl(AuthType.NATIVE))
        }

      override fun onSignInShare(autoSignInOptInChoice: AutoSignInOption, autoSignInOptionText: String) {
        autoSignInOption = autoSignInOptInChoice
        if (autoSignInEnabled) {
          simpleStore.shareSignIn(autoSignInOptInChoice)
          sendAutoSignInSelection(autoSignInOptInChoice, autoSignInOptionText)
        }
      }
    }
    OneTapDependencyProvider.apply {
      this.oneTapCallBack = oneTapCallback
      autoSignInEnabled = this@V5AuthorizationCoordinator.autoSignInEnabled
      autoSignInOption = this@V5AuthorizationCoordinator.autoSignInOption
    }

    signInLauncher.launchOneTapSignIn()
  }

  /**
   * Reads the lateinit sequenceId, so it must only run after signIn or signInWithUplift has
   * assigned it.
   */
  private fun sendCloseStat() = signInStatSender.sendCustomSelectEvent(flowType, sequenceId, "Close", "close")

  /**
   * Skips one-tap, generates no sequence id and sends no start event. It goes straight to
   * routeSignIn with no client id and with the web view not forced.
   */
  fun register(isAutoSignInEnabled: Boolean = false, mostRecentSignInOption: AutoSignInOption = AutoSignInOption.ENABLE) {
    autoSignInEnabled = isAutoSignInEnabled
    autoSignInOption = mostRecentSignInOption
    autoSignInActive = isAutoSignInEnabled && mostRecentSignInOption != AutoSignInOption.NEVER
    routeSignIn(AuthType.REGISTER, null, false)
    }

  /**
   * Bypasses routeSignIn and always opens the web-view fallback on the policy-specific
   * registration URL, unless the flagpole blocks it.
   */
  fun registerWithUplift(policy: String) {
    if (idctaConfigRepo.lastKnownFlagpole != 0) {
      failFlagpoleBlocked(AuthType.REGISTER)
    } else {
      authType = AuthType.REGISTER
      launchWebFallback(RegistrationRequestFactory(authConfiguration, idctaConfigRepo, policy).createUrl()!!)
    }
  }

  /**
   * The sequence id is generated and the start event sent before any state is set. One-tap is
   * tried first, and routeSignIn runs only if one-tap does not finish the session.
   */
  fun signIn(
    accountLinkingCallback: (() -> Unit)? = null,
    clientId: String? = null,
    forceWebView: Boolean = false,
    activity: Activity? = null,
    isAutoSignInEnabled: Boolean = false,
    mostRecentSignInOption: AutoSignInOption = AutoSignInOption.ENABLE
    ) {
    sequenceId = idGenerator.generateSequenceId()
    signInStatSender.sendSignInStartEvent(sequenceId)
    this.activity = activity
    this.accountLinkingCallback = accountLinkingCallback
    isAutoSignInEnabled.also { this.autoSignInEnabled = it }
    mostRecentSignInOption.also { this.autoSignInOption = it }
    autoSignInActive = isAutoSignInEnabled && mostRecentSignInOption != AutoSignInOption.NEVER
    tryOneTapSignIn {
      routeSignIn(AuthType.SIGN_IN, clientId, forceWebView)
      }
    }

  /**
   * Generates a fresh sequence id but sends no start event and skips one-tap. It always uses the
   * web-view fallback with the policy-specific sign-in URL.
   */
  fun signInWithUplift(policy: String) {
    if (idctaConfigRepo.lastKnownFlagpole != 0) {
      failFlagpoleBlocked(AuthType.SIGN_IN)
    } else {
      authType = AuthType.SIGN_IN
      sequenceId = idGenerator.generateSequenceId()
      launchWebFallback(SignInRequestFactory(authConfiguration, idctaConfigRepo, policy).createUrl()!!)
    }
  }
}
