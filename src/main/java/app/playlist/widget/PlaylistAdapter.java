/*
 * Binds one playlist per cursor row into a list item with thumbnail, name, video count and a menu
 * button. The cursor must supply _id, thumbnail_uri, name and video_count columns. getColumnIndex
 * returns -1 for a missing column, and reading that index fails. The playlist id reaches the menu
 * click handler through the button's tag, and the name is tagged on the row itself.
 */
package app.playlist.widget;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.playlist.util.ThumbnailUtil;

import com.melvinor.ids.IdResources;
import com.melvinor.ids.LayoutIds;
import com.melvinor.ids.StringIds;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.ImageLoader;
import common.view.ViewCache;

public class PlaylistAdapter extends CursorAdapter {
    private static final String TAG = PlaylistAdapter.class.getSimpleName();
    
    private OnClickListener mMenuButtonOnClickListener;
    private ImageLoader mImageLoader;
    
    public PlaylistAdapter(Context context, Cursor c, ImageLoader imageLoader) {
        // The true flag turns on CursorAdapter's auto-requery when the cursor's content changes.
        super(context, c, true);
        mImageLoader = imageLoader;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        final long id = cursor.getLong(cursor.getColumnIndex("_id"));
        final String thumbnailUri = cursor.getString(cursor.getColumnIndex("thumbnail_uri"));
        final String name = cursor.getString(cursor.getColumnIndex("name"));
        final int videoCount = cursor.getInt(cursor.getColumnIndex("video_count"));
        
        view.setTag(IdResources.TAG_PLAYLIST_NAME, name);
        
        NetworkImageView imageThumbnailView = 
            (NetworkImageView)ViewCache.findCachedView(view, IdResources.image_thumbnail);
        ThumbnailUtil.setThumbnailUrl(mImageLoader, imageThumbnailView, thumbnailUri);
        
        TextView textTitle = (TextView)ViewCache.findCachedView(view, IdResources.text_title);
        textTitle.setText(name);
        
        TextView textVideoCount = (TextView)ViewCache.findCachedView(view, IdResources.text_video_count);
        // The count fills the string resource's format placeholder, e.g. 3 gives that text with 3
        // in place.
        textVideoCount.setText(mContext.getString(StringIds.playlist__video_count, videoCount));
        
        Button buttonMenu = (Button) ViewCache.findCachedView(view, IdResources.button_menu);
        buttonMenu.setTag(IdResources.TAG_PLAYLIST_ID, id);
        // The listener is reapplied on every bind. Rows bound before setMenuButtonOnClickListener
        // keep the previous listener, possibly null, until rebound.
        buttonMenu.setOnClickListener(mMenuButtonOnClickListener);
    }

    @Override
    public View newView(Context context, Cursor c, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(LayoutIds.playlist__element_playlist_item, parent, false);
    }
    
    public void setMenuButtonOnClickListener(
            OnClickListener menuButtonOnClickListener) {
        mMenuButtonOnClickListener = menuButtonOnClickListener;
    }
}
