package cn.braterio.baseframe.model;

/**
 * Base Model 接口
 */
public interface BaseModelInterface {
}
