package tasks

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.tasks.await

/**
 * Awaits the task's result; a failed task throws its exception and a cancelled task throws
 * CancellationException.
 */
suspend fun <T> Task<T>.awaitCatchCancel(): T = await()
