/*
 * Holds a page of idea rows and the total as a numeric string. The list stays null until it is
 * set.
 */
package com.nordabex.xtm.bean;

import java.util.List;

/**
 * One page of ideas or replies (`GET comment`).
 */
public class CommentVO {

    private String total;
    private List<CommentItemVO> list;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<CommentItemVO> getList() {
        return list;
    }

    public void setList(List<CommentItemVO> list) {
        this.list = list;
    }
}
