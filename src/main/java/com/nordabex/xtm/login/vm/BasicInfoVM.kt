/*
 * Drives a basic-profile form that collects a gender, a nickname and a location, then posts them
 * to the server. The sex and location commands open bottom dialogs whose picks are written into
 * the LiveData fields. Location lookup fills the shared `city` object, caches it as JSON in
 * UserStore and updates the open dialog's text. submitCommand validates the fields and hands off
 * to submitUserInfo, which reads that cached JSON back. onCreate must run before EventBus posts
 * reach updateCity, and `context` must be an Activity because the commands cast it.
 */
package com.nordabex.xtm.login.vm

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ShareDataSource as ApiClient
import api.ShareService as ApiService
import com.google.gson.Gson
import com.weltatra.www.baselibrary.base.viewmodel.BaseViewModel
import com.weltatra.www.baselibrary.binding.event.SingleLiveEvent
import com.weltatra.www.baselibrary.network.IResponse
import com.nordabex.xtm.R
import com.nordabex.xtm.bean.CityVO
import com.nordabex.xtm.home.at.MainActivity
import command.BindingAction
import command.BindingCommand
import exception.ApiException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.tbruyelle.rxpermissions2.RxPermissions
import rx.RxUtils as RequestHelper
import app.settings.UserStore
import subscriber.BaseSubscriber
import title.TitleColor
import title.TitleViewModel
import app.util3.AppUtils
import app.util3.DialogHelper
import util.LocationHelper
import app.util3.SpUtils
import app.util3.showToastValue
import app.util3.showToastById

/**
 * `type` equal to 1 is the only value that sends the nickname type and `wxName` in the request;
 * any other value sends empty strings for both.
 */
class BasicInfoVM (
    val context: Context,
    val type: Int,
    val wxName: String
) : BaseViewModel() {
    val apiService = ApiService(ApiClient())
    val titleBar = TitleViewModel(MutableLiveData(""), null, null, null, TitleColor.White)
    /**
     * Holds the text picked in the location dialog; submitUserInfo treats "保密" and text containing
     * a full-width comma differently from anything else.
     */
    val location = MutableLiveData<String>()
    val sex = MutableLiveData("")
    val nickname = MutableLiveData<String>()

    /**
     * Shared between startLocating, which writes to it, and the JSON cached in UserStore, which
     * submitUserInfo later reads.
     */
    val city = CityVO(0.0, 0.0, "", 0, "")
    /**
     * Only the most recent "定位中" dialog is kept, so later location callbacks update that one and
     * not any earlier dialog.
     */
    var loadingDialog: Dialog? = null

    class BasicInfoVMFactory(val context: Context, val type: Int, val wxName: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return BasicInfoVM(context, type, wxName) as T
        }
    }

    /**
     * Fired instead of a permission request when either location permission reports
     * AppUtils.PERMISSION_DENIED; the observer decides where to navigate.
     */
    val navigateEvent = SingleLiveEvent<Unit>()

    val sexCommand = BindingCommand<Unit>(BindingAction {
        app.util2.AppUtils.hideKeyboard(context as Activity)
        DialogHelper.showBottomAlertDialog(context, "保密",
            "男",
            "女",
            "取消",
            object : DialogHelper.OnSelectListener {
                // Stores the chosen label as it is; submitUserInfo later maps "男" to "1", "女" to
                // "2" and anything else to "3".
                override fun onSelect(str: String) {
                    sex.value = str
                }
            }
        )
    })

    val locationCommand = BindingCommand<Unit>(BindingAction {
        app.util2.AppUtils.hideKeyboard(context as Activity)
        val permissionCoarseLocationStatus = AppUtils.checkPermissionStatus(context as Activity, Manifest.permission.ACCESS_COARSE_LOCATION)
        val permissionFineLocationStatus = AppUtils.checkPermissionStatus(context as Activity, Manifest.permission.ACCESS_FINE_LOCATION)
        // Either coarse or fine permission is enough to start locating.
        if (permissionCoarseLocationStatus == PackageManager.PERMISSION_GRANTED || permissionFineLocationStatus == PackageManager.PERMISSION_GRANTED) {

            loadingDialog = DialogHelper.showBottomAlertDialog(context, "定位中", "",
                "隐藏所在地区",
                "取消",
                object : DialogHelper.OnSelectListener {
                    override fun onSelect(str: String) {
                        // Both the hide option and the failure text are stored as "保密", so either
                        // choice ends up sent with location type "2".
                        location.value = if (str == "隐藏所在地区" || str == "定位失败") {
                            "保密"
                        } else {
                            str
                        }
                    }
                }
            )
            // The dialog is shown first so that the callbacks in startLocating find it open and
            // can set its text.
            startLocating()
        } else {
            val content = (context as Activity).resources.getString(R.string.location_permissions_hint)
            DialogHelper.showPromptDialog(context, "申请定位权限", content,
                "取消",
                "同意",
                object : DialogHelper.OnSelectListener {
                    @SuppressLint("CheckResult")
                    override fun onSelect(str: String) {
                        if (str == "right") {
                            // status 2 is handled by navigateEvent instead of a new request
                            if (permissionCoarseLocationStatus == AppUtils.PERMISSION_DENIED || permissionFineLocationStatus == AppUtils.PERMISSION_DENIED) {
                                navigateEvent.call()
                            } else {
                                val rx = RxPermissions(context as FragmentActivity)
                                // The lambda gets one boolean for both permissions together; the
                                // dialog is shown whatever the result, so a denial still leaves
                                // the user with "定位失败" text to pick.
                                rx.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe {
                                    loadingDialog = DialogHelper.showBottomAlertDialog(context, "定位中", "",
                                        "隐藏所在地区",
                                        "取消",
                                        object : DialogHelper.OnSelectListener {
                                            override fun onSelect(str: String) {
                                                location.value = if (str == "隐藏所在地区" || str == "定位失败") {
                                                    "保密"
                                                } else {
                                                    str
                                                }
                                            }
                                        }
                                    )
                                    // The combined result is saved under the coarse permission
                                    // name only.
                                    SpUtils.getInstance().putBoolean(Manifest.permission.ACCESS_COARSE_LOCATION, it)
                                    if (it) {
                                        // 权限授予后，启动定位
                                        startLocating()
                                    } else {
                                        // Clears the cached city, so submitting a comma-containing
                                        // location after this would parse an empty string.
                                        UserStore.setCityInfo("")
                                        loadingDialog?.let { dialog ->
                                            if (dialog.isShowing) {
                                                DialogHelper.setLocationText("定位失败")
                                            }
                                        }
                                        showToastValue { "权限被拒绝，定位失败" }
                                    }
                                }
                            }
                        }
                    }
                }
            )
        }
    })

    /**
     * Results arrive through callbacks, and the helper is stopped once an address or a null
     * address is delivered.
     */
    fun startLocating() {
        val helper = LocationHelper.getInstance(context)
        helper.requestLocation(object : LocationHelper.LocationCallback {
            override fun onLocationChanged(latitude: Double, longitude: Double) {
                city.y = latitude
                city.x = longitude
            }
            override fun onAddress(address: Address?) {
                // A null address ends the lookup with blank dialog text rather than "定位失败", so the
                // user can still pick hide or cancel.
                if (address == null) {
                    LocationHelper.getInstance(context).stop()
                    loadingDialog?.let {
                        if (it.isShowing) {
                            DialogHelper.setLocationText("")
                        }
                    }
                } else {
                    city.province = "${address.adminArea}"
                    if (address.subLocality != null) {
                        // `locality` is used only when `subLocality` is present; otherwise
                        // `subAdminArea` is used instead.
                        city.city = address.locality.toString()
                    } else {
                        city.city = "${address.subAdminArea}"
                    }

                    UserStore.setCityInfo(Gson().toJson(city))

                    LocationHelper.getInstance(context).stop()
                    loadingDialog?.let {
                        if (it.isShowing) {
                            // For example, a province "A" and a city "B" give "A，B". The
                            // full-width comma is what submitUserInfo later uses to decide to send
                            // the cached coordinates.
                            DialogHelper.setLocationText(if (!TextUtils.isEmpty(city.city) && city.city != "null") "${city.province}，${city.city}" else "")
                        }
                    }
                }
            }
        })
    }

    override fun onCreate(lifecycleOwner: LifecycleOwner) {
        super.onCreate(lifecycleOwner)
        EventBus.getDefault().register(this)
    }
    /**
     * Stops any lookup that is still running, so callbacks do not touch the dialog after the
     * screen is gone.
     */
    override fun onDestroy(lifecycleOwner: LifecycleOwner) {
        super.onDestroy(lifecycleOwner)
        LocationHelper.getInstance(context).stop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread because it updates dialog text. It only does so while the tracked
     * dialog is still open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCity(cityVO: CityVO){
        loadingDialog?.let { dialog ->
            if (dialog.isShowing) {
                // This joins the parts as city then province with an ASCII comma, so the resulting
                // text does not contain "，".
                DialogHelper.setLocationText(if (!TextUtils.isEmpty(cityVO.city) && cityVO.city != "null") "${cityVO.city},${cityVO.province}" else "")
            }
        }
    }

    val submitCommand = BindingCommand<Unit>(BindingAction {
        if (TextUtils.isEmpty(sex.value)) {
            showToastById(R.string.select_sex_hint)
            return@BindingAction
        }

        if (TextUtils.isEmpty(nickname.value)) {
            showToastById(R.string.et_nick_name)
            return@BindingAction
        }

        // An empty location is stored as "保密", which submitUserInfo then sends with location type
        // "2".
        if (TextUtils.isEmpty(location.value)) {
            location.value = "保密"
        }

        submitUserInfo()
    })

    /**
     * Called after the checks in submitCommand, which guarantee that `nickname.value` is not
     * empty.
     */
    fun submitUserInfo() {
        if (!app.util2.AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        val sex = when(this.sex.value) {
            "男" -> "1"
            "女" -> "2"
            else -> "3"
        }
        // These defaults are kept only when the location text equals "保密".
        var location = "保密"

        var locationType = "2"
        // Text with a full-width comma came from a fix, so the cached CityVO is re-serialized and
        // sent with type "1". Any other text sends an empty location and type.
        if (this.location.value != "保密"){
            if (this.location.value!!.contains("，")){
                var info = Gson().fromJson(UserStore.getCityInfo(), CityVO::class.java)
                // Rebuilds the city from the cached values, with a zero in the fourth position,
                // rather than sending the cached JSON as it is.
                location = Gson().toJson(CityVO(info.x,info.y,info.city,0,info.province))
                locationType = "1"
            } else {
                location = ""
                locationType = ""
            }
        }
        // All values are strings. `edit_type` is always "3", and `phone`, `other_unique_key` and
        // `user_pic` are always empty.
        val map = mapOf(
            "edit_type" to "3",
            "phone" to "",
            "other_unique_key" to "",
            "nike_name" to nickname.value!!,
            "user_pic" to "",
            "sex" to sex,
            "location" to location,
            "location_type" to locationType,
            "nike_name_type" to if (type == 1) "1" else "",
            "wx_name" to if (type == 1) wxName else "",
        )
        // The request path is "user/" followed by the stored user id, and `this` is passed to the
        // RxUtils helper along with the call.
        RequestHelper.execute(apiService.updateUserInfo("user/" + UserStore.getId(), map),this).subscribe(object: BaseSubscriber<IResponse<Unit>>(){
            public override fun onStart() {
                super.onStart()
            }

            public override fun onComplete() {

            }

            public override fun onFailure(e: ApiException) {
                showToastValue { e.errorMessage }
            }

            public override fun onSuccess(data: IResponse<Unit>) {
                // On success the form opens MainActivity and then fires finishEvent to close the
                // current screen; a failure only shows the error message.
                startActivity(MainActivity::class.java)
                finishEvent.call()
            }

        })

    }

}
