/*
 * Shows a swipeable ViewPager of pages, either remote images loaded with Glide or caller-supplied
 * views, with a row of dots marking the current page. Each public set* method picks a mode, stores
 * its data, rebuilds the layout through initView and then builds the dots and the matching adapter
 * through setupPages, so setIndicatorResources has to come before it. A PageChangeForwarder moves
 * the selected dot and passes pager events on to an optional listener, and the adapters report
 * clicks through the listener interfaces. A self-reposting runnable on one Handler advances the
 * page, skipping while a finger is down and cancelled on detach.
 */
package norvalio.norladex.lib.view.ViewPagerWithIndicator;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import norvalio.norladex.lib.view.WrapEachContentHeightViewPager;

import logging.Logger;

import app.util.DeviceInfo;

import androidx.core.content.ContextCompat;

import compat.HandlerUtils;

import res.Dimens;
import res.Drawables;
import res.Layouts;
import res.ResourceIds;

import widget.BannerImageView;

public class ViewPagerWithIndicator extends LinearLayout {
    /**
     * Mode constants choose which adapter setupPages installs; every set* method assigns mode
     * before calling it.
     */
    public static final int MODE_VIEW = 0;
    public static final int MODE_IMAGE = 1;
    public static final int MODE_INFINITE_IMAGE = 2;
    public static final int MODE_WRAP_IMAGE = 3;
    LinearLayout dotContainer;
    ViewPager viewPager;
    ImageView[] dots;
    /**
     * Pages for MODE_VIEW; these View instances are added to the pager directly, not copied.
     */
    List views;
    List<String> imageUrls = new ArrayList<>();
    ImageClickListener imageClickListener;
    LongClickListener longClickListener;
    PdfClickListener pdfClickListener;
    ViewPager.OnPageChangeListener pageChangeListener;
    com.nostra13.universalimageloader.core.DisplayImageOptions imageLoader;
    /**
     * autoScrollInterval is the delay, in milliseconds, that startAutoScroll uses between
     * automatic page advances.
     */
    long autoScrollDelay = 3000, autoScrollInterval = 3200;
    /**
     * Defaults that setIndicatorResources can replace; layoutId is read only when initView
     * inflates, so a change applies on the next set* call.
     */
    int layoutId = Layouts.viewPagerWithIndicator;
    int selectedDotRes = Drawables.dotSelected;
    int unselectedDotRes = Drawables.dotUnselected;
    public int mode;
    /**
     * Checked on every run of autoScrollRunnable, so posting the runnable alone does not move
     * pages; among the set* methods only setInfiniteImageUrls turns it on.
     */
    boolean allowAutoScrolling = false;

    private final Handler handler = new Handler();
    /**
     * True while a finger is down on the pager, so a run that fires mid-gesture does nothing.
     */
    private final AtomicBoolean touching = new AtomicBoolean(false);
    private final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.d("autoScrollRunnable run");
            // Returning here without reposting ends the loop; ACTION_UP in the touch listener or
            // onAttachedToWindow starts it again.
            if(touching.get() || !allowAutoScrolling) {
                return;
            }
            Logger.d("autoScrollRunnable execute");
            int currentItem = viewPager.getCurrentItem();
            // Smooth-scrolls one page forward; in infinite mode this keeps going, e.g. from 3072
            // to 3073, which shows the second of three images.
            viewPager.setCurrentItem(currentItem + 1, true);
            // Handler has already dequeued this runnable while it runs, so this queues the next
            // step after autoScrollInterval.
            startAutoScroll();
        }
    };

    public ViewPagerWithIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setupPages(int itemCount) {
        // Dots are rebuilt on every setup; the array length is also the modulus onPageSelected
        // uses to map pager positions to dots.
        dots = new ImageView[itemCount];
        int count = dots.length;

        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // Gives each dot a 10 px left gap; these params, not the 15x15 ones, are the ones
            // passed to addView below.
            params.setMargins(10, 0, 0, 0);

            ImageView dot = new ImageView(getContext());
            dot.setLayoutParams(new LayoutParams(15, 15));

            dots[i] = dot;
            // First dot starts selected, matching the pager's first page, which in infinite mode
            // is a multiple of the url count.
            if (i == 0) {
                dots[i].setBackgroundResource(selectedDotRes);
            } else {
                dots[i].setBackgroundResource(unselectedDotRes);
            }

            // With a single page no dot is added to the container, though the array still holds it
            // for onPageSelected.
            if (dots.length > 1) {
                dotContainer.addView(dots[i], params);
            }
        }

        switch (mode) {
            case MODE_INFINITE_IMAGE:
                viewPager.setAdapter(new InfiniteImageAdapter());
                // Starts at size times 1024, a multiple of the size, so the first image and first
                // dot show with room to swipe backwards; for 3 urls that is 3072, and 3072 % 3 is
                // 0.
                viewPager.setCurrentItem(imageUrls.size() << 10);
                break;
            case MODE_IMAGE:
                viewPager.setAdapter(new ImageUrlAdapter());
                break;
            case MODE_WRAP_IMAGE:
                viewPager.setAdapter(new WrappedImageAdapter());
                break;
            case MODE_VIEW:
                viewPager.setAdapter(new ViewListAdapter());
                break;
        }

        // Removes listeners left by earlier set* calls so forwarders do not pile up; any listener
        // added to the pager from outside is dropped too.
        viewPager.clearOnPageChangeListeners();

        // set pager change listener
        viewPager.addOnPageChangeListener(new PageChangeForwarder());
    }

    private void initView() {
        Logger.d("ViewPagerWithIndicator");
        // Clears the previous layout so each set* call inflates a fresh copy of layoutId.
        removeAllViews();
        View.inflate(getContext(), layoutId, this);

        viewPager = (ViewPager)findViewById(ResourceIds.viewPager);
        dotContainer = (LinearLayout)findViewById(ResourceIds.dotContainer);

        // Clears page views and dots from a previous setup before the new adapter and dots go in.
        viewPager.removeAllViews();
        dotContainer.removeAllViews();

        // Posted in every mode; the runnable itself checks allowAutoScrolling before advancing.
        startAutoScroll();

        // stop auto scrolling when user touch
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // DOWN and MOVE pause auto scrolling by cancelling the pending step; UP and CANCEL
                // resume it.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: // fall-through
                    case MotionEvent.ACTION_MOVE:
                        touching.set(true);
                        handler.removeCallbacks(autoScrollRunnable);
                        // Stops the parent from intercepting the rest of the gesture while the
                        // pager is being dragged.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_CANCEL: // fall-through
                    case MotionEvent.ACTION_UP:
                        touching.set(false);
                        // Resumes with a full interval delay after the finger lifts; execution
                        // then falls into default, which only breaks.
                        startAutoScroll();
                    default:
                        break;
                }
                // false leaves the event to the ViewPager itself, so swiping still works.
                return false;
            }
        });
    }

    /**
     * Images fill the screen width and the pager is handed each current page through
     * WrappedImageAdapter.setPrimaryItem.
     */
    @SuppressWarnings("deprecation")
    public void setWrappedImageUrls(final List imageUrls, com.nostra13.universalimageloader.core.DisplayImageOptions imageLoader) {
        mode = MODE_WRAP_IMAGE;
        this.imageUrls = imageUrls;
        this.imageLoader = imageLoader;
        initView();
        setupPages(imageUrls.size());
    }

    public void setInfiniteImageUrls(final List imageUrls, com.nostra13.universalimageloader.core.DisplayImageOptions imageLoader) {
        // Cancels any pending step before the mode and data change; initView then posts a new one.
        handler.removeCallbacks(autoScrollRunnable);

        mode = MODE_INFINITE_IMAGE;
        this.imageUrls = imageUrls;
        this.imageLoader = imageLoader;
        initView();
        // With no urls the layout is inflated but no adapter or dots are set up and auto scrolling
        // stays as it was.
        if(imageUrls.isEmpty()) {
            return;
        }
        setAllowAutoScrolling(true);
        setupPages(imageUrls.size());
        viewPager.setPageMargin(30);
        // Side padding with clipToPadding off lets neighbouring banners show at both edges, 30 px
        // apart by the page margin.
        viewPager.setPadding(60, 0, 60, 0);
        viewPager.setClipToPadding(false);
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void startAutoScroll() {
        // handler already has auto scroll runnable
        if (HandlerUtils.hasCallbacks(handler, autoScrollRunnable)) {
            return;
        }
        handler.postDelayed(autoScrollRunnable, autoScrollInterval);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the loop when the view comes back on screen, but only if auto scrolling was
        // allowed.
        if (allowAutoScrolling) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending step so the handler stops advancing a pager that is off screen.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    @SuppressWarnings("deprecation")
    public void setImageUrls(final  List imageUrls, com.nostra13.universalimageloader.core.DisplayImageOptions imageLoader) {
        mode = MODE_IMAGE;
        this.imageUrls = imageUrls;
        this.imageLoader = imageLoader;
        initView();
        setupPages(imageUrls.size());
    }

    public void setAllowAutoScrolling(boolean allowAutoScrolling) {
        this.allowAutoScrolling = allowAutoScrolling;
    }

    public void setBannerOnLongClick(LongClickListener longClick){
        this.longClickListener = longClick;
    }

    /**
     * viewPager is assigned in initView, so a set* method must have run first; the same holds for
     * dotContainer below.
     */
    public void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
    }

    public void setDotGravity(int gravity) {
        dotContainer.setGravity(gravity);
    }

    public void setIndicatorResources(int layoutId, int selectedDotRes, int unselectedDotRes) {
        // A zero argument keeps the current value; layoutId only takes effect on the next set*
        // call, which inflates it.
        if(layoutId != 0)
        this.layoutId = layoutId;

        if(selectedDotRes != 0)
        this.selectedDotRes = selectedDotRes;

        if(unselectedDotRes != 0)
        this.unselectedDotRes = unselectedDotRes;
    }

    public void setImageViewListener(ImageClickListener listener) {
        this.imageClickListener = listener;
    }

    public void setPageChangeListener(ViewPager.OnPageChangeListener listener){
        this.pageChangeListener = listener;
    }

    public void setPdfViewListener(PdfClickListener listener) {
        this.pdfClickListener = listener;
    }

    public void setPdfViews(List<View> views) {
        mode = MODE_VIEW;
        this.views = views;
        initView();
        setupPages(this.views.size());
        // Peek layout only when there are neighbours to show: 70 px padding on both sides,
        // clipToPadding off and a 5 px gap between pages.
        if(views.size() > 1) {
            viewPager.setPageMargin(5);
            viewPager.setPadding(70, 0, 70, 0);
            viewPager.setClipToPadding(false);
        }
    }

    @SuppressWarnings("deprecation")
    public void setViews(List<View> views) {
        mode = MODE_VIEW;
        this.views = views;
        initView();
        setupPages(views.size());
    }

    public static interface ImageClickListener {
        public void onImageClick(int pos);
    }
    public static interface PdfClickListener{
        public void onPdfClick(int pos);
    }
    public static interface LongClickListener{
        public void onLongClick2(int pos);
    }
    /**
     * Shows each image at screen width, aligned to the top; its setPrimaryItem casts the pager, so
     * the layout's pager must be a WrapEachContentHeightViewPager.
     */
    public class WrappedImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView pagerImage = new ImageView(getContext());
            container.addView(pagerImage);

            ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
            pagerImage.setLayoutParams(layoutParams);
            pagerImage.getLayoutParams().width = DeviceInfo.getInstance(
                    container.getContext()).screenWidth;
            pagerImage.getLayoutParams().height = Integer.MAX_VALUE;
            pagerImage.setScaleType(ImageView.ScaleType.FIT_START);

            Glide.with(getContext())
                    .load(imageUrls.get(position)).into(pagerImage);

            pagerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(imageClickListener != null) imageClickListener.onImageClick(position);
                }
            });

            return pagerImage;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ImageView)object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position,
                                   Object object) {
            super.setPrimaryItem(container, position, object);
            // Runs whenever the current page changes, handing that image to the pager's
            // setOnMeasure; a plain ViewPager here would throw ClassCastException.
            ImageView pagerImage = (ImageView) object;
            ((WrapEachContentHeightViewPager) container).setOnMeasure(pagerImage);
        }
    }
    /**
     * Uses the caller's own View objects as pages, adding and removing them from the pager as it
     * scrolls.
     */
    public class ViewListAdapter extends PagerAdapter {
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager)container).removeView((View)object);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // addView throws if the view already has a parent, so the same view cannot appear at
            // two positions.
            container.addView((View)views.get(position));
            ((View)views.get(position)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(pdfClickListener!=null){
                        pdfClickListener.onPdfClick(position);
                    }
                }
            });
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
    /**
     * One full-size, center-cropped image per url, created when the pager needs the page and
     * removed in destroyItem.
     */
    public class ImageUrlAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageview = new ImageView(getContext());
            imageview.setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));

            Glide.with(getContext())
                    .load(imageUrls.get(position)).into(imageview);

            imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageview);
            imageview.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reports the adapter position, which in this mode is also the index into
                    // imageUrls.
                    if(imageClickListener != null) imageClickListener.onImageClick(position);
                }
            });
            return imageview;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ImageView)object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
    /**
     * Repeats the urls in a loop by reporting a huge count and wrapping each position back into
     * the list.
     */
    public class InfiniteImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // return 0 if no data
            if(imageUrls.size() > 1)
                return Integer.MAX_VALUE;
            // Zero or one url gives a finite count, so a lone banner does not loop; two or more
            // make the count effectively endless.
            return imageUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            BannerImageView imageView = new BannerImageView(getContext());

            imageView.setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));

            // Wraps the pager position into the list, e.g. position 3074 with 3 urls loads index
            // 2, and rounds corners by the bannerCornerRadius dimension.
            Glide
                    .with(container.getContext())
                    .load(imageUrls.get(position % imageUrls.size()))
                    .transform(new RoundedCorners(container.getContext().getResources().getDimensionPixelSize(Dimens.bannerCornerRadius)))
                    .into(imageView);

            imageView.setBackground(ContextCompat.getDrawable(getContext(), Drawables.bannerBackground));
            // One pixel of padding leaves the bannerBackground drawable showing as a thin frame
            // around the image.
            imageView.setPadding(1, 1, 1, 1);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the raw pager position, e.g. 3073, not an index into imageUrls.
                    if(imageClickListener != null) imageClickListener.onImageClick(position);
                }
            });
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(longClickListener!=null){
                        longClickListener.onLongClick2(position);
                    }
                    // Returning true consumes the long press, so no click is delivered after it.
                    return true;
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ImageView)object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
    /**
     * Keeps the dots in step with the pager and passes every event on to pageChangeListener when
     * one is set.
     */
    class PageChangeForwarder implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {

            for (int i = 0; i < dots.length; i++) {
                // Maps the position onto a dot, e.g. position 3074 with 3 dots selects dot 2; in
                // the finite modes the position is already below dots.length.
                if (position % dots.length != i) {
                    dots[i].setBackgroundResource(unselectedDotRes);
                } else {
                    dots[i].setBackgroundResource(selectedDotRes);
                }
            }

            // Forwarded after the dots are updated, so the listener sees the new indicator state.
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }
}
