/*
 * Key strings for data carried between pages; each value is the constant's own name in lowercase,
 * so a sender and a receiver match only when both use the same constant.
 */
package cn.galtalor.aigirl_oversea.common.consts;

/**
 * 页面之间跳转
 */
public final class IntentConsts {
    public static final String OTHER = "other";
    public static final String TOKEN = "token";
    public static final String POSITION = "position";
    public static final String ID = "id";
    public static final String STATUS = "status";
    public static final String TITLE = "title";
    public static final String PATH = "path";
    public static final String URL = "url";
    public static final String TYPE = "type";
    public static final String INDEX = "index";
    public static final String TIME = "time";
}
