package com.jalratix.fangyouquan.main.ui.personal

import com.jalratix.fangyouquan.main.data.response.PostConfigAndShareData
import kotlinx.coroutines.flow.FlowCollector

class MiniQrCodeErrorHandler(
  private val fragment: PersonalFragment,
) {
  suspend operator fun invoke(
    collector: FlowCollector<PostConfigAndShareData>,
    throwable: Throwable,
  ) {
    // Hides loading and swallows the throwable; nothing is emitted or rethrown.
    fragment.dismissLoading()
  }
}
