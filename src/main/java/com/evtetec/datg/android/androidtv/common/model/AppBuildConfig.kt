package com.evtetec.datg.android.androidtv.common.model

import com.evtetec.datg.nebula.config.model.Brand

/** What the app build is: its id, device, brand, configuration and the keys of its services. */
data class AppBuildConfig(
    val applicationId: String,
    val deviceType: String,
    val brand: Brand,
    val configBrand: String,
    val configVersion: String,
    val protocol: String,
    val locale: String,
    val sendTvRatings: Boolean,
    val versionId: String,
    val partner: String,
    val newRelicId: String,
    val nielsenAppId: String,
    val alexaSkillId: String
)
