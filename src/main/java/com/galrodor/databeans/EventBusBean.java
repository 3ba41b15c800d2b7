/*
 * Pairs an integer operation code with a payload of any type; both fields are public and mutable.
 */
package com.galrodor.databeans;

public class EventBusBean<T> {
    /**
     * 操作类型
     */
    public int operationType;

    public T obj;

    public EventBusBean(int operationType, T obj) {
        this.operationType = operationType;
        this.obj = obj;
    }
}
