/*
 * Shows a list of pictures in a ListView, one image row per Pic, using the view-holder pattern.
 * New rows are inflated once and get an ImageHolder tag, and recycled rows reuse that tag. Each
 * call then loads the item's picture URL into the held ImageView.
 */
package com.melrivik.suixingou.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.melrivik.core.common.base.adapter.BaseListAdapter;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.bean.Pic;
import com.melrivik.suixingou.common.image.ImageLoader;

import java.util.List;

public class PicListAdapter extends BaseListAdapter<Pic, ListView> {

    /**
     * Got once from the adapter context in the constructor and reused for every new row.
     */
    private LayoutInflater inflater;

    public PicListAdapter(Context context, List<Pic> items) {
        super(context, items);
        inflater = (LayoutInflater) adapterContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageHolder holder = null;
        // A null convertView means no recycled row is available. The row is then inflated and its
        // ImageView is found once and cached in the tag. Otherwise the cached holder skips the
        // lookup.
        if (convertView == null) {
            // Inflated with a null parent, so the row is not attached here and the list adds it
            // itself.
            convertView = inflater.inflate(R.layout.item_commodity_info_images, null);

            holder = new ImageHolder();
            holder.image = convertView.findViewById(R.id.iv_pic);

            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }

        // The position indexes itemList directly, so it must be within the list's size.
        final Pic item = itemList.get(position);
        ImageLoader.loadImage(adapterContext, holder.image, item.getPicUrl());
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    static class ImageHolder {
        ImageView image;
    }

}
