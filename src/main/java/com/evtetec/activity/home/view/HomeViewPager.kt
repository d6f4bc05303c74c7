/*
 * A ViewPager whose page can be changed only from code. It ignores touch and generic motion input,
 * and it swallows D-pad keys before the input method sees them. It also keeps every adapter page
 * alive at once.
 */
package com.evtetec.activity.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class HomeViewPager(context: Context, attributeSet: AttributeSet?) : ViewPager(context, attributeSet) {

    /**
     * Covers the four directions and the four diagonals. DPAD_CENTER is not in the set, so it is
     * not swallowed.
     */
    private val navigationKeyCodes = setOf(
        KeyEvent.KEYCODE_DPAD_LEFT,
        KeyEvent.KEYCODE_DPAD_RIGHT,
        KeyEvent.KEYCODE_DPAD_UP,
        KeyEvent.KEYCODE_DPAD_UP_LEFT,
        KeyEvent.KEYCODE_DPAD_UP_RIGHT,
        KeyEvent.KEYCODE_DPAD_DOWN,
        KeyEvent.KEYCODE_DPAD_DOWN_LEFT,
        KeyEvent.KEYCODE_DPAD_DOWN_RIGHT
    )

    // D-pad keys are consumed here so they never page the pager.
    override fun dispatchKeyEventPreIme(event: KeyEvent?): Boolean = event?.keyCode in navigationKeyCodes

    // Touch and generic motion paging is disabled.
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = false
    override fun onTouchEvent(ev: MotionEvent?): Boolean = false
    override fun onGenericMotionEvent(event: MotionEvent?): Boolean = false

    override fun setAdapter(adapter: PagerAdapter?) {
        // With an adapter of 5 pages the limit becomes 5, and with a null adapter it becomes 1.
        // Because the limit is set before super.setAdapter, it is already in place when the new
        // adapter first fills the pager.
        offscreenPageLimit = adapter?.count ?: 1
        super.setAdapter(adapter)
    }
}
