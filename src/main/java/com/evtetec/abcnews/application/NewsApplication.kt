/*
 * Holds the program's shared objects and hands them to the playback service and two screens. Most
 * of these objects are lazy, so each is built on first use and then reused. The settings give the
 * content API's address, which the shared OkHttp client and the Moshi from addModelAdapters join
 * into one Retrofit; that Retrofit then yields the API interfaces, the media repository and the
 * component deserializer. androidInjector matches the object to inject by its runtime class and
 * assigns it these shared objects, so the content address must be stored in the settings before
 * the playback service is first injected.
 */
package com.evtetec.abcnews.application

import android.app.Application
import android.content.SharedPreferences
import com.evtetec.abcnews.application.componentfeed.FastcastHintsComponentUpdateDeserializer
import com.evtetec.api.addModelAdapters
import com.evtetec.api.unison.PreferenceApi
import com.evtetec.api.unison.component.ComponentApi
import com.evtetec.datg.android.androidtv.common.model.AppBuildConfig
import com.evtetec.datg.android.androidtv.di.module.BuildConfigModule
import com.evtetec.media.player.mediasession.MediaPlaybackService
import com.evtetec.libmarketingprivacy.MarketingPrivacyActivity
import com.evtetec.libupdate.UpdateActivity
import consentsdk.ConsentSdk
import designsystem.AppTypography
import helpers.ActivityHelper
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import messaging.Courier
import privacydeps.MarketingPrivacyDependencies
import privacyservice.MarketingPrivacyService
import updatedeps.UpdateDependencies
import updatemodel.UpdateThemeConfiguration
import com.jalnovo.sdk.internal.networking.converters.moshi.OpenEndedEnumAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.HasAndroidInjector
import media.MediaRepository
import notification.NotificationHelper
import okhttp3.OkHttpClient
import playback.ContentIntentProvider
import playback.MediaPlayerInstanceHolder
import playback.PlaybackAnalytics
import playerfactory.MediaPlayerFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The app's Application: the one place that creates the program's shared objects. Its injector,
 * written by hand (no Dagger processor runs), hands them to the screens and the service that
 * call AndroidInjection.inject.
 */
class NewsApplication : Application(), HasAndroidInjector {

    /** The program's settings; [CONTENT_API_URL] holds the content API's base address. */
    val settings: SharedPreferences get() = getSharedPreferences(SETTINGS, MODE_PRIVATE)

    /** The program's Moshi, built once. */
    val moshi: Moshi by lazy {
        // Moshi tries the added factories in the order they were added, so the model adapters
        // answer for their types before the open-ended enum factory and the reflective Kotlin
        // factory are tried.
        Moshi.Builder()
            .addModelAdapters()
            .add(OpenEndedEnumAdapterFactory())
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    /** The build's configuration, as BuildConfigModule provides it. */
    val appBuildConfig: AppBuildConfig by lazy { BuildConfigModule().provideBuildConfig() }

    val okHttpClient: OkHttpClient by lazy { OkHttpClient() }

    /** Retrofit for the content API, at the address the settings give. */
    val contentApiRetrofit: Retrofit by lazy {
        // getString returns null when the key is absent, and !! then throws NullPointerException;
        // a lazy initializer that throws is run again on the next access, so a call made after the
        // address is stored can still succeed. Retrofit rejects a base URL whose path does not end
        // in a slash. The address is read only once, so changing the setting afterwards does not
        // affect this instance.
        Retrofit.Builder()
            .baseUrl(settings.getString(CONTENT_API_URL, null)!!)
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    // The media playback service's objects
    val mediaPlayerInstanceHolder by lazy { MediaPlayerInstanceHolder() }
    val mediaPlayerFactory by lazy { MediaPlayerFactory(this) }
    val notificationHelper by lazy { NotificationHelper(this) }
    /**
     * Building the repository builds the content Retrofit, so injecting the playback service reads
     * the content address.
     */
    val mediaRepository by lazy { MediaRepository(contentApiRetrofit) }
    val contentIntentProvider by lazy { ContentIntentProvider(this) }
    val playbackAnalytics by lazy { PlaybackAnalytics() }

    // The component feed's objects
    val componentApi: ComponentApi by lazy { contentApiRetrofit.create(ComponentApi::class.java) }
    val preferenceApi: PreferenceApi by lazy { contentApiRetrofit.create(PreferenceApi::class.java) }
    val componentUpdateDeserializer by lazy {
        // The Payload adapter comes from the shared Moshi, so the model adapters apply to it as
        // well.
        FastcastHintsComponentUpdateDeserializer(moshi.adapter(FastcastHintsComponentUpdateDeserializer.Payload::class.java), componentApi)
    }

    // Screens: marketing privacy and app update
    val courier = Courier()
    val mainScheduler: Scheduler get() = AndroidSchedulers.mainThread()
    val ioScheduler: Scheduler get() = Schedulers.io()
    val marketingPrivacyService: MarketingPrivacyService by lazy { MarketingPrivacyService(ConsentSdk(this)) }
    /**
     * Each method forwards to the Application's property when it is called, so the consent SDK
     * service is built only when the screen first asks for it.
     */
    val marketingPrivacyDependencies = object : MarketingPrivacyDependencies {
        override fun marketingPrivacyService() = this@NewsApplication.marketingPrivacyService
        override fun courier() = this@NewsApplication.courier
        override fun mainScheduler() = this@NewsApplication.mainScheduler
        override fun ioScheduler() = this@NewsApplication.ioScheduler
    }
    val activityHelper = ActivityHelper(this)
    val updateDependencies = UpdateDependencies()
    val updateThemeConfiguration = UpdateThemeConfiguration(darkTheme = true)
    val typography = AppTypography()

    /**
     * Returns a new injector on each call; any other class, such as a plain BaseActivity screen,
     * falls to the else branch and is left unchanged.
     */
    override fun androidInjector(): AndroidInjector<Any> = AndroidInjector { target ->
        when (target) {
            is MediaPlaybackService -> {
                // Both factory maps are empty, so this injector has no binding for any class.
                target.androidInjector = DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())
                target.mediaPlayerInstanceHolder = mediaPlayerInstanceHolder
                target.mediaPlayerFactory = mediaPlayerFactory
                target.notificationHelper = notificationHelper
                target.mediaRepository = mediaRepository
                target.contentIntentProvider = contentIntentProvider
                target.analytics = playbackAnalytics
            }
            is MarketingPrivacyActivity -> target.injectDependencies(marketingPrivacyDependencies)
            is UpdateActivity -> {
                target.updateThemeConfiguration = updateThemeConfiguration
                target.typography = typography
                target.activityHelper = activityHelper
                target.updateDependencies = updateDependencies
            }
            else -> Unit
        }
    }

    companion object {
        const val SETTINGS = "settings"
        const val CONTENT_API_URL = "content_api_url"
    }
}
