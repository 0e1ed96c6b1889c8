package cn.braterio.baseframe;

/**
 * 自定义的ImageLoader
 */

public class FTImageLoader {

}
