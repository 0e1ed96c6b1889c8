package cn.braterio.baseframe;

/**
 * 不需要 Context 参数的加载图片的工具.
 */

public enum FTImg {

    /**
     * A single-element enum gives one shared instance without needing a Context.
     */
    Instance;

    public void display() {

    }
}
