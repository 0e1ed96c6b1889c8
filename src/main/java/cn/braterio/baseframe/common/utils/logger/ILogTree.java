/*
 * Logger hands each message that passes its debug check to every planted tree through log(); the
 * remaining methods take a format string and a value.
 */
package cn.braterio.baseframe.common.utils.logger;

/**
 * 日志输出树
 */
public interface ILogTree {
    /**
     * 日志输出
     */
    void log(int priority, String tag, Object... args);

    void d(String format, String v);

    void e(String format, String v);

    void w(String format, String v);

    void i(String format, String v);

    void v(String format, String v);

    void wtf(String format, String v);

    void json(String format, String v);

    void xml(String format, String v);

    void file(String format, String v);
}
