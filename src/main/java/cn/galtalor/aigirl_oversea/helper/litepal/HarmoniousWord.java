/*
 * LitePal record holding one string, stored as a row through its public content field.
 */
package cn.galtalor.aigirl_oversea.helper.litepal;

import org.litepal.crud.DataSupport;

/**
 * Describe: 屏蔽词
 */
public class HarmoniousWord extends DataSupport {
    public String content;

    public HarmoniousWord(String content) {
        this.content = content;
    }
}
