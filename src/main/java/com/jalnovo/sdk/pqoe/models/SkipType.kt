package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

/**
 * The Skip type.
 */
@Keep
enum class SkipType {
    /**
     * Constant names are used as written, so renaming one changes its name().
     */
    skipGeneral,
    /**
     * Intro clip detected.
     */
    skipIntro,
    /**
     * Recap clip detected.
     */
    skipRecap,

    unknown,
}
