package com.evtetec.cuento.layout.blog

import base.BaseActivity

/**
 * An activity to show a blog layout view.
 */
class BlogLayoutActivity : BaseActivity()
