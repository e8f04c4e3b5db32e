/*
 * Binds the entries of one playlist into a drag-sortable list, each cursor row giving the
 * video_cache_* fields of one video. An action-mode flag switches every row between two layouts.
 * Normal mode shows the add-to-playlist and menu buttons. Selection mode shows the checkbox and
 * drag handle, hides the menu and disables the add button. Rows are CheckableFrameLayouts around
 * the checkbox, so list selection ticks it. A MemberInfo holding the entry and cached-video ids is
 * tagged on the row and on the menu button for click handlers.
 */
package app.playlist.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.playlist.text.DurationFormat;
import app.playlist.text.FileSizeFormat;
import app.playlist.util.ThumbnailUtil;

import com.melvinor.ids.IdResources;
import com.melvinor.ids.LayoutIds;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.ImageLoader;
import com.mobeta.android.dslv.DragSortCursorAdapter;

import common.view.ViewCache;

public class PlaylistVideoAdapter extends DragSortCursorAdapter {
    private LayoutInflater mInflater;
    private boolean        mActionMode;
    private OnClickListener mAddToPlaylistButtonOnClickListener;
    private OnClickListener mMenuButtonOnClickListener;
    private ImageLoader       mImageLoader;
    
    public PlaylistVideoAdapter(Context context, Cursor c, ImageLoader imageLoader) {
        super(context, c, true);
        mInflater = LayoutInflater.from(context);
        mImageLoader = imageLoader;
    }

    @SuppressWarnings("deprecation")
    @TargetApi(11)
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        final long id = cursor.getInt(cursor.getColumnIndex("_id"));
        final String uri = cursor.getString(cursor.getColumnIndex("video_cache_thumbnail_uri"));
        final String title = cursor.getString(cursor.getColumnIndex("video_cache_title"));
        final String authorName = cursor.getString(cursor.getColumnIndex("video_cache_author_name"));
        final long cacheSize = cursor.getInt(cursor.getColumnIndex("video_cache_filesize"));
        final int height = cursor.getInt(cursor.getColumnIndex("video_cache_height"));
        final long videoId = cursor.getLong(cursor.getColumnIndex("video_cache_id"));
        final int duration = cursor.getInt(cursor.getColumnIndex("video_cache_duration"));
        
        final NetworkImageView imageThumbnailView = 
            (NetworkImageView) ViewCache.findCachedView(view, IdResources.image_thumbnail);
        ThumbnailUtil.setThumbnailUrl(mImageLoader, imageThumbnailView, uri);
        
        final TextView textTitle = 
            (TextView) ViewCache.findCachedView(view, IdResources.text_video_title);
        // An empty title clears the view's earlier text, so a recycled row never shows the last
        // title.
        if (!TextUtils.isEmpty(title)) {
            textTitle.setText(title);
        } else {
            // An empty or null title writes "", so a recycled row never keeps the last row's
            // title.
            textTitle.setText("");
        }
        
        TextView textAuthorName =
            (TextView) ViewCache.findCachedView(view, IdResources.text_author_name);
        // The author label, add button, menu button and drag image may be absent from the layout,
        // so each is null-checked. Title, size, duration and checkbox views are required.
        if (textAuthorName != null) {
            textAuthorName.setText(authorName);
        }
        
        final TextView textCacheSize =
            (TextView) ViewCache.findCachedView(view, IdResources.text_cache_size);
        // E.g. a known size and height 720 give the formatted size plus " (720p)". Size 0 gives
        // "?? MB". Height 0 drops the suffix and leaves a trailing space.
        textCacheSize.setText(
            (cacheSize > 0 ? FileSizeFormat.format(cacheSize) : "?? MB")
            + " "
            + (height > 0 ? "(" + height + "p)" : "")
            );
        
        final MemberInfo memberInfo = new MemberInfo();
        memberInfo.id = id;
        memberInfo.videoCacheId = videoId;
        view.setTag(IdResources.TAG_PLAYLIST_MEMBER_INFO, memberInfo);
        
        final TextView textDuration =
            (TextView) ViewCache.findCachedView(view, IdResources.text_duration);
        CharSequence text = DurationFormat.format(duration, null);
        textDuration.setText(text);
        // A null formatted duration hides the label with INVISIBLE, not GONE, so its space is
        // kept.
        textDuration.setVisibility(text == null ? View.INVISIBLE : View.VISIBLE);
        
        if (imageThumbnailView != null && imageThumbnailView instanceof CustomNetworkImageView) {
            ((CustomNetworkImageView)imageThumbnailView).setTextView(textDuration);
        }
        
        Button buttonAddToPlaylist = (Button) ViewCache.findCachedView(view, IdResources.button_add_to_playlist);
        if (buttonAddToPlaylist != null) {
            if (mAddToPlaylistButtonOnClickListener != null) {
                buttonAddToPlaylist.setVisibility(View.VISIBLE);
                buttonAddToPlaylist.setOnClickListener(mAddToPlaylistButtonOnClickListener);
                // The cached-video id on the tag tells the add listener which video to add.
                buttonAddToPlaylist.setTag(IdResources.TAG_VIDEO_CACHE_ID, videoId);
                buttonAddToPlaylist.setEnabled(!mActionMode);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    // setAlpha exists only from API 11, so older devices just disable the button
                    // without dimming it.
                    buttonAddToPlaylist.setAlpha(mActionMode ? 0.3f : 1.0f);
                }
            } else {
                buttonAddToPlaylist.setVisibility(View.GONE);
            }
        }
        
        Button buttonMenu = (Button) ViewCache.findCachedView(view, IdResources.button_menu);
        if (buttonMenu != null) {
            if (mMenuButtonOnClickListener != null) {
                // In action mode the menu hides but keeps its listener and tag, ready for when the
                // mode ends.
                buttonMenu.setVisibility(mActionMode ? View.GONE : View.VISIBLE);
                buttonMenu.setOnClickListener(mMenuButtonOnClickListener);
                buttonMenu.setTag(IdResources.TAG_PLAYLIST_MEMBER_INFO, memberInfo);
            } else {
                buttonMenu.setVisibility(View.GONE);
            }
        }
        
        CheckBox checkBox = (CheckBox)ViewCache.findCachedView(view, IdResources.checkbox);
        // Only selection mode shows the checkbox.
        checkBox.setVisibility(mActionMode ? View.VISIBLE : View.GONE);
        
        ImageView imageDrag = (ImageView)ViewCache.findCachedView(view, IdResources.image_drag);

        if (imageDrag != null) {
            imageDrag.setVisibility(mActionMode ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return new CheckableFrameLayout(context, LayoutIds.playlist__element_playlist_video_item, IdResources.checkbox);
    }
    
    /**
     * Only a real change rebinds. notifyDataSetChanged makes the list run bindView again on
     * visible rows with the new mode.
     */
    public void setActionMode(boolean actionMode) {
        if (mActionMode != actionMode) {
            mActionMode = actionMode;
            notifyDataSetChanged();
        }
    }
    
    public void setAddToPlaylistButtonOnClickListener(
            OnClickListener addToPlaylistButtonOnClickListener) {
        // A null listener hides the add button on rows bound afterwards.
        mAddToPlaylistButtonOnClickListener = addToPlaylistButtonOnClickListener;
    }
    
    public void setMenuButtonOnClickListener(
            OnClickListener menuButtonOnClickListener) {
        mMenuButtonOnClickListener = menuButtonOnClickListener;
    }
    
    /**
     * id is the playlist entry's _id; videoCacheId is the cached video's id.
     */
    public static class MemberInfo {
        public long id;
        public long videoCacheId;
    }
}
