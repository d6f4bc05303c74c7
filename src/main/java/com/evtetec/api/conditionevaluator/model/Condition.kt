/*
 * A condition tree node with a required type and an optional comparator, token and value. It nests
 * children either as one condition or as a list, and it is Parcelable and serialized with Moshi.
 */
package com.evtetec.api.conditionevaluator.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import condition.ConditionComparator
import condition.ConditionType
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Condition(
    val comparator: ConditionComparator? = null,
    val condition: Condition? = null,
    val conditions: List<Condition> = emptyList(),
    val token: String? = null,
    val type: ConditionType,
    val value: String? = null
) : Parcelable
