/*
 * Feeds pages to a ViewPager from a list and lets subclasses build each page's view. That view
 * also serves as the page key, so adding, matching and removing a page all work on the one object.
 */
package com.android.lib.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePagerAdapter<T> extends PagerAdapter {

    public List<T> items = new ArrayList<>();

    /**
     * Copies the given list into items, and a null list throws. The pager sees the new contents
     * only after notifyDataSetChanged is called.
     */
    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View v = createItemView(items.get(position), container, position);
        container.addView(v);
        return v;
    }

    public abstract View createItemView(T data, ViewGroup container, int position);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return object == view;
    }
}
