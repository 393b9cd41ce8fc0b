/*
 * Shows the CMS page "moreActivity" as one list built from vlayout delegate adapters, with
 * pull-to-refresh, a retry button in the error stub, and popup or floating-window promotions.
 * initData attaches a VirtualLayoutManager and a DelegateAdapter to the recycler, creates the
 * presenter and requests both the page and the popup config. The results come back through
 * refreshActivityMoreData and onGetPopConfig. Each page load rebuilds the shared mDelegateAdapters
 * list and reports a view_page event. The load also saves mPageName and mAbtest so that onRestart
 * can report the view again.
 */
package com.i61.draw.square.activitymore

import android.os.Bundle
import android.view.View

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.i61.cms.CmsManager
import com.i61.cms.adapter.DelegateAdapterVideoCms
import com.i61.cms.data.CmsResponse
import com.i61.cms.util.CmsUtil
import com.i61.draw.cms.CmsBaseActivity
import com.i61.draw.common.entity.course.CoursePopResponse
import com.i61.draw.common.widget.CustomViewStub
import com.i61.draw.live.R
import com.i61.draw.live.databinding.ActivityActivityMoreBinding
import com.i61.module.log.LogUtil

class ActivityMoreActivity : CmsBaseActivity<ActivityMoreContract.Presenter>(), ActivityMoreContract.View {
    private lateinit var binding: ActivityActivityMoreBinding
    private val TAG = "ActivityMoreActivity"
    private var mDelegateAdapters: MutableList<DelegateAdapter.Adapter<*>>? = null
    private var mAdapter: DelegateAdapter? = null
    private var mAbtest: String? = null
    private var mPageName: String? = null

    override fun initListener() {

    }

    override fun initData() {
        super.initData()
        mDelegateAdapters = ArrayList()
        val layoutManager = VirtualLayoutManager(this)
        mAdapter = DelegateAdapter(layoutManager)
        binding.viewRecycler.layoutManager = layoutManager
        binding.viewRecycler.adapter = mAdapter
        mPresenter = ActivityMorePresenter(this)
        mPresenter.getCmsPageResource("moreActivity")
        // 请求弹窗
        mPresenter?.getPopConfig("moreActivity")
    }

    override fun initRootView(): View {
        return binding.root
    }

    override fun initView() {
        binding.viewTitle.tvwTitle.text = "更多活动"
        binding.viewTitle.tvwBack.setOnClickListener(View.OnClickListener {
            finish()
        })
        binding.vbInflate.setOnViewStubListener(object : CustomViewStub.OnViewStubListener {
            override fun onInflate(stub: CustomViewStub, inflatedView: View) {
                stub.findViewById<View>(R.id.tv_hint_error_refresh).setOnClickListener(View.OnClickListener {
                    // The retry button in the inflated error view reloads the same page key.
                    mPresenter!!.getCmsPageResource("moreActivity")
                })
            }

            override fun onVisibility(stub: CustomViewStub, visibility: Int) {

            }
        })
        binding.srlRefresh.setOnRefreshListener {
            mPresenter?.getCmsPageResource("moreActivity")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // initRootView reads binding.root, so binding is inflated before super.onCreate runs.
        binding = ActivityActivityMoreBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    /**
     * 弹窗配置回调
     */
    override fun onGetPopConfig(popConfig: CoursePopResponse?) {
        // Only a response with non-null data is used. Its floating-window info is tagged with this
        // page's source before it is shown, and loadDialog receives the code 7.
        popConfig?.let {response->
            response.data?.let {data->
                data.popWindowFloatingInfo?.trackingPageSource="更多活动"
                showFloatWinView(data.popWindowFloatingInfo)
                loadDialog(data,7)
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        mAdapter?.let { adapter ->
            if (adapter.itemCount > 0) {
                CmsManager.trackEvent(
                    "view_page",
                    CmsUtil.getViewPageData(
                        mPageName,
                        mAbtest,
                        "0"
                    )
                )
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun refreshActivityMoreData(data: CmsResponse?) {
        // The refresh spinner stops and the error stub hides on every result, including a null
        // one.
        binding.srlRefresh.finishRefresh(true)
        binding.vbInflate.visibility = View.GONE
        // Because the list is cleared first, a null response ends with an empty list, since
        // setAdapters below receives the cleared list.
        mDelegateAdapters?.clear()
        data?.let {
            mAbtest = it.abtest
            mPageName = it.name
            CmsManager.trackEvent("view_page", CmsUtil.getViewPageData(mPageName, mAbtest, "0")) //cms 埋点
            CmsManager.setModulePageSource(it, "更多活动", "moreActivity")
            CmsManager.getModules(this, it).forEach { moduleItem ->
                val adapters = moduleItem.getModuleAdapters()
                if (adapters.isNotEmpty()) {
                    // Every DelegateAdapterVideoCms gets the activity lifecycle. return@outer only
                    // moves on to the next adapter, like continue, and does not stop the loop.
                    adapters.forEach outer@{ adapter ->
                        if (adapter is DelegateAdapterVideoCms) {
                            adapter.setLifecycle(lifecycle)
                            return@outer
                        }
                    }
                    // Each module's adapters are appended in module order, so list order follows
                    // the CMS module order.
                    mDelegateAdapters?.addAll(adapters)
                }
                LogUtil.debug(TAG, "set moduleId: " + moduleItem.getModuleId())
            }
            binding.viewRecycler.visibility = View.VISIBLE
        }
        // setAdapters replaces the whole delegate set with the rebuilt list, and then
        // notifyDataSetChanged redraws it.
        mAdapter?.setAdapters(mDelegateAdapters)
        mAdapter?.notifyDataSetChanged()
    }
}
