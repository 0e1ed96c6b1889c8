/*
 * Factory of Universal Image Loader DisplayImageOptions, with one static method per kind of image,
 * each building a new instance on every call. All of them cache on disk, decode with
 * IN_SAMPLE_POWER_OF_2, use RGB_565 bitmaps and reset the view before loading. They differ in
 * placeholder drawables, memory caching, EXIF handling and whether a 300 ms fade-in displayer is
 * set.
 */
package cn.braterio.app.common.options;

import android.graphics.Bitmap.Config;

import cn.braterio.app.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * 多处复用的DisplayImageOptions选项类
 */
public class ImageDisplayOptions {

    /**
     * 大图classis的默认options
     */
    public static DisplayImageOptions getLargeImgDisplayImageOptions() {

        // Rectangle placeholder while loading, for an empty URI and on failure; cached in memory
        // and on disk, EXIF orientation respected, 300 ms fade-in. IN_SAMPLE_POWER_OF_2 subsamples
        // only by powers of two, so a 1600 px image for an 800 px target is halved. RGB_565 uses 2
        // bytes per pixel with no alpha, so a 1000x1000 bitmap takes about 2 MB instead of 4 MB.
        DisplayImageOptions options = new Builder()
                .showImageOnLoading(R.drawable.pic_default_rectangle)
                .showImageForEmptyUri(R.drawable.pic_default_rectangle)
                .showImageOnFail(R.drawable.pic_default_rectangle)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Config.RGB_565).resetViewBeforeLoading(true)
                .build();
        return options;
    }

    public static DisplayImageOptions getStragetyLargeImgDisplayImageOptions() {

        // The same as getLargeImgDisplayImageOptions, except that no displayer is set, so the
        // bitmap appears without the fade-in.
        DisplayImageOptions options = new Builder()
                .showImageOnLoading(R.drawable.pic_default_rectangle)
                .showImageForEmptyUri(R.drawable.pic_default_rectangle)
                .showImageOnFail(R.drawable.pic_default_rectangle)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Config.RGB_565).resetViewBeforeLoading(true)
                .build();
        return options;
    }


    /**
     * 大图横版classis的默认options
     */
    public static DisplayImageOptions getBannerImgDisplayImageOptions() {

        // Without showImageOnLoading, resetViewBeforeLoading leaves the view empty until the image
        // arrives; only an empty URI or a failure shows the rectangle placeholder.
        DisplayImageOptions options = new Builder()
                .showImageForEmptyUri(R.drawable.pic_default_rectangle)
                .showImageOnFail(R.drawable.pic_default_rectangle)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Config.RGB_565).resetViewBeforeLoading(true)
                .build();
        return options;
    }


    /**
     * 大图横版classis的默认options
     */
    public static DisplayImageOptions getAreaImgDisplayImageOptions() {

        // Identical settings to getStragetyLargeImgDisplayImageOptions: rectangle placeholders in
        // all three states and no fade.
        DisplayImageOptions options = new Builder()
                .showImageOnLoading(R.drawable.pic_default_rectangle)
                .showImageForEmptyUri(R.drawable.pic_default_rectangle)
                .showImageOnFail(R.drawable.pic_default_rectangle)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Config.RGB_565).resetViewBeforeLoading(true)
                .build();
        return options;
    }

    /**
     * 广告图options
     */
    public static DisplayImageOptions getADImgDisplayImageOptions() {

        // No placeholders and no memory cache, so each display decodes again from the disk cache
        // or network. An empty URI or a failed load leaves the reset view empty.
        DisplayImageOptions options = new Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Config.RGB_565).resetViewBeforeLoading(true)
                .build();
        return options;
    }


    /**
     * 发现中专家头像options
     */
    public static DisplayImageOptions getAutorHeaderImgDisplayImageOptions() {

        // The circle placeholder appears only for an empty URI or a failure, not while loading;
        // memory caching is off and EXIF orientation is ignored.
        DisplayImageOptions options = new Builder()
                .cacheInMemory(false)
                .showImageForEmptyUri(R.drawable.pic_default_circle)
                .showImageOnFail(R.drawable.pic_default_circle)
                .cacheOnDisk(true).considerExifParams(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Config.RGB_565).resetViewBeforeLoading(true)
                .build();
        return options;
    }

    public static DisplayImageOptions getIMChatHeaderImgDisplayImageOptions() {

        // Like the author header options but cached in memory, with message_service_icon as the
        // empty-URI and failure image.
        DisplayImageOptions options = new Builder()
                .cacheInMemory(true)
                .showImageForEmptyUri(R.drawable.message_service_icon)
                .showImageOnFail(R.drawable.message_service_icon)
                .cacheOnDisk(true).considerExifParams(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Config.RGB_565).resetViewBeforeLoading(true)
                .build();
        return options;
    }

    /**
     * 小图square的默认options
     */
    public static DisplayImageOptions getSmallImgDisplayImageOptions() {

        // Square counterpart of getLargeImgDisplayImageOptions, with the same 300 ms fade-in;
        // getSquareImgDisplayImageOptions has the same settings without the fade.
        DisplayImageOptions options = new Builder()
                .showImageOnLoading(R.drawable.pic_default_square)
                .showImageForEmptyUri(R.drawable.pic_default_square)
                .showImageOnFail(R.drawable.pic_default_square)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Config.RGB_565).resetViewBeforeLoading(true)
                .build();
        return options;
    }

    /**
     * 奇遇春季ID
     */
    public static DisplayImageOptions getQiyuSpringSaleIDImgOptions() {

        // Field for field the same as getLargeImgDisplayImageOptions.
        DisplayImageOptions options = new Builder()
                .showImageOnLoading(R.drawable.pic_default_rectangle)
                .showImageForEmptyUri(R.drawable.pic_default_rectangle)
                .showImageOnFail(R.drawable.pic_default_rectangle)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Config.RGB_565).resetViewBeforeLoading(true)
                .build();
        return options;
    }

    /**
     * 完全圆形底部分类
     */
    public static DisplayImageOptions getQiyuClassIconImgDisplayImageOptions() {

        // Circle placeholder in all three states, memory and disk caching, EXIF respected, no
        // fade.
        DisplayImageOptions options = new Builder()
                .showImageOnLoading(R.drawable.pic_default_circle)
                .showImageForEmptyUri(R.drawable.pic_default_circle)
                .showImageOnFail(R.drawable.pic_default_circle)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Config.RGB_565).resetViewBeforeLoading(true)
                .build();
        return options;
    }

    /**
     * 小图square的默认options
     */
    public static DisplayImageOptions getSquareImgDisplayImageOptions() {

        DisplayImageOptions options = new Builder()
                .showImageOnLoading(R.drawable.pic_default_square)
                .showImageForEmptyUri(R.drawable.pic_default_square)
                .showImageOnFail(R.drawable.pic_default_square)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Config.RGB_565).resetViewBeforeLoading(true)
                .build();
        return options;
    }

    /**
     * 用户头像square的默认options
     */
    public static DisplayImageOptions getUserHeaderImgDisplayImageOptions() {


        // Same settings as the IM chat header options but with common_pic_userphoto_normal for
        // empty and failed loads. There is no loading placeholder, so the view stays empty while
        // loading.
        DisplayImageOptions options = new Builder()
                .cacheInMemory(true)
                .showImageForEmptyUri(R.drawable.common_pic_userphoto_normal)
                .showImageOnFail(R.drawable.common_pic_userphoto_normal)
                .cacheOnDisk(true).considerExifParams(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Config.RGB_565).resetViewBeforeLoading(true)
                .build();
        return options;
    }


}
