/*
 * Binds an EstateAdCell's listing data onto a ChipCardItemBinding row: photo, badge, sale note,
 * rule chips, fire-level icons, feature tags and recommendation header. Click listeners are set
 * once in init. They report the holder's position and the clicked view's id through
 * support.itemClickListener, so the receiver tells overlay clicks from row clicks by id. Holders
 * are reused across rows, so each bind clears and rebuilds the dynamic groups.
 */
package app.list.cells

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell2.CellFactory
import app.res.DrawableIds
import app.ui.binding.ChipCardItemBinding

class EstateAdHolder(
    private val binding: ChipCardItemBinding,
    support: CellSupport
) : CellViewHolder(binding, support) {
    init {
        // The overlay frame is visible only when isShowDelete is true, so this listener fires only
        // for such rows.
        binding.overlayFrame.setOnClickListener {
            onEstateClick(support, this, it)
        }

        itemView.setOnClickListener {
            onEstateAdClick(support, this, it)
        }
    }

    /**
     * Any cell that is not an EstateAdCell is ignored, and the views keep their old contents.
     * Payloads are never read, so every bind is a full rebind.
     */
    override fun bindItem(itemCell: CellFactory, payloads: List<Any>) {
        if (itemCell !is EstateAdCell) return

        itemCell.data.apply {
            support.imageDisplay?.displayUrl(
                binding.photoImage,
                fileUrl
            )
            // VR takes precedence: a listing with both flags true shows only the VR badge. A null
            // flag counts as false.
            if (isVr == true) {
                binding.badgeImage.visibility = View.VISIBLE
                binding.badgeImage.setImageResource(DrawableIds.vrBadge)
            } else if (isVideo == true) {
                binding.badgeImage.visibility = View.VISIBLE
                binding.badgeImage.setImageResource(DrawableIds.videoBadge)
            } else {
                binding.badgeImage.visibility = View.GONE
            }

            when {
                // Only these two exact sale-status strings produce a one-character note; any other
                // value, null included, hides the note.
                EstSaleStatus == "现房" -> {
                    binding.noteText.visibility = View.VISIBLE
                    binding.noteText.text = "现"
                }
                EstSaleStatus == "期房" -> {
                    binding.noteText.visibility = View.VISIBLE
                    binding.noteText.text = "期"
                }
                else -> {
                    binding.noteText.visibility = View.GONE
                }
            }

            // dateText is shown only when HKPermit equals this exact string; null or any other
            // value hides it.
            binding.dateText.visibility = if (HKPermit == "有") View.VISIBLE else View.GONE

            binding.overlayFrame.visibility =
                if (itemCell.data.isShowDelete) View.VISIBLE else View.GONE


            binding.chipGroup.apply {
                // Chips from the previous bind must be removed first, or a reused holder would
                // stack chips from earlier rows.
                removeAllViews()
                visibility =
                    if (ruleIcons.isNullOrEmpty()) View.GONE else View.VISIBLE
                ruleIcons?.forEach {
                    // Two known rule names map to drawable icons. Every other name becomes a small
                    // text chip showing the name itself.
                    if (it == "观察") {
                        addView(AppCompatImageView(context).apply {
                            setImageResource(DrawableIds.ruleObserveIcon)
                        })
                    } else if (it == "欠佳") {
                        addView(AppCompatImageView(context).apply {
                            setImageResource(DrawableIds.rulePoorIcon)
                        })
                    } else {
                        addView(AppCompatTextView(context).apply {
                            // Padding is set in raw pixels here, while textSize takes sp.
                            setPadding(8, 0, 8, 0)
                            setTextColor(Color.WHITE)
                            setBackgroundColor(Color.parseColor("#EE4848"))
                            textSize = 10F
                            text = it
                        })
                    }
                }
            }

            binding.subtitleText.text = estateExtName
            binding.priceText.text = cityString()

            binding.roomText.text = propertyUsage?.replace("、", "｜")

            binding.tagText.text = aPriceText

            binding.titleText.text = commssionAmountText ?: ""


            binding.iconImage.visibility = if (enabledOnlineSee == 1) View.VISIBLE else View.GONE

            binding.tagChipGroup.apply {
                removeAllViews()
                // With a value of 3, three fire icons are added. Null adds none, and zero or a
                // negative count gives an empty range.
                val num = fireLevel?.toInt()
                if (num != null) {
                    for (i in 0 until num) {
                        addView(AppCompatImageView(itemView.context).apply {
                            setBackgroundResource(DrawableIds.fireLevelIcon)
                        })
                    }
                }
            }

            binding.includedCard.flexEstateTag.apply {
                visibility =
                    if (estateFeatureList.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            // A null or empty list only hides the group. Old tag views are cleared just before the
            // new ones are added.
            estateFeatureList?.let {
                if (it.isNullOrEmpty()) return@let
                binding.includedCard.flexEstateTag.removeAllViews()

                it.forEach {
                    val iv = TextView(itemView.context)
                    iv.setPadding(2, 0, 2, 0)
                    iv.setBackgroundResource(DrawableIds.featureTagBackground)
                    iv.setTextColor(Color.WHITE)
                    iv.textSize = 10f
                    iv.text = it

                    binding.includedCard.flexEstateTag.addView(iv)
                }
            }
            binding.apply {
                // The header appears only when RecommendRemark is non-empty, and that remark fills
                // footerText.
                if (RecommendRemark.isNullOrEmpty()) {
                    headerGroup.visibility = View.GONE
                } else {

                    headerGroup.visibility = View.VISIBLE
                    footerText.text = RecommendRemark
                }
            }
        }
    }

    companion object {
        /**
         * Both handlers send the same pair, the holder's position and the clicked view's id. The
         * id is the only thing that tells an overlay click from a row click.
         */
        private fun onEstateClick(
            support: CellSupport,
            holder: EstateAdHolder,
            it: View
        ) {


            support.itemClickListener?.invoke(holder.position, it.id)
        }

        private fun onEstateAdClick(
            support: CellSupport,
            holder: EstateAdHolder,
            it: View
        ) {


            support.itemClickListener?.invoke(holder.position, it.id)
        }
    }
}
