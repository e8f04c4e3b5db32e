/*
 * Lists every playlist from the video cache content provider and lets the user pick one as the
 * target for the video cache ids in the arguments. Picking a row adds the videos and, for
 * ACTION_MOVE, removes the given playlist member ids. The positive button instead opens
 * PlaylistCreateDialogFragment with the same arguments, so a new playlist becomes the target. The
 * query cursor is kept in a field for the fragment's lifetime, because the dialog list and the
 * item listener read it by position; onDestroy closes it.
 */
package app.playlist.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.Toast;

import app.playlist.provider.VideoCacheContentProvider;
import app.playlist.provider.VideoCacheContentProvider.Contract.Playlists;
import app.playlist.util.PlaylistUtil;

import com.melvinor.ids.StringIds;
import com.actionbarsherlock.app.SherlockDialogFragment;

public class PlaylistSelectDialogFragment extends SherlockDialogFragment {
    private static final String TAG = PlaylistSelectDialogFragment.class.getSimpleName();

    /**
     * Keys and action codes equal those of PlaylistCreateDialogFragment, which receives this
     * Bundle unchanged.
     */
    public static final String ARG_ACTION = "action";
    public static final String ARG_VIDEO_CACHE_IDS = "videoCacheIds";
    public static final String ARG_PLAYLISTS_MEMBER_IDS = "playlistsMemberIds";

    public static final int ACTION_ADD = 1;
    public static final int ACTION_MOVE = 2;
    public static final int ACTION_COPY = 3;

    /**
     * Opened in onCreateDialog and closed in onDestroy. The item listener depends on its row order
     * matching the list shown.
     */
    Cursor mCursor;

    /**
     * playlistsMemberIds is only read for ACTION_MOVE.
     */
    public static PlaylistSelectDialogFragment newInstance(int action, long[] videoCacheIds, long[] playlistsMemberIds) {
        Bundle args = new Bundle();
        args.putInt(ARG_ACTION, action);
        args.putLongArray(ARG_VIDEO_CACHE_IDS, videoCacheIds);
        args.putLongArray(ARG_PLAYLISTS_MEMBER_IDS, playlistsMemberIds);
        PlaylistSelectDialogFragment playlistSelectDialogFragment = new PlaylistSelectDialogFragment();
        playlistSelectDialogFragment.setArguments(args);
        return playlistSelectDialogFragment;
    }

    /**
     * Shorthand for adding without any member ids to remove.
     */
    public static PlaylistSelectDialogFragment newInstance(long[] videoCacheIds) {
        return PlaylistSelectDialogFragment.newInstance(ACTION_ADD, videoCacheIds, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null projection returns every column. Sorting by _id fixes the row order that the list
        // positions map onto.
        mCursor = getActivity().getContentResolver()
                                .query(
                                        VideoCacheContentProvider.getContentUri(getActivity(), Playlists.CONTENT_URI),
                                        null,
                                        null,
                                        null,
                                        "_id"
                                );

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                                    .setTitle(StringIds.playlist__title_select_playlist)
                                    .setNegativeButton(StringIds.playlist__cancel, mCancelButtonOnClickListener)
                                    .setPositiveButton(StringIds.playlist__new_playlist, mNewPlaylistOnClickListener)
                                    .setCursor(mCursor, mItemOnClickListener, "name")
                                     .setCancelable(true)
                                    .create();

        return dialog;
    }

    /**
     * The cursor is not closed after the query because the list and the item listener use it for
     * as long as the dialog exists.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mCursor != null) {
            mCursor.close();
        }
    }

    private DialogInterface.OnClickListener mCancelButtonOnClickListener;

    private DialogInterface.OnClickListener mNewPlaylistOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Passes getArguments() itself, so the create dialog keeps this action and these ids
            // and applies them to the playlist it creates.
            PlaylistCreateDialogFragment fragment = PlaylistCreateDialogFragment.newInstance(getArguments());
            fragment.show(getFragmentManager(), "playlist");
        }
    };

    private DialogInterface.OnClickListener mItemOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // A position outside the cursor makes moveToPosition return false, and nothing is
            // done.
            if(mCursor.moveToPosition(which)) {
                int action = getArguments().getInt(ARG_ACTION);
                long[] videoCacheIds = getArguments().getLongArray(ARG_VIDEO_CACHE_IDS);
                long[] playlistsMemberIds = getArguments().getLongArray(ARG_PLAYLISTS_MEMBER_IDS);
                // Id and name come from the tapped row. The name only fills the result message.
                long playlistId = mCursor.getLong(mCursor.getColumnIndex("_id"));
                String playlistName = mCursor.getString(mCursor.getColumnIndex("name"));

                try {
                    // Same order as in the create dialog: add first, and remove for a move only
                    // after the add has returned.
                    PlaylistUtil.addVideos(getActivity(), playlistId, videoCacheIds);
                    if(action == ACTION_MOVE) {
                        PlaylistUtil.removeFromPlaylist(getActivity(), playlistsMemberIds);
                    }
                    String message = null;
                    switch(action) {
                        case ACTION_ADD:
                            message = getString(StringIds.playlist__videos_added_to_playlist, playlistName);
                            break;
                        case ACTION_MOVE:
                            message = getString(StringIds.playlist__videos_moved_to_playlist, playlistName);
                            break;
                        case ACTION_COPY:
                            message = getString(StringIds.playlist__videos_copied_to_playlist, playlistName);
                            break;
                    }
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    String message = null;
                    switch(action) {
                        case ACTION_ADD:
                            message = getString(StringIds.playlist__error_add_to_playlist);
                            break;
                        case ACTION_MOVE:
                            message = getString(StringIds.playlist__error_move_to_playlist);
                            break;
                        case ACTION_COPY:
                            message = getString(StringIds.playlist__error_copy_to_playlist);
                            break;
                    }
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
}
