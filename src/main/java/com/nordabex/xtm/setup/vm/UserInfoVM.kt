/*
 * Backs a profile-editing screen: it loads the user's profile, exposes nickname, location and the
 * profile object as LiveData, and writes edits back through the same repository. Sex, location,
 * phone and WeChat actions arrive as BindingCommands. The sex and location paths change LiveData
 * first and then call updateUserInfo, which builds the request from the current LiveData plus the
 * city JSON kept in UserStore. Location goes from a permission check to the dialog held in dialog,
 * then to fetchLocation, whose callbacks fill the shared city object, save it as JSON in UserStore
 * and set the dialog text. A successful update that is not fromSetType calls loadUserInfo again,
 * and onCreate and onDestroy register and unregister the EventBus subscribers.
 */
package com.nordabex.xtm.setup.vm

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.location.Address
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.weltatra.www.baselibrary.base.view.ViewManager
import com.weltatra.www.baselibrary.base.viewmodel.BaseViewModel
import com.weltatra.www.baselibrary.binding.event.SingleLiveEvent
import com.weltatra.www.baselibrary.network.IResponse
import com.nordabex.xtm.R
import com.nordabex.xtm.bean.CityVO
import com.nordabex.xtm.bean.ThreeDataBean
import com.nordabex.xtm.bean.UpdateEvent
import com.nordabex.xtm.bean.UserCenterVO
import com.nordabex.xtm.setup.at.UpdatePhoneAt

import exception.ApiException

import command.BindingAction
import command.BindingCommand

import app.util2.AppUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import org.greenrobot.eventbus.ThreadMode

import api.ShareDataSource as EditRightConfig
import api.ShareService as EditRightDataSource

import rx.bindLifecycle

import app.settings.UserStore

import subscriber.BaseSubscriber

import title.TitleColor
import title.TitleViewModel

import app.util3.DialogHelper
import util.LocationHelper
import app.util3.SpUtils
import app.util3.showToastValue
import app.util3.showToastById

/**
 * Des：设置编辑
 */
class UserInfoVM : BaseViewModel() {

    /** 定位中弹窗 */
    var dialog: Dialog? = null

    /** 用户信息数据源 */
    val repository = EditRightDataSource(EditRightConfig())

    /*顶部通用titlebar的数据*/
    val toolbar = TitleViewModel(MutableLiveData(""), null, null, null, TitleColor.White)

    /** 用户信息，包含性别、所在地区等 */
    val userCenter = MutableLiveData<UserCenterVO>()

    /** 设置微信绑定返回的事件 */
    val wxBindEvent = SingleLiveEvent<Unit>()

    /** 昵称 */
    val nickName = MutableLiveData<String>()

    /** 所在地区 */
    val location = MutableLiveData<String>()

    /** 请求定位权限被回绝后执行 */
    val permissionDeniedEvent = SingleLiveEvent<Unit>()

    /** 加载用户信息 */
    fun loadUserInfo() {
        // Both network methods check connectivity first; when offline they only show a toast, so
        // no request is sent and no LiveData changes.
        if (!AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }

        // The request path is "user/" followed by the stored user id; updateUserInfo posts to the
        // same path.
        repository.getUserCenter("user/" + UserStore.getId())
            .bindLifecycle(this)
            .subscribe(object : BaseSubscriber<IResponse<UserCenterVO>>() {

                override fun onStart() {
                    super.onStart()
                }

                override fun onComplete() {
                }

                // Failures only toast the server message; nickName, location and userCenter keep
                // their previous values.
                override fun onFailure(e: ApiException) {
                    showToastValue { e.errorMessage }
                }

                override fun onSuccess(data: IResponse<UserCenterVO>) {
                    val vo = data.data
                    nickName.value = vo?.nike_name
                    // A null data also enters this branch, because null differs from the empty
                    // string; location_type is then null too, so nickName and location are both
                    // set to null.
                    if (vo?.location != "") {
                        // Type "1" means location holds CityVO JSON: it is parsed, stored in
                        // UserStore for updateUserInfo to rebuild later, and only the city name is
                        // shown. For any other type the raw string is shown, such as "保密", which
                        // updateUserInfo sends with type "2".
                        if (vo?.location_type == "1") {
                            val gson = Gson()
                            val cityVO = gson.fromJson(vo.location, CityVO::class.java)
                            UserStore.setCityInfo(vo.location.orEmpty())
                            // toString turns a null city into the text "null".
                            location.value = cityVO.city.toString()
                        } else {
                            location.value = vo?.location
                        }
                    } else {
                        location.value = vo.location
                    }
                    // Set last, so observers of userCenter see nickName and location already
                    // updated.
                    userCenter.value = vo
                }

            })
    }

    /**
     * 定位
     */
    val city = CityVO(0.0, 0.0, "", 0, "")
    /**
     * Does nothing when no activity is current. The callbacks write into the shared city object,
     * so values from an earlier fetch stay in it until they are overwritten. The dialog text is
     * set only while the locating dialog opened by locationCommand is still showing.
     */
    fun fetchLocation() {
        val activity = ViewManager.instance.currentActivity()
        if (activity != null)
            LocationHelper.getInstance(activity).requestLocation(object : LocationHelper.LocationCallback {
                override fun onLocationChanged(latitude: Double, longitude: Double) {
                    // Latitude goes into y and longitude into x; updateUserInfo copies x and y
                    // through unchanged.
                    city.y = latitude
                    city.x = longitude
                }

                override fun onAddress(address: Address?) {
                    // A null address ends the request and clears the dialog text; city and
                    // UserStore are left unchanged.
                    if (address == null) {
                        LocationHelper.getInstance(activity).stop()
                        if (dialog != null && dialog?.isShowing == true) {
                            DialogHelper.setLocationText("")
                        }
                    } else {
                        // The string template writes the text "null" when adminArea is null, and
                        // likewise for subAdminArea below, which is why the text check further
                        // down also tests for "null".
                        city.province = "${address.adminArea}"
                        // When subLocality is present, locality is used as the city; otherwise
                        // subAdminArea is used.
                        if (address.subLocality != null) {
                            city.city = address.locality.toString()
                        } else {
                            city.city = "${address.subAdminArea}"
                        }
                        // The JSON saved here is what updateUserInfo later reads back to build the
                        // location field.
                        val cityJson = Gson().toJson(city)
                        UserStore.setCityInfo(cityJson)
                        // The request is stopped after the first address callback, whether or not
                        // that address was null.
                        LocationHelper.getInstance(activity).stop()
                        if (dialog != null && dialog?.isShowing == true) {
                            // For example, a city of "null" or "" shows an empty text instead.
                            val text =
                                if (TextUtils.isEmpty(city.city) || city.city == "null") {
                                    ""
                                } else {
                                    city.city.orEmpty()
                                }
                            DialogHelper.setLocationText(text)
                        }
                    }
                }

            })
    }

    /** 性别设置 */
    val sexCommand = BindingCommand<Unit>(object : BindingAction {
        override fun call() {
            val activity = ViewManager.instance.currentActivity()
            if (activity != null) {
                AppUtils.hideKeyboard(activity)
                // Option labels are passed in the order 保密, 男, 女, 取消, and the chosen label comes
                // back in onSelect.
                DialogHelper
                    .showBottomAlertDialog(activity, "保密", "男", "女", "取消", object : DialogHelper.OnSelectListener {
                        override fun onSelect(str: String) {
                            // Labels map to sex codes: 男 → "1", 女 → "2", 保密 → "3". Any other label
                            // leaves sex unchanged but is still written to sexInfo.
                            val state =
                                when (str) {
                                    "男" -> "1"
                                    "女" -> "2"
                                    "保密" -> "3"
                                    else -> null
                                }
                            if (state != null) {
                                userCenter.value?.sex = state
                            }
                            userCenter.value?.sexInfo = str
                            // Assigning the same object back is needed because changing its fields
                            // does not notify LiveData observers.
                            userCenter.value = userCenter.value
                            // Sends edit_type "3" together with the current location LiveData, so
                            // location state is resent along with sex.
                            updateUserInfo("3", nikeNameType = "")
                        }
                    })
            }
        }
    })

    val locationCommand = BindingCommand<Unit>(object : BindingAction {
        @SuppressLint("SuspiciousIndentation")
        override fun call() {
            val activity = ViewManager.instance.currentActivity()
            if (activity != null) {
                AppUtils.hideKeyboard(activity)
                // Checks both location permissions. The prompt is shown only when neither is
                // granted; if either one is granted, the flow goes straight to the locating
                // dialog.
                val coarseStatus = app.util3.AppUtils.checkPermissionStatus(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                val fineStatus = app.util3.AppUtils.checkPermissionStatus(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                if (coarseStatus != app.util3.AppUtils.PERMISSION_GRANTED && fineStatus != app.util3.AppUtils.PERMISSION_GRANTED) {
                    // 申请权限的弹窗
                    val resources = activity.resources
                    val hint = resources.getString(R.string.location_permissions_hint)
                    DialogHelper
                        .showPromptDialog(activity, "申请定位权限", hint, "取消", "同意",
                            object : DialogHelper.OnSelectListener {
                                @SuppressLint("CheckResult")
                                override fun onSelect(str: String) {
                                    // Only the "right" button (同意) continues; any other selection
                                    // ends the flow with no dialog and no request.
                                    if (str == "right") {
                                        // 点击了同意
                                        if (coarseStatus == app.util3.AppUtils.PERMISSION_DENIED || fineStatus == app.util3.AppUtils.PERMISSION_DENIED) {
                                            // PERMISSION_DENIED for either permission skips the system
                                            // request and leaves handling to the observer of
                                            // permissionDeniedEvent.
                                            permissionDeniedEvent.call()
                                        } else {
                                            val fragmentActivity = activity as FragmentActivity
                                            // The cast requires the current activity to be a
                                            // FragmentActivity, because RxPermissions needs one.
                                            val rxPermission = com.tbruyelle.rxpermissions2.RxPermissions(fragmentActivity)
                                            // RxPermissions emits one combined Boolean, which is
                                            // true only when every requested permission is
                                            // granted.
                                            rxPermission
                                                .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                                                    Manifest.permission.ACCESS_FINE_LOCATION)
                                                .subscribe { granted ->
                                                    // 显示定位中弹窗
                                                    dialog =
                                                        DialogHelper.showBottomAlertDialog(activity, "定位中", "", "隐藏所在地区", "取消",
                                                            object : DialogHelper.OnSelectListener {
                                                                // 隐藏所在地区 and 定位失败 are saved as 保密 and any other
                                                                // label as given, then the profile is sent, the same
                                                                // as the dialog in the granted branch below.
                                                                override fun onSelect(str: String) {
                                                                    location.value =
                                                                        when (str) {
                                                                            "隐藏所在地区", "定位失败" -> "保密"
                                                                            else -> str
                                                                        }
                                                                    updateUserInfo("3", nikeNameType = "")
                                                                }
                                                            })

                                                    // 记录权限授予结果
                                                    SpUtils.instance.putBoolean(Manifest.permission.ACCESS_COARSE_LOCATION, granted)
                                                    // Both keys store the same combined result, so they
                                                    // cannot differ after this request.
                                                    SpUtils.instance.putBoolean(Manifest.permission.ACCESS_FINE_LOCATION, granted)

                                                    // The locating dialog is created before this branch,
                                                    // so fetchLocation's callbacks and the denial text
                                                    // below find it showing.
                                                    if (granted) {
                                                        // 权限被允许
                                                        fetchLocation()
                                                    } else {
                                                        // 权限被拒绝
                                                        UserStore.setCityInfo("")
                                                        // With the stored city cleared, a later
                                                        // updateUserInfo sends empty location fields unless
                                                        // location.value is 保密.
                                                        if (dialog != null && dialog?.isShowing == true) {
                                                            DialogHelper.setLocationText("定位失败")
                                                        }
                                                        showToastValue { "权限被拒绝，定位失败" }
                                                    }
                                                }
                                        }
                                    }
                                }
                            })
                } else {
                    // 显示定位的弹窗
                    dialog =
                        DialogHelper.showBottomAlertDialog(activity, "定位中", "", "隐藏所在地区", "取消",
                            object : DialogHelper.OnSelectListener {
                                // location must be set before updateUserInfo, which reads
                                // location.value to choose location_type.
                                override fun onSelect(str: String) {
                                    location.value =
                                        when (str) {
                                            "隐藏所在地区", "定位失败" -> "保密"
                                            else -> str
                                        }
                                    updateUserInfo("3", nikeNameType = "")
                                }
                            })
                    // Called after dialog is assigned, so the location callbacks can update its
                    // text.
                    fetchLocation()
                }
            }
        }
    })

    /**
     * 手机设置
     */
    val phoneCommand = BindingCommand<Unit>(object : BindingAction {
        override fun call() {
            val extras = Bundle()
            // If userCenter has not loaded yet, the phone extra is null.
            extras.putString("phone", userCenter.value?.phone)
            startActivity(UpdatePhoneAt::class.java, extras )
        }
    })

    /** 微信绑定或解绑 */
    val wxUnbindCommand = BindingCommand<Unit>(object : BindingAction {
        override fun call() {
            val activity = ViewManager.instance.currentActivity()
            if (activity != null) {
                AppUtils.hideKeyboard(activity)
                // A non-empty wx_name counts as already bound and only shows the prompt dialog. An
                // empty or null name raises wxBindEvent and leaves binding to its observer, which
                // can call bindThirdParty.
                if (!TextUtils.isEmpty(userCenter.value?.wx_name)) {
                    DialogHelper
                        .showPromptDialog(activity, "解绑微信登录",
                            "解绑微信这个功能下次做啦┓(\u00a0´∀`\u00a0)┏", "取消", "确定", object : DialogHelper.OnSelectListener {
                                override fun onSelect(str: String) {

                                }
                            })
                } else {
                    wxBindEvent.call()
                }
            }
        }
    })

    /** 更新用户信息 edit_type：2微信，3位置或性别 */
    fun updateUserInfo(
        editType: String,
        otherUniqueKey: String = "",
        nikeNameType: String = "",
        wxName: String = "",
        fromSetType: Boolean = false
    ) {
        if (!AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }

        val value = userCenter.value

        val locationType: String
        // Chooses the location and location_type pair: 保密 → ("保密", "2"); an empty location.value
        // or an empty stored city → ("", ""); otherwise type "1" with JSON rebuilt from UserStore.
        val strLocation = when (this.location.value) {
            "保密" -> {
                locationType = "2"
                "保密"
            }
            else -> {
                if (TextUtils.isEmpty(this.location.value) ||
                    TextUtils.isEmpty(UserStore.getCityInfo())) {
                    locationType = ""
                    ""
                } else {
                    // Only x, y, city and province are copied, and the fourth constructor argument
                    // is always sent as 0. For example, location.value "X" with stored city JSON
                    // sends location_type "1" and the re-serialised CityVO, not the display text
                    // "X".
                    locationType = "1"
                    val fromJson =
                        Gson().fromJson(UserStore.getCityInfo(), CityVO::class.java)
                    Gson().toJson(
                        CityVO(
                            fromJson.x,
                            fromJson.y,
                            fromJson.city,
                            0,
                            fromJson.province)
                    )
                }
            }
        }

        // Sends an empty string when nickName, userCenter.user_pic or sex is null, for example
        // before loadUserInfo has succeeded.
        val map = mapOf(
            "edit_type" to editType,
            "other_unique_key" to otherUniqueKey,
            "nike_name" to nickName.value.orEmpty(),
            "user_pic" to value?.user_pic.orEmpty(),
            "sex" to value?.sex.orEmpty(),
            "location" to strLocation,
            "location_type" to locationType,
            "nike_name_type" to nikeNameType,
            "wx_name" to wxName,
        )

        repository.updateUserInfo("user/" + UserStore.getId(), map)
            .bindLifecycle(this)
            .subscribe(object : BaseSubscriber<IResponse<Unit>>() {

                override fun onStart() {
                    super.onStart()
                }

                override fun onComplete() {
                    // With fromSetType, finishEvent is raised here and also on failure, and errors
                    // are not toasted.
                    if (fromSetType) {
                        finishEvent.call()
                    }
                }

                override fun onFailure(e: ApiException) {
                    if (!fromSetType) {
                        showToastValue { e.errorMessage }
                    }
                    if (fromSetType) {
                        finishEvent.call()
                    }
                }

                override fun onSuccess(data: IResponse<Unit>) {
                    if (fromSetType) {
                        finishEvent.call()
                    } else {
                        // Reloading after success refreshes nickName, location and userCenter from
                        // the server; with fromSetType, finishEvent is raised instead.
                        loadUserInfo()
                    }
                }
            })
    }

    /** 绑定第三方账号 */
    fun bindThirdParty(info: ThreeDataBean) {
        // Sends edit type "2" with the third-party unionid and name; nickname, picture, sex and
        // location still come from the current state.
        updateUserInfo("2",
            otherUniqueKey = info.unionid,
            nikeNameType = "2",
            wxName = info.name)
    }

    override fun onCreate(lifecycleOwner: LifecycleOwner) {
        super.onCreate(lifecycleOwner)
        // Registration starts delivery to the two @Subscribe methods below and is undone in
        // onDestroy.
        EventBus.getDefault().register(this)
        loadUserInfo()
    }

    override fun onDestroy(lifecycleOwner: LifecycleOwner) {
        super.onDestroy(lifecycleOwner)
        // Stopping location needs a current activity; if there is none, only EventBus is
        // unregistered.
        val activity = ViewManager.instance.currentActivity()
        if (activity != null)
            LocationHelper.getInstance(activity).stop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Receives a CityVO posted through EventBus on the main thread and only updates the locating
     * dialog's text while it is showing; location and UserStore are not changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCity(cityVO: CityVO) {
        if (dialog != null && dialog?.isShowing == true) {
            val text =
                if (TextUtils.isEmpty(cityVO.city)) {
                    ""
                } else {
                    cityVO.city.orEmpty()
                }
            DialogHelper.setLocationText(text)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateEvent(event: UpdateEvent) {
        // Only type 4 reloads the profile; other types are ignored.
        when (event.type) {
            4 -> loadUserInfo()
        }
    }

}
