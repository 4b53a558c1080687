/*
 * A DefaultLock whose lock() retries tryLock in 50 ms steps and runs checkCancelled after each
 * timeout; an exception from that check ends the wait.
 */
package app.sync

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class CancellableLock(
  lock: Lock,
  private val checkCancelled: Runnable,
  private val interruptedExceptionHandler: (InterruptedException) -> Unit
) : DefaultLock(lock) {
  constructor(
    checkCancelled: Runnable,
    interruptedExceptionHandler: (InterruptedException) -> Unit
  ) : this(ReentrantLock(), checkCancelled, interruptedExceptionHandler)

  override fun lock() {
    try {
      // Wait in short steps so cancellation is checked while blocked.
      while (!getLock().tryLock(50, TimeUnit.MILLISECONDS)) {
        checkCancelled.run()
      }
    } catch (ie: InterruptedException) {
      // tryLock threw before acquiring, so lock() returns without the lock held.
      interruptedExceptionHandler(ie)
    }
  }
}
