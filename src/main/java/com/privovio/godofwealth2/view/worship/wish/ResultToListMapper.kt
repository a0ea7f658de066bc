package com.privovio.godofwealth2.view.worship.wish

object ResultToListMapper : (Result<List<Votive>>) -> List<Votive> {
    /**
     * A failed Result rethrows its exception instead of giving an empty list.
     */
    override fun invoke(result: Result<List<Votive>>): List<Votive> = result.getOrThrow()
}
