package cn.braterio.app.model.events;

/**
 * 隐藏键盘事件
 */
public class HideSearchKeyBoardEvent {
}
