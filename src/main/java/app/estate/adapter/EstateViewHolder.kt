/*
 * Shows a tabbed row of estates. setEstates stores the list and builds one custom tab per entry,
 * and selecting a tab looks up the entry at that index, keeps it as selectedEstate and redraws the
 * shared detail views from it through bindEstate. User actions go out through onAction as an
 * integer code plus a payload: 1 with the radio index, 2 with the selected estate, 3 with its
 * ruleId and 4 with a toggle state. The collect and row clicks and refreshMicroShop read
 * selectedEstate, so before any tab is selected the clicks send nothing and refreshMicroShop shows
 * the uncollected icon.
 */
package app.estate.adapter

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jalratix.fangyouquan.main.data.response.EstateListData
import com.google.android.material.tabs.TabLayout
import com.jalratix.fangyouquan.main.databinding.LayoutRecommendedRouteBinding
import databinding.IconTextBinding
import app.ui.ext.gone
import app.ui.ext.visible
import app.image.GlideImageDisplay
import app.update.setOnSingleClickListener as clickWithDelay
import app.res.ResourceIdMapF
import app.res.ViewIds

class EstateViewHolder(
    private val binding: LayoutRecommendedRouteBinding,
    val onAction: (Int, Any) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Last list given to setEstates, possibly null; tab positions index into it.
     */
    private var estateList: List<EstateListData>? = null
    /**
     * Estate behind the selected tab; null until a tab selection matches an entry.
     */
    private var selectedEstate: EstateListData? = null

    init {
        binding.root.setOnClickListener { v -> onRuleClick(v) }
        binding.btnRoutReport.setOnClickListener { v -> onToggleClick(v) }
        binding.radioGroup.setOnCheckedChangeListener { g, i -> onCheckedChanged(g, i) }

        // Registered through the aliased setOnSingleClickListener extension rather than
        // setOnClickListener; sends code 2 with the whole estate object, and nothing when no
        // estate is selected.
        binding.imgCollection.clickWithDelay {
            selectedEstate?.let { estate ->
                onAction(2, estate)
            }
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // getOrNull keeps a tab position past the end of the list, or a null list, from
                // throwing; selectedEstate becomes null and the views keep showing the previous
                // estate.
                selectedEstate = estateList?.getOrNull(binding.tabLayout.selectedTabPosition)
                selectedEstate?.let(::bindEstate)
            }

            // Only selection changes rebind; reselecting the current tab leaves the views
            // unchanged.
            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit

        })

    }

    private fun onRuleClick(v: View) {
        // A tap anywhere on the row sends code 3 with only the ruleId, not the estate.
        selectedEstate?.let { estate ->
            onAction(3, estate.ruleId)
        }
    }

    private fun onToggleClick(v: View) {
        // Sends 1 while the first radio button is unchecked and 0 while it is checked, e.g. with
        // rb_second selected the payload is 1.
        val state = if (!binding.rbFirst.isChecked) 1 else 0
        onAction(4, state)
    }

    private fun onCheckedChanged(g: RadioGroup, i: Int) {
        when (i) {
            // isPressed limits the report to checks made by the user's touch, so the programmatic
            // check in setEstates, which also fires this listener, sends no code 1.
            ViewIds.rb_first -> if (binding.rbFirst.isPressed) {
                onAction(1, 0)
            }

            ViewIds.rb_second -> if (binding.rbSecond.isPressed) {
                onAction(1, 1)
            }
        }
    }

    /**
     * Redraws every per-estate view from one entry; each section clears or hides what the previous
     * estate left, because the same views are reused on every tab change.
     */
    private fun bindEstate(data: EstateListData) {

        data.apply {

            // A null fileUrl becomes an empty string, passed on with a corner radius of 6.
            GlideImageDisplay(binding.root).displayUrl(
                binding.ivIcon, data.fileUrl ?: "", cornerRadius = 6
            )

            // VR takes precedence over video: an entry flagged as both shows only the VR badge,
            // and with neither flag true the badge is hidden.
            if (isVr == true) {
                binding.ivMedia.visibility = View.VISIBLE
                binding.ivMedia.setImageResource(ResourceIdMapF.ic_vr)
            } else if (isVideo == true) {
                binding.ivMedia.visibility = View.VISIBLE
                binding.ivMedia.setImageResource(ResourceIdMapF.ic_video)
            } else {
                binding.ivMedia.visibility = View.GONE
            }

            // Old rule badges are removed first so switching tabs does not stack them; a null or
            // empty list hides the container.
            binding.aivlLmentType.removeAllViews()
            binding.aivlLmentType.visibility = if (ruleIcons.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Each of the two matched labels maps to its own drawable; any other label is drawn as
            // small white text on a red background.
            ruleIcons?.forEach { icon ->
                when (icon) {

                    "观察" -> {
                        binding.aivlLmentType.addView(AppCompatImageView(binding.aivlLmentType.context).apply {
                            setImageResource(ResourceIdMapF.ic_rule_observe)
                        })
                    }

                    "欠佳" -> {
                        binding.aivlLmentType.addView(AppCompatImageView(binding.aivlLmentType.context).apply {
                            setImageResource(ResourceIdMapF.ic_rule_poor)
                        })
                    }

                    else -> {
                        binding.aivlLmentType.addView(AppCompatTextView(binding.aivlLmentType.context).apply {
                            setPadding(8, 0, 8, 0)
                            setTextColor(Color.WHITE)
                            setBackgroundColor(Color.parseColor("#EE4848"))
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                            text = icon
                        })
                    }
                }
            }

            binding.tvEstateName.text = estateExtName
            binding.tvCity.text = cityString()
            // Swaps the enumeration comma for a full-width bar, e.g. a、b becomes a｜b; a null value
            // leaves the text null.
            binding.tvPropertyUsage.text = propertyUsage?.replace(
                oldValue = "、", newValue = "｜"
            )
            binding.tvPrice.text = aPriceText
            binding.tvCommission.text = commssionAmountText

            // An estate already in the micro shop disables the collect button and shows the
            // collected icon; refreshMicroShop repeats this for the selected estate.
            binding.imgCollection.isEnabled = !inMicroShop
            binding.imgCollection.setImageResource(
                if (inMicroShop) ResourceIdMapF.ic_collected else ResourceIdMapF.ic_collect
            )

            // Only the value 1 shows the image; 0, null or any other value hides it.
            binding.imageTake.visibility = if (enabledOnlineSee == 1) View.VISIBLE else View.GONE
            // Cleared before refilling; a null fireLevel leaves the layout empty, and a level of 0
            // or below adds nothing because repeat runs no iterations.
            binding.fireLayout.removeAllViews()
            // One fire icon per heat level
            fireLevel?.toInt()?.let { level ->
                repeat(level) {
                    binding.fireLayout.addView(AppCompatImageView(itemView.context).apply {
                        setBackgroundResource(ResourceIdMapF.ic_fire)
                    })
                }
            }

            // The tag layout is only cleared when there are features; when hidden, its old
            // children stay but are not visible.
            if (!estateFeatureList.isNullOrEmpty()) {
                binding.includeTag.tagLayout.visible()
                binding.includeTag.tagLayout.removeAllViews()
                estateFeatureList.forEach { feature ->
                    binding.includeTag.tagLayout.addView(
                        TextView(itemView.context).apply {
                            setBackgroundResource(ResourceIdMapF.bg_feature_tag)
                            setTextColor(Color.WHITE)
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                            text = feature
                        }
                    )
                }
            } else {
                binding.includeTag.tagLayout.gone()
            }

        }

    }

    /**
     * Replaces the list and rebuilds the tabs; an empty or null list hides the whole row, and a
     * null list also leaves the old tabs in place.
     */
    fun setEstates(
        estates: List<EstateListData>?, isRoute: Boolean = false
    ) {
        estateList = estates
        binding.root.isVisible = !estates.isNullOrEmpty()
        // isRoute forces the first radio button checked; otherwise the current radio choice is
        // kept.
        if (isRoute) {
            binding.radioGroup.check(ViewIds.rb_first)
        }
        estates?.let { items ->
            binding.tabLayout.removeAllTabs()
            items.forEach { item ->
                val tabBinding =
                    IconTextBinding.inflate(LayoutInflater.from(binding.tabLayout.context))
                binding.tabLayout.newTab().apply {
                    // The tag holds the entry's ruleId; onTabSelected finds the estate by tab
                    // index, not by this tag.
                    setTag(item.ruleId)
                    tabBinding.apply {
                        // The name goes into the subtitle and the distance into the title.
                        subtitleText.text = item.estateExtName
                        titleText.text = item.distanceStr
                    }
                    setCustomView(tabBinding.root)
                }.also(binding.tabLayout::addTab)
            }
        }
    }

    fun setRouteReportVisible(isVisible: Boolean) {
        binding.btnRoutReport.isVisible = isVisible
    }

    fun refreshMicroShop() {
        // Re-reads inMicroShop from the selected estate without a full rebind; with no selection
        // the button is enabled and shows the uncollected icon.
        binding.imgCollection.isEnabled = !(selectedEstate?.inMicroShop ?: false)
        binding.imgCollection.setImageResource(
            if (selectedEstate?.inMicroShop == true) ResourceIdMapF.ic_collected else ResourceIdMapF.ic_collect
        )
    }

    companion object

}
