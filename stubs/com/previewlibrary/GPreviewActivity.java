// Stand-in for the ZoomPreviewPicture image preview library (not served): a plain pager over the images.
package com.previewlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.wight.BezierBannerView;

import java.util.ArrayList;

public class GPreviewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The preview opens without the library's zoom-in transition from the tapped thumbnail.
        super.onCreate(savedInstanceState);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(GPreviewBuilder.KEY_URLS);
        if (urls == null) urls = new ArrayList<>();
        boolean singleFling = getIntent().getBooleanExtra(GPreviewBuilder.KEY_SINGLE_FLING, false);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new ImagePagerAdapter(urls, singleFling));
        root.addView(pager);

        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = 60;
        if (getIntent().getSerializableExtra(GPreviewBuilder.KEY_TYPE) == GPreviewBuilder.IndicatorType.Number) {
            TextView number = new TextView(this);
            number.setTextColor(Color.WHITE);
            int count = urls.size();
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    number.setText((position + 1) + "/" + count);
                }
            });
            number.setText("1/" + count);
            root.addView(number, indicatorParams);
        } else {
            BezierBannerView dots = new BezierBannerView(this);
            dots.attachToViewpager(pager);
            root.addView(dots, indicatorParams);
        }
        pager.setCurrentItem(getIntent().getIntExtra(GPreviewBuilder.KEY_POSITION, 0), false);
        setContentView(root);
    }

    private final class ImagePagerAdapter extends PagerAdapter {
        private final ArrayList<String> urls;
        private final boolean singleFling;

        ImagePagerAdapter(ArrayList<String> urls, boolean singleFling) {
            this.urls = urls;
            this.singleFling = singleFling;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // This is a plain ImageView, so unlike the library the picture cannot be pinched to
            // zoom.
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (singleFling) image.setOnClickListener(v -> finish());
            if (ZoomMediaLoader.getInstance().getLoader() != null) {
                ZoomMediaLoader.getInstance().getLoader().displayImage(GPreviewActivity.this, urls.get(position), image);
            }
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
