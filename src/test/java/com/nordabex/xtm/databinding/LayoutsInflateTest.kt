/*
 * Finds every generated binding class by listing the compiled databinding package, then inflates
 * each one in a plain AppCompatActivity. For each binding it checks that every public final view
 * or nested-binding field is non-null. For data-binding classes it also sets the layout variable
 * from a table of view-model factories and runs the pending bindings. A second test asks the
 * package manager for each activity, service, receiver and file provider the app needs, and loads
 * each class. A data-binding layout missing from the factory table fails the first test, so every
 * new layout needs a row there.
 */
package com.nordabex.xtm.databinding

import android.content.ComponentName
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import com.nordabex.xtm.BR
import com.nordabex.xtm.bean.CommentItemVO
import com.nordabex.xtm.home.vm.*
import com.nordabex.xtm.login.vm.*
import com.nordabex.xtm.setup.vm.*
import com.nordabex.xtm.splash.vm.BootPageVM
import com.nordabex.xtm.splash.vm.PrivacyLoginVM
import com.nordabex.xtm.splash.vm.SplashViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import title.TitleColor
import title.TitleViewModel

/**
 * Every binding class of the app inflates its layout under the app theme and finds each view it looks up;
 * data-binding ones take the screen's view model and bind; the manifest registers every component.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutsInflateTest {

    /**
     * This is the application id and root package; component class names, the launch intent and
     * the provider authority are all built from it.
     */
    private val pkg = "com.nordabex.xtm"

    /** Data-binding layout -> its variable id and view model (null: the binding has no variable). */
    private fun viewModels(host: AppCompatActivity): Map<String, Pair<Int, () -> Any>?> {
        val fm = host.supportFragmentManager
        // One factory is shared by the three title-bar layouts, and each call builds a fresh
        // TitleViewModel, so no two bindings share one.
        val title = { TitleViewModel(MutableLiveData("t"), null, null, null, TitleColor.White) }
        // The values are lambdas, so a view model is built only when its binding is reached, after
        // the host exists. A null value keeps the layout in the table without setting any
        // variable.
        return mapOf(
            "AboutUserAtBinding" to (BR.viewModel to { AboutUserVM() }),
            "ActivityDetailAtBinding" to (BR.viewModel to { DetailVM("1", 0, 0) }),
            "ActivityMainBinding" to (BR.viewModel to { MainVM(fm, SmartRefreshLayout(host), host) }),
            "AllIdeaAtBinding" to (BR.viewModel to { AllIdeaVM(host, "1") }),
            // SplashViewModel's constructor takes the activity: the plain host stands in for SplashAt.
            "AtSplashBinding" to (BR.viewModel to { SplashViewModel(host) }),
            "BaseTitleViewBinding" to (BR.titleViewModel to title),
            "BaseTitleViewTransparentBinding" to (BR.titleViewModel to title),
            "BaseTitleViewTransparentImgBinding" to (BR.titleViewModel to title),
            "BasicInfoAtBinding" to (BR.viewModel to { BasicInfoVM(host, 1, "wx") }),
            "BootPageAtBinding" to (BR.viewModel to { BootPageVM() }),
            "CurrencyWebAtBinding" to null,
            "FeedBackAtBinding" to (BR.viewModel to { FeedBackVM() }),
            "IdeaSecondAtBinding" to (BR.viewModel to { IdeaSecondVM(1, "1", fm) }),
            "IdeaSecondItemLayouBinding" to (BR.viewModel to { IdeaSecondFtVM(CommentItemVO(), host, 0) }),
            "IdeaSecondNewFtBinding" to (BR.viewModel to { IdeaSecondFtBottomVM(CommentItemVO(), host, 0) }),
            "InstantaneousFtBinding" to (BR.viewModel to { InstantaneousVM(host, "1") }),
            "LoginAtBinding" to (BR.viewModel to { LoginVM() }),
            "LoginNewAtBinding" to (BR.viewModel to { LoginNewVM() }),
            "MessageAtBinding" to (BR.viewModel to { MessageVM(host) }),
            "PhoneLoginAtBinding" to (BR.viewModel to { PhoneLoginVM() }),
            "PrivacyPassAtBinding" to (BR.viewModel to { PrivacyPassVM() }),
            "PrivacyPassLoginAtBinding" to (BR.viewModel to { PrivacyLoginVM() }),
            "PublishInsAtBinding" to (BR.viewModel to { PublishInsVM(false) }),
            "SearchHistoryAtBinding" to (BR.viewModel to { SearchHistoryVM(host) }),
            "SetUpAtBinding" to (BR.viewModel to { SetUpVM() }),
            "SquareAtBinding" to (BR.viewModel to { SquareVM(fm, false) }),
            "SquareHistoryAtBinding" to (BR.viewModel to { SquareHistoryVM(2024) }),
            "SystemSetAtBinding" to (BR.viewModel to { SystemSetVM() }),
            "TimeMachineAtBinding" to (BR.viewModel to { TimeMachineVM() }),
            "UpdatePhoneAtBinding" to (BR.viewModel to { UpdatePhoneVM("13800000000") }),
            "UserInfoAtBinding" to (BR.viewModel to { UserInfoVM() }),
            "VerificationCodeAtBinding" to (BR.viewModel to { VerificationCodeVM("13800000000") }),
        )
    }

    /**
     * Locates the compiled binding classes by resolving one known class file and taking its
     * folder. This needs that class to resolve to a file: URL, since File rejects any other URI
     * scheme.
     */
    private fun bindingClasses(): List<Class<*>> {
        val dir = File(javaClass.classLoader!!.getResource("com/nordabex/xtm/databinding/AtSplashBinding.class")!!.toURI())
            .parentFile
        // Only names ending in Binding.class are kept, which drops the generated ...BindingImpl
        // classes and nested ...$... classes. Sorting fixes the order, and so the first failure,
        // across runs.
        return dir.list()!!.filter { it.endsWith("Binding.class") }.sorted()
            .map { Class.forName("com.nordabex.xtm.databinding." + it.removeSuffix(".class")) }
    }

    @Test
    fun everyBindingInflatesFindsItsViewsAndBindsItsViewModel() {
        // A plain activity in the app's theme (AppTheme from <application>) hosts the layouts and builds the
        // view models that take a context, an activity or a fragment manager.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val inflater = LayoutInflater.from(host)
        val vms = viewModels(host)
        val classes = bindingClasses()
        // A floor on the count, so an empty or wrong directory fails here instead of passing with
        // nothing checked.
        assertTrue(classes.size >= 77)
        // This is the signature of the inflate(inflater, parent, attachToParent) overload; null
        // stands for the primitive boolean parameter.
        val three = listOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        for (clz in classes) {
            val name = clz.simpleName
            val binding = try {
                // The inflate methods are static, so invoke gets null as its receiver. The
                // three-argument overload is tried with no parent; if a class lacks it, the
                // two-argument call below is used.
                clz.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.toList() == three }
                    ?.invoke(null, inflater, null, false)
                    // only inflate(inflater, parent): the parent is the binding's root
                    ?: clz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, FrameLayout(host))
            } catch (e: InvocationTargetException) {
                // Reflection wraps whatever inflation throws. Unwrapping it names the binding and
                // keeps the real cause in the failure.
                throw AssertionError("$name does not inflate", e.targetException)
            } as ViewBinding
            assertNotNull(name, binding.root)
            // Bindings expose their views as public final instance fields, so non-final and static
            // fields are skipped.
            for (f in clz.fields) {
                if (!Modifier.isFinal(f.modifiers) || Modifier.isStatic(f.modifiers)) continue
                // Nested bindings of included layouts are checked as well. A null means the layout
                // lacks a view the binding expects under this theme and configuration.
                if (View::class.java.isAssignableFrom(f.type) || ViewBinding::class.java.isAssignableFrom(f.type)) {
                    assertNotNull("$name.${f.name}", f.get(binding))
                }
            }
            if (binding is ViewDataBinding) {
                // Every data-binding layout must appear in the table, even one with no variable,
                // so a new layout cannot skip the binding check.
                assertTrue("$name has no row in the view model table", vms.containsKey(name))
                // setVariable answers false when the id is not a variable of that layout, which
                // catches a row with the wrong id or the wrong view model.
                vms[name]?.let { (id, vm) -> assertTrue(name, binding.setVariable(id, vm())) }
                // A lifecycle owner lets LiveData in the layout expressions be observed.
                // executePendingBindings then evaluates every expression at once, so a failing
                // expression fails inside this loop.
                binding.lifecycleOwner = host
                binding.executePendingBindings()
            }
        }
    }

    @Test
    fun manifestRegistersEveryComponent() {
        // Robolectric builds this package manager from the merged manifest of the app under test.
        val pm = RuntimeEnvironment.getApplication().packageManager
        val activities = listOf(
            "splash.at.SplashAt", "splash.at.BootPageAt", "splash.at.PrivacyPassLoginAt",
            "login.at.LoginNewAt", "login.at.LoginAt", "login.at.PhoneLoginAt", "login.at.VerificationCodeAt",
            "login.at.BasicInfoAt", "home.at.MainActivity", "home.at.SquareAt", "home.at.DetailAt",
            "home.at.AllIdeaAt", "home.at.IdeaSecondAt", "home.at.MessageAt", "home.at.PublishInsAt",
            "home.at.SearchHistoryAt", "home.at.SquareHistoryAt", "home.at.TimeMachineAt",
            "home.at.ImageViewerActivity", "setup.at.SetUpAt", "setup.at.SystemSetAt", "setup.at.AboutUserAt",
            "setup.at.FeedBackAt", "setup.at.PrivacyPassAt", "setup.at.UpdatePhoneAt", "setup.at.UserInfoAt",
            "setup.at.CurrencyWebAt", "wxapi.WXEntryActivity", "wxapi.WXPayEntryActivity",
        ).map { "$pkg.$it" }
        for (a in activities) {
            // Loading the class first shows that the registered name exists in code, and not only
            // in the manifest.
            Class.forName(a)
            assertEquals(a, pm.getActivityInfo(ComponentName(pkg, a), 0).name)
        }
        // Exported is required so that other apps can start these two entry activities.
        assertTrue(pm.getActivityInfo(ComponentName(pkg, "$pkg.wxapi.WXEntryActivity"), 0).exported)
        assertTrue(pm.getActivityInfo(ComponentName(pkg, "$pkg.wxapi.WXPayEntryActivity"), 0).exported)
        // The launch intent resolves to the MAIN/LAUNCHER activity, so this pins the splash screen
        // as the entry point.
        val launcher = pm.getLaunchIntentForPackage(pkg)!!
        assertEquals("$pkg.splash.at.SplashAt", launcher.component!!.className)
        // The component package is the app's even for the base library's service, because merged
        // manifest entries belong to the app.
        for (s in listOf("$pkg.util.UmengNotificationService", "com.weltatra.www.baselibrary.service.KillSelfService")) {
            Class.forName(s)
            assertEquals(s, pm.getServiceInfo(ComponentName(pkg, s), 0).name)
        }
        val receiver = "$pkg.util.NotificationClickReceiver"
        Class.forName(receiver)
        assertEquals(receiver, pm.getReceiverInfo(ComponentName(pkg, receiver), 0).name)
        // The provider is looked up by its authority. GET_META_DATA is needed, or metaData would
        // be null below.
        val provider = pm.resolveContentProvider("$pkg.fileprovider", PackageManager.GET_META_DATA)!!
        Class.forName(provider.name)
        assertEquals("androidx.core.content.FileProvider", provider.name)
        // The paths entry is read as a resource id; zero would mean no paths XML is referenced.
        assertTrue(provider.metaData.getInt("android.support.FILE_PROVIDER_PATHS") != 0)
    }
}
