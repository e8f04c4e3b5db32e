/*
 * Shows a dialog where the user types a playlist name, creates that playlist through PlaylistUtil
 * when the positive button is pressed, and then acts on the action code stored in the fragment
 * arguments. ACTION_CREATE only reports the new playlist. The other codes also add the video cache
 * ids to it, and a move then removes the given playlist member ids. The factories fill the
 * argument Bundle and the click listener reads it back, so keys and codes must match between them.
 * An exception anywhere in the create, add and remove sequence is caught and reported with a toast
 * chosen by the action.
 */
package app.playlist.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.playlist.util.PlaylistUtil;

import com.melvinor.ids.IdResources;
import com.melvinor.ids.LayoutIds;
import com.melvinor.ids.StringIds;
import com.actionbarsherlock.app.SherlockDialogFragment;

public class PlaylistCreateDialogFragment extends SherlockDialogFragment {
    private static final String TAG = PlaylistCreateDialogFragment.class.getSimpleName();

    /**
     * PlaylistSelectDialogFragment passes its own Bundle here unchanged through
     * newInstance(Bundle), so these keys must stay equal to the ones it declares.
     */
    public static final String ARG_ACTION = "action";
    public static final String ARG_VIDEO_CACHE_IDS = "videoCacheIds";
    public static final String ARG_PLAYLISTS_MEMBER_IDS = "playlistsMemberIds";

    /**
     * ADD, MOVE and COPY share their values (1, 2, 3) with the select dialog because its Bundle is
     * reused. A Bundle without ARG_ACTION makes getInt return 0, which is read as ACTION_CREATE.
     */
    public static final int ACTION_CREATE = 0;
    public static final int ACTION_ADD = 1;
    public static final int ACTION_MOVE = 2;
    public static final int ACTION_COPY = 3;

    /**
     * Set in onCreateDialog and read by the click listener, so the dialog must be built before any
     * click reaches it.
     */
    EditText mPlaylistEdit;

    /**
     * No video ids are stored, and the create branch of the listener never reads them.
     */
    public static PlaylistCreateDialogFragment newInstance() {
        PlaylistCreateDialogFragment playlistCreateDialogFragment = new PlaylistCreateDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ACTION, ACTION_CREATE);
        playlistCreateDialogFragment.setArguments(args);
        return playlistCreateDialogFragment;
    }

    /**
     * Uses the caller's Bundle as it is, so the action and both id arrays come from the caller,
     * for example from the select dialog's arguments.
     */
    public static PlaylistCreateDialogFragment newInstance(Bundle args) {
        PlaylistCreateDialogFragment playlistCreateDialogFragment = new PlaylistCreateDialogFragment();
        playlistCreateDialogFragment.setArguments(args);
        return playlistCreateDialogFragment;
    }

    /**
     * Stores ACTION_ADD, so the given videos are added to the new playlist.
     */
    public static PlaylistCreateDialogFragment newInstance(long[] videoCacheIds) {
        PlaylistCreateDialogFragment playlistCreateDialogFragment = new PlaylistCreateDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ACTION, ACTION_ADD);
        args.putLongArray(ARG_VIDEO_CACHE_IDS, videoCacheIds);
        playlistCreateDialogFragment.setArguments(args);
        return playlistCreateDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because the AlertDialog becomes the view's host through
        // setView.
        View view = getActivity().getLayoutInflater().inflate(LayoutIds.playlist__dialog_playlist_create, null);
        mPlaylistEdit = (EditText) view.findViewById(IdResources.edit_playlist_name);

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                                    .setTitle(StringIds.playlist__new_playlist)
                                    .setPositiveButton(StringIds.playlist__create, mPositiveButtonOnClickListener)
                                    .setNegativeButton(StringIds.playlist__cancel, null)
                                    .setView(view)
                                    .setCancelable(true)
                                    .create();

        return dialog;
    }

    private DialogInterface.OnClickListener mPositiveButtonOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            String name = mPlaylistEdit.getText().toString();
            // An empty name sets an error on the field and creates nothing.
            if (TextUtils.isEmpty(name)) {
                mPlaylistEdit.setError(getString(StringIds.playlist__enter_playlist_name));
            } else {
                int action = getArguments().getInt(ARG_ACTION);
                // For ACTION_CREATE these arrays may be null. The member ids are only present when
                // the arguments come from a caller that stored them, such as the select dialog.
                long[] videoCacheIds = getArguments().getLongArray(ARG_VIDEO_CACHE_IDS);
                long[] playlistsMemberIds = getArguments().getLongArray(ARG_PLAYLISTS_MEMBER_IDS);
                try {
                    // The id returned by create is the target playlist for the add below.
                    long playlistId = PlaylistUtil.create(getActivity(), name);
                    if (action == ACTION_CREATE) {
                        Toast.makeText(getActivity(), StringIds.playlist__playlist_created, Toast.LENGTH_SHORT).show();
                    } else {
                        // The add comes first, and the old memberships are removed for a move only
                        // after it returns. A failing add therefore throws before any removal
                        // happens.
                        PlaylistUtil.addVideos(getActivity(), playlistId, videoCacheIds);
                        if(action == ACTION_MOVE) {
                            PlaylistUtil.removeFromPlaylist(getActivity(), playlistsMemberIds);
                        }
                        String message = null;
                        // The new playlist's name fills the message format, for example the
                        // moved-to-playlist text for ACTION_MOVE.
                        switch(action) {
                            case ACTION_ADD:
                                message = getString(StringIds.playlist__videos_added_to_playlist, name);
                                break;
                            case ACTION_MOVE:
                                message = getString(StringIds.playlist__videos_moved_to_playlist, name);
                                break;
                            case ACTION_COPY:
                                message = getString(StringIds.playlist__videos_copied_to_playlist, name);
                                break;
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    String message = null;
                    switch(action) {
                        case ACTION_CREATE:
                            message = getString(StringIds.playlist__error_create_playlist);
                            break;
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
