/*
 * Implements every ILogTree method with an empty body, so calls are dropped; a subclass can
 * override only the methods it needs.
 */
package cn.braterio.baseframe.common.utils.logger;

/**
 * 默认的日志输出树（空实现）
 * 用于ILogTree的实现（不需要实现所有方法）
 */
public class DefaultLogTree implements ILogTree {

    /**
     * Logger.log calls only this method on planted trees; when args is empty it passes an empty
     * tag with the original tag as the single argument.
     */
    @Override
    public void log(int priority, String tag, Object... args) {
        //Nothing
    }

    @Override
    public void d(String format, String v) {
        //Nothing
    }

    @Override
    public void e(String format, String v) {
        //Nothing
    }

    @Override
    public void w(String format, String v) {
        //Nothing
    }

    @Override
    public void i(String format, String v) {
        //Nothing
    }

    @Override
    public void v(String format, String v) {
        //Nothing
    }

    @Override
    public void wtf(String format, String v) {
        //Nothing
    }

    @Override
    public void json(String format, String v) {
        //Nothing
    }

    @Override
    public void xml(String format, String v) {
        //Nothing
    }

    @Override
    public void file(String format, String v) {
        //Nothing
    }
}
