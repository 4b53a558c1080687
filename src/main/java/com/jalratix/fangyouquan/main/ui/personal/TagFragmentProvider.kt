package com.jalratix.fangyouquan.main.ui.personal

import androidx.fragment.app.Fragment

/**
 * Returns the same fragment instance on every call.
 */
class TagFragmentProvider(
  private val fragment: Fragment,
) : () -> Fragment {
  override fun invoke(): Fragment = fragment
}
