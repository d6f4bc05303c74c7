/*
 * Declares an activity that adds nothing beyond what BaseActivity provides.
 */
package com.evtetec.entityselection

import base.BaseActivity

class EntitySelectionActivity : BaseActivity()
