/*
 * Year and MonthList are public fields and also have getters and setters, so both paths read the
 * same values. isSelect is private and is reached only through isSelect and setSelect. MonthList
 * stays null until it is set.
 */
package com.nordabex.xtm.bean;

import java.util.ArrayList;

/**
 * A year of the history calendar with its months. The fields are read both as Year/MonthList and
 * through year/monthList.
 */
public class YearSelectInfo {

    public String Year;
    public ArrayList<MonthSelectInfo> MonthList;
    private boolean isSelect;

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public ArrayList<MonthSelectInfo> getMonthList() {
        return MonthList;
    }

    public void setMonthList(ArrayList<MonthSelectInfo> monthList) {
        MonthList = monthList;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
