package com.evtetec.media.datasource.cfa.model

/** The network a media item airs on. */
class MediaNetwork
