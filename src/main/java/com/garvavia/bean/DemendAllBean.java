package com.garvavia.bean;

/**
 * 点播栏目：与 BaseJsonBean 同为节点（id、name、parentId）
 */
public class DemendAllBean extends BaseJsonBean {
}
