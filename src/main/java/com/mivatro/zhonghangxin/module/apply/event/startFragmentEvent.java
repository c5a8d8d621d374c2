/*
 * Empty marker event that carries no data and is posted on the event bus.
 */
package com.mivatro.zhonghangxin.module.apply.event;

public class startFragmentEvent {
}
