/*
 * A SyncLock whose lock and unlock do nothing at all.
 */
package app.sync

object NoOpLock : SyncLock {
  override fun lock() {
  }

  override fun unlock() {
  }
}
