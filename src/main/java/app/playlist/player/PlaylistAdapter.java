package app.playlist.player;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.playlist.util.ThumbnailUtil;
import app.playlist.widget.CheckableFrameLayout;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.melvinor.ids.IdResources;
import com.melvinor.ids.LayoutIds;

import common.view.ViewCache;

/**
 * Rows of the player's playlist: thumbnail and title of each member, with a check box that the
 * list's single choice mode sets on the playing row.
 */
public class PlaylistAdapter extends BaseAdapter {
    private final Context mContext;
    private final ImageLoader mImageLoader;
    private PlaylistAccessorImpl mPlaylist;

    public PlaylistAdapter(Context context, PlaylistAccessorImpl playlist, ImageLoader imageLoader) {
        mContext = context;
        mPlaylist = playlist;
        mImageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return mPlaylist == null ? 0 : mPlaylist.getCount();
    }

    @Override
    public PlayerMediaInfo getItem(int position) {
        return (PlayerMediaInfo) mPlaylist.getMediaInfo(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getMemberId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = new CheckableFrameLayout(mContext,
                    LayoutIds.playlist__element_playing_playlist_video_item, IdResources.checkbox);
        }
        PlayerMediaInfo item = getItem(position);

        NetworkImageView imageThumbnail =
                (NetworkImageView) ViewCache.findCachedView(view, IdResources.image_thumbnail);
        ThumbnailUtil.setThumbnailUrl(mImageLoader, imageThumbnail, item.getThumbnailUri());

        TextView textTitle = (TextView) ViewCache.findCachedView(view, IdResources.text_video_title);
        textTitle.setText(item.getTitle());
        return view;
    }

    /**
     * Shows another playlist, or none when null.
     */
    public void swapPlaylist(PlaylistAccessorImpl playlist) {
        mPlaylist = playlist;
        notifyDataSetChanged();
    }
}
