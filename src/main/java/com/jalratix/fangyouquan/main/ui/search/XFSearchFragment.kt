/*
 * A search screen that shows three sections in searchRecycler while the search box is empty: saved
 * history, hot keywords and a 7- or 30-day hot rule ranking. Once text is typed, it shows a live
 * result list in recyclerList instead. Each text change swaps which list is visible and sends the
 * trimmed text to searchViewModel.search. Results come back through an observer and fill
 * hotRuleAdapter. A history entry, a hot keyword or the editor action opens SelectEstateActivity
 * with the key and RULE_ARRAY_NUMBER_MAX set to -1. A result or ranking entry opens
 * ProjectDetailActivity with its rule_id.
 */
package com.jalratix.fangyouquan.main.ui.search

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import cell.CellSupport
import cell.ReportDetailAdapter
import app.cell.EmptyReportCell
import app.prefs.getPref
import databinding.XfSearchBinding
import app.viewmodel.GlobalViewModel
import app.ui.ext.showFragmentToastText
import com.jalratix.fangyouquan.main.base.BaseViewBindFragment
import com.jalratix.fangyouquan.main.data.response.HotSearch
import com.jalratix.fangyouquan.main.data.response.XFSearchData
import com.jalratix.fangyouquan.main.ui.estate.detail.ProjectDetailActivity
import com.jalratix.fangyouquan.main.ui.report.contact.SelectEstateActivity
import app.base.DividerDecoration
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import net.evtator.ResponseObserver
import app.fyq.ApiException
import res.R
import search.HistorySearchAdapter
import search.HotSearchAdapter
import search.HotSearchRuleCell
import search.SearchViewModel
import search.XfSearchCell
import app.nav.ActivityNavigator

class XFSearchFragment : BaseViewBindFragment<XfSearchBinding>() {
    /**
     * Both view models are scoped to this fragment, so history, hot keywords and results are kept
     * for as long as the fragment exists.
     */
    private val searchViewModel: SearchViewModel by viewModels()
    private val ruleViewModel: GlobalViewModel by viewModels()
    private val searchAdapter by lazy {
        HistorySearchAdapter().apply {
            // Type 0 clears the whole history through delete(); type 1 reuses the tapped key
            // without inserting it into history again.
            setOnCleanClickListener { type, key ->

                when (type) {
                    0 -> searchViewModel.delete()
                    1 -> {
                        // Setting the text fires the TextWatcher, so a live search for the key
                        // runs and recyclerList becomes visible before navigating.
                        viewBinding.searchEdit.setText(Editable.Factory.getInstance().newEditable(key))
                        ActivityNavigator.startActivity(
                            requireActivity(),
                            SelectEstateActivity::class.java,
                            *arrayOf<Pair<String, Any?>>("SEARCH_KEY" to key, "RULE_ARRAY_NUMBER_MAX" to -1)
                        )
                    }

                }
            }
        }
    }
    private val hotSearchAdapter by lazy {
        HotSearchAdapter {
            // A hot keyword is saved to history before it fills the box, unlike a history tap.
            searchViewModel.insert(it.toString())
            viewBinding.searchEdit.setText(Editable.Factory.getInstance().newEditable(it))
            ActivityNavigator.startActivity(
                requireActivity(),
                SelectEstateActivity::class.java,
                *arrayOf<Pair<String, Any?>>("SEARCH_KEY" to it, "RULE_ARRAY_NUMBER_MAX" to -1)
            )
        }
    }


    private val searchResultAdapter by lazy {
        ReportDetailAdapter(CellSupport().apply {
            // Only the two day radio buttons reload the ranking; any other checked id is ignored.
            setDayRangeListener { _, checkedId ->
                if (checkedId == R.id.rb_seven_days) {
                    getHotRuleList(7)
                } else if (checkedId == R.id.rb_thirty_days) {
                    getHotRuleList(30)
                }
            }
            setResultClickListener { data, _ ->
                if (data is XFSearchData) {
                    ActivityNavigator.startActivity(
                        requireActivity(),
                        ProjectDetailActivity::class.java,
                        *arrayOf<Pair<String, Any?>>("rule_id" to data.ruleId)
                    )
                }
            }
        })
    }

    /**
     * The adapter order fixes the display order: history, then hot keywords, then the ranking
     * cell.
     */
    private val concatAdapter by lazy {
        ConcatAdapter(searchAdapter, hotSearchAdapter, searchResultAdapter)
    }

    override fun createViewBinding(): XfSearchBinding =
        XfSearchBinding.inflate(layoutInflater).apply {
            viewBinding = this
        }

    /**
     * Observers are registered first, then the view setup starts the history, hot keyword and
     * ranking loads.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        observeData()
        initView()
    }

    private fun initView() = viewBinding.run {

        backButton.setOnClickListener {
            activity?.onBackPressed()
        }
        //RecyclerView 添加使用不同分割线
        searchRecycler.addItemDecoration(DividerDecoration(requireContext()).apply {
            setDividerSize(requireContext(), 10f)
            setDividerColor(Color.parseColor("#f8f8f8"))
        })
        searchRecycler.adapter = concatAdapter
        // With no item animator, replacing the ranking cell after a day change redraws it without
        // a change animation.
        searchRecycler.itemAnimator = null

        recyclerList.adapter = hotRuleAdapter

        val etSearch = searchEdit//寻找控件
        // The saved SEARCH_KEY (empty by default) is set before the watcher is attached, so it
        // triggers no search here; the check below does that instead.
        etSearch.text = Editable.Factory.getInstance().newEditable(requireContext().getPref("SEARCH_KEY", ""))
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // For example, typing "a" shows recyclerList and searches "a", and clearing the
                // box shows the default sections again. The search is still called with an empty
                // string when the box is cleared.
                recyclerList.isVisible = !s.isNullOrEmpty()
                searchRecycler.isVisible = s.isNullOrEmpty()
                searchViewModel.search(s.toString().trim())
            }
        })

        // Hides the keyboard, saves the untrimmed text to history and opens the selection screen;
        // returning true consumes the action.
        etSearch.setOnEditorActionListener { v, actionId, _ ->

            ViewCompat.getWindowInsetsController(v)?.hide(WindowInsetsCompat.Type.ime())
            searchViewModel.insert(etSearch.text.toString())
            ActivityNavigator.startActivity(
                requireActivity(),
                SelectEstateActivity::class.java,
                *arrayOf<Pair<String, Any?>>("SEARCH_KEY" to etSearch.text.toString(), "RULE_ARRAY_NUMBER_MAX" to -1)
            )
            true
        }
        // Applies the watcher's visibility and search logic to the prefilled text, since the
        // listener was added after it was set.
        if (!etSearch.text.isNullOrEmpty()) {
            recyclerList.isVisible = true
            searchRecycler.isVisible = false
            searchViewModel.search(etSearch.text.toString().trim())
        }


        // Starts the default content: history, hot keywords and the 7-day ranking from the default
        // argument.
        searchViewModel.query()

        ruleViewModel.fetchHotSearches()

        getHotRuleList()
    }

    private fun observeData() {

        // Each emission replaces the whole history list.
        searchViewModel.getEntities().observe(this) { historys ->
            searchAdapter.updateHistory(historys)
        }

        ruleViewModel.hotSearches.observe(this, object :
            ResponseObserver<List<HotSearch>>(this.globalErrorCallback) {

            override fun onError(apiThrowable: ApiException) {

            }

            override fun onContent(content: List<HotSearch>) {
                hotSearchAdapter.updateHotSearches(content)
            }
        })

        searchViewModel.getResults().observe(this, object :
            ResponseObserver<List<XFSearchData>>(this.globalErrorCallback) {

            // An error shows the empty cell only when nothing is shown yet, so earlier results
            // stay visible; the message is toasted only when it is non-null.
            override fun onError(apiThrowable: ApiException) {
                if (hotRuleAdapter.cells.isEmpty()) {
                    hotRuleAdapter.setCells(listOf(EmptyReportCell()))
                }
                apiThrowable.message?.let { showFragmentToastText(it) }
            }

            override fun onContent(content: List<XFSearchData>) {

                // An empty result becomes a single EmptyReportCell; otherwise each item becomes
                // one XfSearchCell.
                if (content.isEmpty()) {
                    hotRuleAdapter.setCells(listOf(EmptyReportCell()))
                } else {
                    val cells = content.map { XfSearchCell(it) }
                    hotRuleAdapter.setCells(cells)
                }

            }
        })
    }

    /**
     * Created lazily on first access, which happens when initView assigns it to recyclerList.
     */
    private val hotRuleAdapter: ReportDetailAdapter by lazy {
        ReportDetailAdapter(CellSupport().apply {
            setItemClickListener {
                val cells = hotRuleAdapter.cells
                // Ignores out-of-range positions and cells that are not results, such as
                // EmptyReportCell.
                if (it < 0 || it >= cells.size) return@setItemClickListener
                val cell = cells[it]
                if (cell !is XfSearchCell) return@setItemClickListener

                // When the result has an estateExtName, it is passed to deleteEstateRule before
                // the detail screen opens.
                cell.data.estateExtName?.let { it1 -> ruleViewModel.deleteEstateRule(it1) }

                ActivityNavigator.startActivity(
                    requireActivity(),
                    ProjectDetailActivity::class.java,
                    *arrayOf<Pair<String, Any?>>("rule_id" to cell.data.ruleId)
                )

            }
        })
    }

    /**
     * The day count is sent as the string value of "Day", for example "7" or "30".
     */
    private fun getHotRuleList(day: Int = 7) {
        lifecycleScope.launch {
            ruleViewModel.fetchHotSearchData(
                mapOf(
                    // 天数
                    "Day" to day.toString()
                )
            ).onStart {  showLoading()
            }.catch { e ->
                finishLoading()
            }.collect { response ->
                handleResponse(response) {
                    // A null list becomes empty and null items are dropped. The whole ranking is
                    // set as one HotSearchRuleCell tagged with the day, which replaces the
                    // previous one. After that, a 200 ms delayed post asks the adapter to scroll
                    // to position 0.
                    val data = it?.filterNotNull() ?: emptyList()
                    searchResultAdapter.setCells(listOf(HotSearchRuleCell(data, day)))
                    viewBinding.root.postDelayed({

                        searchResultAdapter.scrollTo(0)
                    }, 200)
                }
            }
        }

    }

    companion object

}
