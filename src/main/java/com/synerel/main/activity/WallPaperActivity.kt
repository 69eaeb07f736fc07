/*
 * Shows a two-column grid of wallpapers for one category, with a horizontal tag strip to pick the
 * category, a banner ad at the bottom and an interstitial after a thumbnail is opened. init wires
 * the tag adapter, the grid adapter and the presenter. The presenter is asked for a first page of
 * the current group on start, on a tag click and on pull-to-refresh. It is asked for a further
 * page when the grid reaches its end. Results come back through setImageResult, which replaces or
 * appends. The shared group field decides the category of every request.
 */
package com.synerel.main.activity

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.synerel.main.R
import com.synerel.main.adapter.TagAdapter
import com.synerel.main.adapter.WallPaperAdapter
import com.synerel.main.contract.WallPaperContract
import com.synerel.main.presenter.WallPaperPresenter
import com.renlabex.cms.AppContext
import com.renlabex.cms.ad.upload.Utils.AdManager
import com.renlabex.cms.ad.upload.Utils.ShowInterAdListener
import com.renlabex.cms.common.Constant
import com.renlabex.cms.common.base.BaseActivity
import com.renlabex.cms.net.SettingPreference
import com.renlabex.cms.net.model.vpn.TagEntity
import com.renlabex.cms.net.model.vpn.WallPaperEntity
import com.renlabex.cms.utils.EventUtils
import com.renlabex.cms.utils.JumpUtils
import com.renlabex.cms.utils.OnRecycleItemClickListener

import org.json.JSONException
import org.json.JSONObject

class WallPaperActivity : BaseActivity(), WallPaperContract.View, OnRecycleItemClickListener<WallPaperEntity> {
    private var mPresenter: WallPaperPresenter?=null

    private var mAdapter: WallPaperAdapter?=null

    /**
     * Read by the tag click, scroll and refresh handlers, so paging and refreshing stay in the
     * last chosen category.
     */
    var group:String?="";
    /**
     * Set together with imgId in onItemClick, just before jumpImageDetail reads both.
     */
    var bigImageUrl:String?=""
    var imgId:String?="";
    private var mTagAdapter:TagAdapter?=null
    var adView:AdView?=null;

    override fun before() {
        super.before()
        setStatusBarBackground(AppContext.get().resources.getColor(R.color.transparent))
    }
    override fun layoutID(): Int {
        return R.layout.activity_layout_wall_paper
    }

    override fun onClick(v: View?) {
    }


    override fun init() {
        EventUtils.onEvent("wallpaper_list_page_show")
        loadInsetAd()
        // A tag click records its name as the new group, marks that tag as selected and reloads
        // the grid from the first page of the category.
        mTagAdapter = TagAdapter(this,object :OnRecycleItemClickListener<TagEntity>{
            override fun onItemClick(view: View?, position: Int, data: TagEntity?) {
               group=data?.name
                val jo = JSONObject()
                jo.put("category", data?.name)
                EventUtils.onEvent("wallpaper_category_click","",jo)
               mTagAdapter?.position = position
                if(mAdapter!=null){
                    // Empties the grid before the new category is requested, so thumbnails of the
                    // previous one are not shown beside it.
                    mAdapter?.clear()
                }
                mPresenter?.getImageList(true,data?.name.toString())
            }
        })
        // Tags scroll sideways in one row.
        findViewById<RecyclerView>(R.id.id_rl_tag).layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        findViewById<RecyclerView>(R.id.id_rl_tag).adapter = mTagAdapter
        val config = SettingPreference.getConfig()
        if(mTagAdapter!=null){
            mTagAdapter?.clear()
        }
        // Tags come from the stored configuration's img_category_list, in its order.
        mTagAdapter?.appendToList(config.img_category_list)
        // first category is selected by default; an empty list leaves no group
        group = config?.img_category_list?.getOrNull(0)?.name
        findViewById<ImageView>(R.id.id_img_back)?.setOnClickListener{ finish() }
        mPresenter = WallPaperPresenter(this)
        mAdapter = WallPaperAdapter(this,this)
        // Two columns per row.
        var mManager = object :GridLayoutManager(mActivity,2){
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        findViewById<RecyclerView>(R.id.id_rl_wall_paper).layoutManager = mManager
        findViewById<RecyclerView>(R.id.id_rl_wall_paper).adapter = mAdapter
        // Loads the first page of the default category once all views and adapters exist.
        mPresenter?.getImageList(true,group)
        findViewById<RecyclerView>(R.id.id_rl_wall_paper).addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if(isSlideToBottom(recyclerView)){
                    // Further pages are requested only at the bottom and only once the grid holds
                    // at least 20 items. For example, a first page of 12 items is treated as the
                    // whole category, so no more pages are asked for.
                    if((mAdapter?.list?.size ?: 0)>=20) {
                        mPresenter?.getImageList(false,group)
                    }
                }
            }
        })
        // The spinner started by the pull is stopped in setImageResult when the page arrives.
        findViewById<SwipeRefreshLayout>(R.id.id_refresh_layout)?.setOnRefreshListener {

                mPresenter?.getImageList(true,group)
        }
    }

    override fun suc(pos: Int, type: String, status: String?) {

    }

    /**
     * Stops the refresh spinner; a first page (flag) replaces the items, a later one is appended.
     */
    override fun setImageResult(flag: Boolean ,result: List<WallPaperEntity>) {
        findViewById<SwipeRefreshLayout>(R.id.id_refresh_layout)?.setRefreshing(false);
        if (flag) mAdapter?.clear()
        // Taken before appending, so it marks where the new rows start. With 20 rows shown and 20
        // more received, rows 20 to 39 are reported as inserted.
        val count = if (mAdapter == null) 0 else mAdapter?.itemCount
        mAdapter?.appendToList(result)
        if (flag) {
            mAdapter?.notifyDataSetChanged();
        } else {
            mAdapter?.notifyItemRangeInserted(count!!,result.size);
        }
    }

    override fun setEmptyView() {

    }

    override fun onItemClick(view: View?, position: Int, data: WallPaperEntity?) {
        var jo = JSONObject()
        jo.put("id",data?.id)
        // Logs the thumbnail's id before opening it.
        EventUtils.onEvent("wallpaper_thumb_click","",jo)
        bigImageUrl = data?.img_big
        imgId = data?.id
        // Opens the big image first, then tries to show an interstitial for the wall_paper slot.
        jumpImageDetail()
        showInsetAd("wall_paper")
    }

    fun isSlideToBottom(recyclerView:RecyclerView):Boolean {
        // Bottom is reached when the visible height plus the scroll offset covers the full content
        // height. For example, extent 1000 plus offset 2000 against range 3000 gives true. A grid
        // shorter than the screen also gives true, since its offset is 0 and its extent is at
        // least its range.
        return recyclerView.computeVerticalScrollExtent()+recyclerView.computeVerticalScrollOffset()>=recyclerView.computeVerticalScrollRange()
    }

    /**
     * The banner is rebuilt on every resume; the previous one is destroyed first.
     */
    override fun onResume() {
        super.onResume()
        showBanner()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Releases the banner built by the last showBanner call.
        adView?.destroy()
    }

    /**
     * 显示指定的banner
     */
    fun showBanner() {
        adView?.destroy()
        adView = AdView(this);
        // Clears the container so it holds only the newly created banner.
        findViewById<FrameLayout>(R.id.ad_view_container).removeAllViews();
        findViewById<FrameLayout>(R.id.ad_view_container).addView(adView)
        adView?.adUnitId = Constant.AdKey.WALLPAPER_BOTTOM_BANNER;
        // Sizes the banner to the screen width.
        adView?.setAdSize(AdSize.SMART_BANNER);
        var request = AdRequest.Builder().build();
        adView?.loadAd(request);
    }

    @Throws(JSONException::class)
    fun showInsetAd(slot_name:String){
        // An interstitial is shown only if AdManager reports one ready; otherwise nothing is shown
        // for this click.
        if(AdManager.isInterAdAvailable()){
            AdManager.showInterAd(this,slot_name,object :ShowInterAdListener
            {
                override fun onAdImpression() {

                }

                override fun onAdShowedFullScreenContent() {
                    Log.e("MXL","插屏展示成功");
                }

                override fun onAdFailedToShowFullScreenContent() {
                    Log.e("MXL","插屏展示失败");
                }

                override fun onAdDismissedFullScreenContent() {
                    loadInsetAd();
                }

                override fun onAdClicked() {
                    Log.e("MXL","clcikAd");
                }
            });
        }else{
            Log.e("MXL","当前无广告");
            loadInsetAd()
        }
    }

    fun jumpImageDetail(){
        // With an empty image url no navigation happens, though the interstitial is still
        // attempted by onItemClick.
        if(!TextUtils.isEmpty(bigImageUrl)){
            JumpUtils.BigImageDetailJump(bigImageUrl,imgId)
        }

    }

    fun loadInsetAd(){
    }
}
