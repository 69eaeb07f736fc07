/*
 * Shows a vertically paged feed of videos, filtered by a horizontal row of category tags, and
 * plays them through one shared ExoPlayer. Each loaded video is appended to mvideoList and, at the
 * same index, to a ConcatenatingMediaSource, so a page position doubles as the player's window
 * index. When the snap helper settles on a page, setActive moves the single PlayerView into that
 * page and seeks the player to its item. On reaching the last loaded item it asks the presenter
 * for the next page, whose results arrive in setVideoResult. Switching tags empties the list,
 * adapter and media source before reloading, and interstitial ads and analytics events fire from
 * the tag, play, scrub and timed-interval paths.
 */
package com.synerel.main.activity

import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.TimeBar
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.syrerix.page.recycler.OnSnapHelperCurrentListener
import com.syrerix.page.recycler.RecyclerViewScrollerDetection
import com.synerel.main.R
import com.synerel.main.adapter.TagAdapter
import com.synerel.main.adapter.VideoPagerAdapter
import com.synerel.main.contract.VideoContract
import com.synerel.main.presenter.VideoPresenter
import com.renlabex.cms.ad.upload.Utils.AdmobManner
import com.renlabex.cms.common.Constant
import com.renlabex.cms.common.base.BaseFragment
import com.renlabex.cms.net.SettingPreference
import com.renlabex.cms.net.model.vpn.TagEntity
import com.renlabex.cms.net.model.vpn.VideoEntity
import com.renlabex.cms.utils.EventUtils
import com.renlabex.cms.utils.OnRecycleItemClickListener
import com.renlabex.cms.utils.RxBus
import com.renlabex.cms.widget.LoadingDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Calendar
import org.json.JSONObject

class VideoFragment : BaseFragment(), VideoContract.View,
    OnSnapHelperCurrentListener {

    private var mPresenter: VideoPresenter? = null
    private var mTagAdapter: TagAdapter? = null
    var mVideoAdapter: VideoPagerAdapter? = null
    private var mLoading: LoadingDialog? = null
    var currentView: View? = null
    /**
     * Index into mvideoList of the active page. setActive sets it, a tag switch resets it to 0,
     * and the like, play, pause and scrub events read it.
     */
    private var curpos = 0
    /**
     * Millisecond timestamp from Calendar of the last interval ad. It starts at 0 and only
     * playAdInterval updates it.
     */
    var lastAdTime = 0L;
    /**
     * Pages the video list one item at a time; recyclerViewScrollerDetection watches it to report
     * which page became active.
     */
    val snapHelper = PagerSnapHelper()
    val lineLayout: LinearLayoutManager by lazy {
        LinearLayoutManager(
            mActivity,
            LinearLayoutManager.VERTICAL,
            false
        )
    }
    /**
     * Built on first access, so mActivity must be available by then; onDestroy releases it.
     */
    val simpleExoPlayer: SimpleExoPlayer by lazy {
        SimpleExoPlayer.Builder(mActivity).build()
    }
    /**
     * Holds one progressive source per entry of mvideoList, in the same order, which lets
     * seekToDefaultPosition(position) pick the item shown at adapter position.
     */
    val concatMedia =
        ConcatenatingMediaSource()

    private var mvideoList: MutableList<VideoEntity>? = arrayListOf<VideoEntity>()
    /**
     * A single inflated view that setActive detaches from the previous page and adds to the new
     * one.
     */
    val playerView: PlayerView by lazy {
        View.inflate(mActivity, R.layout.view_exo_concat_video_play, null) as PlayerView
    }



    private var mSwitchTagObservable: Observable<Boolean>? = null
    val recyclerViewScrollerDetection = RecyclerViewScrollerDetection()
    override fun layoutID(): Int = R.layout.fragment_layout_video
    /**
     * Category name sent to the presenter and to every analytics event. It defaults to the first
     * configured category and stays empty when the config has none.
     */
    var video_tag: String? = ""
    /**
     * Holds the delayed interval-ad checks; disActive, the pause button and both destroy callbacks
     * clear it with removeCallbacksAndMessages(null).
     */
    var handler = Handler()
    /** The listeners setActive put on the shared time bar and on the active page's container. */
    private var scrubListener: TimeBar.OnScrubListener? = null
    /**
     * Remembered so the next setActive can remove this listener from the previous page's layout
     * before adding a new one.
     */
    private var attachListener: View.OnAttachStateChangeListener? = null
    private var attachedLayout: FrameLayout? = null
    override fun init(view: View?) {
        mPresenter = VideoPresenter(this)
        mLoading = LoadingDialog.getLoadingDialog(
            mActivity,
            getString(R.string.wait_ing),
            false,
            false
        )

        mTagAdapter =
            TagAdapter(mActivity, object : OnRecycleItemClickListener<TagEntity> {
                override fun onItemClick(convertView: View?, position: Int, data: TagEntity?) {
                    // Only tags flagged with show_ad equal to 1 trigger an interstitial on
                    // selection.
                    if (data?.show_ad == 1) showInsetAd("video_category_swith")
                    video_tag = data?.name
                    var obj = JSONObject()
                    obj.put("category", data?.name)
                    curpos = 0
                    EventUtils.onEvent("video_category_click", "", obj)
                    // The range end is read from mvideoList, so this must run before
                    // mvideoList.clear(). Example: 10 loaded videos removes sources 0 up to 10,
                    // exclusive, leaving the source empty for the new tag.
                    concatMedia.removeMediaSourceRange(
                        0,
                        mvideoList?.size ?: 0
                    )
                    mTagAdapter?.setPosition(position)
                    mVideoAdapter?.clear()
                    mvideoList?.clear()
                    Log.e("MXL", "mvideoList:" + mvideoList?.size)
                    // Passing true makes setVideoResult set the emptied concatMedia on the player
                    // again.
                    mPresenter?.getVideoList(true, data?.name.toString())
                }
            })


        requireView().findViewById<RecyclerView>(R.id.id_rl_video_tag).layoutManager =
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        requireView().findViewById<RecyclerView>(R.id.id_rl_video_tag).adapter = mTagAdapter
        val config = SettingPreference.getConfig()
        // When a config exists, the tag list is replaced with its categories rather than appended
        // to.
        config?.let {
            mTagAdapter?.clear()
            mTagAdapter?.appendToList(it.video_category_list)
        }
        if (!config?.video_category_list.isNullOrEmpty()) {
            video_tag = config?.video_category_list?.get(0)?.name
        }
        // The first page of the default tag is requested with true, so its results become the
        // player's media source.
        mPresenter?.getVideoList(true, video_tag)
        mVideoAdapter = VideoPagerAdapter(mActivity)
        initPlayer()
        requireView().findViewById<ImageView>(R.id.id_img_heart)?.setOnClickListener {
            likeVideo()
        }

        mSwitchTagObservable =
            RxBus.get().register(Constant.Key.RESULT_SWITHC_TAG, Boolean::class.java)

        // Pause playback when the switch event reports true
        mSwitchTagObservable?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
            {
                Log.e("MXL", "obj" + it)
                // Only a true event pauses playback; false only logs and does not resume.
                if (it) {
                    if (simpleExoPlayer.isPlaying) {
                        simpleExoPlayer.pause()
                    }
                } else {
                    Log.e("MXL", "继续播放")
                }

            },
            {}
        )

    }

    /**
     * Toggles the like flag locally and updates the heart before the presenter call; does nothing
     * while no video is loaded, and expects the video id to be non-null.
     */
    fun likeVideo() {
        if (!mvideoList.isNullOrEmpty()) {
            var obj = JSONObject()
            obj.put("id", mvideoList?.get(curpos)?.id)
            obj.put("category", video_tag)
            EventUtils.onEvent("video_like_click", "", obj)
        } else return
        // Any value other than 0 counts as liked, so the else branch clears the flag and sends the
        // unlike call.
        if (mvideoList?.get(curpos)?.is_like() == 0) {
            requireView().findViewById<ImageView>(R.id.id_img_heart)
                ?.setImageResource(R.drawable.heart_yellow)
            mvideoList?.get(curpos)?.set_like(1)
            mPresenter?.toLike(curpos, mvideoList?.get(curpos)?.id!!, "3", "1")
        } else {
            requireView().findViewById<ImageView>(R.id.id_img_heart)
                ?.setImageResource(R.drawable.heart_white)
            mvideoList?.get(curpos)?.set_like(0)
            mPresenter?.toLike(curpos, mvideoList?.get(curpos)?.id!!, "3", "0")
        }
    }


    fun initPlayer() {
        // Loops the current item instead of advancing through the concatenated sources; moving to
        // another video happens only through setActive's seek.
        simpleExoPlayer.repeatMode = Player.REPEAT_MODE_ONE
        playerView.player = simpleExoPlayer
        // The first rendered frame ends the loading dialog that setActive shows and swaps the
        // active page's cover image for its video container.
        simpleExoPlayer.addAnalyticsListener(object : AnalyticsListener {
            override fun onRenderedFirstFrame(
                eventTime: AnalyticsListener.EventTime,
                output: Any,
                renderTimeMs: Long
            ) {
                super.onRenderedFirstFrame(eventTime, output, renderTimeMs)
                Log.e("MXl", "onRenderedFirstFrame")
                mLoading?.dismiss()
                val imageView = currentView?.findViewById(R.id.id_img_cover) as ImageView?
                val frameLayout = currentView?.findViewById(R.id.mvideo) as FrameLayout?
                imageView?.visibility = View.INVISIBLE
                frameLayout?.visibility = View.VISIBLE
            }
        })

        requireView().findViewById<RecyclerView>(R.id.video_recycle).layoutManager = lineLayout
        requireView().findViewById<RecyclerView>(R.id.video_recycle).adapter = mVideoAdapter
        // Attaching the snap helper before handing it to the scroller detection lets snaps reach
        // setActive and disActive on this fragment.
        snapHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.video_recycle))
        recyclerViewScrollerDetection.currentListener = this
        recyclerViewScrollerDetection.attachToSnapHelper(snapHelper)
        recyclerViewScrollerDetection.addOnScrollListener(requireView().findViewById<RecyclerView>(R.id.video_recycle))
    }


    /**
     * z is true for the first page of a tag. Example: a first page of 10 fills sources 0 to 9 and
     * is set on the player; a later page of 10 with z false appends sources 10 to 19 to the
     * already attached concatMedia.
     */
    override fun setVideoResult(z: Boolean, result: List<VideoEntity>) {
        Log.e("MXL", "mvideoList.size" + mvideoList?.size)
        result?.let {
            mvideoList?.addAll(result)
        }


        result?.forEach {
            // Sources are added in result order, the same order used for mvideoList and the
            // adapter, which keeps indexes aligned.
            concatMedia.addMediaSource(getMediaSource(it.video_url))
        }


        if (z) simpleExoPlayer.setMediaSource(concatMedia)
        // Called on every result, so each loaded page also restarts playback through play() below.
        simpleExoPlayer.prepare()
        mVideoAdapter?.appendToList(result)
        simpleExoPlayer.play()
    }

    private fun getMediaSource(url: String?): MediaSource {
        // A new bandwidth meter and data source factory are built per URL; the user agent is
        // derived from the app's package name.
        val bandwidthMeter: DefaultBandwidthMeter =
            DefaultBandwidthMeter.Builder(mActivity).build()
        //创建DefaultDataSourceFactory ,并设置UA
        val dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(
            mActivity,
            Util.getUserAgent(
                mActivity,
                mActivity?.getPackageName().toString()
            ),
            bandwidthMeter
        )
        // A progressive source plays a single media file per URL rather than an adaptive stream.
        val mediaSource: MediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(
                (MediaItem.Builder().setMediaMetadata(MediaMetadata.Builder().build())
                    .setUri(Uri.parse(url)).build())
            )
        return mediaSource
    }

    //    OnSnapHelperCurrentListener
    override fun disActive(
        detachedView: View?,
        detachedPosition: Int
    ) {
        // A null view is ignored. Otherwise the page must contain both id_img_cover and mvideo,
        // because the casts below are non-nullable.
        if (detachedView == null) {return}
        val imageView = detachedView.findViewById(R.id.id_img_cover) as ImageView
        val frameLayout = detachedView.findViewById(R.id.mvideo) as FrameLayout
        imageView.visibility = View.VISIBLE
        frameLayout.visibility = View.INVISIBLE
        if (simpleExoPlayer.isPlaying) {
            simpleExoPlayer.pause()
        }
        Log.e("MXL", "disActive")
        // Cancels any pending interval-ad check scheduled while this page was playing.
        handler.removeCallbacksAndMessages(null)
    }

    override fun setActive(
        currentView: View?,
        position: Int,
        previousView: View,
        previousPosition: Int
    ) {
        Log.e("MXL", "setActive:position=" + position + "previousPosition=" + previousPosition)
        // Stays visible until onRenderedFirstFrame dismisses it.
        mLoading?.show()
        this.currentView = currentView
        // Move the shared player view into the page that became active
        val videoLayout = currentView?.findViewById(R.id.mvideo) as FrameLayout?
        val parent = playerView.parent as FrameLayout?
        if (parent != null) {
            // A view can have only one parent, so it must be detached from the old page before
            // addView below.
            parent.removeView(playerView)
        }
        videoLayout?.removeAllViews()
        videoLayout?.addView(playerView)
        val playButton = playerView.findViewById<ImageView>(R.id.exo_play)
        val pauseButton = playerView.findViewById<ImageView>(R.id.exo_pause)
        val seekBar = playerView.findViewById<DefaultTimeBar>(R.id.exo_progress)
        // setOnClickListener replaces the handler set by the previous setActive, so the shared
        // buttons keep exactly one handler each.
        playButton?.setOnClickListener {
            showInsetAd("click_play_look_ad")
            if (!mvideoList.isNullOrEmpty()) {
                var obj = JSONObject()
                obj.put("id", mvideoList?.get(curpos)?.id)
                obj.put("category", video_tag)
                EventUtils.onEvent("video_play_click", "", obj)
            }
            if (!simpleExoPlayer.isPlaying) {
                simpleExoPlayer.play()
                // Interval ads are scheduled only when the configured interval is positive.
                if (Constant.Switch.video_play_ad_interval > 0)
                    playAdInterval(Calendar.getInstance().getTimeInMillis())
            }
        }
        pauseButton?.setOnClickListener {
            if (!mvideoList.isNullOrEmpty()) {
                var obj = JSONObject()
                obj.put("id", mvideoList?.get(curpos)?.id)
                obj.put("category", video_tag)
                EventUtils.onEvent("video_suspend_click", "", obj)
            }
            if (simpleExoPlayer.isPlaying) {
                simpleExoPlayer.pause()
            }
            // Pausing also drops any pending interval-ad check.
            handler.removeCallbacksAndMessages(null)
        }
        // Drops the listener from the layout it was added to before tracking the new page's
        // layout.
        attachListener?.let { attachedLayout?.removeOnAttachStateChangeListener(it) }
        attachedLayout = videoLayout
        attachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
                Log.e("MXL", "onViewAttachedToWindow:" + v)
            }

            override fun onViewDetachedFromWindow(v: View?) {
                Log.e("MXL", "onViewDetachedFromWindow:" + v)
            }
        }
        videoLayout?.addOnAttachStateChangeListener(attachListener!!)

        // DefaultTimeBar keeps every listener added, so the previous one is removed first to avoid
        // firing the scrub event once per page visited.
        scrubListener?.let { seekBar?.removeListener(it) }
        scrubListener = object : TimeBar.OnScrubListener {
            override fun onScrubStart(timeBar: TimeBar, position: Long) {}

            override fun onScrubMove(
                timeBar: TimeBar,
                position: Long
            ) {
            }

            override fun onScrubStop(
                timeBar: TimeBar,
                position: Long,
                canceled: Boolean
            ) {
                var obj = JSONObject()
                obj.put("id", mvideoList?.get(curpos)?.id)
                obj.put("category", video_tag)
                EventUtils.onEvent("video_progress_change", "", obj)
                // The scrub ad is shown only when the progress-ad switch equals 1.
                if (Constant.Switch.video_progress_ad_switch == 1) showInsetAd("move_progress_ad")
            }

        }
        seekBar?.addListener(scrubListener!!)

        // Pauses before moving the player to the new item.
        if (simpleExoPlayer.isPlaying) {
            simpleExoPlayer.pause()
        }
        curpos = position
        if (!mvideoList.isNullOrEmpty()) {
            var obj = JSONObject()
            obj.put("id", mvideoList?.get(curpos)?.id)
            obj.put("category", video_tag)
            EventUtils.onEvent("video_thumb_show", "", obj)
        }
        // Example: with 10 videos loaded, activating position 9 gives 10, which matches the list
        // size and requests the next page with false, so it is appended to the current source.
        val pagesize = position + 1
        Log.e("MXL", "pagesize:" + pagesize + "mvideoList?.size:" + mvideoList?.size)
        // Load the next page once the last loaded video becomes active
        if (mvideoList?.size == pagesize) {


            mPresenter?.getVideoList(false, video_tag)

        }
        // A null entry, as with an empty list, shows the liked heart because only an explicit 0
        // selects the white one.
        setHeartStatus(mvideoList?.get(curpos))
        // Starts the new item from its default position; the window index equals the adapter
        // position because of the aligned ordering.
        simpleExoPlayer.seekToDefaultPosition(position)
    }


    fun setHeartStatus(videoEntity: VideoEntity?) {
        val heartView = requireView().findViewById<ImageView>(R.id.id_img_heart)
        // Only 0 means not liked; null entities and any other value get the yellow heart.
        if (videoEntity?.is_like() == 0) {
            heartView?.setImageResource(R.drawable.heart_white)
        } else {
            heartView?.setImageResource(R.drawable.heart_yellow)
        }
    }


    /**
     * Skips play on the first onResume, since the initial load starts playback itself in
     * setVideoResult; later resumes restart playback.
     */
    var first_load_video = false
    override fun onResume() {
        super.onResume()
        if (first_load_video) {
            simpleExoPlayer.play()
        }
        first_load_video = true

    }

    override fun onPause() {
        super.onPause()
        simpleExoPlayer.pause()

    }

    /**
     * Releases the player and clears pending ad checks before detaching the scroll detection and
     * unregistering the tag-switch stream.
     */
    override fun onDestroy() {
        super.onDestroy()
        simpleExoPlayer.release()
        handler.removeCallbacksAndMessages(null)
        recyclerViewScrollerDetection.detachToSnapHelper()
        RxBus.get().unregister(Constant.Key.RESULT_SWITHC_TAG, mSwitchTagObservable!!)
    }

    override fun setEmptyView() {
    }

    override fun suc(pos: Int, type: String, status: String?) {

    }


    /**
     * Logs the ad request event before asking AdmobManner to show the interstitial for the given
     * slot.
     */
    fun showInsetAd(slot_name: String) {
        EventUtils.onEvent("ad_show_request")
        AdmobManner.showInterAd(mActivity, slot_name, "wallpaper")
    }

    /**
     * Checks once after the interval delay, comparing the click time passed in, not the time the
     * check runs, against lastAdTime. Each play click posts another check.
     */
    fun playAdInterval(playTime: Long) {
        handler.postDelayed({
            // Shows an ad only if more than the interval has passed since the last one;
            // lastAdTime is 0 at first, so the first check always passes. Example: interval
            // 30000, last ad at t, play at t+20000 gives 20000, so no ad.
            if (playTime - lastAdTime > Constant.Switch.video_play_ad_interval) {
                // Clearing all callbacks here also drops any other interval checks still pending
                // from earlier play clicks.
                lastAdTime = playTime
                showInsetAd("video_interval_ad")
                handler.removeCallbacksAndMessages(null)
            }
        }, Constant.Switch.video_play_ad_interval.toLong())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending ad checks are cancelled with the view so they do not run after it is gone.
        handler.removeCallbacksAndMessages(null)
    }

}
