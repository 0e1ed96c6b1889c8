package cn.braterio.baseframe.common.utils.logger;

import java.util.HashSet;
import java.util.Iterator;

/**
 * 日志输出
 */
public final class Logger {

    /**
     * These levels keep Android's Log numbering from 2 to 7, and the custom kinds take 1 and 8 to
     * 10 so that none of them clash.
     */
    public static final int VERBOSE = 2; //Log.VERBOSE
    public static final int DEBUG = 3; //Log.DEBUG
    public static final int INFO = 4; //Log.INFO
    public static final int WARN = 5; //Log.WARN
    public static final int ERROR = 6; //Log.ERROR
    public static final int ASSERT = 7; //Log.ASSERT
    public static final int DEFAULT = 1;
    public static final int JSON = 9;
    public static final int XML = 10;
    public static final int FILE = 8;

    /**
     * A HashSet keeps each tree once by its equals and hashCode, so planting an equal tree a
     * second time returns false and adds nothing.
     */
    private static final HashSet<ILogTree> FOREST = new HashSet<>();
    /**
     * Off by default, so nothing reaches any tree until setDebug(true) is called.
     */
    private static boolean debug = false;
    private static String globalTag = "";

    //no instance
    private Logger() {
        // Throwing here also blocks creation through reflection, not just through a direct
        // constructor call.
        throw new AssertionError("No instances.");
    }

    /**
     * 植入
     *
     * @param tree {@link ILogTree}
     * @return true：植入成功
     */
    public static boolean plant(ILogTree tree) {
        synchronized (FOREST) {
            // A null tree is refused with false instead of being stored in the set.
            if (tree != null) {
                return FOREST.add(tree);
            }
            return false;
        }
    }

    /**
     * 移除
     *
     * @param tree {@link ILogTree}
     * @return true：移除成功
     */
    public static boolean uproot(ILogTree tree) {
        synchronized (FOREST) {
            if (tree != null) {
                return FOREST.remove(tree);
            }
            return false;
        }
    }

    /**
     * 日志树
     *
     * @return 当前Logger包含的{@link ILogTree}数量
     */
    public static int forestSize() {
        synchronized (FOREST) {
            return FOREST.size();
        }
    }

    /**
     * 是否为调试BUILD
     *
     * @return true：为debug
     */
    public static boolean isDebug() {
        return debug;
    }

    /**
     * 设置
     */
    public static void setDebug(boolean debug) {
        Logger.debug = debug;
    }

    /**
     * 获取全局Tag
     *
     * @return 全局Tag
     */
    public static String getGlobalTag() {
        return globalTag;
    }

    /**
     * 设置
     */
    public static void setGlobalTag(String globalTag) {
        Logger.globalTag = globalTag;
    }

    /**
     * 日志输出
     *
     * @param priority 优先级
     * @param loggable 是否可输出
     * @param tag      过滤标签
     * @param args     参数
     */
    public static void log(int priority, boolean loggable, String tag, Object... args) {
        // When this is false, nothing is done at all and no tree is called, even if trees are
        // planted.
        if (!loggable) {
            return;
        }
        if (tag == null) {
            tag = "";
        }
        //输出
        Iterator<ILogTree> iterator = FOREST.iterator();
        // With no args, the tag itself becomes the message and the tag passed on is empty. For
        // example, log(DEBUG, "hi") reaches each tree as log(DEBUG, "", "hi").
        if (args != null && args.length > 0) {
            while (iterator.hasNext()) {
                iterator.next().log(priority, tag, args);
            }
        } else {
            while (iterator.hasNext()) {
                iterator.next().log(priority, "", tag);
            }
        }
    }

    /**
     * 日志输出
     *
     * @param priority 优先级
     * @param tag      过滤标签
     * @param args     参数
     */
    public static void log(int priority, String tag, Object... args) {
        // Every shortcut method funnels through here, so the debug flag alone decides whether
        // anything is output.
        log(priority, isDebug(), tag, args);
    }

    /**
     * 日志输出
     *
     * @param tag  过滤标签
     * @param args 参数
     */
    public static void log(String tag, Object... args) {
        // A lone String argument binds to this overload instead of log(Object...), so log("msg")
        // treats "msg" as the tag, and that text is then sent with an empty tag.
        log(DEFAULT, tag, args);
    }

    /**
     * 默认日志输出
     *
     * @param args 参数
     */
    public static void log(Object... args) {
        // Uses the current global tag, which starts empty. Setting it to null is allowed, because
        // log turns a null tag into "".
        log(globalTag, args);
    }

    /**
     * 调试日志信息
     *
     * @param tag  过滤标签
     * @param args 参数
     */
    public static void d(String tag, Object... args) {
        log(DEBUG, tag, args);
    }

    /**
     * 调试日志信息，默认的Tag
     *
     * @param args 参数
     */
    public static void d(Object... args) {
        d(globalTag, args);
    }

    /**
     * 错误日志信息
     *
     * @param tag  过滤标签
     * @param args 参数
     */
    public static void e(String tag, Object... args) {
        log(ERROR, tag, args);
    }

    /**
     * 错误日志信息，默认的Tag
     *
     * @param args 参数
     */
    public static void e(Object... args) {
        e(globalTag, args);
    }

    /**
     * Verbose日志信息
     *
     * @param tag  过滤标签
     * @param args 参数
     */
    public static void v(String tag, Object... args) {
        log(VERBOSE, tag, args);
    }

    /**
     * Verbose日志信息，默认的Tag
     *
     * @param args 参数
     */
    public static void v(Object... args) {
        v(globalTag, args);
    }

    /**
     * 信息日志
     *
     * @param tag  过滤标签
     * @param args 参数
     */
    public static void i(String tag, Object... args) {
        log(INFO, tag, args);
    }

    /**
     * 信息日志，默认的Tag
     *
     * @param args 参数
     */
    public static void i(Object... args) {
        i(globalTag, args);
    }

    /**
     * 警告日志
     *
     * @param tag  过滤标签
     * @param args 参数
     */
    public static void w(String tag, Object... args) {
        log(WARN, tag, args);
    }

    /**
     * 警告日志，默认的Tag
     *
     * @param args 参数
     */
    public static void w(Object... args) {
        w(globalTag, args);
    }

    /**
     * what a terrible failure？
     *
     * @param tag  过滤标签
     * @param args 参数
     */
    public static void wtf(String tag, Object... args) {
        log(ASSERT, tag, args);
    }

    /**
     * what a terrible failure？，默认的Tag
     *
     * @param args 参数
     */
    public static void wtf(Object... args) {
        wtf(globalTag, args);
    }

    /**
     * file日志
     * @param t   过滤标签
     * @param args 参数
     */
    public static void file(String t, Object... args) {
        log(FILE, t, args);
    }

    /**
     * file日志信息，默认的Tag
     *
     * @param args 参数
     */
    public static void file(Object... args) {
        file(globalTag, args);
    }

    /**
     * json日志
     * @param t   过滤标签
     * @param args 参数
     */
    public static void json(String t, Object... args) {
        log(JSON, t, args);
    }

    /**
     * json日志信息，默认的Tag
     *
     * @param args 参数
     */
    public static void json(Object... args) {
        json(globalTag, args);
    }

    /**
     * xml日志
     * @param t   过滤标签
     * @param args 参数
     */
    public static void xml(String t, Object... args) {
        log(XML, t, args);
    }

    /**
     * xml日志信息，默认的Tag
     *
     * @param args 参数
     */
    public static void xml(Object... args) {
        xml(globalTag, args);
    }
}
