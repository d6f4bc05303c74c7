package com.evtetec.media.datasource.cfa.model

/** When a media item airs. */
class MediaSchedule
