package com.evtetec.api.unison.component

/** An icon of a list node. */
class Icon
