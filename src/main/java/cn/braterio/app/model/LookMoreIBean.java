/*
 * Declares no fields of its own and sets only a serialization version.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

public class LookMoreIBean extends BaseModel {
    private static final long serialVersionUID = 8921534529874952261L;
}
