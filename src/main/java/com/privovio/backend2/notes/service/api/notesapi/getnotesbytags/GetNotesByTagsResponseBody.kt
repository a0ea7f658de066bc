/*
 * Gson model of a notes-by-tags response; its notes list may be null.
 */
package com.privovio.backend2.notes.service.api.notesapi.getnotesbytags

import com.privovio.backend2.notes.service.api.notesapi.variable.Note
import com.google.gson.annotations.SerializedName

internal data class GetNotesByTagsResponseBody(
    @SerializedName("Notes") val notes: List<Note>?
)
