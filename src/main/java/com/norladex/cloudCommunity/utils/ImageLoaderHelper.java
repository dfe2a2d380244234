/*
 * Sets up Universal Image Loader once per process: the private constructor, reached only through
 * getInstance, builds the shared display option sets kept in public static fields and then
 * initializes the global ImageLoader with a memory cache and a disk cache under the app cache
 * directory. Callers obtain the singleton first and afterwards read imageLoader and the option
 * fields directly, so those fields stay null until getInstance has run.
 */
package com.norladex.cloudCommunity.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.norladex.communityPlus.R;

import java.io.File;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import logging.Logger;

public class ImageLoaderHelper {

    /**
     * Each option set pairs a scale type, a bitmap format and often a displayer with a
     * placeholder; RGB_565 stores two bytes per pixel without alpha, half of ARGB_8888.
     */
    public static com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    public static com.nostra13.universalimageloader.core.DisplayImageOptions thumbnailDisplayImageOptions;
    public static com.nostra13.universalimageloader.core.DisplayImageOptions circularImageOptions;
    public static com.nostra13.universalimageloader.core.DisplayImageOptions postImageOptions;
    public static com.nostra13.universalimageloader.core.DisplayImageOptions metaOptions;
    public static com.nostra13.universalimageloader.core.DisplayImageOptions pdfImageOptions;
    public static com.nostra13.universalimageloader.core.DisplayImageOptions postCommentImageOptions;
    public static com.nostra13.universalimageloader.core.DisplayImageOptions bannerImageOptions;
    public static com.nostra13.universalimageloader.core.DisplayImageOptions facilityDetailImageOptions;
    public static com.nostra13.universalimageloader.core.DisplayImageOptions storePhotoImageOptions;
    public static com.nostra13.universalimageloader.core.DisplayImageOptions communityImageOptions;
    public static com.nostra13.universalimageloader.core.DisplayImageOptions appIconImageOptions;


    /**
     * Created once under the class lock in getInstance; creating it is what fills the static
     * option fields.
     */
    static ImageLoaderHelper instance;
    /**
     * Holds the first non-null context given to getInstance; later contexts never replace it.
     */
    static Context applicationContext;


    /**
     * The context must be non-null because its cache directory is read first; mkdir creates only
     * the last level, which is enough since the app cache directory already exists.
     */
    private ImageLoaderHelper(Context context) {
        File cacheDir = new File(context.getCacheDir(), "imgcachedir");
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        Logger.d(cacheDir.getAbsolutePath());

        // 一般设置
        thumbnailDisplayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // 一般圆形
        circularImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .displayer(new CircleBitmapDisplayer())
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(R.drawable.img_load_error)
                .build();

        // EXACTLY_STRETCHED also scales small images up to the view size, where EXACTLY above only
        // scales down.
        postImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .showImageForEmptyUri(R.drawable.img_load_error)
                .build();

        // RoundedBitmapDisplayer takes a corner radius and a margin in pixels, here 30 and 3, so
        // these corners do not follow screen density.
        metaOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(30, 3))
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .showImageForEmptyUri(R.drawable.ic_menu_search_hover)
                .build();

        // Same rounding as metaOptions; only the empty-uri placeholder differs.
        pdfImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(30, 3))
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .showImageForEmptyUri(R.drawable.img_pdf_default)
                .build();

        // 一般圓角
        postCommentImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(10, 15))
                .showImageForEmptyUri(R.drawable.img_default_bg)
                .build();


        // Banner
        bannerImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer((int) dpToPx(15,context), 15))
                .showImageForEmptyUri(R.drawable.img_default_bg)
                .build();

        // ImageView + 圓角
        facilityDetailImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer((int) dpToPx(5,context), 15))
                .showImageForEmptyUri(R.drawable.default_svg)
                .build();

        // IN_SAMPLE_POWER_OF_2 decodes with a power-of-two sample size, so a 1600-pixel image
        // shown at 500 pixels is halved once to 800; considerExifParams applies the EXIF rotation,
        // and the fade lasts 300 ms.
        storePhotoImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .showImageOnFail(R.drawable.news_hide_image) // resource or drawable
                .showImageForEmptyUri(R.drawable.news_hide_image) // resource or drawable
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300))
                .considerExifParams(true)
                .build();

        // Same pipeline as storePhotoImageOptions, with the community logo placeholder for both
        // empty and failed loads.
        communityImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .showImageOnFail(R.drawable.img_community_logo_default) // resource or drawable
                .showImageForEmptyUri(R.drawable.img_community_logo_default) // resource or drawable
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300))
                .considerExifParams(true)
                .build();

        // Unlike the two above, no fade and exact stretching to the view.
        appIconImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .showImageOnFail(R.drawable.news_hide_image) // resource or drawable
                .showImageForEmptyUri(R.drawable.news_hide_image) // resource or drawable
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // DisplayImageOptions
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .showImageForEmptyUri(R.drawable.img_loading)
                .cacheOnDisk(true)
                .build();

        // ImageLoaderConfiguration
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(5)
                .denyCacheImageMultipleSizesInMemory()
                .defaultDisplayImageOptions(displayImageOptions)
                .memoryCache(new LruMemoryCache(4 * 1024 * 1024))
                .memoryCacheSize(4 * 1024 * 1024)
                .memoryCacheSizePercentage(20)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .diskCacheSize(200 * 1024 * 1024)
                .diskCacheFileCount(10000)
                .build();

        imageLoader = ImageLoader.getInstance();

        // The local displayImageOptions become the default for display calls that pass none;
        // memory bitmaps are limited to 480 by 800, five threads load images, only one size per
        // image is kept in memory, and the LRU cache is created with 4 * 1024 * 1024 = 4,194,304
        // bytes.
        imageLoader.init(config);

    }


    /**
     * Only the first call builds the instance, with that call's context; later calls return it and
     * use their context only to fill applicationContext while it is still null.
     */
    static public ImageLoaderHelper getInstance(Context context) {
        if (applicationContext == null && context != null) {
            applicationContext = context;
        }

        // Double-checked locking: the unlocked test keeps later calls cheap, the locked one stops
        // two threads from both constructing.
        if (instance == null) {
            synchronized (ImageLoaderHelper.class) {
                if (instance == null) {
                    instance = new ImageLoaderHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Scales by densityDpi / 160 (DENSITY_DEFAULT); at 480 dpi, 15 dp gives 15 * 3 = 45 px, the
     * banner corner radius on such a screen.
     */
    public static float dpToPx(float dp, Context context){
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

}
