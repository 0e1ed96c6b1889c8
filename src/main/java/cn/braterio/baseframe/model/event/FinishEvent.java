package cn.braterio.baseframe.model.event;

/**
 * Asks every open BaseActivity that may finish to close.
 */
public class FinishEvent extends BaseEvent {
}
