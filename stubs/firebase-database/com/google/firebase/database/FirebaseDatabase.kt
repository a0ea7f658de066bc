// Stand-in for Firebase Realtime Database (firebase-database is not served): the members the app
// calls, over one in-memory tree per process that calls its value listeners on each change.
package com.google.firebase.database

class FirebaseDatabase private constructor() {
    internal val values = mutableMapOf<String, Any?>()
    internal val listeners = mutableMapOf<String, MutableList<ValueEventListener>>()

    val reference: DatabaseReference
        get() = DatabaseReference(this, "")

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance
    }
}

class DatabaseReference internal constructor(private val database: FirebaseDatabase, private val path: String) {

    fun child(pathString: String) = DatabaseReference(database, if (path.isEmpty()) pathString else "$path/$pathString")

    /**
     * Calls onDataChange at once, on the caller's thread, where Firebase delivers it later on the
     * main thread.
     */
    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        database.listeners.getOrPut(path) { mutableListOf() }.add(listener)
        listener.onDataChange(snapshot())
        return listener
    }

    fun updateChildren(update: Map<String, Any?>) {
        val changed = update.map { (key, value) -> child(key).path.also { database.values[it] = value } }
        // Each written node and each node above it have changed.
        database.listeners.filterKeys { listened -> changed.any { it == listened || it.startsWith("$listened/") } || listened.isEmpty() }
            .forEach { (listenedPath, listeners) ->
                listeners.toList().forEach { it.onDataChange(DatabaseReference(database, listenedPath).snapshot()) }
            }
    }

    /**
     * A node's value is only what was written at that exact path, not, as in Firebase, the map of
     * its children.
     */
    private fun snapshot() = DataSnapshot(path.substringAfterLast('/'), database.values[path],
        database.values.filterKeys { it.startsWith("$path/") && '/' !in it.removePrefix("$path/") }
            .map { (childPath, value) -> DataSnapshot(childPath.substringAfterLast('/'), value, emptyList()) })
}

class DataSnapshot internal constructor(val key: String?, val value: Any?, val children: Iterable<DataSnapshot>)

class DatabaseError internal constructor(val message: String) {
    fun toException() = DatabaseException(message)
}

class DatabaseException(message: String) : RuntimeException(message)

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)

    fun onCancelled(error: DatabaseError)
}
