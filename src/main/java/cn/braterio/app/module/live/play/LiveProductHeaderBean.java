/*
 * Empty model whose type alone makes the header delegate claim a position.
 */
package cn.braterio.app.module.live.play;

import cn.braterio.baseframe.model.BaseModel;

/**
 * 类描述 : 直播商品列表
 */
public class LiveProductHeaderBean extends BaseModel {
	private static final long serialVersionUID = -3884823737419026544L;


}
