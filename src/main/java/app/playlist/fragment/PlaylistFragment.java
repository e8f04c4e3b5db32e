/*
 * Shows the playlists from the content provider and routes user actions on them. A CursorLoader
 * queries the provider's playlists URI ordered by _id and hands each cursor to the
 * PlaylistAdapter, which also gets an image loader and the listener for each row's menu button.
 * Tapping a row opens that playlist's videos either as a replacing fragment or as a new activity,
 * depending on the useFragment argument. The row menu offers play, rename and remove, with play
 * forwarded to a Delegate that the host activity supplies through DelegateProvider.
 */
package app.playlist.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.playlist.Constants;
import app.playlist.activity.PlaylistVideoActivity;
import app.playlist.fragment.dialog.PlaylistCreateDialogFragment;
import app.playlist.provider.VideoCacheContentProvider;
import app.playlist.provider.VideoCacheContentProvider.Contract.Playlists;
import app.playlist.util.PlaylistUtil;
import app.playlist.volley.VolleyUtil;
import app.playlist.widget.PlaylistAdapter;
import app.playlist.widget.PopupMenu;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.android.volley.toolbox.ImageLoader;
import com.app.settings.BaseApplication;
import com.app.settings.BaseFragment;
import com.app.settings.PullNotificationScheduler;
import com.melvinor.ids.IdResources;
import com.melvinor.ids.LayoutIds;
import com.melvinor.ids.PlaylistIds;
import com.melvinor.ids.StringIds;

public class PlaylistFragment extends BaseFragment {
    private static final String TAG = PlaylistFragment.class.getSimpleName();
    public static final String ARG_SET_TITLE = "setTitle";
    public static final String ARG_USE_FRAGMENT = "useFragment";

    /**
     * Marks the return from the playlist video activity in onActivityResult.
     */
    private static final int REQUEST_PLAYLIST_VIDEO = 1;

    PlaylistAdapter mAdapter;

    private ListView mListView;

    private ImageLoader mImageLoader;

    /**
     * Requires an attached activity whose Application is a BaseApplication.
     */
    private PullNotificationScheduler getAltPullNotificationHelper() {
        return ((BaseApplication) getActivity().getApplication()).getAltPullNotificationHelper();
    }

    /**
     * Shared by every row's menu button; the playlist id must be stored on the button under
     * TAG_PLAYLIST_ID, since unboxing a missing tag throws NullPointerException.
     */
    private View.OnClickListener mMenuButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            final long playlistId = (Long) v.getTag(IdResources.TAG_PLAYLIST_ID);
            // A fresh menu is built on each click, so removing Remove for one playlist does not
            // affect the menus of others.
            MenuBuilder menu = new MenuBuilder(getActivity());
            getSherlockActivity().getSupportMenuInflater().inflate(
                    PlaylistIds.playlist__element_playlist, menu);

            // hide "Remove" for playlists that cannot be deleted
            if (!PlaylistUtil.canDeletePlaylist(getActivity(), playlistId)) {
                menu.removeItem(IdResources.menu_remove);
            }

            PopupMenu popMenu = new PopupMenu(getActivity(), menu, v);
            popMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public void onMenuItemClick(MenuItem item) {
                    int id = item.getItemId();
                    if (id == IdResources.menu_play) {
                        // Playback is left to the host activity through the Delegate.
                        getDelegate().launchMoviePlayerWithPlaylist(playlistId);
                    } else if (id == IdResources.menu_rename) {
                        PlaylistUtil.openRenamePopup(getActivity(), getFragmentManager(), playlistId);
                    } else if (id == IdResources.menu_remove) {
                        // The remove popup takes an array of ids; here it holds only this
                        // playlist.
                        PlaylistUtil.openRemovePopup(getActivity(), getFragmentManager(), new long[]{playlistId});
                    } else if (id == IdResources.menu_cancel) {

                    }
                }
            });
            popMenu.show();
        }
    };

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            // The name comes from a tag set on the row view, while id is the adapter's item id for
            // the tapped row.
            String playlistName = (String) view.getTag(IdResources.TAG_PLAYLIST_NAME);
            // Arguments must be present; without useFragment the default false opens an activity.
            boolean useFragment = getArguments().getBoolean(ARG_USE_FRAGMENT, false);
            if (useFragment) {
                // Replaces the container's fragment and adds the change to the back stack, so Back
                // returns to this list.
                PlaylistVideoFragment fragment = PlaylistVideoFragment.newInstance(id, playlistName);
                getFragmentManager().beginTransaction()
                        .addToBackStack(null)
                        .replace(IdResources.fragment, fragment)
                        .commit();
            } else {
                // Passed through unchanged to the video activity, and null when the argument was
                // not set.
                String fromWhere = getArguments().getString("EXTRA_FROM_ACTIVITY");
                Intent intent = PlaylistVideoActivity.newIntentToViewPlaylist(getActivity(), id, playlistName);
                intent.putExtra("EXTRA_FROM_ACTIVITY", fromWhere);
                // Started for a result so that onActivityResult can tick the pull notification
                // scheduler when the user returns.
                startActivityForResult(intent, REQUEST_PLAYLIST_VIDEO);
            }
        }
    };

    /**
     * Looked up on each call rather than stored, so it uses whichever activity is attached at the
     * time.
     */
    final Delegate getDelegate() {
        return getDelegateProvider().getPlaylistFragmentDelegate();
    }

    private LoaderManager.LoaderCallbacks<Cursor> mLoaderCallback = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Null projection, selection and arguments request every column of every playlist,
            // sorted by _id.
            Uri uri = VideoCacheContentProvider.getContentUri(getActivity(), Playlists.CONTENT_URI);
            return new CursorLoader(getActivity(), uri, null, null, null, "_id");
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // Hands each new cursor to the adapter, then hides the action bar's indeterminate
            // progress spinner.
            mAdapter.changeCursor(data);
            getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // swapCursor, unlike changeCursor, does not close the old cursor, which stays with the
            // loader.
            if (mAdapter != null) {
                mAdapter.swapCursor(null);
            }
        }
    };

    public PlaylistFragment() {
    }

    /**
     * Called from both onCreateView and onCreateOptionsMenu; it does nothing unless the setTitle
     * argument is true and an action bar is available.
     */
    private void setTitle() {
        ActionBar actionBar = getSherlockActivity() != null ? getSherlockActivity().getSupportActionBar() : null;
        if (getArguments().getBoolean(ARG_SET_TITLE, false) && actionBar != null) {
            actionBar.setTitle(StringIds.playlist__title_playlist);
        }
    }

    /**
     * Throws ClassCastException if the host activity does not implement DelegateProvider.
     */
    private DelegateProvider getDelegateProvider() {
        return (DelegateProvider) getActivity();
    }

    @Override
    protected String getTrackerScreenName() {
        return "PlaylistFragment";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_PLAYLIST_VIDEO:
                // Any return from the playlist video screen, whatever its resultCode, advances the
                // scheduler; other request codes go to the base class.
                getAltPullNotificationHelper().tick(getActivity());
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called on this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(PlaylistIds.playlist__fragment_playlist, menu);
        setTitle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new image loader is created each time the view is built, sized by
        // Constants.IMAGE_CACHE_SIZE.
        mImageLoader = VolleyUtil.createImageLoader(getActivity(), Constants.IMAGE_CACHE_SIZE);
        // The adapter starts without a cursor; rows appear once the loader delivers one.
        mAdapter = new PlaylistAdapter(getActivity(), null, mImageLoader);
        mAdapter.setMenuButtonOnClickListener(mMenuButtonOnClickListener);
        View view = inflater.inflate(LayoutIds.playlist__fragment_playlist,
                container, false);
        mListView = (ListView) view.findViewById(IdResources.listview);
        mListView.setOnItemClickListener(mOnItemClickListener);
        mListView.setAdapter(mAdapter);
        setTitle();
        Bundle args = new Bundle();
        // Reusing loader id 1 lets a recreated view reconnect to the existing loader and receive
        // its last cursor; onCreateLoader never reads the empty Bundle.
        getLoaderManager().initLoader(1, args, mLoaderCallback);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int id = item.getItemId();
        // The add item opens the create dialog; any other item goes to the base class, whose
        // result is returned.
        if (id == IdResources.menu_add) {
            PlaylistCreateDialogFragment.newInstance().show(getFragmentManager(), "playlist");
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The host activity must implement this; getDelegateProvider casts to it.
     */
    public interface DelegateProvider {
        PlaylistFragment.Delegate getPlaylistFragmentDelegate();
    }

    /**
     * Receives play requests from each row's menu.
     */
    public interface Delegate {
        void launchMoviePlayerWithPlaylist(long playlistId);
    }
}
