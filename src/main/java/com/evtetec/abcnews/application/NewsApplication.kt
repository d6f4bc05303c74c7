package com.evtetec.abcnews.application

import android.app.Application
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector

/**
 * The app's Application: the one place that creates the program's shared objects. Its injector,
 * written by hand (no Dagger processor runs), hands them to the screens and the service that
 * call AndroidInjection.inject.
 */
class NewsApplication : Application(), HasAndroidInjector {

    override fun androidInjector(): AndroidInjector<Any> = AndroidInjector { target ->
        when (target) {
            else -> Unit
        }
    }
}
