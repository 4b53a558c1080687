/*
 * Supplies the rule list rows: estate entries built from ComplaintEstateData plus fixed rows for
 * the empty, error and loading states. RuleViewHolderFactory.create turns a viewType into a
 * freshly inflated binding and holder. Only the estate and empty holders react to clicks, both
 * through the listener in RuleItemCallbacks, and repeats within 500 ms are dropped.
 */
package app.complaint.rulelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BindingViewHolder
import app.base.ItemClickListener
import app.res.LayoutIds
import app.adapter.ViewTypes
import app.ui.binding.CreateEstateBinding
import app.ui.binding.ImageItemBinding
import app.ui.binding.ItemErrorBinding
import app.ui.binding.ItemLoadingBinding
import com.jalratix.fangyouquan.main.data.response.ComplaintEstateData

class RuleItemKit {

  companion object {
    /**
     * The state rows use ViewTypes values instead of this id, and the factory tests this id first.
     */
    val estateViewType = LayoutIds.estateViewType
  }

  class RuleItemCallbacks(
    val callback: ItemClickListener
  )

  interface RuleItem {
    val viewType: Int
    val itemId: Int
  }

  abstract class RuleViewHolder(
    itemView: View,
    support: RuleItemCallbacks
  ) : BindingViewHolder<RuleItem, RuleItemCallbacks>(itemView, support)

  class EstateRuleItem(val estate: ComplaintEstateData) : RuleItem {
    override val viewType: Int
      get() = estateViewType
    /**
     * The id comes from the estate's ruleId, so two rows for the same rule share an id.
     */
    override val itemId: Int
      get() = estate.ruleId
  }

  /**
   * The factory pairs ViewTypes.empty() with EmptyRuleViewHolder, whose click goes to
   * onActionClick.
   */
  class CreateRuleItem : RuleItem {
    override val viewType: Int
      get() = ViewTypes.empty()
    /**
     * The fixed ids -1, -2 and -3 keep the three state rows apart.
     */
    override val itemId: Int
      get() = -1
  }

  class ErrorRuleItem: RuleItem {
    override val viewType: Int
      get() = ViewTypes.error()
    override val itemId: Int
      get() = -2
  }

  class LoadingRuleItem: RuleItem {
    override val viewType: Int
      get() = ViewTypes.loading()
    override val itemId: Int
      get() = -3
  }

  class EstateRuleViewHolder(
    private val binding: CreateEstateBinding,
    support: RuleItemCallbacks
  ): RuleViewHolder(binding.root, support) {

    init {
      // The listener captures lastClick, which lasts as long as the holder, and its starting value
      // of 0 lets the first click through. Example: after a click accepted at t=1000, one at 1300
      // gives 300, which is not over 500, so it is dropped without moving lastClick; one at 1600
      // gives 600 and passes.
      var lastClick = 0L
      itemView.setOnClickListener {
        val currentClick = System.currentTimeMillis()
        if (currentClick - lastClick > 500L) {
          lastClick = currentClick
          // The position is read when the click happens, not when the row is bound.
          support.callback.onItemClick(itemView, position)
        }
      }
    }

    override fun bind(data: RuleItem) {
      if (data is EstateRuleItem) {
        // A row of any other RuleItem type leaves the shown name unchanged.
        binding.estateName.text = data.estate.estateExtName
      }
    }
  }

  class EmptyRuleViewHolder(
    binding: ImageItemBinding,
    support: RuleItemCallbacks
  ): RuleViewHolder(binding.root, support) {

    init {
      // This uses the same 500 ms guard as the estate row, but the listener receives no position.
      var lastClick = 0L
      itemView.setOnClickListener {
        val currentClick = System.currentTimeMillis()
        if (currentClick - lastClick > 500L) {
          lastClick = currentClick
          support.callback.onActionClick()
        }
      }
    }

    override fun bind(data: RuleItem) {

    }
  }

  class ErrorRuleViewHolder(
    binding: ItemErrorBinding,
    support: RuleItemCallbacks
  ): RuleViewHolder(binding.root, support) {
    /**
     * The error and loading holders show their layouts as inflated and take no clicks.
     */
    override fun bind(data: RuleItem) {

    }
  }

  class LoadingRuleViewHolder(
    binding: ItemLoadingBinding,
    support: RuleItemCallbacks
  ): RuleViewHolder(binding.root, support) {
    override fun bind(data: RuleItem) {

    }
  }

  class RuleViewHolderFactory {
    /**
     * Tests the estate id, then error, then empty. Every other viewType, including unknown ones,
     * gets a loading row.
     */
    fun create(viewType: Int, parent: ViewGroup, support: RuleItemCallbacks): RuleViewHolder {
      // Each binding is inflated through its static factory method, looked up by name.
      return if (viewType == estateViewType) {
        val binding = CreateEstateBinding::class.java
          .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
          .invoke(null, LayoutInflater.from(parent.context), parent, false) as CreateEstateBinding
        EstateRuleViewHolder(binding, support)
      } else if (viewType == ViewTypes.error()) {
        val binding = ItemErrorBinding::class.java
          .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
          .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemErrorBinding
        ErrorRuleViewHolder(binding, support)
      } else if (viewType == ViewTypes.empty()) {
        val binding = ImageItemBinding::class.java
          .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
          .invoke(null, LayoutInflater.from(parent.context), parent, false) as ImageItemBinding
        EmptyRuleViewHolder(binding, support)
      } else {
        val binding = ItemLoadingBinding::class.java
          .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
          .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemLoadingBinding
        LoadingRuleViewHolder(binding, support)
      }
    }
  }
}
