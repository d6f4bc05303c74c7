package com.evtetec.api.unison.raw.componentfeed

/** How wide a carousel's items are. */
class ItemWidth
