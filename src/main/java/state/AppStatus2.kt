/*
 * Represents the app status as maintenance with a message, an available update with a message and
 * a force flag, or no status. The two classes define equality and hashing by hand from their
 * fields, so instances with equal fields compare equal and hash alike. NoneStatus is a single
 * shared object.
 */
package state

sealed class AppStatus2 {
    class MaintainStatus(val message: String) : AppStatus2() {
        override fun toString(): String {
            return "Maintain(message=$message)"
        }

        override fun hashCode(): Int {
            return message.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MaintainStatus) return false

            if (message != other.message) return false

            return true
        }
    }

    class UpdateAvailable(val message: String, val isForce: Boolean) : AppStatus2() {
        override fun toString(): String {
            return "Update(message=$message, isForce=$isForce)"
        }

        override fun hashCode(): Int {
            var result = message.hashCode()
            // The forced flag adds 1 after multiplying the message hash by 31, so the same message
            // forced and not forced hashes 1 apart.
            result = 31 * result + if (isForce) 1 else 0
            return result
        }

        /**
         * Two updates are equal only when both the message and isForce match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UpdateAvailable) return false

            if (message != other.message) return false
            if (isForce != other.isForce) return false

            return true
        }
    }

    object NoneStatus : AppStatus2()
}
