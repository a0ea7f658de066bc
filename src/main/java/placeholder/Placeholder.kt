/*
 * Abstract marker type whose only instance here is the Empty object.
 */
package placeholder

abstract class Placeholder {
    object Empty : Placeholder()
}
