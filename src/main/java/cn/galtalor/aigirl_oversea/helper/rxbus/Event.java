package cn.galtalor.aigirl_oversea.helper.rxbus;

/**
 * A bus message: a code saying what happened and an optional payload.
 */
public class Event<T> {

    private int code;
    private T data;

    public Event() {
    }

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
