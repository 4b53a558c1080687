package com.jalratix.fangyouquan.main.ui.personal

import com.jalratix.fangyouquan.main.data.response.PostConfigAndShareData
import kotlinx.coroutines.flow.FlowCollector

class MiniQrCodeSuccessAction(
  private val fragment: PersonalFragment,
) {
  suspend operator fun invoke(collector: FlowCollector<PostConfigAndShareData>) {
    // Only shows the loading indicator; nothing is emitted.
    PersonalFragment.showLoading(fragment)
  }
}
