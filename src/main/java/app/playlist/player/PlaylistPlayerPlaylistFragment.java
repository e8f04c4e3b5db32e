/*
 * Shows the host-managed playlist in a single-choice list, keeps the checked row and a title line
 * on the item the player is at, and moves the player to a row when it is clicked. It reaches the
 * player and playlist through a Delegate fetched from the host activity on every call, falling
 * back to Delegate.NULL. The list is built in onCreateView from the playlist current at that
 * moment, and reloadPlaylist hands the adapter a fresh one later. The highlight follows the player
 * through a position listener that is registered on resume and in onPlayerReady and removed on
 * pause and destroy, and it only moves while the player is on this playlist.
 */
package app.playlist.player;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.playlist.Constants;
import app.playlist.volley.VolleyUtil;

import com.android.volley.toolbox.ImageLoader;
import com.melvinor.ids.IdResources;
import com.melvinor.ids.LayoutIds;
import com.app.settings.BaseFragment;
import com.b.a.media.MediaInfo;
import com.b.a.media.Playlist;
import com.b.a.media.PlaylistController;
import com.b.a.media.PlaylistPositionListener;

public class PlaylistPlayerPlaylistFragment extends BaseFragment {
    private PlaylistAdapter mAdapter;

    private ImageLoader mImageLoader;

    private ListView mListView;

    /**
     * Playlist last given to the adapter; setPlayingPosition also reads it for the playing item's
     * title, so it has to match what the list shows.
     */
    private PlaylistAccessorImpl playlist;

    private TextView mPlayingTitleText;

    /**
     * Same row-id test as in the controller fragment: null, or a different row id, means another
     * playlist.
     */
    final boolean equalsToThisPlaylist(Playlist playlist) {
        if (playlist == null) {
            return false;
        }
        PlaylistAccessorImpl managingPlaylist = getManagingPlaylist();
        return managingPlaylist != null
                && ((PlaylistAccessorImpl) playlist).getRowId() == managingPlaylist.getRowId();
    }

    private PlaylistAccessorImpl getManagingPlaylist() {
        return getNullableDelegate().getPlaylist();
    }

    private Delegate getNullableDelegate() {
        DelegateProvider activity = (DelegateProvider) getActivity();

        Delegate delegate;
        if (activity == null) {
            delegate = Delegate.NULL;
        } else {
            delegate = activity.getDelegate(this);
            if (delegate == null) {
                delegate = Delegate.NULL;
            }
        }

        return delegate;
    }

    private PlaylistController getPlayer() {
        return getNullableDelegate().getPlayer();
    }

    final PlaylistController getPlayerForThisPlaylist() {
        PlaylistController player = getPlayer();

        return player != null && equalsToThisPlaylist(player.getPlaylist()) ? player : null;
    }

    public static PlaylistPlayerPlaylistFragment newInstance() {
        PlaylistPlayerPlaylistFragment fragment = new PlaylistPlayerPlaylistFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private void registerObserver() {
        PlaylistController player = getPlayer();
        if (player != null) {
            player.addPlaylistPositionListener(onPlaylistPositionChangeListener);
        }
    }

    /**
     * Does nothing before onCreateView has created the list. Checks the row, selects it and
     * scrolls to it, then shows that item's title; the media info must be a PlayerMediaInfo
     * because it is cast.
     */
    final void setPlayingPosition(int playingPosition) {
        if (mListView == null) {
            return;
        }

        mListView.setItemChecked(playingPosition, true);
        mListView.setSelection(playingPosition);
        mListView.smoothScrollToPosition(playingPosition);

        String title = null;
        final PlayerMediaInfo mediaInfo;
        if (playlist != null && (mediaInfo = (PlayerMediaInfo) playlist.getMediaInfo(playingPosition)) != null) {
            title = mediaInfo.getTitle();
        }

        // An empty title is passed as null, so the title view is cleared.
        title = !TextUtils.isEmpty(title) ? title : null;
        mPlayingTitleText.setText(title);
    }

    private void unregisterObserver() {
        PlaylistController player = getPlayer();
        if (player != null) {
            player.removePlaylistPositionListener(onPlaylistPositionChangeListener);
        }
    }

    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

    @Override
	public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mImageLoader = VolleyUtil.createImageLoader(getActivity(), Constants.IMAGE_CACHE_SIZE);
        mAdapter = new PlaylistAdapter(getActivity(), null, mImageLoader);

        View view = inflater.inflate(LayoutIds.player__fragment_playlist, container, false);

        mPlayingTitleText = (TextView) view.findViewById(IdResources.text_title);

        mListView = (ListView) view.findViewById(IdResources.listview);
        mListView.setAdapter(mAdapter);
        // Single choice mode is what lets setItemChecked mark just the playing row.
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setOnItemClickListener(mOnItemClickListener);
        // The adapter set above is replaced by one holding the delegate's playlist, which is null
        // when no delegate is available.
        playlist = getManagingPlaylist();
        mAdapter = new PlaylistAdapter(getActivity(), playlist, mImageLoader);
        mListView.setAdapter(mAdapter);

        return view;
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            // Clicks are ignored unless the player is playing this same playlist, so the row
            // position is taken as an index into the player's playlist.
            PlaylistController player = getPlayerForThisPlaylist();
            if (player != null) {
                player.moveTo(position);
            }
        }
    };

    @Override
	public void onDestroy() {
		super.onDestroy();
		unregisterObserver();
	}

    @Override
	public void onPause() {
		super.onPause();
		// Same removal as unregisterObserver, written inline.
		PlaylistController player = getPlayer();
		if (player != null) {
			player.removePlaylistPositionListener(onPlaylistPositionChangeListener);
		}
	}

    /**
     * Registers the listener and syncs the highlight for a player that was missing at onResume; a
     * player on another playlist gets the listener but moves no highlight.
     */
    public void onPlayerReady() {
		registerObserver();

		PlaylistController player = getPlayer();
		if (player != null && equalsToThisPlaylist(player.getPlaylist())) {
			setPlayingPosition(player.getPosition());
    		}
    	}

    @Override
	public void onResume() {
		super.onResume();

		registerObserver();

		PlaylistController player = getPlayer();
		if (player != null && equalsToThisPlaylist(player.getPlaylist())) {
			setPlayingPosition(player.getPosition());
		}
	}

    private PlaylistPositionListener onPlaylistPositionChangeListener = new PlaylistPositionListener() {
        @Override
        public void onPlaylistPositionChanged(Playlist playlist, int position, MediaInfo mediaInfo) {
            // The reported position is used directly as the list row.
            if (equalsToThisPlaylist(playlist)) {
                setPlayingPosition(position);
            }
        }
    };

    /**
     * Does nothing before onCreateView because the adapter does not exist yet; after that it
     * re-reads the delegate's playlist and gives it to the adapter, keeping the field and the
     * adapter in step.
     */
    public void reloadPlaylist() {
        if (mAdapter != null) {
            playlist = getManagingPlaylist();
            mAdapter.swapPlaylist(playlist);
        }
    }

    /**
     * Only the player and the playlist; this fragment has no finish or fullscreen actions.
     */
    public static interface Delegate {

        PlaylistController getPlayer();

        PlaylistAccessorImpl getPlaylist();

        // No-op delegate used when the activity provides none.
        Delegate NULL = new Delegate() {

            @Override
            public PlaylistController getPlayer() {
                return null;
            }

            @Override
            public PlaylistAccessorImpl getPlaylist() {
                return null;
            }
        };
    }

    /**
     * Implemented by the host activity; a null result is replaced by Delegate.NULL.
     */
    public static interface DelegateProvider {
        Delegate getDelegate(PlaylistPlayerPlaylistFragment fragment);
    }

}
