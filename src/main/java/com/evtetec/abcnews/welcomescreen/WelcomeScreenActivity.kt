/*
 * Declares an activity that adds nothing to what BaseActivity provides.
 */
package com.evtetec.abcnews.welcomescreen

import base.BaseActivity

class WelcomeScreenActivity : BaseActivity()
