package com.nordabex.xtm;

/**
 * Generated-style variable ids; _all is always 0. The binding classes test these as literals: 1 is the
 * variable of the three base_title_view layouts (a TitleViewModel), 2 the view model of every screen
 * (activity_detail_at's detailViewModel takes 2 as well).
 */
public class BR {
    public static final int _all = 0;
    public static final int titleViewModel = 1;
    public static final int viewModel = 2;
}
