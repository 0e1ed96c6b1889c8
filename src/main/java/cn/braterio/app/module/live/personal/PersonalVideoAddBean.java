/*
 * Empty marker model whose type alone makes PersonalAddItemDelegate draw the add tile.
 */
package cn.braterio.app.module.live.personal;

import cn.braterio.baseframe.model.BaseModel;

public class PersonalVideoAddBean extends BaseModel {
    private static final long serialVersionUID = 8375540744542716842L;

}
