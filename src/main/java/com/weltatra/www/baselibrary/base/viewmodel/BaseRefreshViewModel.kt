/*
 * Holds no logic: subclasses fire these events from their load results. Because the events are
 * vals, the screen observes the same four instances for the ViewModel's whole life.
 */
package com.weltatra.www.baselibrary.base.viewmodel

import com.weltatra.www.baselibrary.binding.event.SingleLiveEvent

/**
 * A ViewModel behind a pull-to-refresh list. The screen passes these signals on to its refresh
 * layout: stop the refresh spinner, stop the load-more spinner, no more data, refresh again.
 */
open class BaseRefreshViewModel : BaseViewModel() {

    val finishRefreshEvent = SingleLiveEvent<Unit>()

    val finishLoadMoreEvent = SingleLiveEvent<Unit>()

    val noMoreDataEvent = SingleLiveEvent<Boolean>()

    val autoRefreshEvent = SingleLiveEvent<Unit>()
}
