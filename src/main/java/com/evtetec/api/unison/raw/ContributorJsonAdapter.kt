/*
 * Translates Contributor objects to and from JSON with six members: required "contribution" and
 * "name" strings, optional "affiliation", "url" and "image" strings, and an optional "creator"
 * object. Creator values go through the Content adapter obtained from the same Moshi instance, so
 * a nested creator is parsed by that adapter's own rules. Every string member has the same type
 * and no qualifiers, so one String adapter is shared among several properties. fromJson checks the
 * two required members after the loop, and toJson writes all six in the order of the options list.
 */
package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * `Contributor` JSON adapter
 */
@Suppress("LocalVariableName")
internal class ContributorJsonAdapter(moshi: Moshi) : JsonAdapter<Contributor>() {

    /**
     * JSON property names
     */
    private val options = JsonReader.Options.of("contribution", "name", "affiliation", "creator", "url", "image")

    // delegate adapters
    private val contributionAdapter = moshi.adapter<String>(String::class.java, emptySet(), "contribution")
    private val affiliationAdapter = moshi.adapter<String>(String::class.java, emptySet(), "affiliation")
    private val creatorAdapter = moshi.adapter<Content>(Content::class.java, emptySet(), "creator")

    /**
     * from Json
     */
    override fun fromJson(reader: JsonReader): Contributor {
        reader.beginObject()
        var contribution: String? = null
        var name: String? = null
        var affiliation: String? = null
        var creator: Content? = null
        var url: String? = null
        var image: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> contribution = contributionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contribution", "contribution", reader)
                // This reuses the String adapter held in contributionAdapter. As with
                // contribution, but unlike the optional strings, a null here is rejected.
                1 -> name = contributionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> affiliation = affiliationAdapter.fromJson(reader)
                // A non-null creator is parsed as a whole nested object by the Content adapter, so
                // a creator lacking "id" makes the entire Contributor fail.
                3 -> creator = creatorAdapter.fromJson(reader)
                4 -> url = affiliationAdapter.fromJson(reader)
                5 -> image = affiliationAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only contribution and name are checked for absence; the four optional members pass
        // through as null when missing.
        return Contributor(
            contribution ?: throw Util.missingProperty("contribution", "contribution", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            affiliation, creator, url, image
        )
    }

    /**
     * to Json
     */
    override fun toJson(writer: JsonWriter, value_: Contributor?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("contribution")
        contributionAdapter.toJson(writer, value_.contribution)
        writer.name("name")
        contributionAdapter.toJson(writer, value_.name)
        writer.name("affiliation")
        affiliationAdapter.toJson(writer, value_.affiliation)
        writer.name("creator")
        creatorAdapter.toJson(writer, value_.creator)
        writer.name("url")
        affiliationAdapter.toJson(writer, value_.url)
        writer.name("image")
        affiliationAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    /**
     * so we get a nicer toString()
     */
    override fun toString(): String = "GeneratedJsonAdapter(Contributor)"
}
