package app.onboarding

import app.onboarding.RegisterInfoItems.InfoItem
import app.onboarding.RegisterInfoItems.InfoSupport
import app.onboarding.RegisterInfoItems.InfoViewHolder
import app.ui.binding.EmptyRootBinding

/**
 * Holder of the fallback form: its layout has nothing to fill in, so binding sets nothing.
 */
class UnknownInfoViewHolder(
    binding: EmptyRootBinding,
    support: InfoSupport,
) : InfoViewHolder(binding.root, support) {

    override fun bind(item: InfoItem) {
    }
}
