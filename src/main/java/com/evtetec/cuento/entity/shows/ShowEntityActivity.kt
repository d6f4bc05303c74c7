package com.evtetec.cuento.entity.shows

import base.BaseActivity

/**
 * An activity to show a shows entity view.
 */
class ShowEntityActivity : BaseActivity()
