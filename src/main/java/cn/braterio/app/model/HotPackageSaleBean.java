/*
 * Declares only its serialVersionUID, so it adds no fields beyond whatever BaseModel carries.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

/**
 * Item of HotPackageSaleResult; no screen reads its fields.
 */
public class HotPackageSaleBean extends BaseModel {
    private static final long serialVersionUID = 1327119370687132191L;
}
