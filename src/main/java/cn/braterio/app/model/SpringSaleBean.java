/*
 * Declares no fields of its own, so an item carries only what BaseModel has.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

/**
 * Item of SpringSaleResult; no screen reads its fields.
 */
public class SpringSaleBean extends BaseModel {
    private static final long serialVersionUID = 2670499330760468464L;
}
