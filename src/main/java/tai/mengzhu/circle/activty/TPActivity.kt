/*
 * Casts a chosen image list, a video or an audio file to a renderer through the app-wide
 * dLNAPlayer, and offers play/pause, mute and exit controls. init reads TYPE from the intent and
 * hands off to startImage, startVideo or startAudio. Each of these builds a MediaInfo from the
 * media path, calls setDataSource and then start, and sets isTp once start succeeds, which unlocks
 * the play button and the exit dialog. In image mode a slideshow can run: getTime turns the
 * AUTO_PLAY index into a delay, and each successful cast moves position on and schedules nextImage
 * on topBar.
 */
package tai.mengzhu.circle.activty

import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.WindowManager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.quexin.pickmedialib.MediaModel
import com.toupin.lib.screening.bean.MediaInfo
import com.toupin.lib.screening.listener.DLNAControlCallback

import kotlinx.android.synthetic.main.activity_tp.*

import org.fourthline.cling.model.action.ActionInvocation
import org.fourthline.cling.support.model.PositionInfo

import tai.mengzhu.circle.App
import tai.mengzhu.circle.R
import tai.mengzhu.circle.ad.AdActivity

/**
 * 投影页面
 */
class TPActivity : AdActivity() {
    /**
     * Becomes true only when a start call reports success. Until then play/pause taps are ignored
     * and back leaves without asking.
     */
    internal var isTp = false
    /**
     * TYPE from the intent: 1 means images, 2 video and 3 audio. It is also sent as
     * MediaInfo.mediaType. Any other value starts no cast.
     */
    private var type = 0
    /**
     * Index into modelList of the image to cast. After the last index it wraps to 0.
     */
    private var position = 0
    /**
     * Slideshow delay in milliseconds, set by getTime. A value of 0 means the cast stays on one
     * image.
     */
    private var time = 0L
    /**
     * For video the first value comes from the IS_MUTE extra. For audio it starts as false. The
     * mute button flips it in both modes.
     */
    private var isMute = false
    /**
     * This page's own view of whether the renderer is playing. It decides whether a tap sends
     * pause or play.
     */
    private var isPlay = false
    /**
     * Raw AUTO_PLAY index, read only by getTime.
     */
    private var autoPlayPosition = 0
    /**
     * The single video or audio item. It is unused in image mode, which reads modelList instead.
     */
    private var model: MediaModel? = null
    private var modelList: ArrayList<MediaModel> = ArrayList()
    /** The slideshow's pending cast of the next image, removed when the user leaves. */
    private val nextImage = Runnable { startImage() }

    override fun getContentViewId(): Int {
        return R.layout.activity_tp
    }

    /**
     * The early returns for an empty list or a null model happen before showLoading. So the page
     * opens with no loading dialog and no cast.
     */
    override fun init() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        showSecondPageAd_TwoBanner(bannerView, bannerView2)
        type = intent.getIntExtra("TYPE", 0)
        when (type) {
            1 -> {
                topBar.setTitle("投图片")
                // A missing extra becomes an empty list, which the next check turns away.
                modelList = intent.getParcelableArrayListExtra("MODEL_LIST") ?: ArrayList()
                if (modelList.size == 0) return
                autoPlayPosition = intent.getIntExtra("AUTO_PLAY", 0)
                showLoading("正在准备投屏")
                // Must run before startImage, because the first successful start reads time to
                // decide whether to schedule the next image.
                getTime()
                startImage()
            }
            2 -> {
                topBar.setTitle("投视频")
                model = intent.getParcelableExtra("MODEL")
                if (model == null) return
                isMute = intent.getBooleanExtra("IS_MUTE", false)
                showLoading("正在准备投屏")
                startVideo()
            }
            3 -> {
                topBar.setTitle("投音频")
                model = intent.getParcelableExtra("MODEL")
                if (model == null) return
                showLoading("正在准备投屏")
                startAudio()
            }
        }
    }

    /**
     * Shows the controller and a fixed audio icon, starts the cast and then wires the play and
     * mute buttons. The listeners are attached at once but act only after isTp turns true.
     */
    private fun startAudio() {
        try {
            cl_video_controller.visibility = View.VISIBLE
            val path = model!!.path
            iv_image.setImageResource(R.mipmap.ic_audio_icon_5)
            val info = MediaInfo()

            if (!TextUtils.isEmpty(path)) {
                // The id is the path's bytes in Base64 with NO_WRAP, so it is one line with no
                // newline, and the same path always gives the same id. An empty path leaves both
                // mediaId and uri unset.
                info.mediaId = Base64.encodeToString(path!!.toByteArray(), Base64.NO_WRAP)
                info.uri = path
            }
            info.mediaName = model!!.name
            info.mediaType = type
            // start casts whatever source was set last, so setDataSource has to come first.
            App.getContext().dLNAPlayer.setDataSource(info)
            App.getContext().dLNAPlayer.start(object : DLNAControlCallback {
                override fun onSuccess(invocation: ActionInvocation<*>?) {
                    hideLoading()
                    // Marks the session as live. Both start modes begin as playing, which matches
                    // the pause icon expected by the play button.
                    isTp = true
                    isPlay = true
                }

                override fun onReceived(
                    invocation: ActionInvocation<*>?,
                    vararg obj: Any?
                ) {
                    Log.i("8899", "onReceived: $obj")
                }

                override fun onFailure(
                    invocation: ActionInvocation<*>?,
                    errorCode: Int,
                    errorMsg: String?
                ) {
                    // A failed start ends the page, so the user has to retry from the previous
                    // screen.
                    ToastUtils.showLong("投屏错误，请重试")
                    finish()
                    hideLoading()
                }
            })
            iv_play.setOnClickListener {
                if (!isTp) return@setOnClickListener
                // The flag and icon flip before the player answers, and a failure flips them
                // back. The icon shows the action the next tap will take: ic_play while paused,
                // ic_pause while playing.
                if (isPlay) {
                    isPlay = false
                    iv_play.setImageResource(R.mipmap.ic_play)
                    App.getContext().dLNAPlayer.pause(object : DLNAControlCallback {
                        override fun onSuccess(invocation: ActionInvocation<*>?) {
                        }

                        override fun onReceived(
                            invocation: ActionInvocation<*>?,
                            vararg obj: Any?
                        ) {
                        }

                        override fun onFailure(
                            invocation: ActionInvocation<*>?,
                            errorCode: Int,
                            errorMsg: String?
                        ) {
                            runOnUiThread {
                                isPlay = true
                                iv_play.setImageResource(R.mipmap.ic_pause)
                            }
                        }
                    })
                } else {
                    isPlay = true
                    iv_play.setImageResource(R.mipmap.ic_pause)
                    App.getContext().dLNAPlayer.play(object : DLNAControlCallback {
                        override fun onSuccess(invocation: ActionInvocation<*>?) {
                        }

                        override fun onReceived(
                            invocation: ActionInvocation<*>?,
                            vararg obj: Any?
                        ) {
                        }

                        override fun onFailure(
                            invocation: ActionInvocation<*>?,
                            errorCode: Int,
                            errorMsg: String?
                        ) {
                            runOnUiThread {
                                isPlay = false
                                iv_play.setImageResource(R.mipmap.ic_play)
                            }
                        }
                    })
                }
            }
            // The flag and the toast change before mute is sent. onFailure is empty, so the flag
            // keeps its new value whatever the renderer answers.
            iv_mute.setOnClickListener {
                isMute = if (isMute) {
                    ToastUtils.showLong("取消静音")
                    false
                } else {
                    ToastUtils.showLong("已静音")
                    true
                }
                App.getContext().dLNAPlayer.mute(isMute, object : DLNAControlCallback {
                    override fun onSuccess(invocation: ActionInvocation<*>?) {
                    }

                    override fun onReceived(
                        invocation: ActionInvocation<*>?,
                        vararg obj: Any?
                    ) {
                    }

                    override fun onFailure(
                        invocation: ActionInvocation<*>?,
                        errorCode: Int,
                        errorMsg: String?
                    ) {
                    }
                })
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Works like startAudio, but the preview is the video itself loaded by Glide from the path.
     * After start succeeds it also applies the requested mute and, after a delay, asks for the
     * playback position.
     */
    private fun startVideo() {
        try {
            cl_video_controller.visibility = View.VISIBLE
            val path = model!!.path
            Glide.with(mContext).load(path).into(iv_image)
            val info = MediaInfo()

            if (!TextUtils.isEmpty(path)) {
                info.mediaId = Base64.encodeToString(path!!.toByteArray(), Base64.NO_WRAP)
                info.uri = path
            }
            info.mediaName = model!!.name
            info.mediaType = type
            App.getContext().dLNAPlayer.setDataSource(info)
            App.getContext().dLNAPlayer.start(object : DLNAControlCallback {
                override fun onSuccess(invocation: ActionInvocation<*>?) {
                    hideLoading()
                    isTp = true
                    isPlay = true
                    // The mute from IS_MUTE is sent only after start succeeds, so it reaches the
                    // session that was just opened.
                    if (isMute) {
                        ToastUtils.showLong("已静音播放")
                        App.getContext().dLNAPlayer.mute(isMute, object : DLNAControlCallback {
                            override fun onSuccess(invocation: ActionInvocation<*>?) {
                            }

                            override fun onReceived(
                                invocation: ActionInvocation<*>?,
                                vararg obj: Any?
                            ) {
                            }

                            override fun onFailure(
                                invocation: ActionInvocation<*>?,
                                errorCode: Int,
                                errorMsg: String?
                            ) {
                            }
                        })
                    }
                    // Three seconds after a successful start it asks once for position info. The
                    // reply is logged only when the first received object is a PositionInfo.
                    // Nothing on screen uses it.
                    iv_play.postDelayed({
                        App.getContext().dLNAPlayer.getPositionInfo(object : DLNAControlCallback {
                            override fun onSuccess(invocation: ActionInvocation<*>?) {
                            }

                            override fun onReceived(
                                invocation: ActionInvocation<*>?,
                                vararg obj: Any?
                            ) {
                                if (obj.isNotEmpty() && obj[0] is PositionInfo) {
                                    LogUtils.d(obj[0])
                                }
                            }

                            override fun onFailure(
                                invocation: ActionInvocation<*>?,
                                errorCode: Int,
                                errorMsg: String?
                            ) {
                            }
                        })
                    }, 3000)
                }

                override fun onReceived(
                    invocation: ActionInvocation<*>?,
                    vararg obj: Any?
                ) {
                    // Logs the array reference itself, not its contents.
                    Log.i("8899", "onReceived: $obj")
                }

                override fun onFailure(
                    invocation: ActionInvocation<*>?,
                    errorCode: Int,
                    errorMsg: String?
                ) {
                    ToastUtils.showLong("投屏错误，请重试")
                    finish()
                    hideLoading()
                }
            })
            // Same optimistic play/pause toggle as in startAudio. The icon and flag flip first,
            // and only a failure reverts them on the UI thread.
            iv_play.setOnClickListener {
                if (!isTp) return@setOnClickListener
                if (isPlay) {
                    isPlay = false
                    iv_play.setImageResource(R.mipmap.ic_play)
                    App.getContext().dLNAPlayer.pause(object : DLNAControlCallback {
                        override fun onSuccess(invocation: ActionInvocation<*>?) {
                        }

                        override fun onReceived(
                            invocation: ActionInvocation<*>?,
                            vararg obj: Any?
                        ) {
                        }

                        override fun onFailure(
                            invocation: ActionInvocation<*>?,
                            errorCode: Int,
                            errorMsg: String?
                        ) {
                            runOnUiThread {
                                isPlay = true
                                iv_play.setImageResource(R.mipmap.ic_pause)
                            }
                        }
                    })
                } else {
                    isPlay = true
                    iv_play.setImageResource(R.mipmap.ic_pause)
                    App.getContext().dLNAPlayer.play(object : DLNAControlCallback {
                        override fun onSuccess(invocation: ActionInvocation<*>?) {
                        }

                        override fun onReceived(
                            invocation: ActionInvocation<*>?,
                            vararg obj: Any?
                        ) {
                        }

                        override fun onFailure(
                            invocation: ActionInvocation<*>?,
                            errorCode: Int,
                            errorMsg: String?
                        ) {
                            runOnUiThread {
                                isPlay = false
                                iv_play.setImageResource(R.mipmap.ic_play)
                            }
                        }
                    })
                }
            }
            // Same mute toggle as in startAudio. The local flag is not reverted if the call fails.
            iv_mute.setOnClickListener {
                isMute = if (isMute) {
                    ToastUtils.showLong("取消静音")
                    false
                } else {
                    ToastUtils.showLong("已静音")
                    true
                }
                App.getContext().dLNAPlayer.mute(isMute, object : DLNAControlCallback {
                    override fun onSuccess(invocation: ActionInvocation<*>?) {
                    }

                    override fun onReceived(
                        invocation: ActionInvocation<*>?,
                        vararg obj: Any?
                    ) {
                    }

                    override fun onFailure(
                        invocation: ActionInvocation<*>?,
                        errorCode: Int,
                        errorMsg: String?
                    ) {
                    }
                })
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Casts modelList[position] and shows the same image on the phone through Glide. With a
     * slideshow delay, each success moves position on and posts nextImage, which calls this method
     * again. Each cast's success schedules the next, so the loop runs until back is confirmed or a
     * start fails. Example: three images and time 5000 give 0, 1, 2, 0, … Each step begins 5 s
     * after the previous success, so the real interval is 5 s plus the start latency.
     */
    private fun startImage() {
        try {
            val path = modelList[position].path
            Glide.with(mContext).load(path).into(iv_image)
            val info = MediaInfo()

            if (!TextUtils.isEmpty(path)) {
                info.mediaId = Base64.encodeToString(path!!.toByteArray(), Base64.NO_WRAP)
                info.uri = path
            }
            // The name is read by index again rather than through path, so a change in position
            // would give a mismatched name and uri.
            info.mediaName = modelList[position].name
            info.mediaType = type
            App.getContext().dLNAPlayer.setDataSource(info)
            App.getContext().dLNAPlayer.start(object : DLNAControlCallback {
                override fun onSuccess(invocation: ActionInvocation<*>?) {
                    hideLoading()
                    isTp = true
                    // With time at 0 position never moves, so the renderer keeps the first chosen
                    // image.
                    if (type == 1 && time > 0) {
                        // Wraps after the last index. Example: size 3 and position 2 gives 0;
                        // position 1 gives 2. A single-image list keeps re-casting index 0.
                        position = if (position == modelList.size - 1) {
                            0
                        } else {
                            position += 1
                            position
                        }
                        // Posted on topBar, the view on which doOnBackPressed calls
                        // removeCallbacks, so that call can cancel the pending slide.
                        topBar.postDelayed(nextImage, time)
                    }
                }

                override fun onReceived(
                    invocation: ActionInvocation<*>?,
                    vararg obj: Any?
                ) {
                    // Logs the array reference only, as in the other start callbacks.
                    Log.i("8899", "onReceived: $obj")
                }

                override fun onFailure(
                    invocation: ActionInvocation<*>?,
                    errorCode: Int,
                    errorMsg: String?
                ) {
                    ToastUtils.showLong("投屏错误，请重试")
                    finish()
                    hideLoading()
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Maps the picker index to milliseconds. Example: 2 gives 5000, so images change about every 5
     * s. Index 0 and any value outside 0..5 give 0, which means no slideshow.
     */
    private fun getTime() {
        time = when (autoPlayPosition) {
            0 -> 0
            1 -> 3000
            2 -> 5000
            3 -> 8000
            4 -> 10000
            5 -> 15000
            else -> 0
        }
    }

    override fun doOnBackPressed() {
        // While casting, back asks for confirmation first. Confirming ends the slideshow, sends
        // stop, and closes the page when stop answers, even if the device failed or has gone.
        if (isTp) {
            QMUIDialog.MessageDialogBuilder(this)
                .setMessage("是否退出投屏？")
                .addAction("取消") { dialog, _ ->
                    dialog.dismiss()
                }.addAction("确定") { dialog, _ ->
                    dialog.dismiss()
                    // The pending slide is removed before stop is sent. Otherwise it could fire
                    // and start a fresh cast while the session is being torn down.
                    topBar.removeCallbacks(nextImage)
                    App.getContext().dLNAPlayer.stop(object : DLNAControlCallback {
                        override fun onSuccess(invocation: ActionInvocation<*>?) {
                            finish()
                        }

                        override fun onReceived(
                            invocation: ActionInvocation<*>?,
                            vararg obj: Any?
                        ) {
                        }

                        override fun onFailure(
                            invocation: ActionInvocation<*>?,
                            errorCode: Int,
                            errorMsg: String?
                        ) {
                            finish()
                        }
                    })

                }.show()
        } else {
            // When no cast is live, back uses the base class behaviour with no confirmation.
            super.doOnBackPressed()
        }
    }
}
