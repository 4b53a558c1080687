package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FollowTrainFormBinding
import com.jalratix.fangyouquan.main.data.request.EstateRule
import com.jalratix.fangyouquan.main.data.response.FollowType

/**
 * The one-row form of a 项目培训 follow: the project (searched by the typed name through search,
 * then picked with setEstateRule), the training type, the number of people and a remark. What is
 * entered is kept in formParams (RuleId, TrainType, EmpCount, Remark).
 */
class TrainAdapter(private val search: (String) -> Unit) : RecyclerView.Adapter<TrainAdapter.FormHolder>() {
    val formParams = hashMapOf<String, String>()
    private var trainTypes: List<FollowType> = emptyList()
    private var estateName: String? = null

    fun setTrainTypes(types: List<FollowType>) {
        trainTypes = types
        notifyDataSetChanged()
    }

    fun setEstateRule(rule: EstateRule) {
        estateName = rule.estateExtName
        formParams["RuleId"] = rule.ruleId?.toString().orEmpty()
        notifyDataSetChanged()
    }

    inner class FormHolder(val binding: FollowTrainFormBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Any editor action (search or enter) looks the typed name up.
            binding.projectInput.setOnEditorActionListener { view, _, _ ->
                search(view.text.toString())
                true
            }
            binding.empCountInput.doAfterTextChanged { formParams.putText("EmpCount", it?.toString()) }
            binding.remarkInput.doAfterTextChanged { formParams.putText("Remark", it?.toString()) }
            binding.trainTypeGroup.setOnCheckedChangeListener { group, checkedId ->
                group.findViewById<RadioButton>(checkedId)?.let { formParams["TrainType"] = it.tag as String }
            }
        }

        /** Shows what the form holds; a project stays shown only while RuleId is set. */
        fun bind() {
            if (formParams["RuleId"].isNullOrEmpty()) estateName = null
            binding.projectInput.setText(estateName.orEmpty())
            binding.empCountInput.setText(formParams["EmpCount"].orEmpty())
            binding.remarkInput.setText(formParams["Remark"].orEmpty())
            binding.trainTypeGroup.removeAllViews()
            trainTypes.forEach { type ->
                binding.trainTypeGroup.addView(RadioButton(binding.root.context).apply {
                    id = android.view.View.generateViewId()
                    text = type.Name
                    tag = type.value.orEmpty()
                    isChecked = formParams["TrainType"] == type.value
                })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FormHolder(FollowTrainFormBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FormHolder, position: Int) = holder.bind()

    override fun getItemCount() = 1
}
