/*
 * Integer order-state codes, numbered 1 to 4 from awaiting completion up to finished.
 */
package cn.braterio.app.module.order;

/**
 * 订单模块相关常量信息
 */
public final class OrderConstants {
    private OrderConstants(){}
    public static final int ORDER_STATUS_TO_BE_PERFECTED = 1;
    public static final int ORDER_STATUS_TO_BE_CONIFRMED = 2;
    public static final int ORDER_STATUS_CONFIRMED = 3;
    public static final int ORDER_STATUS_FINISH = 4;
}
