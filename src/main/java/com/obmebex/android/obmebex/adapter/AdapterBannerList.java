/*
 * Shows a swipeable banner of image pages, where each page inflates banner_slide and shows the
 * drawable resource returned by getImg() of the FaqSetter at that position. The page view itself
 * is the key the pager tracks, so instantiateItem, isViewFromObject and destroyItem all work on
 * the same View object.
 */
package com.obmebex.android.obmebex.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obmebex.android.R;
import com.obmebex.android.rpoint.setter.FaqSetter;

import java.util.ArrayList;

public class AdapterBannerList extends PagerAdapter {
    private ArrayList<FaqSetter> IMAGES;
    private LayoutInflater inflater;
    private Context context;

    public AdapterBannerList(Context context, ArrayList<FaqSetter> IMAGES) {
        this.context = context;
        this.IMAGES=IMAGES;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // Inflated with attachToRoot false so that the page can be added to the container
        // explicitly below.
        View imageLayout = inflater.inflate(R.layout.banner_slide, view, false);

        ImageView imageView = (ImageView) imageLayout
                .findViewById(R.id.banner_images);

        imageView.setImageResource(IMAGES.get(position).getImg());

        view.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public int getCount() {
        return IMAGES.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Equality holds because instantiateItem returned the page view itself as its key.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    @Override
    public Parcelable saveState() {
        return null;
    }
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }
}
