package com.milanix.entity;

/**
 * 关注列表（member/concerns_list），与粉丝列表同样的结构。
 */
public class FenSiBean extends FSBean {
}
