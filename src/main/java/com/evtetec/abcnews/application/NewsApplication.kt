package com.evtetec.abcnews.application

import android.app.Application
import android.content.SharedPreferences
import com.jalnovo.sdk.internal.networking.converters.moshi.JodaTimeAdapter
import com.jalnovo.sdk.internal.networking.converters.moshi.OpenEndedEnumAdapterFactory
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
            .add(JodaTimeAdapter())
            .add(OpenEndedEnumAdapterFactory())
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

    override fun androidInjector(): AndroidInjector<Any> = AndroidInjector { target ->
        when (target) {
            else -> Unit
        }
    }

    companion object {
        const val SETTINGS = "settings"
        const val CONTENT_API_URL = "content_api_url"
    }
}
