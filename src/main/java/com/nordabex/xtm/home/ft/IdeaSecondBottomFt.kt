/*
 * Shows a full-screen bottom-sheet dialog whose ViewPager pages through comments, one child
 * fragment per comment, all held in the shared commentList. onCreate reads the starting position,
 * page number and id from the arguments, builds IdeaSecondBottomVM from the page number and id,
 * and observes its LiveData. Later, setupDialog inflates the layout and attaches the adapter. Page
 * selections go to the VM's onScroll, and list emissions replace or extend the adapter's items.
 * Delete requests arrive over EventBus, pass through the VM and come back as a position to remove.
 */
package com.nordabex.xtm.home.ft

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior
import biz.laenger.android.vpbs.ViewPagerBottomSheetDialogFragment
import biz.laenger.android.vpbs.BottomSheetUtils
import com.gyf.immersionbar.ImmersionBar
import com.nordabex.xtm.R
import com.nordabex.xtm.bean.CommentItemVO
import com.nordabex.xtm.bean.DeleteItem
import com.nordabex.xtm.home.vm.IdeaSecondBottomVM
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util3.AppUtils

class IdeaSecondBottomFt : ViewPagerBottomSheetDialogFragment() {
    private var viewPager: ViewPager? = null

    /**
     * Starting page index from the arguments; noMoreEvent sends the pager back to it.
     */
    var position = 0

    var pageNum = 1
    var commentId: String = ""

    ///////编辑评论
    val commentList = mutableListOf<CommentItemVO>()

    /**
     * Last text the edit dialog reported with position 1; it is passed back as the initial text of
     * the next edit dialog.
     */
    var editContent = ""


    companion object {
        /**
         * The argument keys written here must match the ones onCreate reads back.
         */
        fun newInstance(position: Int, pageNum: Int, id: String): IdeaSecondBottomFt {

            val args = Bundle()
            val fragment = IdeaSecondBottomFt()
            args.putInt("position", position)
            args.putInt("pageNum", pageNum)
            args.putString("", id)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var bottomAdapter: SimplePagerAdapter

    private lateinit var ideaSecondVM: IdeaSecondBottomVM

    private fun observeViewModel() {

        // These observers are registered in onCreate, before setupDialog assigns bottomAdapter.
        // LiveData only delivers once the fragment is started, so the adapter exists by then. The
        // sheet is set up again here because the pages have changed.
        ideaSecondVM.listData.observe(this) {
            bottomAdapter.replaceItems(it.isUpdate, it.list)
            BottomSheetUtils.setupViewPager(viewPager)
        }
        ideaSecondVM.noMoreEvent.observe(this) {
            viewPager?.currentItem = position
        }

        // The emitted index must lie within the adapter's items, or removeAt throws.
        ideaSecondVM.deletedPosition.observe(this) {
            bottomAdapter.removeItem(it)
        }

        // Each emission opens a fresh IdeaDialogFt seeded with the emitted value and the previous
        // editContent; the listener is attached after show.
        ideaSecondVM.toastMessage.observe(this) {
            val ft = IdeaDialogFt.newInstance(it, "", "", editContent)
            ft.show(childFragmentManager, "edit")
            ft.setInputListener(object : IdeaDialogFt.InputListener {
                override fun onInput(content: String, position: Int) {
                    if (position == 1) {
                        editContent = content
                    }
                }
            })
        }
    }

    private fun setupViewPager() {
        val fragmentManager = childFragmentManager
        bottomAdapter = SimplePagerAdapter(fragmentManager, commentList)
        // Keeps two pages alive on each side of the current one.
        viewPager?.offscreenPageLimit = 2
        viewPager?.adapter = bottomAdapter
        BottomSheetUtils.setupViewPager(viewPager)
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Gives the VM the new index and the current page count, e.g. 9 and 10 on the last of
            // ten pages.
            override fun onPageSelected(position: Int) {
                ideaSecondVM.onScroll(position, bottomAdapter.count)
            }

        })


    }


    fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .statusBarColor(R.color.transparent)
            .fitsSystemWindows(false)
            .navigationBarColor(R.color.colorPrimary)

            .init()
    }

    /**
     * Delivered on the main thread, so the VM call and any adapter change run on the UI thread.
     * Delivery happens only between register in onCreate and unregister in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteItemData(bean: DeleteItem) {
        deleteComment(bean.index, bean.commentId)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created for it to take effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
        EventBus.getDefault().register(this)
        arguments?.let {
            position = it.getInt("position")
            pageNum = it.getInt("pageNum")
            // Falls back to an empty id when the key is absent.
            commentId = it.getString("", "")
        }
        // Scoped to this fragment, so the same VM is returned across configuration changes and the
        // factory only runs on first creation.
        ideaSecondVM = ViewModelProvider(
            this,
            IdeaSecondBottomVM.IdeaSecondVMFactory(pageNum, commentId)
        ).get(IdeaSecondBottomVM::class.java)
        ideaSecondVM.injectLifecycleOwner(this)
        observeViewModel()


    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)


    }

    /**
     * Assigned in setupDialog and read in onStart, so setupDialog must run first.
     */
    private lateinit var contentView: View
    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("WrongConstant")
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val bottomSheet = dialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val params: ViewGroup.LayoutParams? = bottomSheet?.layoutParams

        // The sheet height and the peek height are both set to the screen height, so the sheet
        // opens filling the screen.
        params?.height = AppUtils.getScreenHeight(requireContext())
        bottomSheet?.layoutParams = params
        // Throws if the dialog window has no design_bottom_sheet view.
        val behavior = ViewPagerBottomSheetBehavior.from(bottomSheet!!)
        behavior.setPeekHeight(AppUtils.getScreenHeight(requireContext()))

        val closePage = contentView.findViewById<ImageView>(R.id.closePage)
        closePage.setOnClickListener {
            behavior.setState(ViewPagerBottomSheetBehavior.STATE_HIDDEN)
        }


    }

    /**
     * 删除评论
     * @param commentId String
     */
    fun deleteComment(index: Int, commentId: String) {

        // The VM reports the result back through deletedPosition, which removes the page.
        ideaSecondVM.onDeleteComment(index, commentId)

    }


    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        contentView =
            View.inflate(context, R.layout.idea_second_bottom_ft, null)
        viewPager = contentView.findViewById(R.id.bottom_sheet_viewpager)
        BottomSheetUtils.setupViewPager(viewPager)
        dialog.setContentView(contentView)
        // Must come after viewPager is assigned; otherwise the null-safe calls inside do nothing.
        setupViewPager()
    }

    /**
     * Pages are rebuilt from items. Only the visible page's fragment is resumed; the others stay
     * at most started.
     */
    @SuppressLint("WrongConstant")
    class SimplePagerAdapter(fm: FragmentManager, val items: MutableList<CommentItemVO>) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            return IdeaSecondNewFt.newInstance(items[position], position)
        }

        override fun getCount(): Int = items.size


        fun removeItem(position: Int) {
            // Throws IndexOutOfBoundsException when position is outside the list.
            items.removeAt(position)
            notifyDataSetChanged()
        }

        /**
         * When b is true the list is replaced, otherwise appended. For example, with 5 items and a
         * 3-item list, false gives 8 pages and true gives 3.
         */
        fun replaceItems(b: Boolean, list: MutableList<CommentItemVO>) {

            if (b) {
                items.clear()
            }
            items.addAll(list)
            notifyDataSetChanged()
        }

        /**
         * Remove all the cached fragment instances so updates can be applied
         */
        override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE
    }




}
