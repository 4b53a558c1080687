package com.jalratix.fangyouquan.main.ui.personal

import app.fyq.ApiException as ApiError

/**
 * Discards every API error without any user-visible effect.
 */
object NoOpDialogCallback : (ApiError) -> Unit {
  override fun invoke(p1: ApiError) {
    ignore(p1)
  }

  private fun ignore(error: ApiError) {
  }
}
