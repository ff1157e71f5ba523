package unnamed

import android.content.Context
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File

/**
 * Writes a Drive file's contents into the app's files under its title, replacing the local copy.
 */
class UpdateFileContinuation(private val context: Context, private val title: String) : Continuation<ByteArray, Task<Void>> {
    override fun then(task: Task<ByteArray>): Task<Void> {
        File(context.filesDir, title).writeBytes(task.result!!)
        return Tasks.forResult(null)
    }
}
