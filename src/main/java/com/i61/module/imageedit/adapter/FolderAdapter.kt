/*
 * Adapts a list of image folders for a ListView, with position 0 as a synthetic "all images" row
 * and positions 1 onward mapped to mFolders[i - 1]. setData swaps in the folder list and triggers
 * a redraw. getView binds each row through a ViewHolder kept in the view's tag, loading square
 * cover thumbnails with Glide from file paths. lastSelected picks which row shows the indicator
 * icon.
 */
package com.i61.module.imageedit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.i61.module.imageedit.R
import com.i61.module.imageedit.module.FolderInfo
import com.i61.module.imageedit.module.ImageInfo
import java.io.File

class FolderAdapter(var context: Context) : BaseAdapter() {

    private val mInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private var mFolders: MutableList<FolderInfo> = ArrayList()
    /**
     * Adapter position rather than folder index, so 0 means the "all images" row; assigning it
     * does not redraw rows by itself.
     */
    var lastSelected = 0
    /**
     * Pixel edge length that both cover loads pass to override, producing square thumbnails.
     */
    var mImageSize: Int

    init {
        mImageSize = context.resources.getDimensionPixelOffset(R.dimen.folder_cover_size)
    }

    /**
     * Adds up every folder's image count, e.g. folders with 3 and 5 images give 8; every folder's
     * imageInfos must be non-null.
     */
    private fun getTotalImageSize(): Int {
        var result = 0
        if (mFolders.size > 0) {
            for (f in mFolders) {
                result += f.imageInfos!!.size
            }
        }
        return result
    }

    override fun getCount(): Int {
        // One extra row for the "all images" entry at position 0
        return mFolders.size + 1
    }

    /**
     * Position 0 has no backing folder, so it yields null; position 2 maps to mFolders[1].
     */
    override fun getItem(i: Int): FolderInfo? {
        return if (i == 0) null else mFolders.get(i - 1)
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup?): View? {
        var convertView = view;
        val holder: ViewHolder

        // A fresh row's ViewHolder stores itself as the view's tag in its init block, which lets
        // recycled rows fetch it here.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.camerasdk_list_item_folder, viewGroup, false)
            holder = ViewHolder(convertView)
        } else {
            holder = convertView.tag as ViewHolder
        }
        if (i == 0) {
            holder.name.text = context.resources.getString(R.string.camerasdk_album_all)
            holder.size.text = "${getTotalImageSize()}张"
            if (mFolders.size > 0) {
                // The "all images" row borrows the first folder's cover as its thumbnail.
                val f: ImageInfo = mFolders[0].cover!!
                val size: Int = mImageSize
                var options: RequestOptions = RequestOptions()
                        .error(R.drawable.camerasdk_pic_loading)
                        .override(size, size)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                Glide.with(context)
                        .load(File(f.path))
                        .apply(options)
                        .into(holder.cover)
            }
        } else {
            val folder: FolderInfo? = getItem(i)
            if (folder != null) {
                holder.bindData(folder)
            }
        }
        // Set on every bind because recycled rows would otherwise keep a previous row's indicator
        // state.
        if (lastSelected == i) {
            holder.indicator.visibility = View.VISIBLE
        } else {
            holder.indicator.visibility = View.INVISIBLE
        }
        return convertView
    }

    /**
     * Null or empty input clears the current list in place. Any other list is kept by reference,
     * so the adapter sees later changes the caller makes to it.
     */
    fun setData(folderInfos: MutableList<FolderInfo>?) {
        if (folderInfos == null || folderInfos.size <= 0) {
            mFolders.clear()
        } else {
            mFolders = folderInfos
        }
        notifyDataSetChanged()
    }

    /**
     * Declared inner so bindData can use the adapter's context and mImageSize.
     */
    inner class ViewHolder(view: View) {

        var cover: ImageView = view.findViewById(R.id.cover)
        var name: TextView = view.findViewById(R.id.name)
        var size: TextView = view.findViewById(R.id.size)
        var indicator: ImageView = view.findViewById(R.id.indicator)

        init {
            view.setTag(this)
        }

        fun bindData(data: FolderInfo) {
            name.text = data.name
            size.text = data.imageInfos!!.size.toString() + "张"
            val options: RequestOptions = RequestOptions()
                    .placeholder(R.drawable.camerasdk_pic_loading)
                    .override(mImageSize, mImageSize)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
            Glide.with(context)
                    .load(File(data.cover!!.path))
                    .apply(options)
                    .into(cover)
        }

    }
}
