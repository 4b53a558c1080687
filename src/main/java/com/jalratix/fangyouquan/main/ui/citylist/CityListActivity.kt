/*
 * Shows a server-loaded city list, grouped under lettered parent sections and headed by a top cell
 * with the located city and visited cities, and closes with RESULT_OK once a choice is made. Every
 * refresh of the layout runs request(), and each new location value triggers a refresh so the
 * located city is matched again. Picking a child city records a visit through CityModel, saves it,
 * and finishes, opening LoginActivity first when no city code was saved on entry. Location updates
 * run from permission grant or onStart until onStop.
 */
package com.jalratix.fangyouquan.main.ui.citylist

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import api.mainApi
import app.cell2.CellFactory
import city.cell.CityChildCell
import city.cell.CityParentCell
import city.cell.CityTopCell
import citylist.CityModel
import citylist.LocationHelper
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.CityReq
import com.jalratix.fangyouquan.main.data.response.CityChildData
import com.jalratix.fangyouquan.main.data.response.CityParentData
import com.jalratix.fangyouquan.main.permission.PermissionTipsFragment.Companion.PermissionType
import com.jalratix.fangyouquan.main.ui.LoginActivity
import app.fyq.ApiException
import app.fyq.getCityCode
import app.fyq.saveCityInfo
import app.ui.binding.ActivityCityListBinding
import app.ui.ext.showToastRes
import kotlinx.coroutines.launch
import app.cell.AgentAdapter
import app.cell.CellSupport
import rx.ApiCallback
import rx.RxSchedulers
import permission.requestPermissionActivity
import res.R
import app.prefs.ActivityUtil

class CityListActivity : BaseVBActivity<ActivityCityListBinding>() {

    private val cityViewModel: CityModel by viewModels()

    /**
     * Maps a cell position, counted before the top cell is inserted, to its parent section's
     * cityLYX. Only put() is called on it, so a refresh overwrites keys at the same positions.
     */
    private val cityNames = SparseArray<String>(30)

    /**
     * The retry callback does not call request() itself. It starts an auto refresh, whose listener
     * then calls request().
     */
    private val adapter: AgentAdapter by lazy {
        AgentAdapter(CellSupport().apply {
            itemClick(::selectSuccess)
            childClick(::hotClick)
            viewClick(::viewClickBack)
            retryClick {
                binding.listContent.refreshLayout.autoRefresh()
            }
        })
    }

    private val locationViewModel: LocationHelper by lazy {
        LocationHelper(this)
    }

    /**
     * Set once in onViewBound from whether a city code is saved. It decides the login hop on
     * finish and the double-press back rule.
     */
    private var needsLogin: Boolean = false

    /**
     * Receives an untyped cell from the adapter. Only a CityChildData is recorded, saved and
     * finishes the screen; any other value is ignored.
     */
    private fun hotClick(cell: Any, position: Int) {
        if (cell is CityChildData) {
            cityViewModel.insertCityCount(cell)
            saveCityInfo(cell)
            this.finishWithResult()
        }
    }

    /**
     * A result is set even when LoginActivity is started, so the caller still receives RESULT_OK.
     */
    private fun finishWithResult() {
        if (needsLogin) {
            startActivity(Intent(this, LoginActivity::class.java))
        }
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun requestLocationPermission() {
        // Runtime permission requests exist only from API 23; below that location starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissionActivity(*PermissionType.LOCATION.permissions.toTypedArray()) {
                allGrantedCallback {
                    locationViewModel.start()
                }
                // On denial nothing happens, and the list keeps whatever it last loaded.
                deniedCallback {

                }
            }
        } else {
            locationViewModel.start()
        }
    }

    private fun selectSuccess(pos: Int) {
        // An out-of-range position returns without finishing.
        val cityData = adapter.getData().getOrNull(pos) ?: return
        // Parent and top cells skip the save but still reach finishWithResult.
        if (cityData is CityChildCell) {
            cityViewModel.insertCityCount(cityData.data)
            saveCityInfo(cityData.data)
        }
        // Runs for any cell found at the position, not only child cells.
        finishWithResult()
    }

    private fun viewClickBack(position: Int, viewId: Int) {
        when (viewId) {
            // Only the reposition view is handled; other view ids are ignored.
            R.id.textReposition -> {
                requestLocationPermission()
            }
        }
    }

    /**
     * Without a saved city, back needs two presses within 2000 ms. For example, a press at t=5000
     * only shows the toast, a press at t=6500 exits, and a press at t=7200 would instead restart
     * the wait.
     */
    override fun onBackPressed() {
        if (!needsLogin) {
            super.onBackPressed()
            return
        }
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastTimestamp < 2000) {
            super.onBackPressed()
        } else {
            lastTimestamp = currentTimeMillis
            showToastRes(R.string.press_again_to_exit)
        }
    }

    override fun onStart() {
        super.onStart()
        // A fix still missing when the screen stopped is asked for again.
        if (locationViewModel.value == null && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) locationViewModel.start()
    }

    override fun onStop() {
        super.onStop()
        // Paired with onStart so location updates run only while the screen is visible.
        locationViewModel.stop()
    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        needsLogin = getCityCode().isEmpty()
        // The last argument is the inverse of needsLogin.
        ActivityUtil.setupTitleBar(this, R.string.city_list_title, !needsLogin)
        // Reload the list whenever a new location arrives
        locationViewModel.observe(this) {
            binding.listContent.refreshLayout.autoRefresh()
        }
        binding.listContent.recyclerView.apply {
            addItemDecoration(DividerItemDecoration(this@CityListActivity, DividerItemDecoration.VERTICAL))
            adapter = this@CityListActivity.adapter
        }
        // A letter of the index bar scrolls to its section (cityNames: its parent cell, before the top cell).
        binding.indexBar.setOnSelectIndexItemListener { letter ->
            val key = (0 until cityNames.size()).firstOrNull { cityNames.valueAt(it) == letter } ?: return@setOnSelectIndexItemListener
            (binding.listContent.recyclerView.layoutManager as? LinearLayoutManager)
                ?.scrollToPositionWithOffset(cityNames.keyAt(key) + 1, 0)
        }
        binding.listContent.refreshLayout.apply {
            // The list is a single page, so only pull-to-refresh is enabled.
            setEnableLoadMore(false)
            setOnRefreshListener {
                request()
            }
        }
        // Locate first when the permission is already granted, otherwise load the list directly
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            requestLocationPermission()
        } else {
            binding.listContent.refreshLayout.autoRefresh()
        }
    }

    fun request() {
        mainApi().cityList(CityReq())
            .compose(RxSchedulers.applySchedulers())
            .subscribe(object : ApiCallback<List<CityParentData>>(this.exposeDisposables()) {
                override fun onError(apiThrowable: ApiException) {
                    // The refresh indicator is ended before the failure state is shown. The index
                    // bar is hidden so it cannot point into an empty list.
                    binding.listContent.refreshLayout.finishRefresh()
                    binding.indexBar.visibility = View.GONE
                    adapter.loadFailed(1)
                }

                override fun onSuccess(content: List<CityParentData>) {
                    binding.listContent.refreshLayout.finishRefresh()
                    // The cell list is built in lifecycleScope, so the collect below ends with the
                    // activity.
                    lifecycleScope.launch {
                        val cellDataSet = ArrayList<CellFactory>()
                        val cityParents = ArrayList<String>()
                        // Counts parent and child cells in the order they are added. This keeps
                        // the keys in cityNames equal to list indexes before the top cell is
                        // inserted.
                        var position = 0
                        val location =
                            locationViewModel.value
                        //定位城市信息
                        var currentCity: CityChildData? = null
                        val cityName = location?.city ?: ""
                        content.forEach { cityParent ->
                            cityParents.add(cityParent.cityLYX)
                            cityNames.put(position, cityParent.cityLYX)
                            val parentCell =
                                CityParentCell(cityParent)
                            cellDataSet.add(parentCell)
                            position += 1
                            cityParent.cityList.forEach { cityChild ->
                                //匹配城市
                                if (cityName.contains(cityChild.cityName)) {
                                    currentCity = cityChild
                                }
                                cellDataSet.add(CityChildCell(cityChild))
                                position += 1
                            }
                        }
                        // The index bar and list are shown only when the visited-city query emits.
                        // A null emission becomes an empty visited list.
                        cityViewModel.queryList().collect { visitCity ->
                            cellDataSet.add(
                                0,
                                CityTopCell(currentCity, visitCity ?: emptyList())
                            )
                            binding.indexBar.setIndexItems(*cityParents.toTypedArray())
                            binding.indexBar.visibility = View.VISIBLE
                            adapter.loadSuccess(
                                1,
                                cellDataSet
                            )
                        }
                    }
                }
            })
    }

    override fun genericViewBinding(): ActivityCityListBinding =
        ActivityCityListBinding.inflate(layoutInflater)
}
