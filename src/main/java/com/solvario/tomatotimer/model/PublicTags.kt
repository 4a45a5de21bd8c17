/*
 * Gson model for a matched flag and a tag list; both are nullable, so readers must handle null.
 */
package com.solvario.tomatotimer.model

import com.google.gson.annotations.SerializedName

data class PublicTags(
        @SerializedName("matched") val matched: Boolean? = false,
        @SerializedName("tags") val tags: List<TomatoTag>? = listOf()
)
