/*
 * Shows the detail of one evaluation by requesting it with the id passed in the arguments and
 * filling the layout from the response. requestData collects the flow in lifecycleScope. It shows
 * a message dialog when the flow starts and dismisses it on error, then passes each emission to
 * handleResponse with a lambda that binds the fields. The "FROM_PAGE" argument decides whether the
 * docker group is shown, and an anonymous record hides the evaluator's name and company details.
 * Tags become small text views in a chip group, and a non-null referral id reveals a report
 * section that opens StationDetailActivity.
 */
package com.jalratix.fangyouquan.main.ui.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.jalratix.fangyouquan.main.base.BaseViewBindFragment
import com.jalratix.fangyouquan.main.ui.visitormanage.StationDetailActivity
import databinding.FragmentCommentDetailBinding
import app.activity.ktx.setTextOrHide
import app.image.GlideStringImageLoader
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import enums.ReportType
import res.Drawables
import app.comment.CommentModel

class CommentDetailFragment : BaseViewBindFragment<FragmentCommentDetailBinding>() {
    private val viewModel: CommentModel by viewModels()
    /**
     * If the arguments or the key are missing, the id falls back to 0, which is then sent to
     * getEvaluationDetail unchanged.
     */
    private val reviewId by lazy { arguments?.getInt("REVIEW_ID", 0) ?: 0 }
    /**
     * Empty when not supplied, so the docker group stays visible unless the caller passes exactly
     * "CommentsFragment".
     */
    private val fromPage by lazy { arguments?.getString("FROM_PAGE", "") ?: "" }
    /**
     * A single loader bound to this fragment, reused for the avatar.
     */
    private val adapter by lazy { GlideStringImageLoader(this) }

    private fun requestData() {
        lifecycleScope.launch {
            viewModel
                .getEvaluationDetail(reviewId)
                .onStart {
                    // The dialog appears before the first emission. On a thrown error, catch
                    // dismisses it and the flow completes without binding anything.
                    showMessageDialog()
                }
                .catch {
                    dismissMessageDialog()
                }
                .collect {
                    viewBinding.let { binding ->
                        handleResponse(it, { data ->
                            binding.textEvaluateeName.text = data?.evaluateeEmpName
                            // An isAnonymous value of 1 replaces the name with a fixed label. Any
                            // other value, including null, shows empName.
                            binding.textEmpName.text =
                                if (data?.isAnonymous == 1) "匿名" else data?.empName
                            adapter.load(
                                binding.imageHead,
                                source = data?.avatarUrl,
                                placeholder = Drawables.avatarPlaceholder,
                                circleCrop = true
                            )
                            // The docker group is hidden when opened from the comments list
                            binding.dockerGroup.visibility =
                                if (fromPage != "CommentsFragment") View.VISIBLE else View.GONE
                            // Anonymous records show only the creation time. Otherwise the company
                            // and store lines come first, with null parts shown as empty text.
                            if (data?.isAnonymous == 1) {
                                binding.textCompanyInfo.text = "评价时间：" + data?.createTime
                            } else {
                                binding.textCompanyInfo.text =
                                    "所属公司：" + (data?.companyName ?: "") +
                                            "\n所属门店：" + (data?.storeName ?: "") +
                                            "\n评价时间：" + (data?.createTime ?: "")
                            }
                            binding.textCommentFrom.text = "评价来源：" + data?.fromCommentString()
                            // Both the star count and the rating come from rate, so every shown
                            // star is filled: a rate of 4 gives four filled stars, and null gives
                            // zero.
                            binding.ratingBar.numStars = data?.rate ?: 0
                            binding.ratingBar.rating = (data?.rate ?: 0).toFloat()
                            if (!data?.tags.isNullOrEmpty() && data != null) {
                                // Tags arrive as one comma-separated string, so "a,b" adds two
                                // views to the chip group in that order.
                                data.tags?.split(",")?.forEach { tag ->
                                    val chipGroup = binding.chipGroup
                                    chipGroup.addView(createTagView(tag, chipGroup.context))
                                }
                            }
                            binding.textRemake.visibility =
                                if (!data?.remark.isNullOrEmpty()) View.VISIBLE else View.GONE
                            binding.showEditContent.setTextOrHide(data?.remark)
                            if (data != null) {
                                // The report group is made visible only when a referral id exists.
                                // When it is null, the visibility is left as the layout sets it.
                                data.referralId?.let { referralId ->
                                    binding.reportGroup.visibility = View.VISIBLE
                                    viewBinding.textReportDetail.setOnClickListener {
                                        // The bundle carries the ordinal of
                                        // ReportType.VisitorManager and asks the target screen to
                                        // hide the phone number.
                                        StationDetailActivity.start(
                                            requireActivity(),
                                            bundleOf(
                                                "ReportType" to ReportType.VisitorManager.ordinal,
                                                "referral_id" to referralId,
                                                "IsHidePhone" to true
                                            )
                                        )
                                    }
                                    binding.textCustInfo.text = "报备客户:" + (data.custInfo ?: "")
                                    binding.textRuleName.text = "报备项目:" + data.ruleName
                                }
                            }
                        })
                    }
                }
        }
    }

    private fun createTagView(showTagName: String, context: Context): View {
        val textView = TextView(context)
        textView.setBackgroundColor(Color.parseColor("#FDE7E7"))
        textView.setTextColor(Color.parseColor("#EE4848"))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        textView.text = showTagName
        // setPadding takes pixels, so the horizontal padding is 4px at any screen density, while
        // the text size above is in sp.
        textView.setPadding(4, 0, 4, 0)
        return textView
    }

    override fun createViewBinding(): FragmentCommentDetailBinding {
        // Stores the binding in the inherited viewBinding field before returning it, so
        // requestData can read it later.
        viewBinding = FragmentCommentDetailBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The request starts as soon as the view is initialized, and nothing else in this fragment
        // triggers a reload.
        requestData()
    }

}
