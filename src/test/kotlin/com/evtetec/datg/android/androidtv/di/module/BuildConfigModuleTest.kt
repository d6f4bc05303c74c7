/*
 * Checks, under Robolectric, that the application's appBuildConfig gives the same instance on each
 * read and equals what BuildConfigModule().provideBuildConfig() builds. It also checks that the
 * config carries the "wabc" brand, the BuildConfig application id, version name and Nielsen app
 * id, with TV ratings sending on.
 */
package com.evtetec.datg.android.androidtv.di.module

import com.evtetec.abcnews.application.NewsApplication
import com.evtetec.datg.android.BuildConfig
import com.evtetec.datg.nebula.config.model.Brand
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BuildConfigModuleTest {

    @Test
    fun applicationHoldsTheBuildConfigTheModuleProvides() {
        val app = RuntimeEnvironment.getApplication() as NewsApplication
        val config = app.appBuildConfig
        // assertSame, not assertEquals: two reads must yield the very same object, not an equal
        // copy.
        assertSame(config, app.appBuildConfig)
        assertEquals(BuildConfigModule().provideBuildConfig(), config)
        assertEquals(Brand("wabc"), config.brand)
        assertEquals(BuildConfig.APPLICATION_ID, config.applicationId)
        assertEquals(BuildConfig.VERSION_NAME, config.versionId)
        assertEquals(BuildConfig.NIELSEN_APP_ID, config.nielsenAppId)
        assertTrue(config.sendTvRatings)
    }
}
