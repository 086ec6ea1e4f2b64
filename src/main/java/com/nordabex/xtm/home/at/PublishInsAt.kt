/*
 * Drives a screen for writing a post or editing an existing one, with a four-column picture grid
 * and a text box. Intent extras fill the edit fields, and the view model factory reads them, so
 * they only reach the view model if initExtras has already run. The view model's publishEvent,
 * textLengthEvent and refreshEvent are observed to return a result, move the cursor and recolor
 * the right-hand action text. Picked pictures come back through onActivityResult. The back key and
 * the toolbar home button both read stored edit-right JSON to decide whether to warn before
 * leaving.
 */
package com.nordabex.xtm.home.at

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.UserStore
import app.util3.DialogHelper
import app.util3.ResourceUtils
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.manager.PictureCacheManager
import com.nordabex.xtm.BR
import com.nordabex.xtm.R
import com.nordabex.xtm.base.view.BaseInjectActivity
import com.nordabex.xtm.bean.EditRightDetailVO
import com.nordabex.xtm.bean.PublishInsBean
import com.nordabex.xtm.databinding.PublishInsAtBinding
import com.nordabex.xtm.home.vm.PublishInsVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PublishInsAt : BaseInjectActivity<PublishInsAtBinding, PublishInsVM>() {
    private var isEditMode = false
    private var iconList: List<String>? = null
    private var forumContent: String? = null
    private var privacyType: String? = null
    private var forumId: String? = null

    companion object {
        /**
         * Puts the bean under the "SCAN_RESULT" key with RESULT_OK, so the caller must read that
         * same key, and then closes this screen.
         */
        fun returnResult(activity: PublishInsAt, bean: PublishInsBean?) {
            val returnIntent = Intent()
            returnIntent.putExtra("SCAN_RESULT", bean) // 使用固定的键
            activity.setResult(Activity.RESULT_OK, returnIntent)
            activity.finish()
        }


        // 延迟后在主线程移动输入框光标
        fun scheduleCursorMove(activity: PublishInsAt, position: Int) {
            // The coroutine waits 50 ms off the main thread and then switches to Main, because the
            // EditText may only be touched there; GlobalScope ties this work to no lifecycle.
            GlobalScope.launch(Dispatchers.IO) {
                delay(50)
                withContext(Dispatchers.Main) {
                    val contentEditText = activity.findViewById<EditText>(R.id.et_write)
                    contentEditText.setSelection(position)
                }
            }
        }

        /**
         * Turns tv_right to the active color BC9A7A when there is content and to the grey 747A80
         * otherwise. In edit mode it checks the live EditText; otherwise both draft-photo branches
         * test the stored draft text the same way.
         */
        fun updateRightTextColor(activity: PublishInsAt, unit: Unit) {
            if (activity.isEditMode) {
                if (activity.findViewById<EditText>(R.id.et_write).text.isNotEmpty()) {
                    activity.findViewById<TextView>(R.id.tv_right)
                        .setTextColor(ResourceUtils.getColor(R.color.color_BC9A7A))
                } else {
                    activity.findViewById<TextView>(R.id.tv_right)
                        .setTextColor(ResourceUtils.getColor(R.color.color_747A80))
                }
            } else {
                if (!UserStore.getDraftPhoto().equals("")) {
                    if (UserStore.getDraft()?.trim() != "") activity.findViewById<TextView>(R.id.tv_right)
                        .setTextColor(ResourceUtils.getColor(R.color.color_BC9A7A))
                    else activity.findViewById<TextView>(R.id.tv_right)
                        .setTextColor(ResourceUtils.getColor(R.color.color_747A80))
                } else {
                    // The trimmed draft is compared with "": a draft of "  " trims to "" and gives
                    // grey, while a null draft yields null, which is not "", and so gives the
                    // active color.
                    if (UserStore.getDraft()?.trim() != "") activity.findViewById<TextView>(R.id.tv_right)
                        .setTextColor(ResourceUtils.getColor(R.color.color_BC9A7A))
                    else activity.findViewById<TextView>(R.id.tv_right)
                        .setTextColor(ResourceUtils.getColor(R.color.color_747A80))
                }
            }
        }

    }

    // 初始化当前页面的layout布局
    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.publish_ins_at
    }

    // 绑定的viewModel变量id
    override fun getViewModelId(): Int {
        return BR.viewModel
    }

    override fun provideViewModel(): PublishInsVM {
        // The edit fields are captured once when the factory is built; changing them later does
        // not reach an existing view model.
        val factory = PublishInsVM.PublishInsVMFactory(isEditMode,iconList,forumContent,privacyType,forumId)
        return ViewModelProvider(this, factory).get(PublishInsVM::class.java)
    }

    override fun initExtras() {
        super.initExtras()
        val extras = intent.extras
        if (extras != null) {
            // Any non-null extras bundle switches to edit mode, even when none of these keys is
            // present.
            isEditMode = true
            iconList = extras.getStringArrayList("iconList")
            // getString returns null for a missing key, and toString then stores the text "null"
            // rather than null.
            forumContent = extras.getString("forum_content").toString()
            privacyType = extras.getString("privacy_type").toString()
            forumId = extras.getString("forum_id").toString()
        }
    }


    override fun initViewObservable() {
        super.initViewObservable()

        //如果Item能够确定大小,就设置它true.这样RV就不用随着它的内容变化而再去计算容器的大小,以提升性能
        findViewById<RecyclerView>(R.id.rv_pictures).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_pictures).isNestedScrollingEnabled = false
        // Four pictures per row.
        findViewById<RecyclerView>(R.id.rv_pictures).layoutManager =
            GridLayoutManager(this, 4)
        findViewById<EditText>(R.id.et_write).requestFocus()
        // Each published bean is sent straight back to the caller, which also finishes this
        // screen.
        viewModel?.publishEvent?.observe(this) {
            returnResult(this, it)
        }
        // The emitted number becomes the cursor position after the delay.
        viewModel?.textLengthEvent?.observe(this) {
            scheduleCursorMove(this, it)
        }
        viewModel?.refreshEvent?.observe(this) {
            // call() delivers null, not Unit
            updateRightTextColor(this, Unit)
        }
    }

    // PictureSelector返回的图片返回到这里执行
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks are ignored. Camera shots and gallery picks both hand their whole
        // selection list to replaceMedia.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                //图片
                PictureConfig.REQUEST_CAMERA, PictureConfig.CHOOSE_REQUEST -> {
                    // 图片选择
                    val list = PictureSelector.obtainSelectorList(data)
                    viewModel?.replaceMedia(list)
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        val llRootView: LinearLayout = findViewById(R.id.llRootView)
        val vto = llRootView.getViewTreeObserver()
        vto.removeOnGlobalLayoutListener(null)
        // 删除图片选择框资源缓存
        PictureCacheManager.deleteCacheDirFile(this, SelectMimeType.ofImage())
        PictureCacheManager.deleteAllCacheDirFile(this)
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is always consumed here, and every branch leaves the screen either at once
        // or after confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isEditMode) {
                // Only an edit-mode screen with non-empty stored edit-forum JSON can show the
                // warning; otherwise it finishes at once.
                if (UserStore.getEditForum() != null && !UserStore.getEditForum().equals("")) {
                    val gson = Gson()
                    val detailVO = gson.fromJson(
                        UserStore.getEditForum(),
                        EditRightDetailVO::class.java
                    )
                    // For example, JSON with edit_right_type 1 exits without a prompt, while type
                    // 0 opens the dialog.
                    if (detailVO != null && detailVO.edit_right_type == 1) {
                        onBackPressed()
                    } else {
                        DialogHelper.showPromptDialog(
                            this, "提示",
                            "直接退出将放弃本次修改的机会，下次仍需要重新获取 ", "我再想想", "确认退出",
                            object : DialogHelper.OnSelectListener {
                                override fun onSelect(str: String) {
                                    // The screen finishes only when the dialog reports "right";
                                    // any other choice keeps the user here.
                                    if (str == "right") finish()
                                }
                            })
                    }
                } else finish()
            } else finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Mirrors the back-key logic for the toolbar home button, but every exit path, including a
     * confirmed dialog, goes through onBackPressed instead of finish.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (isEditMode) {
                if (UserStore.getEditForum() != null && !UserStore.getEditForum()
                        .equals("")
                ) {
                    val gson = Gson()
                    val detailVO = gson.fromJson(
                        UserStore.getEditForum(),
                        EditRightDetailVO::class.java
                    )
                    if (detailVO != null && detailVO.edit_right_type == 1) {
                        onBackPressed()
                    } else {
                        DialogHelper.showPromptDialog(
                            this, "提示",
                            "直接退出将放弃本次修改的机会，下次仍需要重新获取 ", "我再想想", "确认退出",
                            object : DialogHelper.OnSelectListener {
                                override fun onSelect(str: String) {
                                    // Leaves only when the dialog reports "right"; any other
                                    // answer keeps the screen open.
                                    if (str == "right") onBackPressed()
                                }
                            })
                    }
                } else onBackPressed()

            } else onBackPressed()
            // Returning true marks the home click as handled, so the base implementation is
            // skipped for it.
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
