/*
 * Declares no fields of its own and sets only a serialization version.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

public class HotVideoActivityBean extends BaseModel {
    private static final long serialVersionUID = -7524606530911789239L;
}
