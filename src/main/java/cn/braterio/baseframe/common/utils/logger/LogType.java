package cn.braterio.baseframe.common.utils.logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 日志类型
 * 可选参数：
 * <p>Value: {@link Logger#DEFAULT},
 * {@link Logger#DEBUG},
 * {@link Logger#ERROR},
 * {@link Logger#WARN},
 * {@link Logger#INFO},
 * {@link Logger#VERBOSE},
 * {@link Logger#ASSERT},
 * {@link Logger#JSON},
 * {@link Logger#XML},
 * {@link Logger#FILE}
 * </p>
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LogType {

}
