/*
 * Inflates an image row and loads the string passed under the SCAN_CODE argument into its image
 * view, using a loader built on the row's root view; a missing argument becomes an empty string.
 */
package com.jalratix.fangyouquan.main.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.ImageRowBinding
import app.image.GlideStringImageLoader

class CouponScanDialog : DialogFragment() {
  private lateinit var viewBinding: ImageRowBinding
  /**
   * Built lazily because it reads viewBinding.root, which is only assigned in onCreateView;
   * touching it earlier would throw.
   */
  private val scanViewLazy = lazy { GlideStringImageLoader(viewBinding.root) }
  private val scanView by scanViewLazy

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val scanCode = arguments?.getString("SCAN_CODE") ?: ""
    viewBinding = ImageRowBinding.inflate(inflater)
    scanView.load(viewBinding.imageView, scanCode)
    return viewBinding.root
  }
}
