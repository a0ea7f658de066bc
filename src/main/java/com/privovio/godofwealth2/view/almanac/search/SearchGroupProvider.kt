/*
 * Builds the keyword groups shown by the search screen from string-array resources: one title
 * array plus one keyword array per title, looked up by name.
 */
package com.privovio.godofwealth2.view.almanac.search

import android.app.Application
import android.content.Context
import com.privovio.godofwealth2.R

class SearchGroupProvider(context: Application) {

    val context: Context = context

    // Each group title at index i has its keywords in the array "search_group_keywords_i"
    fun provideGroups(): Map<String, List<String>> {
        val result = mutableMapOf<String, List<String>>()
        // mutableMapOf keeps insertion order, so the groups follow the title array, and a repeated
        // title overwrites the earlier keywords. If no array matches the built name, getIdentifier
        // returns 0 and getStringArray throws Resources.NotFoundException.
        context.resources.getStringArray(R.array.search_groups).forEachIndexed { index, topic ->
            val keywords = context.resources.getStringArray(
                context.resources.getIdentifier(
                    "$SEARCH_KEYWORDS_PREFIX$index",
                    KEYWORDS_RESOURCE_TYPE,
                    context.packageName
                )
            )
            result[topic] = keywords.toList()
        }
        return result
    }

    companion object {

        private const val SEARCH_KEYWORDS_PREFIX = "search_group_keywords_"

        private const val KEYWORDS_RESOURCE_TYPE = "array"
    }
}
