package com.evtetec.cuento.entity.topic

import base.BaseActivity

/**
 * An activity to show a topic layout view.
 */
class TopicLayoutActivity : BaseActivity()
