/*
 * Shows the wallpapers of one category at a time in a pager, with a horizontal tag row for
 * switching categories and buttons that put setting, downloading and unlocking behind ads.
 * Categories come from the cached config, and WallPaperPresenter fetches pictures and answers
 * through setImageResult, which appends them to mList, the list TopPagerAdapter is built on. pos
 * tracks the current page, and every button reads mList[pos], so a batch must have arrived before
 * they are used. Unlock and like requests go through imgLike, and the reply comes back through
 * suc, which updates the entity and refreshes the button icons.
 */
package com.synerel.main.activity

import android.Manifest
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.synerel.main.R
import com.synerel.main.adapter.TagAdapter
import com.synerel.main.adapter.TopPagerAdapter
import com.synerel.main.contract.WallPaperContract
import com.synerel.main.presenter.WallPaperPresenter
import com.renlabex.cms.ad.upload.Utils.AdManager
import com.renlabex.cms.ad.upload.Utils.AdmobManner
import com.renlabex.cms.ad.upload.Utils.LoadRewardAdListener
import com.renlabex.cms.ad.upload.Utils.ShowRewardAdListener
import com.renlabex.cms.common.Constant
import com.renlabex.cms.common.base.BaseFragment
import com.renlabex.cms.net.SettingPreference
import com.renlabex.cms.net.model.vpn.TagEntity
import com.renlabex.cms.net.model.vpn.WallPaperEntity
import com.renlabex.cms.utils.DonwloadSaveImg
import com.renlabex.cms.utils.EventUtils
import com.renlabex.cms.utils.JumpUtils
import com.renlabex.cms.utils.NoDoubleClickListener
import com.renlabex.cms.utils.OnRecycleItemClickListener
import com.renlabex.cms.widget.LoadingDialog
import org.json.JSONObject

class ImageFragment : BaseFragment(), WallPaperContract.View, OnRecycleItemClickListener<WallPaperEntity> {


    /**
     * Fills the category row; its click listener is what starts a category over.
     */
    private var mTagAdapter: TagAdapter? = null
    /**
     * Rebuilt in setImageResult for every first batch of a category, and only notified for the
     * batches after it.
     */
    private var mPagerAdapter: TopPagerAdapter? = null
    private var mPresenter: WallPaperPresenter? = null

    private var mLoading: LoadingDialog? = null
    /**
     * Index of the current page in mList; set to 0 on a category switch and updated in
     * onPageSelected only after the ad counting there.
     */
    private var pos = 0
    /**
     * Name of the selected category, sent with each list request and with the analytics events.
     */
    var group: String? = ""
    /**
     * Changed only in place with clear and addAll, and never reassigned, because each new
     * TopPagerAdapter is constructed with it.
     */
    private val mList: MutableList<WallPaperEntity>? = mutableListOf<WallPaperEntity>()
    /**
     * Set together with imgId by onItemClick and read by jumpImageDetail.
     */
    var bigImageUrl: String? = ""

    var imgId: String? = ""
    /**
     * Counts page changes made while leaving a blurred picture; once it passes
     * Constant.Switch.wallpaper_auto_trigger_count, an interstitial is shown and it starts again
     * from 0, and unlock also resets it.
     */
    var lookCount: Int = 0
    override fun layoutID(): Int {
        return R.layout.fragment_layout_image
    }


    override fun init(view: View) {

        mLoading = LoadingDialog.getLoadingDialog(
            mActivity,
            getString(R.string.wait_ing), false, false
        )
        // A tag tap shows an ad when the tag's show_ad is 1, then starts the category over: pos
        // goes to 0 and the list is emptied and the pager notified before getImageList(true), so
        // no old picture stays visible while the dialog waits.
        mTagAdapter = TagAdapter(mActivity, object : OnRecycleItemClickListener<TagEntity> {
            override fun onItemClick(view: View, position: Int, data: TagEntity?) {
                if (data?.show_ad == 1) {
                    showInsetAd("category_swith")
                }
                group = data?.name
                val jsonObject = JSONObject()
                jsonObject.put("category", data?.name)
                EventUtils.onEvent("wallpaper_category_click", "", jsonObject)

                pos = 0
                mTagAdapter?.setPosition(position)
                mList?.clear()
                mPagerAdapter?.notifyDataSetChanged()
                // data?.name.toString() turns a missing name into the text "null", which is what
                // is then requested.
                mPresenter?.getImageList(true, data?.name.toString())
                mLoading?.show()
            }

        })
        requireView().findViewById<RecyclerView>(R.id.id_rl_tag).layoutManager =
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        requireView().findViewById<RecyclerView>(R.id.id_rl_tag).adapter =
            mTagAdapter
        // The tag row is filled from the cached config, and its first category becomes group;
        // without config or categories, group keeps its earlier value for the first request.
        val resultEntity = SettingPreference.getConfig()
        if (resultEntity != null) {
            mTagAdapter!!.clear()
            mTagAdapter!!.appendToList(resultEntity.img_category_list)
        }    //初始化数据
        if (!resultEntity?.img_category_list.isNullOrEmpty()) {
            group = resultEntity?.img_category_list?.get(0)?.name
        }
        // The first request passes true, so its result builds the pager adapter instead of
        // notifying one that does not exist yet.
        mPresenter = WallPaperPresenter(this)
        mPresenter!!.getImageList(true, group)
        requireView().findViewById<ViewPager>(R.id.id_pager_wall_paper)?.let {
            it.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // mList[pos] here still reads the page being left, because pos changes only below;
                // for example, if the threshold were 3, leaving a blurred page four times would
                // show the auto-trigger ad and set lookCount back to 0.
                override fun onPageSelected(position: Int) {
                    if (mList!![pos].is_vague ==1 ) {
                        lookCount += 1
                    }
                    Log.e("MXL", "lookcount:" + lookCount)

                    if (lookCount > Constant.Switch.wallpaper_auto_trigger_count) {
                        lookCount = 0
                        showInsetAd("wallpaper_auto_trigger_ad")
                    }
                    mLoading?.dismiss()
                    pos = position
                    setTvStatus(position, mList!![pos])
                    if (pos < mList!!.size) {
                        val jsonObject = JSONObject()
                        jsonObject.put("id", mList!![pos].id)
                        jsonObject.put("category", group)
                        EventUtils.onEvent("wallpaper_bigimg_show", "", jsonObject)
                    }
                    if (mList != null) {
                        // Reaching the last loaded page asks for the next batch; setImageResult
                        // appends it with b false, so the existing adapter is only notified.
                        if (position + 1 == mList!!.size) {
                            mPresenter?.getImageList(false,group)
                        }
                    }

                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
        }

        // Moves one page back from pos; ViewPager clamps an index below 0 to the first page.
        requireView().findViewById<ImageView>(R.id.id_img_left)?.setOnClickListener {
            requireView().findViewById<ViewPager>(R.id.id_pager_wall_paper)
                ?.setCurrentItem(pos - 1, true)
        }

        // Moves one page forward; past the last page ViewPager keeps the last one.
        requireView().findViewById<ImageView>(R.id.id_img_right)?.setOnClickListener {
            requireView().findViewById<ViewPager>(R.id.id_pager_wall_paper)
                ?.setCurrentItem(pos + 1, true)
        }

        requireView().findViewById<LinearLayout>(R.id.id_ll_unlock2)?.setOnClickListener(
            object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    unlock()
                }

            })
        requireView().findViewById<LinearLayout>(R.id.id_ll_wall_paper)?.setOnClickListener(
            object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    setPaper()
                }

            })
        requireView().findViewById<LinearLayout>(R.id.id_ll_download)?.setOnClickListener(
            object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    downLoad()
                }

            })


        requireView().findViewById<LinearLayout>(R.id.id_ll_like)?.setOnClickListener(object :
            NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                like()
            }

        })


    }

    /**
     * b is true for the first batch of a category: a new adapter is set on the pager, which starts
     * it again at its first page. b false means a later batch is appended and the existing adapter
     * only notified. The loading dialog is closed in both cases.
     */
    override fun setImageResult(b: Boolean, result: List<WallPaperEntity>) {
        Log.e("MXL", "boolean:" + b + "Size:" + mList?.size)
        mLoading?.dismiss()
        if (result != null) {
            mList?.addAll(result)
        }
        Log.e("MXL", "MlistSize:" + mList?.size)
        if (b) {
            mPagerAdapter = TopPagerAdapter(mList!!, object : OnRecycleItemClickListener<WallPaperEntity> {
                override fun onItemClick(view: View, position: Int, data: WallPaperEntity?) {
                    Log.e("MXL", "点击：" + position)
                }

            })

            requireView().findViewById<ViewPager>(R.id.id_pager_wall_paper).adapter =
                mPagerAdapter
        } else {
            mPagerAdapter?.notifyDataSetChanged()
        }

        // ViewPager does not report its initial page through onPageSelected, so the first page's
        // show event and button states are handled here; this repeats after each later batch while
        // the user stays on page 0.
        if (pos == 0 && !mList.isNullOrEmpty()) {
            val jsonObject = JSONObject()
            jsonObject.put("id", mList!![pos].id)
            jsonObject.put("category", group)
            EventUtils.onEvent("wallpaper_bigimg_show", "", jsonObject)
            setTvStatus(pos, mList!![pos])
        }


    }

    override fun setEmptyView() {
    }

    /**
     * type "1" answers an unlock: the entity loses its blur and the pager is redrawn. type "2"
     * answers a like: status "0" clears is_like and any other status sets it. pos is the index the
     * request was sent for, which may no longer be the page shown.
     */
    override fun suc(pos: Int, type: String, status: String?) {
        Log.e("MXL", "pos:" + pos + "type:" + type + "status:" + status)
        if (type == "1") {
            mList?.get(pos)?.is_vague=0
            setTvStatus(pos, mList?.get(pos))
            mPagerAdapter?.notifyDataSetChanged()
        } else if (type == "2") {
            if (status == "0") {

                mList?.get(pos)?.is_like=0

            } else {

                mList?.get(pos)?.is_like=1

            }
            setTvStatus(pos, mList?.get(pos))
        }
    }

    /**
     * A thumbnail click records the id and opens the large picture; jumpImageDetail does nothing
     * when img_big is null or empty.
     */
    override fun onItemClick(view: View, position: Int, data: WallPaperEntity?) {
        val jsonObject = JSONObject()
        jsonObject.put("id", data?.id)
        EventUtils.onEvent("wallpaper_thumb_click", "", jsonObject)
        bigImageUrl = data?.img_big
        imgId = data?.id
        jumpImageDetail()
    }


    /**
     * Logs an ad request event, then asks AdmobManner for an interstitial in the given slot.
     */
    fun showInsetAd(slot_name: String) {
        EventUtils.onEvent("ad_show_request")
        AdmobManner.showInterAd(mActivity, slot_name, "wallpaper")
    }

    /**
     * Only loads a rewarded ad; success and failure are just logged, and showing it is left to a
     * later showAdmobRewardAd.
     */
    fun loadRewardAd() {
        AdManager.loadReward(
            mActivity,
            "ca-app-pub-0000000000000000/0000000000",
            object : LoadRewardAdListener {
                override fun onRewardedAdLoaded() {
                    Log.e("MXL", "壁纸加载激励视频成功")

                }

                override fun onRewardedAdFailedToLoad() {
                    Log.e("MXL", "首页加载激励视频失败")
                }

                override fun onLoadEmpty() {
                }

            })
    }

    /**
     * When no rewarded ad is ready, this only starts loading one, so the action that called it
     * goes ahead without an ad this time.
     */
    fun showAdmobRewardAd(slot_name: String) {
        if (AdManager.isRewardedVideoAvailable()) {
            AdManager.showRewardAd(mActivity, slot_name, object : ShowRewardAdListener {
                override fun onAdClicked() {
                }

                override fun onAdFailedToShowFullScreenContent() {
                    Log.e("MXL", "onAdFailedToShowFullScreenContent")
                }

                override fun onAdShowedFullScreenContent() {
                    Log.e("MXL", "onAdShowedFullScreenContent")
                }


                override fun onAdDismissedFullScreenContent() {
                }

            })

        } else {
            loadRewardAd()
        }
    }

    fun jumpImageDetail() {
        if (!TextUtils.isEmpty(bigImageUrl)) {

            JumpUtils.BigImageDetailJump(bigImageUrl, imgId)
        }
    }

    /**
     * A blurred picture shows the lock, the label "Unlock" and greyed set and download icons; any
     * other picture gets "Next" and the normal icons. The unlock button animation plays on every
     * call, and the like icon follows is_like.
     */
    fun setTvStatus(pos: Int, wallEntity: WallPaperEntity?) {
        Log.e("MXL", "sss" + wallEntity?.is_vague)
        if (wallEntity?.is_vague == 1) {
            requireView().findViewById<ImageView>(R.id.id_img_suo).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.id_tv_lock).text = "Unlock"
            requireView().findViewById<ImageView>(R.id.id_img_unlock)
                ?.setImageResource(R.drawable.img_unlock)
            requireView().findViewById<LinearLayout>(R.id.id_ll_unlock2)?.startAnimation(
                AnimationUtils.loadAnimation(
                    mActivity,
                    R.anim.anima_unlock
                )
            )
            requireView().findViewById<ImageView>(R.id.id_img_wall_paper)
                ?.setImageResource(R.drawable.img_huise_bizhi)
            requireView().findViewById<ImageView>(R.id.id_img_download)
                ?.setImageResource(R.drawable.img_huise_download)
        } else {
            requireView().findViewById<ImageView>(R.id.id_img_suo).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.id_tv_lock).text = "Next"
            requireView().findViewById<ImageView>(R.id.id_img_unlock)
                ?.setImageResource(R.drawable.img_locked)
            requireView().findViewById<LinearLayout>(R.id.id_ll_unlock2)?.startAnimation(
                AnimationUtils.loadAnimation(
                    mActivity,
                    R.anim.anima_unlock
                )
            )
            requireView().findViewById<ImageView>(R.id.id_img_wall_paper)
                ?.setImageResource(R.drawable.img_bizhi)
            requireView().findViewById<ImageView>(R.id.id_img_download)
                ?.setImageResource(R.drawable.img_download)
        }

        if (wallEntity?.is_like == 1) {
            requireView().findViewById<ImageView>(R.id.id_img_like)
                .setImageResource(R.drawable.img_like)
        } else {
            requireView().findViewById<ImageView>(R.id.id_img_like)
                .setImageResource(R.drawable.img_liked)
        }
    }

    /**
     * For a blurred picture, this resets lookCount, plays the ad chosen by ad_type and sends the
     * unlock request (type "1"); the picture stays blurred until suc answers. Otherwise the button
     * works as Next and moves one page on. ad_type and id must be non-null, or the !! throws.
     */
    fun unlock() {
        if (mList!![pos].is_vague== 1) {//需要解锁
            lookCount=0
            val jsonObject = JSONObject()
            jsonObject.put("id", mList!![pos].id)
            jsonObject.put("category", group)
            EventUtils.onEvent("wallpaper_bigimg_unlock", "", jsonObject)
            val adType = mList!![pos].ad_type
            playAd(adType!!, "unlock_ad")
            mPresenter?.imgLike(pos, mList!![pos].id!!, "1", "1")
        } else {
            val jsonObject = JSONObject()
            jsonObject.put("id", mList!![pos].id)
            jsonObject.put("category", group)
            EventUtils.onEvent("wallpaper_bigimg_next", "", jsonObject)
            requireView().findViewById<ViewPager>(R.id.id_pager_wall_paper)?.setCurrentItem(
                pos + 1,
                true
            )

        }
    }


    /**
     * The ad is started and the wallpaper set in the same click, without waiting for the ad to
     * end; blurred pictures get only a toast.
     */
    fun setPaper() {
        val jsonObject = JSONObject()
        jsonObject.put("id", mList!![pos].id)
        jsonObject.put("category", group)
        EventUtils.onEvent("wallpaper_bigimg_setwp", "", jsonObject)
        if (mList!![pos].is_vague!= 1) {
            val adType = mList!![pos].ad_type
            playAd(adType!!, "setpaper_ad")
            DonwloadSaveImg.setWallPaper(mActivity, mList!![pos].img_big.toString())

        } else {
            showToast("You need to unlock the picture first before you can set wallpaper")
        }
    }

    /**
     * Returns early when nothing is loaded, since every step below reads mList[pos].
     */
    fun downLoad() {
        if (mList == null || mList.isNullOrEmpty()) {
            return
        }
        val jsonObject = JSONObject()
        jsonObject.put("id", mList!![pos].id)
        jsonObject.put("category", group)
        EventUtils.onEvent("wallpaper_bigimg_download", "", jsonObject)
        // When the storage permissions have to be asked for, the download waits for the user's
        // answer in onRequestPermissionsResult.
        if (mList!![pos].is_vague != 1) {
            // The permission check comes before playAd, so the permission dialog and the ad are
            // both started by this click.
            val granted = requestPermission()
            val adType = mList!![pos].ad_type
            playAd(adType!!, "download_ad")
            if (granted) DonwloadSaveImg.downloadImg(mActivity, mList!![pos].img_big)
        } else {
            showToast("You need to unlock the picture first before you can download")
        }
    }

    /**
     * Asks for the opposite of the current state: is_like 0 sends "1" and any other value sends
     * "0"; the icon changes only when suc reports back.
     */
    fun like() {
        val jsonObject = JSONObject()
        jsonObject.put("id", mList!![pos].id)
        jsonObject.put("category", group)
        EventUtils.onEvent("wallpaper_bigimg_like", "", jsonObject)
        val flag = mList!![pos].is_like == 0
        mPresenter?.imgLike(pos, mList!![pos].id!!, "2", if (flag) "1" else "0")
    }

    /**
     * Returns true only when read and write storage are both already granted; otherwise the answer
     * arrives later through onRequestPermissionsResult.
     */
    private fun requestPermission(): Boolean {
        if (ActivityCompat.checkSelfPermission(
                mActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(
                mActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            Log.i("MXL", "-----------------permission ok")
            return true
        } else {
            // Read and write are requested together, with request code 1, only when either of
            // them is missing.
            requestPermissions(
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )
        }
        return false
    }

    /**
     * The user has answered the storage request of downLoad. The picture is saved then; from
     * Android 10 the gallery takes it without these permissions.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // pos is read when the answer arrives, so the picture saved is the page shown at that
        // moment.
        if (requestCode == 1 && !mList.isNullOrEmpty()) DonwloadSaveImg.downloadImg(mActivity, mList!![pos].img_big)
    }

    /**
     * ad_type 1 gives an interstitial, and any other value a rewarded ad in the same slot.
     */
    fun playAd(adtype: Int, slot_name: String) {
        if (adtype == 1) {
            showInsetAd(slot_name)
        } else {
            showAdmobRewardAd(slot_name)
        }
    }

}
