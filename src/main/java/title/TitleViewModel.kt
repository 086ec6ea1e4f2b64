/*
 * Bundles the LiveData a title-bar layout binds to. The colours start from the style, and icon
 * values are copied from the optional icon source through a MediatorLiveData.
 */
package title

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.weltatra.www.baselibrary.base.view.ViewManager
import command.BindingAction
import command.BindingCommand

/**
 * What a title bar layout binds: title, optional subtitle (action text) and its click, the
 * navigation icon, and text colours from [style]. The back command (the icon of the _img layout) runs
 * [clickCommand] when one is given, else finishes the current activity.
 */
class TitleViewModel(
    val title: MutableLiveData<String>,
    val subtitle: MutableLiveData<String>?,
    val clickCommand: BindingCommand<Unit>?,
    icon: MutableLiveData<Int>?,
    style: TitleColor
) {

    val navigationIcon = MediatorLiveData<Int>()

    /**
     * Starts with the icon source's current value, or 0 without a source, and then receives each
     * icon value the mediator forwards.
     */
    val iconVisible = MutableLiveData<Int>(icon?.value ?: 0)

    val textColor = MediatorLiveData<Int>().apply { value = style.color }

    val titleTextColor = MediatorLiveData<Int>().apply { value = style.color }

    val backCommand = clickCommand ?: BindingCommand<Unit>(BindingAction { ViewManager.instance.currentActivity()?.finish() })

    init {
        // The mediator forwards changes only while navigationIcon has an active observer, so
        // iconVisible updates only then.
        icon?.let { source ->
            navigationIcon.addSource(source) {
                navigationIcon.value = it
                iconVisible.value = it
            }
        }
    }
}
