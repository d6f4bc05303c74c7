package com.evtetec.abcnews.application

import android.app.Application
import android.content.SharedPreferences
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
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import okhttp3.OkHttpClient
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
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    val okHttpClient: OkHttpClient by lazy { OkHttpClient() }

    /** Retrofit for the content API, at the address the settings give. */
    val contentApiRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(settings.getString(CONTENT_API_URL, null)!!)
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    // Screens: marketing privacy and app update
    val courier = Courier()
    val mainScheduler: Scheduler get() = AndroidSchedulers.mainThread()
    val ioScheduler: Scheduler get() = Schedulers.io()
    val marketingPrivacyService: MarketingPrivacyService by lazy { MarketingPrivacyService(ConsentSdk(this)) }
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

    override fun androidInjector(): AndroidInjector<Any> = AndroidInjector { target ->
        when (target) {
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
