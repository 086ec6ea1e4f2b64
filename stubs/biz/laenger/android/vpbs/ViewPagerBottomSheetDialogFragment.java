// Stand-in for ViewPagerBottomSheet (vpbs); not served by any registry.
// The dialog is Material's bottom sheet dialog; BottomSheetUtils makes the shown page's list the one that scrolls the sheet.
package biz.laenger.android.vpbs;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ViewPagerBottomSheetDialogFragment extends BottomSheetDialogFragment {
}
