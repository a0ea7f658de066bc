package app.graphql.post

import app.post.MediaInputType
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.p_2
import x.e_2
import x.f

object LinkInputAdapter : m_2<MediaInputType> {
    override fun b(
        reader: e_2,
        adapterContext: n_2
    ): MediaInputType {
        // Input types are only written into requests, never read back.
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(
        writer: f,
        value: MediaInputType,
        adapterContext: n_2
    ) {
        // Always writes the "link" key with a null value; nothing from value is written.
        writer.c0("link")
        com.apollographql.apollo3.api.b_2.a.e(
            writer,
            p_2.d,
            null
        )
    }
}
