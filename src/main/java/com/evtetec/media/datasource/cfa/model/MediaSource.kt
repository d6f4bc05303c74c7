package com.evtetec.media.datasource.cfa.model

/** Where a media item plays from. */
class MediaSource
