/*
 * Abstract full-screen activity that shows zoomable images in a swipeable pager. onCreate requests
 * a title-less window, then initViews lets the subclass set its layout, reads the start index and
 * image list from the intent and finds the pager. setupPager then attaches an adapter whose page
 * count and image URLs come from the subclass. Each page's image view is filled by the
 * ImageLoader, which must be set before the pager creates its first page.
 */
package norvalio.norladex.lib.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import app.imageloader.ImageLoader;
import res.ColorResources;
import res.ResourceIds;
import norvalio.norladex.lib.view.MyViewPager;
import layout.ZoomablePageLayout;

public abstract class PhotoViewerActivity extends FragmentActivity {

    /**
     * Intent extra keys: readExtras reads a string list under IMAGES and an int start page under
     * INIT_POSITION.
     */
    public static final String IMAGES = "IMAGES";
    public static final String INIT_POSITION = "INIT_POSfITION";
    public static final String PARCELABLE_IMAGES = "PARCELABLE_IMAGES";

    private ArrayList<String> externalSourceImages = new ArrayList<String>();

    /**
     * Starting page, 0 unless the intent carries INIT_POSITION; setupPager scrolls to it.
     */
    protected int initPhotoIndex;

    private ViewPager.OnPageChangeListener pageChangeListener;
    
    private MyViewPager photoViwerContainer;

    private ImageLoader imageLoader;

    protected abstract void setContentLayout();

    protected abstract String getImageUrl(int position);

    public abstract int getPageCount();

    public class PhotoPagerAdapter extends PagerAdapter {

        /* (non-Javadoc)
         * @see androidx.viewpager.widget.PagerAdapter#destroyItem(android.view.View, int, java.lang.Object)
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        /* (non-Javadoc)
         * @see androidx.viewpager.widget.PagerAdapter#getCount()
         */
        @Override
        public int getCount() {
            return getPageCount();
        }

        /* (non-Javadoc)
         * @see androidx.viewpager.widget.PagerAdapter#instantiateItem(android.view.ViewGroup, int)
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            ZoomablePageLayout view = new ZoomablePageLayout(PhotoViewerActivity.this);
            view.setBackgroundColor(getResources().getColor(ColorResources.photoViewerBackground));
            ProgressBar progress_bar = (ProgressBar) view.findViewById(ResourceIds.progressBar);
            progress_bar.setVisibility(View.GONE);

            // Lets the image view turn pages and switch paging on or off as it is zoomed or
            // dragged past an edge.
            view.touchImageView.viewPager = photoViwerContainer;

            String imageUrl = getImageUrl(position);

            // Creating any page throws unless setImageLoader was called before the pager first
            // populated.
            if (imageLoader != null) {
                imageLoader.loadImage(view.touchImageView, imageUrl);
            } else {
                throw new NullPointerException("setImageLoadingMethod should be set");
            }

            photoViwerContainer.addView(view);
            return view;
        }

        /* (non-Javadoc)
         * @see androidx.viewpager.widget.PagerAdapter#isViewFromObject(android.view.View, java.lang.Object)
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their own view, which is why destroyItem can cast the object
            // straight to a View.
            return view == object;
        }
    }

    protected void setupPager() {
        PhotoPagerAdapter photoPagerAdapter = new PhotoPagerAdapter();
        photoViwerContainer.setAdapter(photoPagerAdapter);
        // Keeps two pages on each side of the current one alive, so up to five images are loaded
        // at once.
        photoViwerContainer.setOffscreenPageLimit(2);
        // The listener is attached only here, so setPageChangeListener has effect only if called
        // before onCreate runs setupPager.
        if (pageChangeListener != null)
            photoViwerContainer.setOnPageChangeListener(pageChangeListener);
        photoViwerContainer.setCurrentItem(initPhotoIndex, true);
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
    
    public void setPageChangeListener (ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, and setContentLayout runs later
        // inside initViews.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // initViews must come first, because setupPager uses the pager it finds and the start
        // index it reads.
        initViews();
        setupPager();
    }

    protected void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            if (extras.containsKey(IMAGES)) {
                // getStringArrayList yields null when the value is not a string list, so the list
                // falls back to empty.
                externalSourceImages = extras.getStringArrayList(IMAGES);
                if (null == externalSourceImages)
                    externalSourceImages = new ArrayList<String>();
            }

            if (extras.containsKey(INIT_POSITION)) {
                initPhotoIndex = extras.getInt(INIT_POSITION);
            }
        }
    }

    protected void initViews() {
        setContentLayout();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.readExtras();
        // The lookup needs the layout from setContentLayout, and the view with that id must be a
        // MyViewPager or the cast fails.
        photoViwerContainer = (MyViewPager) findViewById(ResourceIds.photoViewerContainer);
    }
}
