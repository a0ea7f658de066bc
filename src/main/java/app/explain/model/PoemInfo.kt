/*
 * Sealed hierarchy whose single case is the PoemInfoDefault singleton.
 */
package app.explain.model

sealed class PoemInfo {

    object PoemInfoDefault : PoemInfo()
}
