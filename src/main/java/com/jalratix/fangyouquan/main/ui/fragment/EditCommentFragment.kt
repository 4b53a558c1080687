/*
 * Shows a rating form for one evaluation request. The request comes from the fragment arguments,
 * or is a new channel request when none is passed. Tag options are fetched once from the view
 * model and cached; each rating change clears the chip group and rebuilds chips from the
 * four-to-five or the one-to-three list. Chip clicks, text input and the anonymity checkbox all
 * write directly into the shared commentReq, which the submit button sends. A true result opens an
 * alert that finishes the host activity with result code 2.
 */
package com.jalratix.fangyouquan.main.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import binding.ChipBinding
import app.ui.binding.RatingFormBinding
import com.jalratix.fangyouquan.main.base.BaseViewBindFragment
import com.jalratix.fangyouquan.main.data.request.CommentTagReq
import com.jalratix.fangyouquan.main.data.request.EditCommentReq
import com.jalratix.fangyouquan.main.data.response.CommentTagData
import app.image.GlideStringImageLoader
import kotlinx.coroutines.launch
import res.ImageRes
import org.jetbrains.anko.alert
import app.nav.DensityConverter
import app.nav.ReportStatusUtils
import app.comment.CommentModel

class EditCommentFragment : BaseViewBindFragment<RatingFormBinding>() {

    private val viewModel by viewModels<CommentModel>()
    private val imageLoader by lazy { GlideStringImageLoader(this) }

    private val commentReq by lazy {
        // With no parcelable under this key, the form falls back to a channel evaluation with
        // every other field left at its default.
        arguments?.getParcelable<EditCommentReq>("JUMP_PAGE_DATA") ?: EditCommentReq(isChannel = true) }

    private val tagReq by lazy { CommentTagReq() }
    private var tagContent: CommentTagData? = null
    private var lastRating: Int = 0

    private var initialized = true

    /**
     * Does nothing until fetchEvaluateTagConfig has cached content, so a rating set before the
     * fetch returns produces no chips. The caller has already removed the old chips, and clearing
     * evalutionTags drops selections that belonged to them.
     */
    private fun addTagViews() {
        tagContent?.let { data ->
            commentReq.evalutionTags.clear()
            // A rating of 3 uses oneToThree; 3.5 or 4 uses fourToFive, because the comparison is
            // strictly greater than 3.
            if (viewBinding.ratingBar.rating > 3) {
                data.fourToFive?.forEach {
                    viewBinding.chipGroup.addView(createTagChip(it))
                }
            } else {
                data.oneToThree?.forEach {
                    viewBinding.chipGroup.addView(createTagChip(it))
                }
            }

            lastRating = viewBinding.ratingBar.rating.toInt()
        }
    }

    private fun createTagChip(text: String): View {
        val chipViewBinding = ChipBinding.inflate(layoutInflater)
        chipViewBinding.chipView.apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DensityConverter(requireContext()).dpToPx(40f).toInt()
            )
            chipViewBinding.chipView.text = text
            // Each click toggles the chip text in evalutionTags, and the text itself is the key.
            // Two chips with the same text therefore share one entry.
            setOnClickListener {
                if (commentReq.evalutionTags.contains(text)) {
                    commentReq.evalutionTags.remove(text)
                } else {
                    commentReq.evalutionTags.add(text)
                }
            }
        }
        return chipViewBinding.chipView
    }

    private fun commitComment() {
        lifecycleScope.launch {
            viewModel.addEvaluation(commentReq).collect {
                // Only a result equal to true shows the thank-you dialog; false or null results
                // show nothing from this block.
                handleResponse(it, { res ->
                    if (res == true) {
                        requireActivity().alert {
                            title = "提示"
                            message = "您的评价是我们进步的动力，\n感谢您的鼓励与支持！"
                            positiveButton("关闭") { dialog ->
                                dialog.dismiss()
                                val hostActivity = requireActivity()
                                // The result code is set before finish() so that the launching
                                // activity receives it.
                                hostActivity.setResult(2)
                                hostActivity.finish()
                            }
                        }.show()
                    }
                })
            }
        }
    }

    private fun fetchEvaluateTagConfig() {
        // Channel evaluations request tag type 2 and all others request type 1.
        tagReq.evaluateTagType = if (commentReq.isChannel) 2 else 1
        lifecycleScope.launch {
            viewModel.getEvaluateTagConfig(tagReq).collect {
                val content = it.content
                // A null content leaves any previously cached tags in place.
                if (content != null) {
                    tagContent = content
                }
            }
        }
    }

    override fun createViewBinding(): RatingFormBinding {
        val viewBinding = RatingFormBinding.inflate(layoutInflater)
        // Assigns the base-class field before returning, so initView and the listeners can read
        // viewBinding.
        this.viewBinding = viewBinding
        return this.viewBinding
    }

    override fun initView(v: View, savedInstanceState: Bundle?) {
        viewBinding.apply {
            imageLoader.load(
                photoImage,
                commentReq.evaluateeAvatarUrl,
                placeholder = ImageRes.avatarPlaceholder,
                circleCrop = true)

            labelThree.text = commentReq.evaluateeEmpName ?: ""
            titleText.text = if (commentReq.isChannel) "渠道评价" else "驻场评价"
            // The report block appears only when a referral id is present; a missing status is
            // looked up as 0.
            if (!commentReq.referralId.isNullOrEmpty()) {
                formGroup.visibility = View.VISIBLE
                labelFour.text = "报备客户:${commentReq.formatNameAndPhone()}"
                labelTwo.text = "报备项目:${commentReq.ruleName}"
                labelSix.text = "客户状态:${
                    ReportStatusUtils.getActionLabel(
                        commentReq.FYQStatus ?: 0
                    )
                }"
            }
            // The rate is truncated, so 4.5 is stored as 4. A rating of 0 disables submit and
            // leaves the chip group empty.
            ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
                submitButton.isEnabled = rating > 0
                commentReq.rate = rating.toInt()
                chipGroup.removeAllViews()
                if (rating >= 1) {
                    addTagViews()
                }
            }
            commentInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    commentReq.remark = editable.toString()
                    labelOne.text = "${editable?.length ?: 0}/ 200"
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            checkBox.setOnCheckedChangeListener { _, isChecked ->
                commentReq.IsAnonymous =  if (isChecked) 1 else 0
            }

            // Anonymous posting is offered only for source 16 or source 8.
            checkBox.visibility =
            if (commentReq.source == 16 ||
                commentReq.source == 8) {
                View.VISIBLE
            } else {
                View.GONE
            }

            submitButton.setOnClickListener {
                commitComment()
            }
        }
        // Runs after every listener is installed, so tags can arrive while the user is already
        // rating.
        fetchEvaluateTagConfig()
    }

    companion object
}
