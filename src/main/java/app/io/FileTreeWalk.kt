package app.io

import java.io.File
import java.util.ArrayDeque
import kotlin.io.FileWalkDirection

class FileTreeWalk(
  private val root: File
) : Sequence<File> {

  /**
   * The order is fixed at BOTTOM_UP, so every entry comes before its own directory.
   * deleteRecursively relies on this to empty a directory before deleting it.
   */
  private val direction: FileWalkDirection = FileWalkDirection.BOTTOM_UP
  /**
   * Int.MAX_VALUE means there is effectively no depth limit.
   */
  private val maxDepth: Int = Int.MAX_VALUE

  override fun iterator(): Iterator<File> {
    return FileTreeIterator()
  }

  /**
   * Iterator implementation for the file tree walk.
   */
  internal inner class FileTreeIterator : AbstractIterator<File>() {
    private val stack = ArrayDeque<FileTreeNode>()

    init {
      if (root.isDirectory) {
        stack.push(nodeFor(root))
      } else if (root.isFile) {
        stack.push(SingleFileNode(root))
      } else {
        // A root that is neither a directory nor a file, such as a missing path, yields an empty
        // sequence.
        done()
      }
    }

    // How to go down for pre- and post-order walk
    private fun nodeFor(rootDir: File): DirectoryNode {
      return when (direction) {
        FileWalkDirection.TOP_DOWN -> ArrayDirectoryNode(rootDir)
        FileWalkDirection.BOTTOM_UP -> EntriesDirectoryNode(rootDir)
      }
    }

    /**
     * Calls step() on the current top of the iteration stack and returns
     * the next file, or `null` when the stack is empty
     *
     */
    private tailrec fun gotoNext(): File? {
      // Stack is empty - nothing left to visit
      val topNode = stack.peek() ?: return null

      // Get next file in the top of stack
      val file = topNode.step()

      // If there is no next file in the top of stack - remove it
      if (file == null) {
        // Once a node is exhausted it is dropped, and its parent directory resumes where it
        // stopped.
        stack.pop()
        return gotoNext()
        // We have a new file
      } else {
        // For file:
        if (file == topNode.root || !file.isDirectory || stack.size >= maxDepth) {
          // 1) return from tree walk as it is
          return file
        } else {
          // 2) enter in folder and push iterator to stack
          stack.push(nodeFor(file))
          // Because this is tailrec, deep trees don't grow the call stack; only the explicit stack
          // of nodes grows.
          return gotoNext()
        }
      }
    }

    override fun computeNext() {
      val file = gotoNext()
      if (file != null) {
        setNext(file)
      } else {
        // If we did not meet any new file until end - finish
        done()
      }
    }

    /**
     * A class implementing correct file traversal directory step.
     */
    private abstract inner class DirectoryNode(val rootDir: File) : FileTreeNode(rootDir)

    /**
     * Iterating sequentially through files listed in array obtained from [File.listFiles]
     *
     */
    private inner class ArrayDirectoryNode(directory: File) : DirectoryNode(directory) {

      private var filesLoaded = false
      private var files: Array<File>? = null
      private var fileIndex: Int = 0
      // First: folder — to return itself
      // Then: files in folder
      override fun step(): File? {
        // First: return the folder itself
        if (!filesLoaded) {
          // Top-down order returns the directory itself before any of its children.
          filesLoaded = true
          return rootDir
        }

         if(files == null || fileIndex < files!!.size){
          if (files == null) {
            files = rootDir.listFiles()
            // If the listing fails or the directory is empty, the node ends right after yielding
            // the directory.
            if (files == null) {
              return null
            }
            if(files!!.isEmpty()){
              return null
            }
          }
          return files!![fileIndex++]
        }

        return null
      }
    }

    /**
     * Iterating sequentially through files found inside directory.
     */
    private inner class EntriesDirectoryNode(directory: File) : DirectoryNode(directory) {

      private var failed = false
      private var visited = false
      private var files: Array<File>? = null
      private var fileIndex: Int = 0
      // 1) Call listsFiles and return all files one by one
      // 2) If any file is a directory – enter into it
      // 3) Always return last – folder
      override fun step(): File? {
        // If listFiles returns null, failed stops further retries. The directory is still yielded
        // once, with no children.
        if (!failed && files == null) {
          files = rootDir.listFiles()
          if (files == null) {
            failed = true
          }
        }

        // Return file if there is any
        files?.let {
          if (fileIndex < it.size) {
            return it[fileIndex++]
          }
        }

        // Return directory once
        if (!visited) {
          visited = true
          // The directory comes last, after all its entries, and only once; the next step ends the
          // node.
          return rootDir
        } else {
          return null
        }

      }
    }

    /**
     * Special FileTreeNode that returns only the root file when calling [SingleFileNode.step].
     */
    private inner class SingleFileNode(val rootFile: File) : FileTreeNode(rootFile) {

      /**
       * The root file is yielded exactly once, and then the node ends.
       */
      override fun step(): File? {
        return if (!visited) {
          visited = true
          rootFile
        } else null

      }

      private var visited: Boolean = false
    }
  }

  /**
   * Base class that implements logic of particular file traversal directory step.
   */
  private abstract class FileTreeNode(val root: File) {

    /**
     * Returns the next [File] that belongs to this [FileTreeNode] traversal step
     * (either itself or one of the children) or returns `null` if there are no
     * more steps for this node.
     *
     * @return The next [File] that belongs to this [FileTreeNode] traversal step.
     */
    abstract fun step(): File?
  }
}
