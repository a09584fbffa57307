package com.zs.fang;

/**
 * DataBinding触发矩阵
 */
public class DataBindingTriggerClass {

}
