package cn.galtalor.base.model;

/**
 * An error: the server's error body ({"code":..,"message":..}) or a locally built failure.
 */
public class CodeMessageBean {
    private int code;
    private String message;

    public CodeMessageBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "CodeMessageBean{code=" + code + ", message='" + message + "'}";
    }
}
