/*
 * Five singleton states in a sealed class; an exhaustive when needs all five branches.
 */
package app.explain.model

sealed class PoemStatus {

    object PoemStatusFirst : PoemStatus()

    object PoemStatusSecond : PoemStatus()

    object PoemStatusThird : PoemStatus()

    object PoemStatusFourth : PoemStatus()

    object PoemStatusFifth : PoemStatus()
}
