/*
 * Defines a lock and unlock pair; the companion factory returns a CancellableLock only when both
 * callbacks are non-null, otherwise a ReentrantLock-backed DefaultLock.
 */
package app.sync

interface SyncLock {
  companion object LockFactory {
    fun create(
      checkCancelled: Runnable?, interruptedHandler: ((InterruptedException) -> Unit)?
    ): DefaultLock {
      if (checkCancelled != null && interruptedHandler != null) {
        return CancellableLock(checkCancelled, interruptedHandler)
      }
      return DefaultLock()
    }
  }

  fun lock()
  fun unlock()
}
