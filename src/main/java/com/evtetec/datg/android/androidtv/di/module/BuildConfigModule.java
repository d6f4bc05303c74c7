/*
 * Provides one shared AppBuildConfig to the Dagger graph, built from the BuildConfig constants so
 * other components get build settings by injection.
 */
package com.evtetec.datg.android.androidtv.di.module;

import com.evtetec.datg.android.BuildConfig;
import com.evtetec.datg.android.androidtv.common.model.AppBuildConfig;
import com.evtetec.datg.nebula.config.model.Brand;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public final class BuildConfigModule {
    @Provides
    @Singleton
    public final AppBuildConfig provideBuildConfig() {
        String applicationId = BuildConfig.APPLICATION_ID;
        String deviceType = BuildConfig.DEVICE_TYPE;
        // The brand is passed on as a typed Brand value, not as raw text.
        Brand brand = Brand.Companion.getBrandFromString(BuildConfig.BRAND);

        String protocol = BuildConfig.PROTOCOL;
        String locale = BuildConfig.LOCALE;
        // Unlike the other values, this flag is fixed here rather than read from BuildConfig.
        boolean sendTvRatings = true;

        String versionId = BuildConfig.VERSION_NAME;
        String configBrand = BuildConfig.CONFIG_BRAND;
        String configVersion = BuildConfig.CONFIG_VERSION;
        String newRelicId = BuildConfig.NEWRELICID;
        String nielsenAppId = BuildConfig.NIELSEN_APP_ID;
        String alexaSkillId = BuildConfig.ALEXA_SKILL_ID;
        // Arguments are positional and mostly Strings, so a wrong order would still compile but
        // swap values.
        return new AppBuildConfig(applicationId, deviceType, brand, configBrand, configVersion, protocol, locale, sendTvRatings, versionId, "",
                newRelicId, nielsenAppId, alexaSkillId);
    }
}
