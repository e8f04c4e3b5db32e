/*
 * Asks the user to confirm the deletion of the playlists whose ids are in the arguments. It lists
 * their names, queried from the video cache content provider, and on confirmation removes them
 * through PlaylistUtil and reports the result in a toast. When no ids are given, a plain notice
 * with an OK button is shown instead of the confirmation. The same id array feeds both the name
 * query and the removal.
 */
package app.playlist.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import app.playlist.provider.VideoCacheContentProvider;
import app.playlist.provider.VideoCacheContentProvider.Contract.Playlists;
import app.playlist.util.PlaylistUtil;

import com.melvinor.ids.StringIds;
import com.actionbarsherlock.app.SherlockDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class PlaylistRemoveDialogFragment extends SherlockDialogFragment {
    private static final String TAG = PlaylistRemoveDialogFragment.class.getSimpleName();

    /**
     * Read twice: once to build the name list and once by the positive-button listener to delete.
     */
    public static final String ARG_PLAYLIST_IDS = "playlistIds";

    public static PlaylistRemoveDialogFragment newInstance(long[] playlistIds) {
        PlaylistRemoveDialogFragment playlistRemoveDialogFragment = new PlaylistRemoveDialogFragment();
        Bundle args = new Bundle();
        args.putLongArray(ARG_PLAYLIST_IDS, playlistIds);
        playlistRemoveDialogFragment.setArguments(args);
        return playlistRemoveDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = null;

        // With a null or empty id array no confirmation is built; a dialog asking to select a
        // playlist is shown instead.
        long[] playlistIds = getArguments().getLongArray(ARG_PLAYLIST_IDS);
        if(playlistIds != null && playlistIds.length != 0) {
            // Obtain a list of all playlist names.
            Uri uri = VideoCacheContentProvider.getContentUri(getActivity(), Playlists.CONTENT_URI);
            // One "?" per id keeps the ids out of the SQL text. For ids {3, 8} the selection is
            // "_id IN (?,?)" with args {"3", "8"}.
            String[] placeholders = new String[playlistIds.length];
            String[] selectionArgs = new String[playlistIds.length];
            for (int i = 0; i < playlistIds.length; i++) {
                placeholders[i] = "?";
                selectionArgs[i] = String.valueOf(playlistIds[i]);
            }
            String selection = "_id IN (" + TextUtils.join(",", placeholders) + ")";
            // Ordered by _id, so the names appear in id order rather than array order. An id
            // without a matching row adds no name.
            Cursor cursor = getActivity().getContentResolver().query(uri, null, selection, selectionArgs, "_id");
            List<String> playlistNames = new ArrayList<String>();
            try {
                while(cursor.moveToNext()) {
                    // Takes the "name" column of each returned row.
                    playlistNames.add(cursor.getString(cursor.getColumnIndex("name")));
                }
            } finally {
                if(cursor != null) {
                    cursor.close();
                }
            }

            // Layout of the message: the confirmation text, a blank line, then one playlist name
            // per line.
            String message = getString(StringIds.playlist__remove_playlist_confirmation_message)
                                + "\n\n" + TextUtils.join("\n", playlistNames);
            dialog = new AlertDialog.Builder(getActivity())
                              .setTitle(StringIds.playlist__remove_confirmation)
                                .setMessage(message)
                                .setPositiveButton(StringIds.playlist__remove, mPositiveButtonOnClickListener)
                                .setNegativeButton(StringIds.playlist__cancel, null)
                                .create();

        } else {
            // The OK button has no listener, so it only closes the notice.
            dialog = new AlertDialog.Builder(getActivity())
                                .setMessage(StringIds.playlist__select_playlist)
                                .setPositiveButton(android.R.string.ok, null)
                                .create();
        }

        return dialog;
    }

    private DialogInterface.OnClickListener mPositiveButtonOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            long[] playlistIds = getArguments().getLongArray(ARG_PLAYLIST_IDS);
            try {
                // Deletes by the argument array, not by the names that were found.
                PlaylistUtil.remove(getActivity(), playlistIds);
                Toast.makeText(getActivity(), StringIds.playlist__playlists_removed, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(getActivity(), StringIds.playlist__error_remove_playlists, Toast.LENGTH_SHORT).show();
            }
        }
    };
}
