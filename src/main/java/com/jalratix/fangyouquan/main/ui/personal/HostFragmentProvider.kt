package com.jalratix.fangyouquan.main.ui.personal

import androidx.fragment.app.Fragment

/**
 * Always hands back the fragment given at construction.
 */
class HostFragmentProvider(
  private val fragment: Fragment,
) : () -> Fragment {
  override fun invoke(): Fragment = fragment
}
