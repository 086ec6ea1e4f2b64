package com.nordabex.xtm.bean;

/**
 * 空的javaBean对象
 */
public final class EmptyBean {
}
