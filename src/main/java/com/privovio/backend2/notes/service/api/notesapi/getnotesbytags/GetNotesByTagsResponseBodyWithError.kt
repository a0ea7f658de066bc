/*
 * Models a notes-by-tags response that extends CMoneyError and implements IWithError, so one parse
 * can carry error data alongside the notes, and toRealResponse turns it into the plain body
 * holding only the notes list.
 */
package com.privovio.backend2.notes.service.api.notesapi.getnotesbytags

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.privovio.backend2.notes.service.api.notesapi.variable.Note
import com.google.gson.annotations.SerializedName

internal data class GetNotesByTagsResponseBodyWithError(
    @SerializedName("Notes") val notes: List<Note>?
) : CMoneyError(), IWithError<GetNotesByTagsResponseBody> {
    /**
     * 轉換成正常 response
     */
    override fun toRealResponse(): GetNotesByTagsResponseBody {
        return GetNotesByTagsResponseBody(notes = notes)
    }
}
