package com.evtetec.cuento.entity.podcast

import base.BaseActivity

/**
 * An activity to show a podcast entity view.
 */
class PodcastEntityActivity : BaseActivity()
