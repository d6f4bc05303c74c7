package com.evtetec.abcnews.application

import android.app.Application

/** The app's Application: the one place that creates the program's shared objects. */
class NewsApplication : Application()
