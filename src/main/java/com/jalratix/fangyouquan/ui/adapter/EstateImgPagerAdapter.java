/*
 * Turns a list of image groups into one flat list of photos, one ViewPager page per photo. Pages
 * are built only when the pager asks for them in instantiateItem. Each page is an ImageView that
 * is added to the container and removed again in destroyItem. The ImageView itself is returned as
 * the page key, which is why isViewFromObject can compare by identity.
 */
package com.jalratix.fangyouquan.ui.adapter;

import android.app.Activity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalratix.fangyouquan.R;
import com.jalratix.fangyouquan.entity.response.EstateImgContent;
import com.jalratix.fangyouquan.entity.response.EstateImgItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The gallery's pages: the photos of all groups one after another, in the groups' order.
 */
public class EstateImgPagerAdapter extends PagerAdapter {
    private final Activity activity;
    private final List<EstateImgItem> items = new ArrayList<>();

    public EstateImgPagerAdapter(Activity activity, ViewPager pager) {
        this.activity = activity;
    }

    /**
     * A group whose photo list is null adds no pages. For example, groups holding 3, null and 2
     * photos give 5 pages: pages 0–2 come from the first group and pages 3–4 from the third.
     */
    public void setContents(List<EstateImgContent> contents) {
        items.clear();
        for (EstateImgContent content : contents) {
            if (content.getPhotoList() != null) {
                items.addAll(content.getPhotoList());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy. Changing it changes which photo a
     * position loads, but does not notify the pager.
     */
    public List<EstateImgItem> getItems() {
        return items;
    }

    public EstateImgItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This holds because instantiateItem returns the very view it added to the container.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(activity).load(items.get(position).getFileUrl()).placeholder(R.drawable.ic_placeholder).into(imageView);
        // MATCH_PARENT in both directions, together with FIT_CENTER, shows the whole photo inside
        // the page without cropping.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView returned by instantiateItem, so removing it takes the page
        // out of the pager.
        container.removeView((View) object);
    }
}
