package com.evtetec.cuento.entity.article

import base.BaseActivity

/**
 * An activity to show an article entity view.
 */
class ArticleEntityActivity : BaseActivity()
