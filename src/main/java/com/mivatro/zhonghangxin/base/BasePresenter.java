package com.mivatro.zhonghangxin.base;

/**
 * Presenter 基类。各子类在自己的构造方法里保存自己的界面。
 */
public class BasePresenter<V> {
}
