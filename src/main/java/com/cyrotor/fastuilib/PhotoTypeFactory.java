/*
 * Creates photo-strip items and resolves their view types by double dispatch: each item's type
 * method calls back the overload for its own class, which returns a layout id. createViewHolder
 * turns those ids back into holders.
 */
package com.cyrotor.fastuilib;

import android.view.View;

import com.cyrotor.fastuilib.iml.PhotoVisitable;
import com.cyrotor.fastuilib.viewholder.AddPhotoViewHolder;
import com.cyrotor.fastuilib.viewholder.BasePhotoViewHolder;
import com.cyrotor.fastuilib.viewholder.LoadPhotoViewHolder;

public class PhotoTypeFactory {
    private static final int ITEM_ADD = R.layout.item_photo_add;
    private static final int ITEM_LOAD = R.layout.item_photo_load;

    public static PhotoAdd photoAdd() {
        return new PhotoAdd();
    }

    public static PhotoLoad photoLoad(String path) {
        return new PhotoLoad(path);
    }

    public BasePhotoViewHolder createViewHolder(int viewType, View view) {
        if (ITEM_LOAD == viewType)
            return new LoadPhotoViewHolder(view);
        // Any id other than the load layout, including the add layout, gets the add holder.
        return new AddPhotoViewHolder(view);
    }

    public int type(PhotoAdd photoAdd) {
        return ITEM_ADD;
    }

    public int type(PhotoLoad photoLoad) {
        return ITEM_LOAD;
    }

    public static class PhotoAdd implements PhotoVisitable {
        @Override
        public int type(PhotoTypeFactory photoTypeFactory) {
            return photoTypeFactory.type(this);
        }

        @Override
        public String getPath() {
            // The add tile has no image, so holders get a null path for it.
            return null;
        }
    }

    public static class PhotoLoad implements PhotoVisitable {
        private final String mPtah;

        public PhotoLoad(String ptah) {
            mPtah = ptah;
        }

        @Override
        public int type(PhotoTypeFactory photoTypeFactory) {
            return photoTypeFactory.type(this);
        }

        @Override
        public String getPath() {
            return mPtah;
        }
    }
}
