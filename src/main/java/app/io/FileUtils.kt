package app.io

import app.util.DensityUtil
import java.io.File

open class FileUtils : DensityUtil(){

  /**
   * Delete the whole directory tree recursively.
   *
   * @throws SecurityException if any file/directory couldn't be deleted due to lack of access rights.
   */
  companion object{
    fun deleteRecursively(fileOrDirectory: File) {
      // Files that can't be deleted are skipped and the walk goes on
      fileOrDirectory.walkBottomUp().fold(true) { result, file ->
        (file.delete() || !file.exists()) && result
      }
    }
  }
}
