/*
 * PagerAdapter that builds one ImageView per hotel image and loads it with Picasso. Each page's
 * view is also its key, so the pager matches pages by identity and removes the same view when a
 * page is dropped.
 */
package com.obmebex.android.hotel.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obmebex.android.hotel.setters.LstHotelImage;
import com.obmebex.android.splashmodel.ModelWhiteLableAPIDetails;
import com.squareup.picasso.Picasso;

import java.util.List;

/** Pages of hotel images; paths not starting with "http" are under the CDN path. */
public class AdapterPagerHotelImges extends PagerAdapter {
    private final Context context;
    private final List<LstHotelImage> images;

    public AdapterPagerHotelImges(Context context, List<LstHotelImage> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String path = images.get(position).getImagePath();
        // A relative path such as "hotels/a b.jpg" becomes the CDN path followed by
        // "hotels/a%20b.jpg".
        if (!path.startsWith("http")) {
            path = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + path;
        }
        // Only spaces are escaped. Picasso loads asynchronously into the view.
        Picasso.with(context).load(path.replaceAll(" ", "%20")).into(image);
        // The view must be added to the container here, or the page stays blank.
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so identity is the match.
        return view == object;
    }
}
