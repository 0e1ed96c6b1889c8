/*
 * Has no fields; posting an instance is itself the request.
 */
package cn.braterio.app.model.events;

import cn.braterio.baseframe.model.event.BaseEvent;

/**
 * Asks the cart to reload.
 */
public class UpdateShopCartEvent extends BaseEvent {
    private static final long serialVersionUID = -2954236217172759585L;
}
