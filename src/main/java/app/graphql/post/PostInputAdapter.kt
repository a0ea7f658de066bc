package app.graphql.post

import app.post.PostInputType
import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.e0_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.o_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.x_2
import x.e_2
import x.f

object PostInputAdapter : m_2<PostInputType> {
  override fun b(
    reader: e_2,
    adapterContext: n_2
  ): PostInputType {
    // Reading is unsupported because this type only appears as request input.
    throw IllegalStateException("Input type used in output position")
  }

  override fun a(
    writer: f,
    value: PostInputType,
    adapterContext: n_2
  ) {
    // Each optional field is written, key and value, only when it is an e0_2.b_2; otherwise the
    // key is left out.
    if (value.id is e0_2.b_2) {
      writer.c0("id")
      com.apollographql.apollo3.api.b_2.a(com.apollographql.apollo3.api.b_2.f).e(
        writer,
        p_2.d,
        value.id
      )
    }
    if (value.boardId is e0_2.b_2) {
      writer.c0("board_id")
      com.apollographql.apollo3.api.b_2.a(com.apollographql.apollo3.api.b_2.f).e(
        writer,
        p_2.d,
        value.boardId
      )
    }
    // content has no check, so it is written on every call.
    writer.c0("content")
    com.apollographql.apollo3.api.b_2.a.e(
      writer,
      p_2.d,
      value.content
    )
    if (value.repost is e0_2.b_2) {
      writer.c0("repost")
      com.apollographql.apollo3.api.b_2.a(com.apollographql.apollo3.api.b_2.f).e(
        writer,
        p_2.d,
        value.repost
      )
    }
    if (value.title is e0_2.b_2) {
      writer.c0("title")
      com.apollographql.apollo3.api.b_2.a(com.apollographql.apollo3.api.b_2.f).e(
        writer,
        p_2.d,
        value.title
      )
    }
    if (value.anonymous is e0_2.b_2) {
      writer.c0("anonymous")
      com.apollographql.apollo3.api.b_2.a(com.apollographql.apollo3.api.b_2.h).e(
        writer,
        p_2.d,
        value.anonymous
      )
    }
    // medias is written as a list whose items go through LinkInputAdapter, using the wrapped .a
    // value and passing adapterContext on.
    if (value.medias is e0_2.b_2) {
      writer.c0("medias")
      o_2.a(
        x_2(o_2.a(b0_2(LinkInputAdapter, false)))
      ).a(
        writer,
        value.medias.a,
        adapterContext
      )
    }
  }
}
