package dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.jalratix.fangyouquan.main.data.response.CustomerLevelConfig

/**
 * 更换客户等级: lists the levels the channel list's page sent; a pick reports the level and the row
 * set by setSelectedPosition.
 */
class LevelPickerDialog(private val context: Context) {
    private var levels: List<CustomerLevelConfig> = emptyList()
    private var position = -1
    private var listener: ((CustomerLevelConfig?, Int) -> Unit)? = null

    fun setOnLevelSelectedListener(listener: (CustomerLevelConfig?, Int) -> Unit) { this.listener = listener }

    fun setLevelConfigs(configs: List<CustomerLevelConfig>) { levels = configs }

    fun setSelectedPosition(position: Int) { this.position = position }

    fun show() {
        AlertDialog.Builder(context).setTitle("更换客户等级")
            .setItems(levels.map { it.name.orEmpty() }.toTypedArray()) { _, i -> listener?.invoke(levels[i], position) }
            .show()
    }
}
