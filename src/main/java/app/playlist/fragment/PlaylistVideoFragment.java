/*
 * Shows the videos of one playlist in a drag-sortable list. A cursor loader fills the list from
 * the video cache content provider, filtered on the playlist id in the fragment arguments and
 * sorted by play order. Tapping a row, or Play in a row's popup menu, passes the playlist id and
 * the row position to a delegate supplied by the hosting activity. Dropping a dragged row reorders
 * the adapter and writes the new play order through PlaylistUtil. The options menu starts an
 * action mode that switches the list to multiple choice for removing, moving or copying members,
 * and ending it restores tap-to-play.
 */
package app.playlist.fragment;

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
import android.widget.Toast;

import app.playlist.Constants;
import app.playlist.fragment.dialog.VideoCacheRenameDialogFragment;
import app.playlist.provider.VideoCacheContentProvider;
import app.playlist.provider.VideoCacheContentProvider.Contract.Playlists.Members;
import app.playlist.util.PlaylistUtil;
import app.playlist.volley.VolleyUtil;
import app.playlist.widget.PlaylistVideoAdapter;
import app.playlist.widget.PlaylistVideoAdapter.MemberInfo;
import app.playlist.widget.PopupMenu;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.android.volley.toolbox.ImageLoader;
import com.app.settings.BaseFragment;
import com.mobeta.android.dslv.DragSortListView;
import com.melvinor.ids.IdResources;
import com.melvinor.ids.LayoutIds;
import com.melvinor.ids.PlaylistIds;
import com.melvinor.ids.StringIds;

public class PlaylistVideoFragment extends BaseFragment {
    private static final String TAG = PlaylistVideoFragment.class.getSimpleName();
    /**
     * The loader callback reads this key through its literal value, so the constant and that
     * literal have to change together.
     */
    public static final String ARG_PLAYLIST_ID = "platlistId";
    public static final String ARG_PLAYLIST_NAME = "playlistName";

    /**
     * mAdapter and mListView are assigned in onCreateView, and every listener and callback below
     * assumes that has already run.
     */
    PlaylistVideoAdapter mAdapter;
    private ImageLoader mImageLoader;
    DragSortListView mListView;
    /**
     * Holds the running multi-edit action mode and is cleared again in onDestroyActionMode.
     */
    ActionMode mActionMode;

    /**
     * The delegate is looked up through the hosting activity on every call, so the activity must
     * implement DelegateProvider or the cast fails with a ClassCastException.
     */
    private Delegate getDelegate() {
        return getDelegateProvider().getPlaylistVideoFragmentDelegate();
    }

    private DelegateProvider getDelegateProvider() {
        return (DelegateProvider)getActivity();
    }

    public static interface Delegate {
        public void launchMoviePlayerWithPlaylist(long playlistId, int position);
    }

    public static interface DelegateProvider {
        public Delegate getPlaylistVideoFragmentDelegate();
    }

    /**
     * Returns the list position of the row whose item id (its member id) is given, or 0 when no
     * row matches, so an unknown id still starts playback from the first item.
     */
    final int getVideoPositionWithMemberId(long memberId) {
        int result = 0;
        final int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            if (mAdapter.getItemId(i) == memberId) {
                result = i;
                break;
            }
        }
        return result;
    }

    private android.view.View.OnClickListener mMenuButtonOnClickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked button carries its row's MemberInfo as a keyed tag: tag.id is the member
            // id used for play and remove, and tag.videoCacheId is the cached video to rename.
            final MemberInfo tag = (MemberInfo)v.getTag(IdResources.TAG_PLAYLIST_MEMBER_INFO);

            // The menu resource is inflated into a standalone MenuBuilder rather than the action
            // bar's menu, so that PopupMenu can show it anchored to the button v.
            final com.actionbarsherlock.internal.view.menu.MenuBuilder menuBuilder = new MenuBuilder(getActivity());
            getSherlockActivity().getSupportMenuInflater().inflate(PlaylistIds.playlist__element_playlist_video, menuBuilder);
            final PopupMenu menu = new PopupMenu(getActivity(), menuBuilder, v);
            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public void onMenuItemClick(MenuItem item) {
                    final int id = item.getItemId();
                    if (id == IdResources.menu_play) {
                        // Playback takes a position, so the row's member id (the adapter's item
                        // id) is mapped back to where it sits in the current list.
                        launchMoviePlayer(getVideoPositionWithMemberId(tag.id));
                    } else if (id == IdResources.menu_rename) {
                        VideoCacheRenameDialogFragment
                                .newInstance(tag.videoCacheId)
                                .show(getFragmentManager(), "videoCache");
                    } else if (id == IdResources.menu_remove) {
                        // A one-element array, because the same helper also takes the batch of
                        // checked ids from action mode.
                        PlaylistUtil.openRemoveFromPlaylistPopup(getActivity(), getFragmentManager(), new long[] { tag.id });
                    } else if (id == IdResources.menu_cancel) {
                        // do nothing
                    }
                }
            });
            menu.show();
        }
    };

    final void launchMoviePlayer(int position) {
        // The playlist id comes from the fragment arguments, so the fragment has to be created
        // through newInstance, otherwise getArguments() is null.
        getDelegate().launchMoviePlayerWithPlaylist(getArguments().getLong(ARG_PLAYLIST_ID), position);
    }

    AdapterView.OnItemClickListener mListViewOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            // The row position is passed unchanged, since the rows are already in play order; this
            // listener is detached while action mode runs.
            launchMoviePlayer(position);
        }
    };

    private LoaderManager.LoaderCallbacks<Cursor> mLoaderCallback = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            final Uri uri = VideoCacheContentProvider.getContentUri(getActivity(), Members.CONTENT_URI);
            final String selection = "playlist_id = ?";
            // onCreateView fills this bundle under ARG_PLAYLIST_ID, whose value equals this
            // literal.
            final String[] selectionArgs = { String.valueOf(args.getLong("platlistId")) };
            CursorLoader result = new CursorLoader(getActivity(), uri, null, selection, selectionArgs,
                    "play_order");
            return result;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            mAdapter.changeCursor(data);
            // Turns off the action bar's busy indicator once the query has delivered rows.
            getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            if (mAdapter != null) {
                // Drops the adapter's reference to the cursor that the loader is releasing.
                mAdapter.swapCursor(null);
            }
        }
    };

    private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(PlaylistIds.playlist__fragment_playlist_video_action_mode, menu);
            mAdapter.setActionMode(true);
            // Multiple choice lets taps toggle checks, and the item click listener is removed so
            // that a tap no longer launches playback.
            mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            mListView.setOnItemClickListener(null);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false reports that the menu was not changed.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            mActionMode = null;
            mAdapter.setActionMode(false);
            // Clearing the checks before choice mode is turned off keeps old selections out of the
            // next action mode.
            mListView.clearChoices();
            mListView.setChoiceMode(ListView.CHOICE_MODE_NONE);
            mListView.setOnItemClickListener(mListViewOnItemClickListener);
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            boolean result = false;
            // The checked item ids are the same member ids the popup menu passes, and they are
            // read once so that every branch sees one selection.
            final long[] checkedItemIds = mListView.getCheckedItemIds();
            final int id = item.getItemId();
            if (id == IdResources.menu_remove) {
                // With nothing checked a toast is shown and action mode stays open. Otherwise the
                // popup opens and finish() ends the mode, which runs onDestroyActionMode.
                if (checkedItemIds != null && checkedItemIds.length > 0) {
                    PlaylistUtil.openRemoveFromPlaylistPopup(getActivity(), getFragmentManager(), checkedItemIds);
                    mode.finish();
                } else {
                    Toast.makeText(getActivity(), StringIds.playlist__select_videos_remove_from_playlist, Toast.LENGTH_SHORT).show();
                }
                result = true;
            } else if (id == IdResources.menu_move) {
                if (checkedItemIds != null && checkedItemIds.length > 0) {
                    PlaylistUtil.openMovePopup(getActivity(), getFragmentManager(), checkedItemIds);
                    mode.finish();
                } else {
                    Toast.makeText(getActivity(), StringIds.playlist__select_videos_move, Toast.LENGTH_SHORT).show();
                }
                result = true;
            } else if (id == IdResources.menu_copy) {
                if (checkedItemIds != null && checkedItemIds.length > 0) {
                    PlaylistUtil.openCopyPopup(getActivity(), getFragmentManager(), checkedItemIds);
                    mode.finish();
                } else {
                    Toast.makeText(getActivity(), StringIds.playlist__select_videos_copy, Toast.LENGTH_SHORT).show();
                }
                result = true;
            } else if (id == IdResources.menu_select_all) {
                // Checks every row of the list, including rows scrolled out of view.
                int count = mListView.getCount();
                for(int i = 0; i < count; i++) {
                    mListView.setItemChecked(i, true);
                }
                result = true;
            }
            // Returning false for an unhandled item lets the framework process it.
            return result;
        }
    };

    private DragSortListView.DragSortListener mListViewDragSortListener = new DragSortListView.DragSortListener() {
        @Override
        public void drag(int from, int to) {
            // While a row is dragged only the adapter's display order changes; nothing is written
            // to the provider.
            mAdapter.drag(from, to);
        }

        @Override
        public void drop(int from, int to) {
            // The id is read before drop because, after the adapter reorders, position from may
            // hold a different item.
            final long cursorItemId = mAdapter.getItemId(from);
            mAdapter.drop(from, to);
            if (from != to) {
                // List positions start at zero but play order starts at one. For example, moving
                // the first row to the third position passes 1 and 3. A drop back onto the same
                // position writes nothing.
                PlaylistUtil.changePlayOrder(getActivity(), cursorItemId, from + 1, to + 1);
            }
        }

        @Override
        public void remove(int which) {
            // Removal from the drag listener updates only the adapter, not the provider.
            mAdapter.remove(which);
        }
    };

    public static PlaylistVideoFragment newInstance(long playlistId) {
        PlaylistVideoFragment result = new PlaylistVideoFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_PLAYLIST_ID, playlistId);
        result.setArguments(args);
        return result;
    }

    /**
     * When a name is given it also becomes the action bar title in onCreateView.
     */
    public static PlaylistVideoFragment newInstance(long playlistId, String name) {
        PlaylistVideoFragment result = new PlaylistVideoFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_PLAYLIST_ID, playlistId);
        args.putString(ARG_PLAYLIST_NAME, name);
        result.setArguments(args);
        return result;
    }

    @Override
    protected String getTrackerScreenName() {
        return "PlaylistVideoFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu, com.actionbarsherlock.view.MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(PlaylistIds.playlist__fragment_playlist_video, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new image loader is created each time the view is created.
        mImageLoader = VolleyUtil.createImageLoader(getActivity(), Constants.IMAGE_CACHE_SIZE);
        mAdapter = new PlaylistVideoAdapter(getActivity(), null, mImageLoader);
        // The menu button listener is set before the adapter is attached, so every row view built
        // from then on has it.
        mAdapter.setMenuButtonOnClickListener(mMenuButtonOnClickListener);

        View v = inflater.inflate(LayoutIds.playlist__fragment_playlist_video,
                container, false);

        mListView = (DragSortListView)v.findViewById(IdResources.listview);
        mListView.setOnItemClickListener(mListViewOnItemClickListener);
        mListView.setAdapter(mAdapter);
        mListView.setDragSortListener(mListViewDragSortListener);

        // The loader gets its own bundle holding only the playlist id. initLoader with id 0 reuses
        // an existing loader when the view is recreated, and it may then deliver the cursor it
        // already holds straight away.
        Bundle args = new Bundle();
        args.putLong(ARG_PLAYLIST_ID, getArguments().getLong(ARG_PLAYLIST_ID));
        getLoaderManager().initLoader(0, args, mLoaderCallback);

        // The title is changed only when a name was supplied; otherwise the action bar keeps its
        // current title.
        if (getArguments().getString(ARG_PLAYLIST_NAME) != null) {
            getSherlockActivity().getSupportActionBar().setTitle(getArguments().getString(ARG_PLAYLIST_NAME));
        }

        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();
        if (id == IdResources.menu_multi_edit_mode) {
            // The returned mode is kept in mActionMode until onDestroyActionMode clears it.
            mActionMode = getSherlockActivity().startActionMode(mActionModeCallback);
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
