/*
 * Handles the answer from a permission prompt dialog for picking photos or videos. On "right" it
 * does one of two things. If an earlier status is PERMISSION_DENIED, it opens the app settings
 * page. Otherwise it requests storage and camera permissions through RxPermissions. The combined
 * result then either opens the view model's gallery or shows a denial toast, and it is saved in
 * SpUtils under each permission name.
 */
package com.nordabex.xtm.home.vm

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.widget.Toast
import app.util3.AppUtils
import app.util3.DialogHelper
import app.util3.SpUtils
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * 功能：
 *  处理选择照片/视频时的权限回调。
 * 实现：
 *  对话框选择结果为"right"时触发权限申请，并根据授权结果决定是否打开图库，
 *  或跳转到应用设置页面。
 */
class PermissionResultCallback(
    private val storageStatus: Int,
    private val cameraStatus: Int,
    private val activity: Activity,
    private val vm: PublishInsVM
) : DialogHelper.OnSelectListener {
    /**
     * 用户在选择权限对话框时的回调
     */
    @SuppressLint("CheckResult")
    override fun onSelect(str: String) {
        // Any other selection string does nothing.
        if (str == "right") {
            // If either status is PERMISSION_DENIED, no permission request is made; the user is
            // only sent to the app settings page.
            if (storageStatus == AppUtils.PERMISSION_DENIED || cameraStatus == AppUtils.PERMISSION_DENIED) {
                // 跳转到应用设置页面
                val intent = AppUtils.getAppSettingsIntent(activity)
                activity.startActivity(intent)
                // Returning here means the permission request below runs only when neither status
                // is PERMISSION_DENIED.
                return
            }
            // The cast throws a ClassCastException if the activity is not a FragmentActivity, so
            // callers must pass one.
            val requester = RxPermissions(activity as androidx.fragment.app.FragmentActivity)
            // RxPermissions emits a single Boolean for the combined request, true only when all
            // three permissions are granted.
            requester.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            ).subscribe { result ->
                handlePermissionResult(vm, activity, result)
            }
        }
    }

    companion object {
        /**
         * 权限申请结果回调（在lambda中调用）
         */
        private fun handlePermissionResult(
            vm: PublishInsVM,
            activity: Activity,
            result: Boolean,
        ) {
            if (result) {
                // 用户授权后，直接打开图库
                vm.openGallery()
            } else {
                Toast.makeText(activity, "权限被拒绝", Toast.LENGTH_LONG).show()
            }
            // The same result is saved under all three permission names even on denial, so the
            // stored flags only reflect the latest combined outcome.
            SpUtils.instance
                .putBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, result)
            SpUtils.instance
                .putBoolean(Manifest.permission.READ_EXTERNAL_STORAGE, result)
            SpUtils.instance
                .putBoolean(Manifest.permission.CAMERA, result)
        }
    }
}
