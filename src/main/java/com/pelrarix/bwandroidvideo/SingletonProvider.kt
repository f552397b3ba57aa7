/*
 * Builds the objects behind the application component's singleton bindings and picks which one by
 * an integer id fixed at construction. get() divides the id by 100: block 0 goes to
 * provideFirstHundred(), blocks 1 and 2 are inline when expressions, and ids outside those blocks
 * throw AssertionError. Branches ask other providers on the component for their dependencies, cast
 * each result to the type they need and call a constructor. One get() can therefore build a whole
 * chain, such as interceptors into an OkHttpClient into Retrofit into API proxies. Some branches
 * keep a provider or DoubleCheck.lazy instead of a value, which puts off that dependency until it
 * is first used.
 */
package com.pelrarix.bwandroidvideo

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.room.Room
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC.SingletonCImpl
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.core.network.FlexibleBooleanAdapter
import com.pelrarix.bwandroidvideo.core.network.FlexibleDecimalAdapter
import com.pelrarix.bwandroidvideo.core.network.auth.AuthApi
import com.pelrarix.bwandroidvideo.core.storage.db.AppDatabase
import com.pelrarix.bwandroidvideo.core.storage.db.DownloadDao
import com.pelrarix.bwandroidvideo.core.storage.db.PlaybackHistoryDao
import com.pelrarix.bwandroidvideo.data.repository.review.ReviewApi
import com.pelrarix.bwandroidvideo.externalsource.engine.js.QuickJsRuleEngine
import com.pelrarix.bwandroidvideo.externalsource.rulemode.RuleModeApi
import com.pelrarix.bwandroidvideo.externalsource.title.TitleApi
import com.pelrarix.bwandroidvideo.externalsource.title.TitleHistoryStore
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import java.io.File
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Creates the singleton bindings of the application component, selected by [providerId]. */
class SingletonProvider<T : Any>(
    val component: SingletonCImpl,
    val providerId: Int,
) : Provider<T> {

    /**
     * Serves ids 0 to 99 for get(), which casts the returned Any to T. An id with no case here
     * reaches the else branch and throws AssertionError carrying the id. That includes -1 to -99,
     * because Kotlin's integer division truncates toward zero (-5 / 100 is 0).
     */
    @Suppress("UNCHECKED_CAST")
    fun provideFirstHundred(): Any {
        // Fallback base URL for when no service origin is known at build time. The .invalid
        // top-level domain is reserved and never resolves, so requests to it fail at name lookup
        // instead of reaching a real host. Only binding 23 uses this local; binding 35 writes the
        // same literal out again, so the two have to be changed together.
        val unavailableOrigin = "http://service-origin-unavailable.invalid"
        return when (providerId) {
            0 -> {
                // provideContext returns the Context held by the component's
                // ApplicationContextModule. That is the application context, not an Activity, so
                // the store built from it pins no screen. Every branch in this file that needs a
                // Context gets it this way.
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                app.datastore.UserPrefsStore(context)
            }
            1 -> {
                // AuthTokenInterceptor and AuthRepository (180) both take their session
                // broadcaster from tokenHolderProvider. They therefore share whatever instance
                // that provider returns.
                val tokenHolder = SingletonCImpl.tokenHolderProvider(component).get() as app.net.ActivityNavigator
                app.net.AuthTokenInterceptor(tokenHolder)
            }
            // Starts with a new session broadcaster. Its events come only from the code that uses
            // it, not from anything loaded here.
            2 -> app.net.ActivityNavigator()
            3 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                app.datastore.AppearancePreferences(context)
            }
            4 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                app.player.kernel.KernelPreferences(context)
            }
            5 -> app.player.kernel.KernelRouter()
            6 -> {
                // The ConsentHolder asked for here is built (in 7 or 164) from
                // consentManagerProvider. That chain continues through consentStorageProvider and
                // consentPreferencesProvider, so a first get() here can construct the whole
                // consent storage stack.
                val consentProvider = SingletonCImpl.analyticsConsentProvider(component).get() as app.consent.ConsentHolder
                // The List cast is unchecked: only List itself is verified at runtime. An element
                // of the wrong type would fail later, when SourceHolder uses it.
                val installers = SingletonCImpl.analyticsInstallersProvider(component).get() as List<analytics.Initializer>
                analytics.SourceHolder(consentProvider, installers)
            }
            7 -> {
                val consentManager = SingletonCImpl.consentManagerProvider(component).get() as app.storage2.PersistenceClient
                // Binding 164 constructs a ConsentHolder in the same way from the same
                // consentManager provider. Each branch creates its own holder object, so state
                // kept inside one holder is not visible through the other.
                app.consent.ConsentHolder(consentManager)
            }
            8 -> {
                val storage = SingletonCImpl.consentStorageProvider(component).get() as app.storage2.Persistence
                // Consent storage is layered by type. ConsentPreferences (built in 10) is wrapped
                // by StoreBackedPersistence (9), and the Persistence from consentStorageProvider
                // is wrapped here in a PersistenceClient. Bindings 7, 13 and 164 read that client
                // through consentManagerProvider.
                app.storage2.PersistenceClient(storage)
            }
            9 -> {
                val preferences = SingletonCImpl.consentPreferencesProvider(component).get() as app.datastore.ConsentPreferences
                app.storage2.StoreBackedPersistence(preferences)
            }
            10 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                app.datastore.ConsentPreferences(context)
            }
            // SourceHolder in binding 6 receives these two initializers through
            // analyticsInstallersProvider, in this order, crash first. listOf gives a read-only
            // list, so the set of initializers is fixed here.
            11 -> listOf<analytics.Initializer>(analytics.CrashInitializer(), analytics.AnalyticsInitializer())
            12 -> {
                // Bindings 12, 14 and 61 all take consent as a ConsentFeature from
                // adConsentProvider. Binding 13 constructs a ConsentProvider over the same
                // consentManager provider that the ConsentHolder bindings use.
                val consent = SingletonCImpl.adConsentProvider(component).get() as consent.di.ConsentFeature
                val launcher = SingletonCImpl.adSdkLauncherProvider(component).get() as ads.loader.AdSdkInstaller
                // The ad config source is held through its provider. AdSdkInitializer can be constructed
                // without building binding 17 and the remote source, API, Retrofit and
                // OkHttpClient chain behind it. The first get() resolves the source and caches it.
                val adConfigSource = SingletonCImpl.adConfigSourceProvider(component)
                ads.loader.AdSdkInitializer(consent, launcher, adConfigSource)
            }
            13 -> {
                val consentManager = SingletonCImpl.consentManagerProvider(component).get() as app.storage2.PersistenceClient
                consent.di.ConsentProvider(consentManager)
            }
            14 -> {
                val consent = SingletonCImpl.adConsentProvider(component).get() as consent.di.ConsentFeature
                // AdConfigFetcher in binding 21 also reads the holder from mediaIdStoreProvider,
                // and SplashAdLoader in binding 60 also reads the reward extras. All three see the
                // same objects only when those providers return a single instance.
                val mediaIdStore = SingletonCImpl.mediaIdStoreProvider(component).get() as app.ad.AdConfigHolder
                val rewardExtras = SingletonCImpl.rewardExtrasProvider(component).get() as reward.RewardExtras
                reward.RewardAdSdkSetup(consent, mediaIdStore, rewardExtras)
            }
            15 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                // AdConfigHolder depends only on the application context, so building it never
                // touches the network chain.
                app.ad.AdConfigHolder(context)
            }
            16 -> {
                // RewardExtras takes the user preferences store of binding 0 through
                // userPrefsStoreProvider; many repositories below take that store as their session
                // store.
                val sessionStore = SingletonCImpl.userPrefsStoreProvider(component).get() as app.datastore.UserPrefsStore
                reward.RewardExtras(sessionStore)
            }
            17 -> {
                // All three sources are resolved eagerly. Building this binding therefore also
                // builds the remote AdConfigLoader (20) with its config API, preference reader and
                // Moshi, even when the built-in source takes the mapped path.
                val local = SingletonCImpl.localAdConfigSourceProvider(component).get() as app.ad.AdConfigRepository
                val remote = SingletonCImpl.remoteAdConfigSourceProvider(component).get() as app.ad.AdConfigLoader
                // Optional.of never yields an empty Optional; it throws NullPointerException if
                // the built-in provider returns null. map therefore runs ActionDispatcher.invoke
                // on the built-in source, and orElse(remote) is reached only if invoke returns
                // null.
                val builtin = Optional.of(SingletonCImpl.builtinAdConfigSourceProvider(component).get() as app.builtin.BuiltinAdConfigProvider)
                // The built-in source is preferred when present; otherwise the remote source is used.
                val source = builtin.map(app.home2.ActionDispatcher(remote, 8)::invoke).orElse(remote)
                // Whichever path was taken, the chosen object is cast to NamedAdConfigSource, and
                // the cast throws ClassCastException if it is not one. Bindings 59 and 61 read the
                // result through adConfigSourceProvider.
                source as app.ad.NamedAdConfigSource
            }
            18 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                val moshi = SingletonCImpl.moshiProvider(component).get() as Moshi
                // The local repository parses with the shared Moshi of binding 19, so its JSON
                // reading gets the flexible boolean and decimal adapters too. Binding 57 wraps the
                // same repository provider as the built-in source.
                app.ad.AdConfigRepository(context, moshi)
            }
            19 -> {
                // Moshi consults adapters in the order they are added. Placing the two flexible
                // adapters before KotlinJsonAdapterFactory lets them handle their types before the
                // reflective Kotlin factory. Because that factory is last, it only serves types
                // nothing earlier claimed. Every binding that asks for Moshi shares this
                // configuration. Unit has an adapter of its own: calls answering ApiResponse<Unit>
                // (send code, reset password, danmaku report/delete) skip whatever data comes back.
                val moshi = Moshi.Builder().add(FlexibleBooleanAdapter())
                    .add(FlexibleDecimalAdapter()).add(Unit::class.java, object : JsonAdapter<Unit>() {
                        // skipValue consumes one complete JSON value, nested objects and arrays
                        // included, and leaves the reader just after it. For a value such as
                        // {"a":[1,2]} it moves past the closing brace. Its Unit return serves as
                        // the adapter's result.
                        override fun fromJson(reader: JsonReader) = reader.skipValue()
                        // Writing a Unit emits a JSON null; nothing about the value itself is
                        // encoded.
                        override fun toJson(writer: JsonWriter, value: Unit?) { writer.nullValue() }
                    }).add(KotlinJsonAdapterFactory()).build()
                moshi
            }
            20 -> {
                // The loader takes the ad config API from adConfigApiProvider, the preference
                // reader of binding 56 and the shared Moshi. Its type is the remote source that
                // binding 17 falls back to.
                val adConfigApi = SingletonCImpl.adConfigApiProvider(component).get() as app.ad.AdConfigSource
                val reader = SingletonCImpl.configPreferenceReaderProvider(component).get() as app.ad.ConfigPreferenceReader
                val moshi = SingletonCImpl.moshiProvider(component).get() as Moshi
                app.ad.AdConfigLoader(adConfigApi, reader, moshi)
            }
            21 -> {
                // Resolving ApiService builds it (binding 22) from the shared Retrofit, which in
                // turn needs the OkHttpClient from okHttpClientProvider.
                val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                val mediaIdStore = SingletonCImpl.mediaIdStoreProvider(component).get() as app.ad.AdConfigHolder
                app.ads3.AdConfigFetcher(service, mediaIdStore)
            }
            22 -> {
                val retrofit = SingletonCImpl.retrofitProvider(component).get() as Retrofit
                // retrofit.create returns a dynamic proxy implementing ApiService; each interface
                // method becomes an HTTP call when invoked. Bindings 97, 114, 181 and 214 create
                // their interfaces from the same retrofitProvider, so they share its base URL,
                // client and converter.
                retrofit.create(ApiService::class.java)
            }
            23 -> {
                val client = SingletonCImpl.okHttpClientProvider(component).get() as OkHttpClient
                val moshi = SingletonCImpl.moshiProvider(component).get() as Moshi
                // Only the Moshi converter is added. Body types beyond Retrofit's built-in ones,
                // such as ResponseBody, are read and written with the Moshi of binding 19.
                val builder = Retrofit.Builder()
                // The origin is read once, when Retrofit is built, and Retrofit keeps this base
                // URL for its lifetime. Setting OriginHolder.origin afterwards does not change
                // where APIs made from this Retrofit point. A null origin at this moment selects
                // the unavailable fallback.
                val baseUrl = app.session2.OriginHolder.origin
                // baseUrl throws IllegalArgumentException for a string that is not an http or
                // https URL. It also throws when the URL has path segments and does not end in
                // '/'.
                val retrofit = builder.baseUrl(baseUrl ?: unavailableOrigin).client(client)
                    .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
                retrofit
            }
            24 -> {
                // All ten interceptors are resolved before the builder starts. The first build of
                // this client therefore also builds each of them and everything they depend on,
                // including what sessionSourceProvider gives to the signing, retry and decrypt
                // interceptors.
                val proxyGateInterceptor = SingletonCImpl.proxyGateInterceptorProvider(component).get() as app.proxy.ProxyGateInterceptor
                val serviceOriginInterceptor = SingletonCImpl.serviceOriginInterceptorProvider(component).get() as app.session2.ServiceOriginInterceptor
                val versionHeaderInterceptor = SingletonCImpl.versionHeaderInterceptorProvider(component).get() as app.net.VersionHeaderInterceptor
                val commonParamsInterceptor = SingletonCImpl.commonParamsInterceptorProvider(component).get() as app.net.DeviceInfoInterceptor
                val authInterceptor = SingletonCImpl.authInterceptorProvider(component).get() as app.net.AuthTokenInterceptor
                val appSignInterceptor = SingletonCImpl.appSignInterceptorProvider(component).get() as app.net.SignatureInterceptor
                val actionHeaderInterceptor = SingletonCImpl.actionHeaderInterceptorProvider(component).get() as app.interceptor.TraceInterceptor
                val securityInterceptor = SingletonCImpl.securityInterceptorProvider(component).get() as app.security.RequestSigningInterceptor
                val securityRetryInterceptor = SingletonCImpl.securityRetryInterceptorProvider(component).get() as app.security.SecuritySessionInterceptor
                val responseDecryptInterceptor = SingletonCImpl.responseDecryptInterceptorProvider(component).get() as app.security.ResponseDecryptInterceptor
                // At level NONE the logging interceptor writes nothing and passes each call
                // straight on.
                val interceptor = HttpLoggingInterceptor()
                interceptor.level = HttpLoggingInterceptor.Level.NONE
                // On the way out, OkHttp runs application interceptors in the order they are
                // added; on the way back it runs them in reverse. Requests pass proxy gate,
                // service origin, response decrypt, version header, device info, auth, signature,
                // trace, security retry and logging. Responses come back through that list
                // backwards. Only the service origin and proxy gate interceptors see the decrypt
                // interceptor's output; every interceptor added after it sees the response before
                // decryption.
                val builder = OkHttpClient.Builder()
                val unit = TimeUnit.SECONDS
                // Timeouts are in seconds: 15 to connect, and 30 between bytes on read and on
                // write. The request-signing interceptor is added as a network interceptor, so it
                // runs after all application interceptors. It runs once per network attempt,
                // including redirects and retries, and sees the request as it goes on the wire,
                // with OkHttp's own headers added.
                val client = builder.connectTimeout(15L, unit).readTimeout(30L, unit)
                    .writeTimeout(30L, unit).addInterceptor(proxyGateInterceptor).addInterceptor(serviceOriginInterceptor)
                    .addInterceptor(responseDecryptInterceptor)
                    .addInterceptor(versionHeaderInterceptor).addInterceptor(commonParamsInterceptor)
                    .addInterceptor(authInterceptor).addInterceptor(appSignInterceptor)
                    .addInterceptor(actionHeaderInterceptor).addInterceptor(securityRetryInterceptor)
                    .addInterceptor(interceptor).addNetworkInterceptor(securityInterceptor)
                    .build()
                // Dagger's check that a provided value is not null; it throws NullPointerException
                // if it ever is.
                Preconditions.checkNotNullFromProvides(client)
                client
            }
            25 -> {
                val gate = SingletonCImpl.proxyGateProvider(component).get() as app.proxy.ProxyGateController
                // The interceptor is handed a ProxyGateAction bound to the controller, not the
                // controller itself.
                val gateLambda = app.proxy.ProxyGateAction(gate, 1)
                app.proxy.ProxyGateInterceptor(gateLambda)
            }
            26 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                // The presenter is app.common.ContextHolder, the type binding 27 builds. The
                // reader below is a different class with the same simple name,
                // app.proxy.ContextHolder, created here and reachable only through the controller.
                val presenter = SingletonCImpl.proxyWarningPresenterProvider(component).get() as app.common.ContextHolder
                val reader = app.proxy.ContextHolder(context)
                val deferredProvider = app.player3.DeferredProvider(4)
                // The reader's read() is passed wrapped in an AdaptedInvoker rather than called
                // now, so no environment snapshot is taken while the controller is built. The
                // descriptor string records that read() returns a ProxyEnvironmentSnapshot.
                app.proxy.ProxyGateController(
                    app.network2.AdaptedInvoker(0, reader, app.proxy.ContextHolder::class.java, "read", "read()Lapp/proxy/ProxyEnvironmentSnapshot;", 0, 1),
                    presenter, deferredProvider
                )
            }
            27 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                app.common.ContextHolder(context)
            }
            28 -> {
                // These are two separate Lazy wrappers over the same provider. Each resolves on
                // its own first get() and caches its own result, so they hold the same
                // SessionSyncer only if serviceOriginManagerProvider returns one instance.
                val originManager = DoubleCheck.lazy<app.session2.SessionSyncer>(SingletonCImpl.serviceOriginManagerProvider(component))
                val originReporting = DoubleCheck.lazy<app.session2.SessionSyncer>(SingletonCImpl.serviceOriginManagerProvider(component))
                app.session2.ServiceOriginInterceptor(originManager, originReporting)
            }
            29 -> {
                // Of SessionSyncer's six dependencies only the handshake client is lazy. The
                // origin store, domain fetcher, file opener, clock and probe are all built before
                // the constructor runs.
                val originStore = SingletonCImpl.originStoreProvider(component).get() as app.session2.OriginStore
                val parser = SingletonCImpl.originParserProvider(component).get() as app.session2.DomainFetcher
                val opener = SingletonCImpl.domainFileOpenerProvider(component).get() as app.session2.DomainFileOpener
                val clock = SingletonCImpl.securityClockProvider(component).get() as app.security.Clock
                // SessionSyncer takes the handshake client lazily, and HandshakeClient (34) takes
                // the SessionSyncer lazily, so each can be constructed before the other exists.
                // Making either side eager would make each construction need the other first. The
                // Provider cast here is unchecked.
                val handshakeClient = DoubleCheck.lazy<app.security.SessionSource>(SingletonCImpl.handshakeClientProvider(component) as Provider<app.security.SessionSource>)
                val probe = SingletonCImpl.originProbeProvider(component).get() as app.session2.OriginProbe
                app.session2.SessionSyncer(originStore, parser, opener, clock, handshakeClient, probe)
            }
            30 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                app.session2.OriginStore(context)
            }
            31 -> {
                val moshi = SingletonCImpl.moshiProvider(component).get() as Moshi
                app.session2.DomainFetcher(moshi)
            }
            32 -> app.session2.NativeDomainFileOpener()
            // Clock has no dependencies; bindings 29, 34, 45, 52 and 125 all read it through
            // securityClockProvider.
            33 -> app.security.Clock()
            34 -> {
                // The handshake performer, clock and PlayAuth are resolved eagerly; only the
                // SessionSyncer is held through a Lazy.
                val handshake = SingletonCImpl.handshakePerformerProvider(component).get() as app.security.SecuritySessionSource
                val clock = SingletonCImpl.securityClockProvider(component).get() as app.security.Clock
                val playAuth = SingletonCImpl.playAuthProvider(component).get() as app.playauth2.PlayAuth
                val originReporting = DoubleCheck.lazy<app.session2.SessionSyncer>(SingletonCImpl.serviceOriginManagerProvider(component))
                // Each construction makes a new scope. SupervisorJob keeps one failed child
                // coroutine from cancelling the others, and Dispatchers.IO runs them on the shared
                // IO pool. Nothing here cancels the scope, so its coroutines run for as long as
                // HandshakeClient keeps them going.
                val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
                // PlayAuth and the lazy SessionSyncer reach HandshakeClient only inside these
                // wrapper objects, not as plain values.
                val playAuthLambda = app.player2.ShortsCallback(playAuth, 9)
                val originLambda = app.dispatch.LambdaInvoker(originReporting, 28)
                app.security.HandshakeClient(handshake, clock, scope, playAuthLambda, originLambda)
            }
            35 -> {
                // The client is a Lazy, and SecurityApi gets a lambda that calls client.get(). The
                // OkHttpClient from okHttpClientProvider is therefore not built together with
                // SecurityApi; it is resolved the first time the lambda runs and then cached by
                // the Lazy.
                val client = DoubleCheck.lazy<okhttp3.OkHttpClient>(SingletonCImpl.okHttpClientProvider(component))
                val moshi = SingletonCImpl.moshiProvider(component).get() as Moshi
                val deviceInfo = SingletonCImpl.deviceInfoProvider(component).get() as app.net.DeviceInfo2
                val deviceIntegrity = SingletonCImpl.deviceIntegrityProvider(component).get() as app.security.DeviceIntegrity
                val deviceKey = SingletonCImpl.deviceKeyStoreProvider(component).get() as app.attestation.DeviceKeyStore
                val clientInfo = SingletonCImpl.handshakeClientInfoSourceProvider(component).get() as app.security.SignatureHolder
                val baseUrl = app.session2.OriginHolder.origin
                // The same reserved fallback as unavailableOrigin, written out again. The origin
                // is read once here, and the String passed to SecurityApi does not follow later
                // changes to OriginHolder.origin.
                val originUrl = if (baseUrl == null) "http://service-origin-unavailable.invalid" else baseUrl
                // clientInfo's current() (AdaptedInvoker case 5) is passed as a function, not a
                // value. The handshake reads the current client info each time it calls it rather
                // than a snapshot taken at construction.
                val identity = app.network2.AdaptedInvoker(0, clientInfo, app.security.SignatureHolder::class.java, "current", "current()Lapp/security/HandshakeClientInfo;", 0, 5)
                // At runtime the cast checks only that the invoker is a zero-argument function.
                // Its return type is not checked until a result is used.
                @Suppress("UNCHECKED_CAST")
                app.security.SecurityApi({ client.get() }, moshi, deviceInfo, deviceIntegrity, deviceKey, originUrl, identity as () -> app.security.HandshakeClientInfo)
            }
            36 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                val deviceIdSource = SingletonCImpl.deviceIdSourceProvider(component).get() as app.device.OemVendors
                // DeviceInfo2 gets its device id source from deviceIdSourceProvider, cast as
                // OemVendors, the type binding 37 builds. Many bindings below read DeviceInfo2,
                // including binding 113 for the androidId it hands to the rule engine.
                app.net.DeviceInfo2(context, deviceIdSource)
            }
            37 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                val reader = SingletonCImpl.systemPropertyReaderProvider(component).get() as app.device.SystemPropertyReader
                // OemVendors reads system properties through the SystemPropertyReader of binding
                // 38, which has no dependencies.
                app.device.OemVendors(context, reader)
            }
            38 -> app.device.SystemPropertyReader()
            39 -> {
                val checker = SingletonCImpl.integrityCheckerProvider(component).get() as app.security.IntegrityChecker
                // Builds nothing: this binding forwards the IntegrityChecker from
                // integrityCheckerProvider, the type binding 40 constructs from the context and
                // app signature.
                checker
            }
            40 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                val appSignature = SingletonCImpl.appSignatureProvider(component).get() as app.playauth.AppSignature
                app.security.IntegrityChecker(context, appSignature)
            }
            41 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                // AppSignature depends only on the application context; bindings 40, 44, 45 and 49
                // read it through appSignatureProvider.
                app.playauth.AppSignature(context)
            }
            42 -> {
                val key = SingletonCImpl.deviceKeyManagerProvider(component).get() as app.attestation.DeviceKeyManager
                // Forwards the DeviceKeyManager from deviceKeyManagerProvider, the type binding 43
                // constructs with no arguments, instead of making one.
                key
            }
            43 -> app.attestation.DeviceKeyManager()
            44 -> {
                val appSignature = SingletonCImpl.appSignatureProvider(component).get() as app.playauth.AppSignature
                app.security.SignatureHolder(appSignature)
            }
            45 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                val appSignature = SingletonCImpl.appSignatureProvider(component).get() as app.playauth.AppSignature
                val deviceInfo = SingletonCImpl.deviceInfoProvider(component).get() as app.net.DeviceInfo2
                val clock = SingletonCImpl.securityClockProvider(component).get() as app.security.Clock
                // TicketVerifier combines the context, the app signature, DeviceInfo2 and the
                // shared clock. None of them is lazy, so all are built first.
                app.playauth2.TicketVerifier(context, appSignature, deviceInfo, clock)
            }
            46 -> {
                val moshi = SingletonCImpl.moshiProvider(component).get() as Moshi
                // OriginProbe parses with the shared Moshi; SessionSyncer in binding 29 receives
                // it through originProbeProvider.
                app.session2.OriginProbe(moshi)
            }
            47 -> app.net.VersionHeaderInterceptor()
            48 -> {
                val deviceInfo = SingletonCImpl.deviceInfoProvider(component).get() as app.net.DeviceInfo2
                // The device-info interceptor is the fifth application interceptor of the client
                // in binding 24, right after the version header.
                app.net.DeviceInfoInterceptor(deviceInfo)
            }
            49 -> {
                val appSignature = SingletonCImpl.appSignatureProvider(component).get() as app.playauth.AppSignature
                val deviceIntegrity = SingletonCImpl.deviceIntegrityProvider(component).get() as app.security.DeviceIntegrity
                // The signature interceptor reads the app signature and device integrity. In
                // binding 24 it runs after the auth interceptor, so the request it sees already
                // carries whatever that interceptor added.
                app.net.SignatureInterceptor(appSignature, deviceIntegrity)
            }
            50 -> {
                val tracker = SingletonCImpl.actionTrackerProvider(component).get() as app.interceptor.SampleTracker
                app.interceptor.TraceInterceptor(tracker)
            }
            51 -> app.interceptor.SampleTracker()
            52 -> {
                val sessionSource = SingletonCImpl.sessionSourceProvider(component).get() as app.security.SessionSource
                val clock = SingletonCImpl.securityClockProvider(component).get() as app.security.Clock
                val deviceInfo = SingletonCImpl.deviceInfoProvider(component).get() as app.net.DeviceInfo2
                val deviceIntegrity = SingletonCImpl.deviceIntegrityProvider(component).get() as app.security.DeviceIntegrity
                val deviceKey = SingletonCImpl.deviceKeyStoreProvider(component).get() as app.attestation.DeviceKeyStore
                // The signing interceptor takes its five dependencies eagerly. In binding 24 it is
                // the client's only network interceptor.
                app.security.RequestSigningInterceptor(sessionSource, clock, deviceInfo, deviceIntegrity, deviceKey)
            }
            53 -> {
                val manager = SingletonCImpl.handshakeClientProvider(component).get() as app.security.HandshakeClient
                // Forwards the HandshakeClient from handshakeClientProvider instead of
                // constructing one; binding 217 reads the same provider for PlayerIntegrity.
                manager
            }
            54 -> {
                val sessionSource = SingletonCImpl.sessionSourceProvider(component).get() as app.security.SessionSource
                // The retry and decrypt interceptors of bindings 54 and 55 both take
                // sessionSourceProvider. So do the signing interceptor (52) and the ticket
                // repository (125).
                app.security.SecuritySessionInterceptor(sessionSource)
            }
            55 -> {
                val sessionSource = SingletonCImpl.sessionSourceProvider(component).get() as app.security.SessionSource
                app.security.ResponseDecryptInterceptor(sessionSource)
            }
            56 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                // ConfigPreferenceReader depends only on the context; AdConfigLoader in binding 20
                // gets it through configPreferenceReaderProvider.
                app.ad.ConfigPreferenceReader(context)
            }
            // The built-in source wraps the local repository from localAdConfigSourceProvider, the
            // same provider binding 17 resolves as its local source.
            57 -> app.builtin.BuiltinAdConfigProvider(SingletonCImpl.localAdConfigSourceProvider(component).get() as app.ad.AdConfigRepository)
            58 -> {
                val presenter = SingletonCImpl.adPresenterProvider(component).get() as ads.loader.AdPresenter
                // ColdStartInterstitialTrigger takes the AdPresenter of binding 59; binding 236
                // pairs the two in SplashAdController.
                ads.loader.ColdStartInterstitialTrigger(presenter)
            }
            59 -> {
                val policyProvider = SingletonCImpl.dravoVexProviderProvider(component).get() as ads.loader.AdProvider
                val slotResolver = SingletonCImpl.adSlotResolverProvider(component).get() as ads.loader.AdSlotResolver
                val frequencyGuard = SingletonCImpl.frequencyGuardProvider(component).get() as frequency.FrequencyGuard
                val source = SingletonCImpl.adConfigSourceProvider(component).get() as app.ad.NamedAdConfigSource
                val eventReporter = SingletonCImpl.adEventReporterProvider(component).get() as ad.event.AdEventReporter
                // AdPresenter resolves its five dependencies eagerly. The slot resolver (61)
                // resolves frequencyGuardHolderProvider, which wraps frequencyGuardProvider again,
                // so the guard is requested more than once within one build.
                ads.loader.AdPresenter(policyProvider, slotResolver, frequencyGuard, source, eventReporter)
            }
            60 -> {
                val rewardExtras = SingletonCImpl.rewardExtrasProvider(component).get() as reward.RewardExtras
                ads2.SplashAdLoader(rewardExtras)
            }
            61 -> {
                val consent = SingletonCImpl.adConsentProvider(component).get() as consent.di.ConsentFeature
                val source = SingletonCImpl.adConfigSourceProvider(component).get() as app.ad.NamedAdConfigSource
                val frequency = SingletonCImpl.frequencyGuardHolderProvider(component).get() as ads.loader.FrequencyGuardHolder
                val userPolicy = SingletonCImpl.adUserPolicyProvider(component).get() as contract.PaymentRepository
                // ServiceProviderFactory is cast to () -> Long, so AdSlotResolver gets a function
                // it can call for a value instead of a number fixed here. The cast checks only
                // that it is a zero-argument function.
                val policyLambda = app.network.ServiceProviderFactory(21) as () -> Long
                ads.loader.AdSlotResolver(consent, source, frequency, policyLambda, userPolicy)
            }
            62 -> {
                val frequencyGuard = SingletonCImpl.frequencyGuardProvider(component).get() as frequency.FrequencyGuard
                ads.loader.FrequencyGuardHolder(frequencyGuard)
            }
            63 -> {
                val frequencyStore = SingletonCImpl.frequencyStoreProvider(component).get() as frequency.FrequencyStore
                // FrequencyGuard works over the FrequencyStore of binding 64, which depends only
                // on the context.
                frequency.FrequencyGuard(frequencyStore)
            }
            64 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                frequency.FrequencyStore(context)
            }
            65 -> {
                val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                val sessionStore = SingletonCImpl.userPrefsStoreProvider(component).get() as app.datastore.UserPrefsStore
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                // The store in the last argument is constructed inline, not through a provider, so
                // this manager is its only holder. A second construction of this binding would
                // make a separate store object. The other three dependencies come through
                // providers.
                app.dravovex.AdUserPolicyManager(service, factory, sessionStore, app.dravovex.DravoVexStore(context))
            }
            66 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                val moshi = SingletonCImpl.moshiProvider(component).get() as Moshi
                // ServiceProvider holds the context and the shared Moshi. From binding 65 on, many
                // bindings receive it as their factory through serviceProviderFactoryProvider.
                app.di.ServiceProvider(context, moshi)
            }
            67 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                app.datastore.ProfileLayoutStore(context)
            }
            68 -> {
                val eventApi = SingletonCImpl.adEventApiProvider(component).get() as ad.event.AdEventSender
                val eventQueue = SingletonCImpl.adEventQueueProvider(component).get() as ad.event.AdEventStorage
                // There are two AdEventReporter classes: ad.event.AdEventReporter, built here from
                // the sender and queue, and app.ads3.AdEventReporter, built in binding 69 over
                // ApiService.
                ad.event.AdEventReporter(eventApi, eventQueue)
            }
            69 -> {
                val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                app.ads3.AdEventReporter(service)
            }
            70 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                val moshi = SingletonCImpl.moshiProvider(component).get() as Moshi
                // The event store persists with the context and the shared Moshi.
                ad.event.AdEventStore(context, moshi)
            }
            71 -> {
                val downloadRepository = SingletonCImpl.downloadRepositoryProvider(component).get() as app.download2.DownloadRepository
                val requestRef = SingletonCImpl.downloadRequestRefProvider(component).get() as app.settings.download.DownloadRequestRef
                app.download.DownloadScreenAwakeController(downloadRepository, requestRef)
            }
            72 -> {
                val dao: DownloadDao = SingletonCImpl.downloadDao(component)
                // downloadDao(component) is a component method, not a provider, and is called
                // directly for the dao.
                app.download2.DownloadFlowHolder(dao)
            }
            73 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                // Room names the file bwvideo.db in the app's database directory; build() does not
                // open it, first access does. Room runs the registered migrations in sequence from
                // the file's version up to the version AppDatabase declares. If that is 9, a
                // version 5 file runs 5 to 6, 6 to 7, 7 to 8 and 8 to 9. With no path and no
                // destructive fallback, opening throws IllegalStateException, so a new schema
                // version needs its migration in this list.
                val database = Room.databaseBuilder(context, AppDatabase::class.java, "bwvideo.db")
                    .addMigrations(
                        app.database.migration.DatabaseMigrations.migration1To2, app.database.migration.DatabaseMigrations.migration2To3,
                        app.database.migration.DatabaseMigrations.migration3To4, app.database.migration.DatabaseMigrations.migration4To5,
                        app.database.migration.DatabaseMigrations.migration5To6, app.database.migration.DatabaseMigrations.migration6To7,
                        app.database.migration.DatabaseMigrations.migration7To8, app.database.migration.DatabaseMigrations.migration8To9,
                    ).build()
                // Dagger's null check. build() does not return null, so this only keeps the
                // provider contract.
                Preconditions.checkNotNullFromProvides(database)
                database
            }
            74 -> {
                // The DataStore cast is unchecked past DataStore itself; the settings store reads
                // and writes through the instance built in binding 75.
                val store = SingletonCImpl.downloadSettingsDataStoreProvider(component).get() as DataStore<Preferences>
                app.settings.download.DownloadSettingsStore(store)
            }
            75 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                // DataStore allows one active instance per file in a process, and a second
                // DataStore over the same file throws IllegalStateException when used, so this
                // binding has to be built once. The corruption handler comes from AppUtils under
                // the download_settings name; DataStore calls it when the file cannot be read as
                // preferences.
                val store = PreferenceDataStoreFactory.create(
                    corruptionHandler = app.datastore.AppUtils.createPreferencesCorruptionHandler("download_settings"),
                    produceFile = app.tellato.ProviderFactory(context, 3) as () -> File,
                )
                Preconditions.checkNotNullFromProvides(store)
                store
            }
            76 -> {
                val downloadRepository = SingletonCImpl.downloadRepositoryProvider(component).get() as app.download2.DownloadRepository
                val foreground = SingletonCImpl.appForegroundProvider(component).get() as app.network.state.ForegroundObserver
                // ForegroundCoordinator takes the ForegroundObserver from appForegroundProvider;
                // binding 77's ProcessForegroundObserver is the only implementation this file
                // builds.
                app.download.service.ForegroundCoordinator(downloadRepository, foreground)
            }
            // ProcessForegroundObserver has no dependencies. Bindings 76, 95 and 128 read it
            // through appForegroundProvider, and 95 casts it back to this class to reach
            // startedFlow.
            77 -> app.network.state.ProcessForegroundObserver()
            78 -> {
                val downloadRepository = SingletonCImpl.downloadRepositoryProvider(component).get() as app.download2.DownloadRepository
                app.lifecycle.download.DownloadGate(downloadRepository)
            }
            79 -> {
                val updateRepository = SingletonCImpl.updateRepositoryProvider(component).get() as app.coroutines.continuations.PresenceReporter
                val loginState = SingletonCImpl.loginStateProvider(component).get() as flow.continuation.LoginState
                app.device.LoginLifecycleObserver(updateRepository, loginState)
            }
            80 -> {
                val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                val deviceInfo = SingletonCImpl.deviceInfoProvider(component).get() as app.net.DeviceInfo2
                app.coroutines.continuations.DevicePresenceRepo(service, deviceInfo)
            }
            81 -> {
                val sessionStore = SingletonCImpl.userPrefsStoreProvider(component).get() as app.datastore.UserPrefsStore
                // LoginStateProviderImpl reads the user preferences store; bindings 79, 107, 139,
                // 198 and 219 take it as LoginState through loginStateProvider.
                login.LoginStateProviderImpl(sessionStore)
            }
            82 -> {
                val remoteSource = SingletonCImpl.pageConfigRemoteSourceProvider(component).get() as app.repository.ChannelRepository
                val configStore = SingletonCImpl.pageUiConfigStoreProvider(component).get() as app.datastore.PageUiConfigStore
                // The cache pairs the UI config store of binding 84 with the ChannelRepository
                // from pageConfigRemoteSourceProvider.
                app.home3.PageConfigCache(configStore, remoteSource)
            }
            83 -> {
                val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                // Binding 158 constructs a ChannelRepository in the same way. Each branch makes
                // its own object, and which one a caller gets depends on the provider it names.
                app.repository.ChannelRepository(service, factory)
            }
            84 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                app.datastore.PageUiConfigStore(context)
            }
            85 -> {
                // The notice repository is the notice API source itself; one instance serves the
                // popup flow and the detail screen.
                SingletonCImpl.noticeRemoteSourceProvider(component).get() as app.repository.NoticeRepository
            }
            86 -> {
                val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                app.repository.NoticeRepository(service)
            }
            87 -> {
                // The notice preferences are the notice display store of binding 89 (one instance).
                SingletonCImpl.noticeDisplayStoreProvider(component).get()
            }
            88 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                // The analytics tracker depends only on the context; bindings 91 and 98 receive it
                // through analyticsTrackerProvider.
                analytics.UmengTracker(context)
            }
            89 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                app.datastore.NoticeDisplayStore(context)
            }
            90 -> {
                val noticeRepository = SingletonCImpl.noticeRepositoryProvider(component).get() as app.repository.NoticeRepository
                val displayStore = SingletonCImpl.noticeDisplayStoreProvider(component).get() as app.datastore.NoticeDisplayStore
                val overlayScheduler = SingletonCImpl.getStartupOverlaySchedulerProvider(component).get() as app.queue.TaskQueue
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                // The gate combines the notice repository, its display store, the startup overlay
                // queue and an ApplicationContextHolder made here from the context. No other
                // binding receives that holder.
                app.notice.NoticePopupGate(noticeRepository, displayStore, overlayScheduler, app.notice.ApplicationContextHolder(context))
            }
            91 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                val tracker = SingletonCImpl.analyticsTrackerProvider(component).get() as analytics.UmengTracker
                val versionStore = SingletonCImpl.reportedVersionStoreProvider(component).get() as app.attestation.ReportedVersionStore
                // AttestationChecker pairs the analytics tracker with the version store of binding
                // 92, both resolved eagerly.
                app.attestation.AttestationChecker(context, tracker, versionStore)
            }
            92 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                app.attestation.ReportedVersionStore(context)
            }
            93 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                // Only the provider is passed, not ApiService itself, so PlayFailureReporter can
                // be built without Retrofit or the OkHttpClient. The service is created when the
                // reporter first calls get().
                val service = SingletonCImpl.apiServiceProvider(component)
                app.playback.error.PlayFailureReporter(context, service)
            }
            94 -> {
                val manager = SingletonCImpl.ruleModeManagerProvider(component).get() as app.rules.RuleSyncManager
                // RuleModeStore wraps the RuleSyncManager of binding 95; bindings 111, 118 and 120
                // read the same manager through ruleModeManagerProvider.
                app.rulemode.RuleModeStore(manager)
            }
            95 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                val cache = SingletonCImpl.ruleModeCacheProvider(component).get() as app.rules.RuleModeRepository
                val api = SingletonCImpl.ruleModeApiProvider(component).get() as RuleModeApi
                val firstLaunchReporter = SingletonCImpl.firstLaunchReporterProvider(component).get() as app.rules.RuleModeTracker
                val foreground = SingletonCImpl.appForegroundProvider(component).get() as app.network.state.ForegroundObserver
                val filesDir = context.filesDir
                // Scripts live in a rule_scripts folder inside the app's private files directory.
                // File only builds the path; nothing is created on disk here.
                val file = File(filesDir, "rule_scripts")
                val scriptStore = app.rules.RuleConfig(file)
                // The config and script fetchers are made inline over the same RuleModeApi, so
                // each belongs to this manager alone.
                val configFetch = app.rulemode.RuleModeConfigFetch(api)
                val scriptFetch = app.rulemode.RuleScriptFetch(api)
                // The cast requires appForegroundProvider to return binding 77's
                // ProcessForegroundObserver; any other ForegroundObserver would throw
                // ClassCastException here. Only its startedFlow reaches the manager, as
                // isForeground.
                val foregroundState = (foreground as app.network.state.ProcessForegroundObserver).startedFlow
                // The retry report (TellaToBridge kind 2) is bound to this reporter instance. RuleModeManager
                // receives Dispatchers.IO as its dispatcher, not a scope, so this binding starts
                // no coroutine of its own.
                app.rules.RuleSyncManager(cache, scriptStore, configFetch, scriptFetch, Dispatchers.IO, isForeground = foregroundState, onRetry = app.tellato.download.TellaToBridge(2, firstLaunchReporter) as (app.rules.SyncReport) -> Unit)
            }
            96 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                app.rules.RuleModeRepository(context)
            }
            97 -> {
                val retrofit = SingletonCImpl.retrofitProvider(component).get() as Retrofit
                // RuleModeApi is created from the shared Retrofit, so rule requests use the same
                // base URL and OkHttpClient as ApiService.
                retrofit.create(RuleModeApi::class.java)
            }
            98 -> {
                val tracker = SingletonCImpl.analyticsTrackerProvider(component).get() as analytics.UmengTracker
                app.rules.RuleModeTracker(tracker)
            }
            99 -> {
                val bundle = SingletonCImpl.detailLayoutBundleProvider(component).get() as app.detail.DetailLayoutRepository
                val debugOverride2 = SingletonCImpl.layoutDebugOverride2Provider(component).get() as app.datastore.JsonPrefsReader
                val debugOverride = SingletonCImpl.layoutDebugOverrideProvider(component).get() as app.detail.LayoutDebugOverride
                // LayoutRepository takes the detail layout bundle (100), the JSON prefs reader
                // (101) and the debug override (102). The override resolves
                // detailLayoutBundleProvider again, so the bundle is requested twice in one build.
                app.detail.LayoutRepository(bundle, debugOverride2, debugOverride)
            }
            else -> throw AssertionError(providerId)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // Bindings are numbered in blocks of 100; ids below 100 are built by provideFirstHundred().
        val result = providerId / 100
        if (result == 0) {
            // as T is unchecked after erasure and never fails here. A wrong type shows up as
            // ClassCastException where the caller uses the value.
            return provideFirstHundred() as T
        }
        if (result == 1) {
            return when (providerId) {
                100 -> {
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    // DetailLayoutRepository combines ApiService with the ServiceProvider factory;
                    // bindings 99 and 102 both read it through detailLayoutBundleProvider.
                    app.detail.DetailLayoutRepository(service, factory)
                }
                101 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                    app.datastore.JsonPrefsReader(context)
                }
                102 -> {
                    val previewStore = SingletonCImpl.previewLayoutStoreProvider(component).get() as app.datastore.PreviewLayoutStore
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    val bundle = SingletonCImpl.detailLayoutBundleProvider(component).get() as app.detail.DetailLayoutRepository
                    // The debug override reads the preview layout store of binding 103, which
                    // PageRepository in binding 122 also takes.
                    app.detail.LayoutDebugOverride(previewStore, factory, bundle)
                }
                103 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                    app.datastore.PreviewLayoutStore(context)
                }
                104 -> {
                    val remoteSource = SingletonCImpl.playlistRemoteSourceProvider(component).get() as app.profile2.ProfileRepository
                    val preferences = SingletonCImpl.playlistPreferencesProvider(component).get() as app.datastore.ProfileLayoutStore
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    // ProfileLayoutLoader pairs the profile repository (105) with the profile
                    // layout store that bindings 67 and 106 hand out.
                    app.profile2.ProfileLayoutLoader(remoteSource, preferences, factory)
                }
                105 -> {
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    app.profile2.ProfileRepository(service, factory)
                }
                106 -> {
                    // The profile layout store is binding 67; this binding hands out that one instance.
                    SingletonCImpl.profileLayoutStoreProvider(component).get()
                }
                107 -> {
                    val syncSource = SingletonCImpl.syncSourceProvider(component).get() as app.source.SourceRepository
                    val loginState = SingletonCImpl.loginStateProvider(component).get() as flow.continuation.LoginState
                    // LoginController takes the SourceRepository from syncSourceProvider and the
                    // shared login state.
                    login.LoginController(syncSource, loginState)
                }
                108 -> {
                    // The share reporter's source: the task-center share report (SourceRepository).
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    val deviceInfo = SingletonCImpl.deviceInfoProvider(component).get() as app.net.DeviceInfo2
                    app.repository.SourceRepositoryImpl(service, factory, deviceInfo)
                }
                109 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                    files.PreviewFileCache(context)
                }
                110 -> {
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    val registry = SingletonCImpl.ruleRegistryProvider(component).get() as app.rulemode.RuleModeGate
                    val api = SingletonCImpl.titleApiProvider(component).get() as TitleApi
                    val titleState = SingletonCImpl.titleSourceStateProvider(component).get() as app.search2.TitleContextCache
                    val sessionStore = SingletonCImpl.userPrefsStoreProvider(component).get() as app.datastore.UserPrefsStore
                    // UserDetailRepository resolves its six dependencies eagerly. The RuleModeGate
                    // among them (111) resolves a RuleSyncManager, a TitleContextCache and a
                    // RuleRegistry, and building that RuleRegistry (113) may create the rule
                    // engine.
                    app.repository.UserDetailRepository(factory, service, registry, api, titleState, sessionStore)
                }
                111 -> {
                    val manager = SingletonCImpl.ruleModeManagerProvider(component).get() as app.rules.RuleSyncManager
                    val titleState = SingletonCImpl.titleSourceStateProvider(component).get() as app.search2.TitleContextCache
                    val gateway = SingletonCImpl.ruleEngineGatewayProvider(component).get() as app.log.RuleRegistry
                    // RuleModeGate ties the sync manager to the title cache and the RuleRegistry.
                    // Bindings 110, 133, 148, 184, 194, 196, 197 and 216 read it through
                    // ruleRegistryProvider, a provider name that differs from the RuleRegistry
                    // class of binding 113.
                    app.rulemode.RuleModeGate(manager, titleState, gateway)
                }
                // TitleContextCache has no dependencies. Bindings 110, 111, 120, 136, 194, 195 and
                // 196 read it through titleSourceStateProvider, so they share it when that
                // provider returns one instance.
                112 -> app.search2.TitleContextCache()
                113 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                    val deviceInfo = SingletonCImpl.deviceInfoProvider(component).get() as app.net.DeviceInfo2
                    // androidId is read once, only to pass to the engine constructor if this call
                    // ends up creating the engine.
                    val deviceId = deviceInfo.androidId
                    // The rule engine is created once and shared; a failed creation leaves it unset.
                    var engine = ruleengine.RuleEngineHolder.engine
                    // Double-checked creation: the unlocked read skips the lock once an engine is
                    // stored. Inside synchronized the holder is read again, so two threads that
                    // both saw null create only one engine.
                    if (engine == null) {
                        synchronized(ruleengine.RuleEngineHolder) {
                            engine = ruleengine.RuleEngineHolder.engine
                            if (engine == null) {
                                // The engine is created by reflection through its (Context,
                                // String) constructor, with the application context and the
                                // androidId. runCatching turns any failure into a failed Result,
                                // including an exception thrown inside the constructor, which
                                // reflection wraps in InvocationTargetException.
                                val created = runCatching {
                                    QuickJsRuleEngine::class.java
                                        .getDeclaredConstructor(Context::class.java, String::class.java)
                                        .newInstance(context.applicationContext, deviceId) as QuickJsRuleEngine
                                }
                                // A failure is only logged. The holder stays null, so the next
                                // build of this binding tries to create the engine again.
                                if (created.exceptionOrNull() != null) {
                                    log.AppLog.tree.log()
                                }
                                // The local is reset before the success check, so RuleRegistry
                                // receives null whenever creation failed.
                                engine = null
                                val createdEngine = created.getOrNull()
                                if (createdEngine != null) {
                                    ruleengine.RuleEngineHolder.engine = createdEngine
                                    engine = createdEngine
                                }
                            }
                        }
                    }
                    // RuleRegistry is built even when engine is null. For example, if the
                    // constructor throws on the first call, this RuleRegistry gets null and the
                    // holder stays empty. A later build tries again and, on success, stores the
                    // engine, which every build after it reads from the unlocked path.
                    app.log.RuleRegistry(engine)
                }
                114 -> {
                    val retrofit = SingletonCImpl.retrofitProvider(component).get() as Retrofit
                    // TitleApi comes from the same retrofitProvider as ApiService, so it shares
                    // its base URL, client and converter.
                    retrofit.create(TitleApi::class.java)
                }
                115 -> {
                    val searchRepository = SingletonCImpl.searchRepositoryProvider(component).get() as app.repository.WatchRoomRepository
                    val filterStore = SingletonCImpl.searchFilterStoreProvider(component).get() as datastore.SearchFilterStore
                    // SearchController combines the search repository from
                    // searchRepositoryProvider, typed WatchRoomRepository, with the filter store
                    // of binding 117.
                    catalog.SearchController(searchRepository, filterStore)
                }
                116 -> {
                    // Forwards the WatchRoomRepository from ruleSourceRepositoryProvider instead
                    // of constructing one; binding 119 is the branch in this file that constructs
                    // that type.
                    SingletonCImpl.ruleSourceRepositoryProvider(component).get() as app.repository.WatchRoomRepository
                }
                117 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                    datastore.SearchFilterStore(context)
                }
                118 -> {
                    val gateway = SingletonCImpl.ruleEngineGatewayProvider(component).get() as app.log.RuleRegistry
                    val manager = SingletonCImpl.ruleModeManagerProvider(component).get() as app.rules.RuleSyncManager
                    val ruleSourceRepository = SingletonCImpl.ruleSourceRepositoryProvider(component).get() as app.repository.WatchRoomRepository
                    app.search.SearchSourceManager(gateway, manager, ruleSourceRepository)
                }
                119 -> {
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    app.repository.WatchRoomRepository(factory, service)
                }
                120 -> {
                    val gateway = SingletonCImpl.ruleEngineGatewayProvider(component).get() as app.log.RuleRegistry
                    val searchEngine = SingletonCImpl.ruleSearchEngineProvider(component).get() as app.search.SearchSourceManager
                    val api = SingletonCImpl.titleApiProvider(component).get() as TitleApi
                    val titleState = SingletonCImpl.titleSourceStateProvider(component).get() as app.search2.TitleContextCache
                    val layout = SingletonCImpl.titleDetailLayoutProvider(component).get() as app.coroutine3.DetailTitleUpdater
                    val manager = SingletonCImpl.ruleModeManagerProvider(component).get() as app.rules.RuleSyncManager
                    // VideoDetailRepository resolves its six dependencies eagerly. Among them the
                    // title updater (121) needs the layout repository (99), which pulls in the
                    // detail layout chain of bindings 100 to 103.
                    app.coroutine3.VideoDetailRepository(gateway, searchEngine, api, titleState, layout, manager)
                }
                121 -> {
                    val layoutManager = SingletonCImpl.detailLayoutManagerProvider(component).get() as app.detail.LayoutRepository
                    app.coroutine3.DetailTitleUpdater(layoutManager)
                }
                122 -> {
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    val detailCache = SingletonCImpl.videoDetailCacheProvider(component).get() as cache.VideoDetailCache
                    val titleDetailRepository = SingletonCImpl.titleDetailRepositoryProvider(component).get() as app.coroutine3.VideoDetailRepository
                    val previewStore = SingletonCImpl.previewLayoutStoreProvider(component).get() as app.datastore.PreviewLayoutStore
                    val layoutManager = SingletonCImpl.detailLayoutManagerProvider(component).get() as app.detail.LayoutRepository
                    // PageRepository reads the detail cache (123), the title detail repository
                    // (120), the preview store (103) and the layout repository (99). It also
                    // reaches the last two through 120's own chain.
                    app.repository.PageRepository(factory, service, detailCache, titleDetailRepository, previewStore, layoutManager)
                }
                123 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                    cache.VideoDetailCache(context)
                }
                124 -> {
                    val ticketRepository = SingletonCImpl.episodeTicketRepositoryProvider(component).get() as app.auth.ticket.EpisodeTicketRepository
                    val playAuth = SingletonCImpl.playAuthProvider(component).get() as app.playauth2.PlayAuth
                    val playAuthConfig = SingletonCImpl.playAuthConfig(component)
                    // playAuthConfig is a component method, not a provider, so its value is
                    // fetched directly each time this branch runs.
                    app.episode.PlayUrlResolver(ticketRepository, playAuth, playAuthConfig)
                }
                125 -> {
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    val playAuth = SingletonCImpl.playAuthProvider(component).get() as app.playauth2.PlayAuth
                    val sessionSource = SingletonCImpl.sessionSourceProvider(component).get() as app.security.SessionSource
                    val clock = SingletonCImpl.securityClockProvider(component).get() as app.security.Clock
                    val moshi = SingletonCImpl.moshiProvider(component).get() as Moshi
                    // The ticket repository takes the session source and clock from the same
                    // providers as the security interceptors, and it parses with the shared Moshi.
                    app.auth.ticket.EpisodeTicketRepository(service, playAuth, sessionSource, clock, moshi)
                }
                126 -> {
                    val dao: DownloadDao = SingletonCImpl.downloadDao(component)
                    val fileResolver = SingletonCImpl.offlineDownloaderProvider(component).get() as app.download2.DownloadExecutor
                    val storage = SingletonCImpl.downloadStorageProvider(component).get() as app.download2.DownloadFileStore
                    // offlineDownloaderProvider is cast to DownloadExecutor and
                    // downloadStorageProvider to DownloadFileStore; the dao comes straight from
                    // the component method.
                    app.repository.DownloadRepository(dao, fileResolver, storage)
                }
                127 -> {
                    val dao: DownloadDao = SingletonCImpl.downloadDao(component)
                    val requestRef = SingletonCImpl.downloadRequestRefProvider(component).get() as app.settings.download.DownloadRequestRef
                    val networkState = SingletonCImpl.networkStateRepositoryProvider(component).get() as app.network.state.NetworkStateRepository
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                    // The download source and the title detail repository are passed as providers,
                    // not values, so OfflineDownloader can be built without building them. They
                    // are resolved when it calls get().
                    val downloadSource = SingletonCImpl.downloadSourceProvider(component)
                    val titleDetailRepository = SingletonCImpl.titleDetailRepositoryProvider(component)
                    app.download2.OfflineDownloader(dao, requestRef, networkState, context, downloadSource, titleDetailRepository)
                }
                128 -> {
                    val connectivityObserver = SingletonCImpl.connectivityObserverProvider(component).get() as app.network.state.ConnectivityObserver
                    val requestRef = SingletonCImpl.downloadRequestRefProvider(component).get() as app.settings.download.DownloadRequestRef
                    val foreground = SingletonCImpl.appForegroundProvider(component).get() as app.network.state.ForegroundObserver
                    // NetworkStateRepository combines connectivity, the download request settings
                    // and foreground state, all resolved eagerly; binding 127 takes it through
                    // networkStateRepositoryProvider.
                    app.network.state.NetworkStateRepository(connectivityObserver, requestRef, foreground)
                }
                129 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                    app.network.state.ConnectivityMonitor(context)
                }
                130 -> {
                    val playUrlConfig = SingletonCImpl.playUrlConfig(component)
                    // playUrlConfig is a component method; the resolver takes its value as it is
                    // when this branch runs.
                    app.episode.PlayUrlResolver2(playUrlConfig)
                }
                131 -> {
                    val builder = OkHttpClient.Builder()
                    val unit = TimeUnit.SECONDS
                    // This client has no interceptors at all. Requests through it carry none of
                    // the proxy, origin, auth, signing or decryption handling added in binding 24,
                    // and its connect, read and write timeouts are 8 seconds each.
                    val client = builder.connectTimeout(8L, unit).readTimeout(8L, unit).writeTimeout(8L, unit).build()
                    Preconditions.checkNotNullFromProvides(client)
                    client
                }
                132 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                    app.download2.AppContextHolder(context)
                }
                133 -> {
                    val dao: PlaybackHistoryDao = SingletonCImpl.playbackHistoryDao(component)
                    val userScope = SingletonCImpl.userScopeProviderProvider(component).get() as app.history.sync.UserScopeProvider
                    val deviceInfo = SingletonCImpl.deviceInfoProvider(component).get() as app.net.DeviceInfo2
                    val pendingOps = SingletonCImpl.pendingOpsStore(component)
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                    val registry = SingletonCImpl.ruleRegistryProvider(component).get() as app.rulemode.RuleModeGate
                    val store = SingletonCImpl.titleHistoryStoreProvider(component).get() as TitleHistoryStore
                    // PlaybackHistoryRepository resolves seven dependencies eagerly. They include
                    // the title history store (136), which itself needs TitleApi, the title cache
                    // and the RuleRegistry.
                    app.repository.PlaybackHistoryRepository(dao, userScope, deviceInfo, pendingOps, context, registry, store)
                }
                134 -> {
                    val sessionStore = SingletonCImpl.userPrefsStoreProvider(component).get() as app.datastore.UserPrefsStore
                    // UserScopeProvider reads the user preferences store; bindings 133 and 136
                    // take it through userScopeProviderProvider.
                    app.history.sync.UserScopeProvider(sessionStore)
                }
                135 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                    app.history.sync.SyncStateStore(context)
                }
                136 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                    val api = SingletonCImpl.titleApiProvider(component).get() as TitleApi
                    val userScope = SingletonCImpl.userScopeProviderProvider(component).get() as app.history.sync.UserScopeProvider
                    val deviceInfo = SingletonCImpl.deviceInfoProvider(component).get() as app.net.DeviceInfo2
                    val titleState = SingletonCImpl.titleSourceStateProvider(component).get() as app.search2.TitleContextCache
                    val gateway = SingletonCImpl.ruleEngineGatewayProvider(component).get() as app.log.RuleRegistry
                    TitleHistoryStore(context, api, userScope, deviceInfo, titleState, gateway)
                }
                137 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                    val gateway = SingletonCImpl.ruleEngineGatewayProvider(component).get() as app.log.RuleRegistry
                    app.rules2.SeltaNoScriptManager(context, gateway)
                }
                138 -> {
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    val sessionStore = SingletonCImpl.userPrefsStoreProvider(component).get() as app.datastore.UserPrefsStore
                    val progressRepository = SingletonCImpl.watchProgressRepositoryProvider(component).get() as app.repository.VideoInteractionRepository
                    val recommendCache = SingletonCImpl.tellaToRecommendCacheProvider(component).get() as app.datastore.TellaToRecommendCache
                    // The progress repository comes from watchProgressRepositoryProvider, typed
                    // VideoInteractionRepository, a type that bindings 139 and 198 both construct.
                    app.repository.TellaToRepository(service, factory, sessionStore, progressRepository, recommendCache)
                }
                139 -> {
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    val loginState = SingletonCImpl.loginStateProvider(component).get() as flow.continuation.LoginState
                    // Bindings 139 and 198 both construct a VideoInteractionRepository from
                    // ApiService and the login state; each makes its own object.
                    app.repository.VideoInteractionRepository(service, loginState)
                }
                140 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                    app.datastore.TellaToRecommendCache(context)
                }
                141 -> {
                    val kernelPreferences = SingletonCImpl.kernelPreferencesProvider(component).get() as app.player.kernel.KernelPreferences
                    val kernelRouter = SingletonCImpl.kernelRouterProvider(component).get() as app.player.kernel.KernelRouter
                    val speedStore = SingletonCImpl.playbackSpeedStoreProvider(component).get() as app.playback4.PlaybackSpeedStore
                    val preferenceStore = SingletonCImpl.playbackPreferenceStoreProvider(component).get() as app.playback3.PlaybackPreferenceStore
                    // PlayerFactory takes the kernel preferences (4), the kernel router (5), the
                    // speed store (142) and the preference store (143), all eagerly.
                    playerkit.PlayerFactory(kernelPreferences, kernelRouter, speedStore, preferenceStore)
                }
                142 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                    app.playback4.PlaybackSpeedStore(context)
                }
                143 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                    app.playback3.PlaybackPreferenceStore(context)
                }
                // Forwards the MembershipRepository from membershipDataSourceProvider instead of
                // constructing one; bindings 145 and 189 both construct that type.
                144 -> SingletonCImpl.membershipDataSourceProvider(component).get() as app.membership.MembershipRepository
                145 -> {
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    val sessionStore = SingletonCImpl.userPrefsStoreProvider(component).get() as app.datastore.UserPrefsStore
                    val authRepository = SingletonCImpl.authRepositoryProvider(component).get() as app.repository.AuthRepository
                    // MembershipRepository depends on AuthRepository (180), which needs the auth
                    // interceptor, AuthApi and the session broadcaster. A first build here
                    // therefore brings up the auth chain and Retrofit.
                    app.membership.MembershipRepository(factory, service, sessionStore, authRepository)
                }
                146 -> {
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    membership.MembershipLocalCache(factory)
                }
                147 -> {
                    val historyRepository = SingletonCImpl.playbackHistoryRepositoryProvider(component).get() as app.repository.PlaybackHistoryRepository
                    app.history.sync.HistorySyncCoordinator(historyRepository)
                }
                148 -> {
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    val detailCache = SingletonCImpl.videoDetailCacheProvider(component).get() as cache.VideoDetailCache
                    val registry = SingletonCImpl.ruleRegistryProvider(component).get() as app.rulemode.RuleModeGate
                    val api = SingletonCImpl.titleApiProvider(component).get() as TitleApi
                    app.repository.VideoRepository(factory, service)
                }
                149 -> {
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    val sessionCache = SingletonCImpl.recommendSessionCacheProvider(component).get() as recommend.RecommendSessionCache
                    // RecommendRepository uses the session cache of binding 150, which has no
                    // dependencies.
                    recommend.RecommendRepository(factory, service, sessionCache)
                }
                150 -> recommend.RecommendSessionCache()
                151 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                    val taskRepository = SingletonCImpl.downloadTaskRepositoryProvider(component).get() as app.repository.DownloadRepository
                    // The repository here comes through downloadTaskRepositoryProvider, typed
                    // app.repository.DownloadRepository. Bindings 71, 76 and 78 use a different
                    // type, app.download2.DownloadRepository, through downloadRepositoryProvider.
                    app.repository.DownloadStatsRepository(context, taskRepository)
                }
                152 -> {
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    // Binding 226 constructs a FilterRepository with the same arguments; each
                    // branch makes its own object.
                    app.repository.FilterRepository(factory, service)
                }
                // TaskQueue has no dependencies. Bindings 154, 160 and 167 read one through
                // uiEventBusProvider, and binding 90 reads one through
                // getStartupOverlaySchedulerProvider, the provider that binding 156 forwards.
                153 -> app.queue.TaskQueue()
                154 -> {
                    val taskCenterRepository = SingletonCImpl.taskCenterRepositoryProvider(component).get() as app.repository.TaskCenterRepository
                    val eventBus = SingletonCImpl.uiEventBusProvider(component).get() as app.queue.TaskQueue
                    app.source.TaskProgressProvider(taskCenterRepository, eventBus)
                }
                155 -> {
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    val deviceInfo = SingletonCImpl.deviceInfoProvider(component).get() as app.net.DeviceInfo2
                    // TaskCenterRepository takes DeviceInfo2 besides the service and factory;
                    // binding 154 reads it through taskCenterRepositoryProvider.
                    app.repository.TaskCenterRepository(service, factory, deviceInfo)
                }
                // The overlay task queue is binding 153; this binding hands out that one instance.
                156 -> SingletonCImpl.getStartupOverlaySchedulerProvider(component).get()
                157 -> {
                    val channelRepository = SingletonCImpl.channelRepositoryProvider(component).get() as app.repository.ChannelRepository
                    val channelPreferences = SingletonCImpl.channelPreferencesStoreProvider(component).get() as app.datastore.ChannelPreferencesStore
                    // HomeChannelSync pairs the ChannelRepository from channelRepositoryProvider
                    // with the channel preferences of binding 159.
                    app.home3.HomeChannelSync(channelRepository, channelPreferences)
                }
                158 -> {
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    // Same construction as binding 83; this branch makes a separate
                    // ChannelRepository object.
                    app.repository.ChannelRepository(service, factory)
                }
                159 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                    app.datastore.ChannelPreferencesStore(context)
                }
                160 -> {
                    val feedRepository = SingletonCImpl.homeFeedRepositoryProvider(component).get() as app.repository.HomeFeedRepository
                    val feedStore = SingletonCImpl.homeFeedStoreProvider(component).get() as datastore.HomeFeedStore
                    val eventBus = SingletonCImpl.uiEventBusProvider(component).get() as app.queue.TaskQueue
                    val feedCache = SingletonCImpl.homeFeedCacheProvider(component).get() as homefeed.HomeFeedCache
                    // HomeFeedController takes the feed repository (161), the feed store (162),
                    // the UI task queue and the feed cache (163), all resolved eagerly.
                    homefeed.HomeFeedController(feedRepository, feedStore, eventBus, feedCache)
                }
                161 -> {
                    val channelRepository = SingletonCImpl.channelRepositoryProvider(component).get() as app.repository.ChannelRepository
                    val sessionStore = SingletonCImpl.userPrefsStoreProvider(component).get() as app.datastore.UserPrefsStore
                    app.repository.HomeFeedRepository(channelRepository, sessionStore)
                }
                162 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                    datastore.HomeFeedStore(context)
                }
                163 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                    homefeed.HomeFeedCache(context)
                }
                164 -> {
                    val consentManager = SingletonCImpl.consentManagerProvider(component).get() as app.storage2.PersistenceClient
                    // Same construction as binding 7: this is a second ConsentHolder object over
                    // the same consentManager provider, not the one binding 7 makes.
                    app.consent.ConsentHolder(consentManager)
                }
                165 -> {
                    val presenter = SingletonCImpl.adPresenterProvider(component).get() as ads.loader.AdPresenter
                    app.ads2.SearchBannerHolder(presenter)
                }
                166 -> ads2.AdPlacementRegistry()
                167 -> {
                    val eventBus = SingletonCImpl.uiEventBusProvider(component).get() as app.queue.TaskQueue
                    val suggestionSource = SingletonCImpl.suggestionSourceProvider(component).get() as app.banner2.ChannelActionNavigator
                    val searchPreferences = SingletonCImpl.searchPreferencesProvider(component).get() as app.navigation2.ConsumedTokenStore
                    val runner = SingletonCImpl.titleSearchRunnerProvider(component).get() as app.deeplink.TitleLauncher
                    // DeepLinkHandler resolves its four dependencies eagerly. The title launcher
                    // (172) needs TitleSearcher (173), and through it the SearchSourceManager of
                    // binding 118 with the rule chain.
                    app.deeplink.DeepLinkHandler(eventBus, suggestionSource, searchPreferences, runner)
                }
                168 -> {
                    val suggestionRepository = SingletonCImpl.suggestionRepositoryProvider(component).get() as app.banner2.RichTextFetcher
                    app.banner2.ChannelActionNavigator(suggestionRepository)
                }
                169 -> {
                    val apiRepository = SingletonCImpl.suggestionApiRepositoryProvider(component).get() as app.repository.VideoDetailRepository
                    // RichTextFetcher takes app.repository.VideoDetailRepository, built in 170.
                    // That class is different from app.coroutine3.VideoDetailRepository of binding
                    // 120.
                    app.banner2.RichTextFetcher(apiRepository)
                }
                170 -> {
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    app.repository.VideoDetailRepository(service, factory)
                }
                171 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                    app.navigation2.ConsumedTokenStore(context)
                }
                172 -> {
                    val searcher = SingletonCImpl.titleSearcherProvider(component).get() as app.search2.TitleSearcher
                    app.deeplink.TitleLauncher(searcher)
                }
                173 -> {
                    val searchEngine = SingletonCImpl.ruleSearchEngineProvider(component).get() as app.search.SearchSourceManager
                    app.search2.TitleSearcher(searchEngine)
                }
                174 -> {
                    val searchRepository = SingletonCImpl.searchRepositoryProvider(component).get() as app.repository.WatchRoomRepository
                    val sessionStore = SingletonCImpl.userPrefsStoreProvider(component).get() as app.datastore.UserPrefsStore
                    // SearchHistoryRepository pairs the search repository with the user
                    // preferences store; binding 201 builds a separate SearchHistoryStore over the
                    // context.
                    repository.SearchHistoryRepository(searchRepository, sessionStore)
                }
                175 -> {
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    val sessionStore = SingletonCImpl.userPrefsStoreProvider(component).get() as app.datastore.UserPrefsStore
                    app.repository.ContentRepository(factory, service, sessionStore)
                }
                176 -> {
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    val deviceInfo = SingletonCImpl.deviceInfoProvider(component).get() as app.net.DeviceInfo2
                    val sessionStore = SingletonCImpl.userPrefsStoreProvider(component).get() as app.datastore.UserPrefsStore
                    app.coroutines.continuations.DeviceMgmtRepo(service, factory, deviceInfo, sessionStore)
                }
                177 -> {
                    val taskRepository = SingletonCImpl.downloadTaskRepositoryProvider(component).get() as app.repository.DownloadRepository
                    // The holder wraps the repository from downloadTaskRepositoryProvider, the
                    // same provider binding 151 reads.
                    app.download2.DownloadRepositoryHolder(taskRepository)
                }
                178 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                    app.datastore.PlayerConfigStore(context)
                }
                179 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                    app.preferences.SubtitleController(context)
                }
                180 -> {
                    val sessionStore = SingletonCImpl.userPrefsStoreProvider(component).get() as app.datastore.UserPrefsStore
                    val authInterceptor = SingletonCImpl.authInterceptorProvider(component).get() as app.net.AuthTokenInterceptor
                    val api = SingletonCImpl.authApiProvider(component).get() as AuthApi
                    val tokenHolder = SingletonCImpl.tokenHolderProvider(component).get() as app.net.ActivityNavigator
                    // Building AuthRepository also builds AuthApi (181) from the shared Retrofit.
                    // The first get() here can therefore bring up the OkHttpClient and its
                    // interceptor chain, the auth interceptor included.
                    app.repository.AuthRepository(sessionStore, authInterceptor, api, tokenHolder)
                }
                181 -> {
                    val retrofit = SingletonCImpl.retrofitProvider(component).get() as Retrofit
                    // AuthApi goes through the same Retrofit and client as ApiService, so its
                    // requests pass the same interceptors.
                    retrofit.create(AuthApi::class.java)
                }
                182 -> {
                    // The JalriZa repository with its snapshot store and recorder is binding 227;
                    // this binding hands out that one instance.
                    SingletonCImpl.safeApiRepo2Provider(component).get() as app.repository.JalriZaRepository
                }
                183 -> {
                    val historyRepository = SingletonCImpl.playbackHistoryRepositoryProvider(component).get() as app.repository.PlaybackHistoryRepository
                    val syncer = SingletonCImpl.historySyncManagerProvider(component).get() as app.history.sync.HistorySyncManager
                    app.history.sync.HistoryRepositoryImpl(historyRepository, syncer)
                }
                184 -> {
                    val sessionStore = SingletonCImpl.userPrefsStoreProvider(component).get() as app.datastore.UserPrefsStore
                    val dao: PlaybackHistoryDao = SingletonCImpl.playbackHistoryDao(component)
                    val syncState = SingletonCImpl.syncStateStoreProvider(component).get() as app.history.sync.SyncStateStore
                    val remoteSource = SingletonCImpl.historyRemoteSource(component)
                    val pendingOps = SingletonCImpl.pendingOpsStore(component)
                    val uploader = SingletonCImpl.historyUploader(component)
                    // HistorySyncer is constructed inline, so this manager owns it alone. It gets
                    // the same remote source, dao, sync state and pending operations as the
                    // deleter built in binding 186.
                    val puller = app.history.sync.HistorySyncer(remoteSource, dao, syncState, pendingOps)
                    val deleter = SingletonCImpl.playbackHistoryStoreProvider(component).get() as app.history.sync.PlaybackHistoryStore
                    val registry = SingletonCImpl.ruleRegistryProvider(component).get() as app.rulemode.RuleModeGate
                    val store = SingletonCImpl.titleHistoryStoreProvider(component).get() as TitleHistoryStore
                    // HistorySyncManager resolves eight dependencies eagerly, the RuleModeGate and
                    // the title history store among them.
                    app.history.sync.HistorySyncManager(sessionStore, dao, pendingOps, uploader, puller, deleter, registry, store)
                }
                185 -> {
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    app.history.sync.HistoryRemoteSource(service)
                }
                186 -> {
                    val remoteSource = SingletonCImpl.historyRemoteSource(component)
                    val dao: PlaybackHistoryDao = SingletonCImpl.playbackHistoryDao(component)
                    val syncState = SingletonCImpl.syncStateStoreProvider(component).get() as app.history.sync.SyncStateStore
                    // PlaybackHistoryStore takes the remote source, dao and sync state from the
                    // same providers as the syncer in binding 184, plus the pending operations
                    // store fetched directly from the component.
                    app.history.sync.PlaybackHistoryStore(remoteSource, dao, syncState, SingletonCImpl.pendingOpsStore(component))
                }
                187 -> {
                    val hotSearchStore = SingletonCImpl.hotSearchStoreProvider(component).get() as datastore.HotSearchStore
                    val searchRepository = SingletonCImpl.searchRepositoryProvider(component).get() as app.repository.WatchRoomRepository
                    catalog.HotSearchController(hotSearchStore, searchRepository)
                }
                188 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                    datastore.HotSearchStore(context)
                }
                189 -> {
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    val sessionStore = SingletonCImpl.userPrefsStoreProvider(component).get() as app.datastore.UserPrefsStore
                    val authRepository = SingletonCImpl.authRepositoryProvider(component).get() as app.repository.AuthRepository
                    // Same construction as binding 145: this branch makes its own
                    // MembershipRepository, and binding 144 forwards whichever one
                    // membershipDataSourceProvider gives.
                    app.membership.MembershipRepository(factory, service, sessionStore, authRepository)
                }
                190 -> {
                    val accountRepository = SingletonCImpl.accountRepositoryProvider(component).get() as app.membership.MembershipDataSource
                    // The view model takes a MembershipDataSource from accountRepositoryProvider,
                    // typed by that interface rather than the MembershipRepository class built
                    // above.
                    app.membership.MembershipViewModel(accountRepository)
                }
                191 -> {
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    app.repository.DefaultRepository(service, factory)
                }
                192 -> {
                    val messageRepository = SingletonCImpl.messageRepositoryProvider(component).get() as app.repository.MessageRepository
                    val readStore = SingletonCImpl.messageReadStoreProvider(component).get() as messages.MessageReadStore
                    summary.MessageSyncer(messageRepository, readStore)
                }
                193 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                    messages.MessageReadStore(context)
                }
                194 -> {
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    val historyRepository = SingletonCImpl.playbackHistoryRepositoryProvider(component).get() as app.repository.PlaybackHistoryRepository
                    val progressRepository = SingletonCImpl.watchProgressRepositoryProvider(component).get() as app.repository.VideoInteractionRepository
                    val registry = SingletonCImpl.ruleRegistryProvider(component).get() as app.rulemode.RuleModeGate
                    val api = SingletonCImpl.titleApiProvider(component).get() as TitleApi
                    val resolver = SingletonCImpl.titleResolverProvider(component).get() as app.search2.TitleRepository
                    val titleState = SingletonCImpl.titleSourceStateProvider(component).get() as app.search2.TitleContextCache
                    val gateway = SingletonCImpl.ruleEngineGatewayProvider(component).get() as app.log.RuleRegistry
                    // This TitleRepository takes nine dependencies, all eagerly. It is a different
                    // class from app.search2.TitleRepository of binding 195, which it receives as
                    // the resolver.
                    app.repository.TitleRepository(factory, service, historyRepository, progressRepository, registry, api, resolver, titleState, gateway)
                }
                195 -> {
                    val api = SingletonCImpl.titleApiProvider(component).get() as TitleApi
                    val titleState = SingletonCImpl.titleSourceStateProvider(component).get() as app.search2.TitleContextCache
                    app.search2.TitleRepository(api, titleState)
                }
                196 -> {
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    val registry = SingletonCImpl.ruleRegistryProvider(component).get() as app.rulemode.RuleModeGate
                    val api = SingletonCImpl.titleApiProvider(component).get() as TitleApi
                    val titleState = SingletonCImpl.titleSourceStateProvider(component).get() as app.search2.TitleContextCache
                    val sessionStore = SingletonCImpl.userPrefsStoreProvider(component).get() as app.datastore.UserPrefsStore
                    app.repository.UserDynamicRepository(factory, service, registry, api, titleState, sessionStore)
                }
                197 -> {
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    val detailCache = SingletonCImpl.videoDetailCacheProvider(component).get() as cache.VideoDetailCache
                    val registry = SingletonCImpl.ruleRegistryProvider(component).get() as app.rulemode.RuleModeGate
                    val api = SingletonCImpl.titleApiProvider(component).get() as TitleApi
                    // DanmakuRepository reads the video detail cache of binding 123 along with the
                    // RuleModeGate and TitleApi.
                    app.repository.DanmakuRepository(factory, service, detailCache, registry, api)
                }
                198 -> {
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    val loginState = SingletonCImpl.loginStateProvider(component).get() as flow.continuation.LoginState
                    app.repository.VideoInteractionRepository(service, loginState)
                }
                199 -> {
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    app.repository.OrderRepository(factory, service)
                }
                else -> throw AssertionError(providerId)
            } as T
        }
        // Block 2 only defines ids 200 to 236; 237 to 299 reach its else branch and throw
        // AssertionError.
        if (result == 2) {
            return when (providerId) {
                200 -> {
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    app.repository.InviteRepo(factory, service)
                }
                201 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                    app.datastore.SearchHistoryStore(context)
                }
                202 -> {
                    val requestRef = SingletonCImpl.downloadRequestRefProvider(component).get() as app.settings.download.DownloadRequestRef
                    // DownloadSettingsRepository reads the DownloadRequestRef that bindings 71,
                    // 127 and 128 also take through downloadRequestRefProvider.
                    app.settings.download.DownloadSettingsRepository(requestRef)
                }
                203 -> {
                    val errorStore = SingletonCImpl.playbackErrorStoreProvider(component).get() as app.playback.error.PlaybackErrorStore
                    // The error repository wraps the playback error store of binding 204, which
                    // depends only on the context.
                    app.playback.error.PlaybackErrorRepository(errorStore)
                }
                204 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                    app.playback.error.PlaybackErrorStore(context)
                }
                205 -> {
                    val policyProvider = SingletonCImpl.dravoVexProviderProvider(component).get() as ads.loader.AdProvider
                    val slotResolver = SingletonCImpl.adSlotResolverProvider(component).get() as ads.loader.AdSlotResolver
                    // The checker takes the ad provider and the slot resolver from the same
                    // providers as AdPresenter in binding 59.
                    ads.loader.DravoVexChecker(policyProvider, slotResolver)
                }
                206 -> {
                    val syncer = SingletonCImpl.historySyncManagerProvider(component).get() as app.history.sync.HistorySyncManager
                    // ActionDispatcher kind 24 (syncTitleHistory) is bound to the HistorySyncManager resolved here.
                    // SourceRef keeps calling that instance, even if the binding would later give
                    // out another one.
                    app.source.SourceRef(app.sharepost.ActionDispatcher(syncer, 24))
                }
                207 -> {
                    val reportStorage = SingletonCImpl.reportStorageProvider(component).get() as app.reward.ReportStorage
                    val reportRepository = SingletonCImpl.rewardReportRepository(component)
                    app.reward.RewardSyncObserver(reportStorage, reportRepository)
                }
                208 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                    val moshi = SingletonCImpl.moshiProvider(component).get() as Moshi
                    // PendingReportStorage persists with the context and the shared Moshi.
                    app.reward.PendingReportStorage(context, moshi)
                }
                209 -> {
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    app.repository.SafeApiRepo(service, factory)
                }
                210 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                    app.reward.gate.PassUntilStore(context)
                }
                211 -> {
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    val sessionStore = SingletonCImpl.userPrefsStoreProvider(component).get() as app.datastore.UserPrefsStore
                    val api = SingletonCImpl.titleApiProvider(component).get() as TitleApi
                    app.repository.CommentRepository(factory, service, sessionStore, api)
                }
                212 -> {
                    val remoteRepository = SingletonCImpl.reviewRemoteSourceProvider(component).get() as review.ReviewRemoteSource
                    val localStore = SingletonCImpl.reviewLocalStoreProvider(component).get() as review.ReviewLocalStore
                    val sessionStore = SingletonCImpl.userPrefsStoreProvider(component).get() as app.datastore.UserPrefsStore
                    // ReviewRepository joins the remote source (213), which wraps ReviewApi (214)
                    // from the shared Retrofit, with the local store (215) and the user
                    // preferences store.
                    review.ReviewRepository(remoteRepository, localStore, sessionStore)
                }
                213 -> {
                    val api = SingletonCImpl.reviewApiProvider(component).get() as ReviewApi
                    review.ReviewRemoteSource(api)
                }
                214 -> {
                    val retrofit = SingletonCImpl.retrofitProvider(component).get() as Retrofit
                    retrofit.create(ReviewApi::class.java)
                }
                215 -> {
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    val sessionStore = SingletonCImpl.userPrefsStoreProvider(component).get() as app.datastore.UserPrefsStore
                    review.ReviewLocalStore(factory, sessionStore)
                }
                216 -> {
                    val registry = SingletonCImpl.ruleRegistryProvider(component).get() as app.rulemode.RuleModeGate
                    review.ReviewSourceAdapter(registry)
                }
                217 -> {
                    val deviceIntegrity = SingletonCImpl.deviceIntegrityProvider(component).get() as app.security.DeviceIntegrity
                    val handshakeClient = SingletonCImpl.handshakeClientProvider(component).get() as app.security.HandshakeClient
                    // PlayerIntegrity takes the HandshakeClient directly through
                    // handshakeClientProvider, not as a Lazy, so building it builds the handshake
                    // client and what that client needs.
                    app.playback.error.PlayerIntegrity(deviceIntegrity, handshakeClient)
                }
                218 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                    app.player.skip.SkipConfigStore(context)
                }
                219 -> {
                    val watchRepository = SingletonCImpl.watchRepositoryProvider(component).get() as watch.WatchRepository
                    val loginState = SingletonCImpl.loginStateProvider(component).get() as flow.continuation.LoginState
                    // The reporter reads the WatchRepository from watchRepositoryProvider,
                    // together with the shared login state; binding 220 constructs
                    // WatchRepositoryImpl over ApiService.
                    watchtime.WatchTimeReporter(watchRepository, loginState)
                }
                220 -> {
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    watch.WatchRepositoryImpl(service)
                }
                221 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                    app.watchtime.WatchTimeLedger(context)
                }
                222 -> {
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    app.repository.WatchRoomRepository2(service, factory)
                }
                223 -> {
                    val okHttpClient = SingletonCImpl.okHttpClientProvider(component).get() as OkHttpClient
                    val protocol = SingletonCImpl.wsMessageEncoderProvider(component).get() as app.mivilor.WsMessageEncoder
                    // WsRoomEngine takes the OkHttpClient from okHttpClientProvider, the same
                    // provider Retrofit uses, so it shares that client's configuration.
                    app.mivilor.WsRoomEngine(okHttpClient, protocol)
                }
                224 -> {
                    val moshi = SingletonCImpl.moshiProvider(component).get() as Moshi
                    // The encoder uses the shared Moshi, so its messages get the same adapters as
                    // the HTTP bodies.
                    app.mivilor.WsMessageEncoder(moshi)
                }
                225 -> {
                    // EpisodeTicketSource is implemented by the ticket repository of binding 125; this
                    // binding hands out that one instance.
                    SingletonCImpl.episodeTicketRepositoryProvider(component).get()
                }
                226 -> {
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    // Same construction as binding 152; this is a separate FilterRepository
                    // object.
                    app.repository.FilterRepository(factory, service)
                }
                227 -> {
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    val sessionStore = SingletonCImpl.userPrefsStoreProvider(component).get() as app.datastore.UserPrefsStore
                    val messageStore = SingletonCImpl.messageStoreProvider(component).get() as app.datastore.JalriZaHomeSnapshotStore
                    val appSupport = SingletonCImpl.appSupportProvider(component).get() as jalriza.HomeSnapshotRepository
                    // The repository takes the snapshot store of binding 228 twice: once directly
                    // and once inside the HomeSnapshotRepository of binding 229. Both come through
                    // messageStoreProvider.
                    app.repository.JalriZaRepository(service, factory, sessionStore, messageStore, appSupport)
                }
                228 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                    app.datastore.JalriZaHomeSnapshotStore(context)
                }
                229 -> {
                    val messageStore = SingletonCImpl.messageStoreProvider(component).get() as app.datastore.JalriZaHomeSnapshotStore
                    jalriza.HomeSnapshotRepository(messageStore)
                }
                230 -> {
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    catalog.AdTestUi(service, factory)
                }
                231 -> {
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    val factory = SingletonCImpl.serviceProviderFactoryProvider(component).get() as app.di.ServiceProvider
                    catalog.TitleSearchCache2(service, factory)
                }
                232 -> {
                    val sessionStore = SingletonCImpl.userPrefsStoreProvider(component).get() as app.datastore.UserPrefsStore
                    val historyRepository = SingletonCImpl.playbackHistoryRepositoryProvider(component).get() as app.repository.PlaybackHistoryRepository
                    // WatchHistoryRepository reads the playback history repository (133), which
                    // also brings the RuleModeGate and the title history store into the build.
                    app.repository.WatchHistoryRepository(sessionStore, historyRepository)
                }
                233 -> {
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    app.repository.ApiProvider(service)
                }
                234 -> {
                    val eventRepository = SingletonCImpl.watchEventRepositoryProvider(component).get() as app.tellato.detail.WatchEventRepository
                    // WatchBatchSender takes the WatchEventRepository of binding 235, which
                    // combines the context and ApiService.
                    app.tellato.WatchBatchSender(eventRepository)
                }
                235 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(component))
                    val service = SingletonCImpl.apiServiceProvider(component).get() as ApiService
                    app.tellato.detail.WatchEventRepository(context, service)
                }
                236 -> {
                    val presenter = SingletonCImpl.adPresenterProvider(component).get() as ads.loader.AdPresenter
                    val coldStart = SingletonCImpl.getColdStartInterstitialManagerProvider(component).get() as ads.loader.ColdStartInterstitialTrigger
                    // SplashAdController pairs the AdPresenter of binding 59 with the cold start
                    // trigger of binding 58, which itself holds a presenter from
                    // adPresenterProvider.
                    app.common.async.SplashAdController(presenter, coldStart)
                }
                else -> throw AssertionError(providerId)
            } as T
        }
        // Ids of 300 and above reach this line, and so do ids of -100 and below, since -150 / 100
        // is -1. Both throw AssertionError carrying the id.
        throw AssertionError(providerId)
    }
}
