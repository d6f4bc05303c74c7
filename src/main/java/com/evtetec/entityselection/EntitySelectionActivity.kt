package com.evtetec.entityselection

import activity.BaseActivity

/**
 * Adds nothing to BaseActivity; all behaviour is inherited.
 */
class EntitySelectionActivity : BaseActivity()
