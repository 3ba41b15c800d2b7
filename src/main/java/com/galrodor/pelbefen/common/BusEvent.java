package com.galrodor.pelbefen.common;

/** An event posted on the EventBus: a type number and an optional value. */
public class BusEvent {

    private final int type;
    private final Object data;

    public BusEvent(int type) {
        this(type, null);
    }

    public BusEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
