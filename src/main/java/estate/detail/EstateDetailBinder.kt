/*
 * Fills the estate detail screen's view bindings (header, commission, user info, supporting info
 * and extension name) from an EstateDetailData and a few stored preferences. Each bind method
 * stands alone and keeps no state between calls. List sections get a new ReportDetailAdapter whose
 * cells are mapped from the data. Views whose source string is null or empty are hidden. Images
 * are set inside GlideImageDisplay callbacks rather than returned directly.
 */
package estate.detail

import adapter.CellSupport
import adapter.ReportDetailAdapter
import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.isGone
import app.fyq.FyqApplication as MainApplication
import app.cells.CommissionListCell
import app.cells.PagItemCell
import app.cells.TextPairCell
import com.jalratix.fangyouquan.main.data.response.EmpData
import com.jalratix.fangyouquan.main.data.response.EmployeeData
import com.jalratix.fangyouquan.main.data.response.EstateDetailData
import com.squareup.moshi.Moshi
import databinding.CommissionBinding
import databinding.DetailHeaderBinding
import databinding.ExtNameBinding
import databinding.SupportingBinding
import databinding.UserInfoBinding
import app.nav.DensityConverter
import app.image.GlideImageDisplay
import app.activity.ktx.setTextOrHide
import app.prefs.getPref
import res.Drawables

object EstateDetailBinder {

    /**
     * Reading lazy.value creates the adapter on first use and returns that same instance
     * afterwards, so the adapter attached to the RecyclerView is the one that later receives the
     * cells.
     */
    private fun commissionAdapter(lazy: Lazy<ReportDetailAdapter>) = lazy.value

    private fun baseInfoAdapter(lazy: Lazy<ReportDetailAdapter>) = lazy.value
    private fun baseInfo2Adapter(lazy: Lazy<ReportDetailAdapter>) = lazy.value
    private fun baseInfo3Adapter(lazy: Lazy<ReportDetailAdapter>) = lazy.value


    fun bindDetail(binding: DetailHeaderBinding, estateDetailData: EstateDetailData, imageLoad: GlideImageDisplay) {
        val baseInfoLazy = lazy { ReportDetailAdapter(CellSupport()) }
        val baseInfo2Lazy = lazy { ReportDetailAdapter(CellSupport()) }
        val baseInfo3Lazy = lazy { ReportDetailAdapter(CellSupport()) }
        // Null when defaultList() is null or empty, so the first entry's FileUrl is the only cover
        // candidate.
        val fileUrl = estateDetailData.defaultList()?.firstOrNull()?.let { it.FileUrl }
        // No cover image: show the default one
        if (fileUrl.isNullOrEmpty()) {
            // The placeholder is set first; loadBitmap below still runs, with an empty string when
            // there is no URL, and its callback overwrites the placeholder if a bitmap arrives.
            binding.imageCover.setImageResource(Drawables.defaultCover)
        }
        imageLoad.loadBitmap(estateDetailData.defaultList()?.firstOrNull()?.FileUrl ?: "") {
            binding.imageCover.setImageBitmap(it)
        }
        // A null or empty selling point shows the fixed placeholder text instead of a blank field.
        binding.textSalePoint.text = if (estateDetailData.estateSalePoint.isNullOrEmpty()) {
            "暂无"
        } else {
            estateDetailData.estateSalePoint
        }

        binding.recyclerBaseInfo.adapter = baseInfoAdapter(baseInfoLazy)
        binding.recyclerBaseInfo2.adapter = baseInfo2Adapter(baseInfo2Lazy)
        binding.recyclerBaseInfo3.adapter = baseInfo3Adapter(baseInfo3Lazy)

        // Each info list maps one-to-one to TextPairCell, so each adapter shows exactly as many
        // rows as its list has entries.
        baseInfoAdapter(baseInfoLazy).setCells(estateDetailData.estateBaseInfo().map { TextPairCell(it) })
        baseInfo2Adapter(baseInfo2Lazy).setCells(estateDetailData.estateBaseInfo2().map { TextPairCell(it) })
        baseInfo3Adapter(baseInfo3Lazy).setCells(estateDetailData.estateBaseInfo3().map { TextPairCell(it) })
    }

    @SuppressLint("SetTextI18n")
    fun bindCommission(binding: CommissionBinding, estateDetailData: EstateDetailData) {
        val commissionLazy = lazy { ReportDetailAdapter(CellSupport()) }
        // Only visibility depends on the raw value; the prefixed text below is assigned either
        // way, and hiding the view is what keeps an empty period from showing.
        estateDetailData.InvalidValStr.also {
            binding.text2.isGone = it.isNullOrEmpty()
        }
        estateDetailData.ProtectDaysStr.also {
            binding.text3.isGone = it.isNullOrEmpty()
        }
        binding.text2.text = "报备保护期 ${estateDetailData.InvalidValStr}"
        binding.text3.text = "带看保护期 ${estateDetailData.ProtectDaysStr}"
        binding.recyclerCommission.adapter = commissionAdapter(commissionLazy)
        // The whole jumpCommissionList goes into a single CommissionListCell, so this adapter
        // always holds one cell.
        commissionAdapter(commissionLazy).setCells(listOf(CommissionListCell(estateDetailData.jumpCommissionList)))


        // Each optional field uses the same pairing: the value view goes through setTextOrHide,
        // and its label or icon is hidden when the value is null or empty.
        estateDetailData.yDRuleCommissionContent.also {
            binding.tvCommissionTip.setTextOrHide(it)
            binding.imageTip.isGone = it.isNullOrEmpty()
        }
        estateDetailData.HisCommissionRemark.also {
            binding.textRight.setTextOrHide(it)
            binding.textLeft.isGone = it.isNullOrEmpty()
        }
        estateDetailData.platformFeeRule.also {
            binding.textRight0.setTextOrHide(it)
            binding.textLeft0.isGone = it.isNullOrEmpty()
        }

        estateDetailData.confirmFlag.also {
            binding.textRight1.setTextOrHide(it)
            binding.textLeft1.isGone = it.isNullOrEmpty()
        }

        estateDetailData.visitAttentionMatters.also {
            binding.textRight2.setTextOrHide(it)
            binding.textLeft2.isGone = it.isNullOrEmpty()
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindUserInfo(binding: UserInfoBinding, url: String, imageLoad: GlideImageDisplay, callback: (() -> Unit)?) {
        // Login data is read as a JSON string from preferences and parsed with Moshi; if parsing
        // yields null, nothing is bound and the callback is never invoked.
        val loginInfo = MainApplication.appContext().getPref("LOGIN_INFO", "")
        val userData = Moshi.Builder().build().adapter(EmployeeData::class.java).fromJson(loginInfo)
        userData?.also {
            imageLoad.displayUrl(
                binding.ivUserAvatar, userData.fileHeadUrl ?: "",
                cornerRadius = DensityConverter(binding.root.context).dpToPx(30f).toInt()
            )

            binding.textUserInfo.text = "${userData.empName}\n${userData.mobile}"
            // With an empty url the callback fires at once; loadBitmap is still called afterwards,
            // so the callback may run a second time if that call delivers a bitmap.
            if (url.isEmpty()) {
                callback?.invoke()
            }

            imageLoad.loadBitmap(url) {
                binding.imageContent.setImageBitmap(it)
                // Invoked only after the bitmap is on the view, so the caller sees the image in
                // place.
                callback?.invoke()
            }
        }

    }

    fun bindSupporting(binding: SupportingBinding, estateDetailData: EstateDetailData,
                       empDataList: List<EmpData>,
                       imageLoad: GlideImageDisplay,
                       imageVisiable: Boolean) {
        // Unlike the other sections, this CellSupport gets the image loader, which the PagItemCell
        // rows have available for their images.
        val cellSupport = CellSupport()
        cellSupport.setImageLoader(imageLoad)
        val adapter = ReportDetailAdapter(cellSupport)
        binding.recyclerSupporting.adapter = adapter
        adapter.setCells(estateDetailData.supportingInformation().map { PagItemCell(it) })
        // The contact text and QR image below are bound only when the section is visible.
        binding.linearL.visibility = if (imageVisiable) View.VISIBLE else View.GONE
        if (imageVisiable) {
            val qrCodeUrl = MainApplication.appContext().getPref("TengYunQRCode", "")
            // A missing preference defaults to 1, which enables the employee-list contacts.
            val ruleDockerShowBtnCode = MainApplication.appContext().getPref("RuleDockerShowBtn", 1)
            val ruleDockerShowBtn = ruleDockerShowBtnCode == 1
            // Example: two dockers ("A", "111") and ("B", "222") give "A:111 B:222". A null list
            // gives "".
            val phoneBeanList = estateDetailData.reportDockerList?.joinToString(" ") {
                "${it.dockerEmpName}:${it.mobile}"
            } ?: ""
            val stringBuilder = StringBuilder()
            // Separators go only between entries, so there is no trailing space; an empty list
            // yields "".
            for ((index, empData) in empDataList.withIndex()) {
                stringBuilder.append(empData.empName)
                stringBuilder.append(":")
                stringBuilder.append(empData.mobile)
                if (index < empDataList.size - 1) {
                    stringBuilder.append(" ")
                }
            }
            val userPhone = stringBuilder.toString()
            // Employee contacts win when enabled and non-empty; otherwise the docker list is used.
            // If both are empty, textDocker keeps whatever text it already had.
            if (ruleDockerShowBtn && userPhone.isNotEmpty()) {

                binding.textDocker.text = userPhone
            } else if (phoneBeanList.isNotEmpty()) {
                binding.textDocker.text = phoneBeanList
            }
            imageLoad.displayUrl(binding.imageScan, qrCodeUrl)
        }
    }

    fun bindExtName(binding: ExtNameBinding, estateDetailData: EstateDetailData) {
        // Plain assignment with no empty check, unlike the other sections.
        binding.textExtName.text = estateDetailData.estateExtName
        binding.textDescribe.text = estateDetailData.describe
    }
}
