/*
 * Shows the home layout and turns back presses, volume key releases and new intents into events
 * sent through emit, which it gets from BaseActivity. Back handling is supplied as a lambda that
 * emits HomeNavigationEvent. Volume up and volume down become KeyNavigationEvent with true and
 * false.
 */
package com.evtetec.activity.home

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import base.BaseActivity
import com.evtetec.R
import homeevent.HomeNavigationEvent
import homeevent.KeyNavigationEvent
import homeevent.NewIntentEvent

class HomeActivity : BaseActivity() {

    companion object {
        private fun emitHomeNavigation(activity: HomeActivity) {
            activity.emit(HomeNavigationEvent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
    }

    override fun createBackHandler(): () -> Unit {
        return { emitHomeNavigation(this) }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> emit(KeyNavigationEvent(true))
            KeyEvent.KEYCODE_VOLUME_DOWN -> emit(KeyNavigationEvent(false))
        }

        // The event is sent as well as the default key handling, not in place of it, because the
        // superclass result is still returned.
        return super.onKeyUp(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        emit(NewIntentEvent(intent))
    }
}
