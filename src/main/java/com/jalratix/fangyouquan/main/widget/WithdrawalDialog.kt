/*
 * Shows a non-cancelable withdrawal form for an amount passed in through the fragment arguments.
 * newInstance stores the amount in the arguments, and onViewCreated reads it back, reducing the
 * form to a single close button when the amount is missing or not positive. It then loads the
 * withdrawal rule text from CouponViewModel. Submitting parses the input, locks the controls and
 * collects applyCashOut, which ends in dismissal on any response or in an unlocked form on an
 * exception. Both callbacks are optional and are set by chaining the builder methods onto the new
 * instance.
 */
package com.jalratix.fangyouquan.main.widget

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.nav.PriceFormatter
import res.DialogTheme
import app.ui.binding.LottieFormBinding
import app.ui.ext.showFragmentToastText
import app.viewmodel.CouponViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class WithdrawalDialog : AppCompatDialogFragment() {

    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun withResultCallback(callback: (Int, String) -> Unit): WithdrawalDialog {
        resultCallback = callback
        return this
    }

    fun withSuccessCallback(callback: () -> Unit): WithdrawalDialog {
        successCallback = callback
        return this
    }

    private var resultCallback: ((Int, String) -> Unit)? = null

    private var successCallback: (() -> Unit)? = null

    /**
     * Lazy, so onCreateView and every listener share one binding object inflated from the
     * fragment's own layoutInflater.
     */
    private val binding by lazy { LottieFormBinding.inflate(layoutInflater) }

    /**
     * Passing this scopes the view model to this fragment.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[CouponViewModel::class.java]
    }

    /**
     * Stays 0.0 when no positive amount was passed in.
     */
    private var cashOutAmount = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, DialogTheme.style)
        // Back press and outside touches no longer close the dialog, so only the dismiss calls in
        // this class close it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getDouble with a default gives 0.0 for a missing key, so null here only means the
        // arguments bundle is null; newInstance(12.5) leads to cashOutAmount = 12.5.
        val amount = arguments?.getDouble("CanCashOutAmount", 0.0)

        if (amount == null || amount <= 0.0) {
            // Nothing to withdraw: only the close button stays visible
            binding.titleText.visibility = View.GONE
            binding.thirdButton.visibility = View.GONE
            binding.firstButton.visibility = View.GONE
            binding.secondButton.visibility = View.VISIBLE
            binding.secondButton.setOnClickListener { dismiss() }
        } else {
            cashOutAmount = amount
        }

        binding.bodyText.movementMethod = ScrollingMovementMethod.getInstance()
        // Fills in the full withdrawable amount
        binding.titleText.setOnClickListener {
            binding.inputField.setText(PriceFormatter.format(cashOutAmount))
        }
        binding.thirdButton.setOnClickListener { startWithdrawal() }
        binding.firstButton.setOnClickListener { dismiss() }
        loadConfig()
    }

    @SuppressLint("SetTextI18n")
    private fun loadConfig() {
        // Each emission is handled, and any response whose rtnCode is not 200 is skipped, leaving
        // the layout's own texts in place.
        lifecycleScope.launch {
            viewModel.getCouponConfig().collect { response ->
                if (response.rtnCode != 200) return@collect
                response.content?.CashOutRule?.let {
                    binding.subtitleText.text = "${it.Name}："
                    binding.bodyText.text = it.Value
                }
            }
        }
    }


    /**
     * true shows and starts the animation, false cancels and hides it.
     */
    private fun setLoading(boolean: Boolean) {
        if (boolean) {
            binding.animationView.visibility = View.VISIBLE
            binding.animationView.playAnimation()
        } else {
            binding.animationView.cancelAnimation()
            binding.animationView.visibility = View.GONE
        }
    }

    private fun setInputsEnabled(enabled: Boolean) {
        binding.titleText.isEnabled = enabled
        binding.inputField.isEnabled = enabled
        binding.firstButton.isEnabled = enabled
        binding.thirdButton.isEnabled = enabled
    }

    private fun startWithdrawal() {
        val text = binding.inputField.text?.toString()
        val parse = text?.toDoubleOrNull()
        // Empty text, "abc" or "0" return here before anything is locked; "10.5" submits 10.5.
        if (parse == null || parse <= 0.0) return
        // Fill-in, input, submit and cancel are locked while the request runs, so the submitted
        // amount cannot change under it.
        setInputsEnabled(false)
        lifecycleScope.launch {
            viewModel.applyCashOut(parse)
                .onStart { setLoading(true) }
                .catch {
                    // On an exception the form is unlocked so the user can try again, and the
                    // dialog stays open.
                    setLoading(false)
                    setInputsEnabled(true)
                    showFragmentToastText(this@WithdrawalDialog, "操作异常")
                }
                .collect { response ->
                    if (response.rtnCode == 200) {
                        showFragmentToastText(this@WithdrawalDialog, "提现成功")
                        successCallback?.invoke()
                        dismiss()
                    } else {
                        // A non-200 response passes its code on, using a fixed text when rtnMsg is
                        // null.
                        resultCallback?.invoke(
                            response.rtnCode, response.rtnMsg ?: "操作异常"
                        )
                        dismiss()
                    }
                }
        }
    }

    companion object {
        /**
         * Uses the same key that onViewCreated reads.
         */
        fun newInstance(cashOut: Double): WithdrawalDialog {
            return WithdrawalDialog().apply {
                arguments = Bundle().apply {
                    putDouble("CanCashOutAmount", cashOut)
                }
            }
        }
    }

}
