/*
 * Wraps a java.util.concurrent Lock, defaulting to a new ReentrantLock; getLock hands it to
 * subclasses such as CancellableLock.
 */
package app.sync

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class DefaultLock(lock: Lock = ReentrantLock()) : SyncLock {

  private val lock: Lock = lock

  protected fun getLock(): Lock {
    return lock
  }

  override fun lock() {
    lock.lock()
  }

  override fun unlock() {
    lock.unlock()
  }
}
