// Stand-in for TouchGallery's BasePagerAdapter (ru.truba.touchgallery.GalleryWidget): only the members this app uses.
package ru.truba.touchgallery.GalleryWidget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter that reports the page coming into view and taps on a picture.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    private int currentPosition = -1;
    private OnItemChangeListener onItemChangeListener;
    protected OnItemClickListener onItemClickListener;

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        this.onItemChangeListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (position != currentPosition) {
            currentPosition = position;
            if (onItemChangeListener != null) {
                onItemChangeListener.onItemChange(position);
            }
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnItemChangeListener {
        void onItemChange(int currentPosition);
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }
}
