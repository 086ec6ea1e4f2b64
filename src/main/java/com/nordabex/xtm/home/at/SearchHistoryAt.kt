/*
 * Runs a search screen that shows past queries as chips and paged results below them. Saved
 * history is read once from UserStore as a JSON array and shown through recordAdapter. It is
 * written back after each new query, or set to an empty string when cleared. The action button,
 * the keyboard search key and tapping a chip all end in submitSearch, which asks the view model
 * for page 1. Scrolling to the end then asks for later pages until the view model reports there is
 * no more data, and focusing the text field switches back from results to history.
 */
package com.nordabex.xtm.home.at

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.Gson
import com.weltatra.www.baselibrary.weight.EndlessRecyclerOnScrollListener
import com.nordabex.xtm.BR
import com.nordabex.xtm.R
import com.nordabex.xtm.base.view.BaseInjectActivity
import com.nordabex.xtm.databinding.SearchHistoryAtBinding
import com.nordabex.xtm.home.ap.SearchRecordAp
import com.nordabex.xtm.home.vm.SearchHistoryVM
import app.settings.UserStore
import app.util2.AppUtils
import app.util3.showToastById

/**
 * 搜索历史界面
 */
class SearchHistoryAt : BaseInjectActivity<SearchHistoryAtBinding, SearchHistoryVM>() {


    /**
     * Tracks whether the text field has focus; the text watcher only relabels the action button
     * while this is true.
     */
    private var focused = false
    /**
     * Set by the view model's load-more-end event and cleared by each new search; while true,
     * end-of-list scrolling requests nothing.
     */
    private var noMoreData = false
    private val recordAdapter = SearchRecordAp()

    /**
     * Starts empty and is replaced by the parsed history when stored JSON exists; submitSearch
     * checks this list for duplicates.
     */
    private var historyList = mutableListOf<String>()

    override fun getLayoutId(bundle: Bundle?): Int {
        return R.layout.search_history_at
    }

    override fun provideViewModel(): SearchHistoryVM {
        return ViewModelProvider(
                this,
                SearchHistoryVM.SearchHistoryVMFactory(this)
        )
                .get(SearchHistoryVM::class.java)
    }

    override fun getViewModelId(): Int = BR.viewModel


    override fun initView() {
        super.initView()
        // Lays the chips out left to right, wrapping onto a new row when one fills.
        val flexboxLayoutManager = FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            //主轴为水平方向，起点在左端。
            justifyContent = JustifyContent.FLEX_START
            //按正常方向换行
            flexWrap = FlexWrap.WRAP
        }
        binding.recordRecycler.layoutManager = flexboxLayoutManager
        binding.recordRecycler.adapter = recordAdapter
        binding.editText.requestFocus()

        val historyString = UserStore.squareHistorySearch
        // A null or empty stored value, which is what the clear action writes, means no history,
        // so Gson is not called.
        if (historyString != null && !historyString.equals("")) {
            historyList =
                Gson().fromJson(historyString, HistoryTypeToken().type)
        }
        recordAdapter.setNewData(historyList)
        if (historyList.size > 0) {
            binding.clearRecordText.visibility = View.VISIBLE
            binding.recordRecycler.visibility = View.VISIBLE
        }
        // Each event hides the history panel and shows the result list; the event's value decides
        // whether more pages may be requested.
        viewModel?.loadMoreEndEvent?.observe(this) {
            noMoreData = it
            binding.resultRecycler.visibility = View.VISIBLE
            binding.searchRecordText.visibility = View.GONE
            binding.clearRecordText.visibility = View.GONE
            binding.recordRecycler.visibility = View.GONE
        }
    }

    override fun initListeners() {
        super.initListeners()
        bindListeners()
    }

    fun bindListeners() {
        binding.cancelText.setOnClickListener {
            // The button acts as both cancel and search: when its label equals the cancel string
            // it closes the screen, otherwise it resets the label and searches.
            if (binding.cancelText.text == resources.getString(R.string.cancel)) {
                finish()
            } else {
                binding.cancelText.setText(R.string.cancel)
                //搜索事件
                submitSearch()
            }
        }
        // Gaining focus returns to the history view and labels the button search if text is
        // present; losing focus, which clearFocus in submitSearch causes, restores the cancel
        // label.
        binding.editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                focused = true
                if (!TextUtils.isEmpty(binding.editText.text)) {
                    binding.cancelText.setText(R.string.search_hint)
                } else {
                    binding.cancelText.setText(R.string.cancel)

                }
                binding.resultRecycler.visibility = View.GONE
                binding.searchRecordText.visibility = View.VISIBLE
                if (historyList.size > 0) {
                    binding.clearRecordText.visibility = View.VISIBLE
                    binding.recordRecycler.visibility = View.VISIBLE
                }
            } else {
                focused = false
                binding.cancelText.setText(R.string.cancel)
            }
        }
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            // Keeps the button label in step with whether the field is empty, but only while
            // focused.
            override fun afterTextChanged(s: Editable?) {
                if (focused) {
                    if (!TextUtils.isEmpty(binding.editText.text)) {
                        binding.cancelText.setText(R.string.search_hint)
                    } else {
                        binding.cancelText.setText(R.string.cancel)
                    }
                }
            }
        })
        binding.editText.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                // Returning true consumes the search key even when an empty field only shows a
                // toast; other actions return false and get default handling.
                EditorInfo.IME_ACTION_SEARCH -> {
                    // 当点击了键盘搜索按钮执行的动作
                    if (TextUtils.isEmpty(binding.editText.text)) {
                        //show prompted message
                        showToastById(R.string.search_publish_moment)
                    } else {
                        submitSearch()
                    }
                    true
                }
                else -> {
                    return@setOnEditorActionListener false
                }
            }
        }
        // The empty string stored here is what initView later reads as no history.
        binding.clearRecordText.setOnClickListener {
            historyList.clear()
            UserStore.squareHistorySearch = ""
            recordAdapter.setNewData(historyList)
            binding.clearRecordText.visibility = View.GONE
            binding.recordRecycler.visibility = View.GONE
        }
        // Tapping a chip removes it from the adapter, puts its text in the field with the cursor
        // at the end, and searches for it.
        recordAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.fl_record) {
                val text = recordAdapter.data[position]
                recordAdapter.remove(position)
                binding.editText.setText(text)
                binding.editText.setSelection(text.length)
                submitSearch()
            }
        }
        binding.resultRecycler.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {
                // A further page is requested only while more data may exist and the field is not
                // empty; for example, the first end-of-list scroll moves page from 1 to 2.
                if (noMoreData) return
                viewModel?.apply {
                    if (!TextUtils.isEmpty(binding.editText.text.toString())) {
                        page += 1
                        search(binding.editText.text.toString())
                    }
                }
            }
        })
    }

    fun submitSearch() {
        // A query goes to the front of the chips only if historyList does not already hold that
        // exact string, and historyList is then saved as JSON.
        if (!historyList.contains(binding.editText.text.toString())) {
            recordAdapter.addData(0, binding.editText.text.toString())
            UserStore.squareHistorySearch = Gson().toJson(historyList)
        }
        // Shows the history panel again if it was hidden, such as after clearing.
        if (binding.clearRecordText.visibility == View.GONE) {
            binding.clearRecordText.visibility = View.VISIBLE
            binding.recordRecycler.visibility = View.VISIBLE
        }
        AppUtils.hideKeyboard(this)
        binding.editText.clearFocus()
        // Set directly as well, so the text watcher stops relabeling right away.
        focused = false
        // Every new search starts again at page 1 with paging allowed.
        viewModel?.apply {
            noMoreData = false
            page = 1
            search(binding.editText.text.toString())
        }
    }
}
