/*
 * These ids must match InnerBrLookup in DataBinderMapperImpl, which maps each id back to its name,
 * so a new variable needs an entry in both.
 */
package com.nordabex.xtm;

/**
 * Generated-style variable ids; _all is always 0. titleViewModel is the variable of the three
 * base_title_view layouts (a TitleViewModel), viewModel the view model of every screen
 * (activity_detail_at's detailViewModel takes it as well).
 */
public class BR {
    public static final int _all = 0;
    public static final int titleViewModel = 1;
    public static final int viewModel = 2;
}
