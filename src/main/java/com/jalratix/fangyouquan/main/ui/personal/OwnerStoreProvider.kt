package com.jalratix.fangyouquan.main.ui.personal

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProvider(
  private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
  /**
   * The owner is produced anew on each call, not cached.
   */
  override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
