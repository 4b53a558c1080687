/*
 * Shows a filter dialog where the user picks a product need from a list and searches estates by
 * name, and gathers both choices into a string map that is handed back on confirm. The host must
 * call setBuildStyleConfig before the label is tapped, because the build-style picker reads a
 * lateinit list. An editor action on the input starts a view model search, and the observer
 * registered in onCreate fills and shows the estate picker with the results. Each picker choice
 * writes into searchParams and is shown in the bound views, and dismiss clears the map, the input
 * and the results.
 */
package com.jalratix.fangyouquan.main.ui.galvoTor

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.SelectValueConfig
import com.jalratix.fangyouquan.main.data.response.XFSearchData
import app.ui.binding.FormButtonsBinding
import app.fyq.ApiException
import app.activity.ktx.hideSystemBars
import app.update.setOnSingleClickListener as setSafeClick
import net.evtator.ResponseObserver
import customer.filter.SingleChoicePopup
import res.StyleRes
import search.SearchViewModel
import app.ui.ext.showFragmentToastText

/**
 * The fragment manager re-creates this dialog without arguments (after a rotation or a restore), so
 * both have defaults: its pickers then take the attached context, and the host hands it its callback.
 */
class MoreSearchDialog(
    context: Context? = null,
    var searchCallback: (HashMap<String, String?>) -> Unit = {}
) : DialogFragment() {

    // Holds at most the keys "BuildStyle" and "IntentionEstate"; a chosen item with a null value
    // or name stores null.
    private val searchParams = hashMapOf<String, String?>()
    private lateinit var bindView: FormButtonsBinding
    // NewInstanceFactory builds a plain instance that no ViewModelStore keeps, so results last
    // only as long as this dialog object.
    private val viewModel by lazy { ViewModelProvider.NewInstanceFactory().create(SearchViewModel::class.java) }

    private fun search(estateName: String) {
        viewModel.search(estateName)
    }

    // Lazy, so the context is resolved on first use; the index matches buildClientNeeds because
    // setDataArray is given a list mapped from it in the same order.
    private val buildStylePicker by lazy {
        SingleChoicePopup(context ?: requireContext()) { index ->
            buildClientNeeds.let { buildClientNeeds ->
                searchParams["BuildStyle"] = buildClientNeeds[index].value
                bindView.labelText.text = buildClientNeeds[index].name
            }
        }.apply {
            this.setTitleText("请选择产品需求")
        }
    }

    // The index refers to the estateList that onContent assigned just before showing this picker,
    // so indices match the list on screen.
    private val estatePicker by lazy {
        SingleChoicePopup(context ?: requireContext()) { index ->
            estateList.let { estates ->
                searchParams["IntentionEstate"] = estates[index].estateExtName
                bindView.inputField.text =
                    Editable.Factory.getInstance().newEditable(estates[index].estateExtName ?: "")
            }
        }.apply {
            this.setTitleText("请选择盘源")
        }
    }
    private lateinit var buildClientNeeds: List<SelectValueConfig>

    private lateinit var estateList: List<XFSearchData>

    // Touches buildStylePicker, so it throws if no constructor context was given and the fragment
    // is not yet attached.
    fun setBuildStyleConfig(buildStyleConfig: List<SelectValueConfig>) {
        buildClientNeeds = buildStyleConfig
        buildStylePicker.setDataArray(buildStyleConfig.map { it.name ?: "" })
    }

    // Reads bindView, so calling this before onCreateView throws
    // UninitializedPropertyAccessException.
    override fun dismiss() {
        super.dismiss()
        searchParams.clear()
        with(bindView.inputField) {
            text = Editable.Factory.getInstance().newEditable("")
        }
        // Replaces the stored results with an empty list so an old search is not kept in the view
        // model.
        viewModel.setResults(Response(201, null, emptyList()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, StyleRes.dialogTheme)

        // Observing with the fragment as owner removes the observer when the fragment is
        // destroyed.
        viewModel.getResults().observe(this,
            object : ResponseObserver<List<XFSearchData>>() {
                override fun onContent(content: List<XFSearchData>) {
                    estateList = content
                    if (estateList.isNotEmpty()) {
                        estatePicker.setDataArray(estateList.map { it.estateExtName ?: "" })
                        estatePicker.show()
                    } else {
                        showFragmentToastText("未搜索到相关楼盘信息")
                    }
                }

                override fun onError(apiThrowable: ApiException) {
                    // A null message returns early, so no toast is shown.
                    showFragmentToastText(apiThrowable.message ?: return)
                }

            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without the container, and its root becomes the dialog content.
        bindView = FormButtonsBinding.inflate(layoutInflater)
        with(bindView) {
            labelText.setSafeClick {
                buildStylePicker.show()
            }

            // Any editor action hides the keyboard and searches the entered estate name
            inputField.setOnEditorActionListener { view, i, keyEvent ->
                view.hideSystemBars()
                search(bindView.inputField.text.toString())
                return@setOnEditorActionListener true
            }

            firstButton.setSafeClick {
                // Cancel discards the choices without calling searchCallback.
                searchParams.clear()
                dismiss()
            }

            secondButton.setSafeClick {
                // The callback gets the live map, not a copy, and dismiss() clears that same map
                // right after, so the receiver must copy any values it needs later.
                searchCallback(searchParams)
                dismiss()
            }
        }
        return bindView.root
    }
}
