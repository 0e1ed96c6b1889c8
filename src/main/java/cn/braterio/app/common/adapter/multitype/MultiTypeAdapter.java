package cn.braterio.app.common.adapter.multitype;

/**
 * The project's MultiType adapter: the served MultiType 3 library's (register a binder per item
 * class, setItems keeps the caller's list).
 */
public class MultiTypeAdapter extends me.drakeet.multitype.MultiTypeAdapter {
}
