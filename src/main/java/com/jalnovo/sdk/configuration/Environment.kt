/*
 * Enumerates five named environments: QA, PROD, MOCK, RAPID and PREPROD.
 */
package com.jalnovo.sdk.configuration

enum class Environment {
    QA,
    PROD,
    MOCK,
    RAPID,
    PREPROD
}
