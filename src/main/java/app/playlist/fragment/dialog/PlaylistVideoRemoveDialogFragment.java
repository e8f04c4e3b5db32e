/*
 * Asks the user to confirm the removal of the playlist entries whose member ids are in the
 * arguments. It shows their video titles, read from the members table of the video cache content
 * provider. On confirmation it calls PlaylistUtil.removeFromPlaylist with those ids and reports
 * the outcome in a toast. When no ids are given, a plain notice with an OK button is shown
 * instead.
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
import app.playlist.provider.VideoCacheContentProvider.Contract.Playlists.Members;
import app.playlist.util.PlaylistUtil;

import com.melvinor.ids.StringIds;
import com.actionbarsherlock.app.SherlockDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class PlaylistVideoRemoveDialogFragment extends SherlockDialogFragment {
    private static final String TAG = PlaylistVideoRemoveDialogFragment.class.getSimpleName();

    /**
     * Read by onCreateDialog to build the title list and by the positive-button listener to remove
     * the entries.
     */
    public static final String ARG_PLAYLISTS_MEMBER_IDS = "playlistsMemberIds";

    public static PlaylistVideoRemoveDialogFragment newInstance(long[] playlistsMemberIds) {
        PlaylistVideoRemoveDialogFragment playlistVideoRemoveDialogFragment = new PlaylistVideoRemoveDialogFragment();
        Bundle args = new Bundle();
        args.putLongArray(ARG_PLAYLISTS_MEMBER_IDS, playlistsMemberIds);
        playlistVideoRemoveDialogFragment.setArguments(args);
        return playlistVideoRemoveDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = null;

        long[] playlistsMemberIds = getArguments().getLongArray(ARG_PLAYLISTS_MEMBER_IDS);
        // As in the playlist remove dialog, a null or empty array shows a dialog asking to select
        // the videos instead.
        if(playlistsMemberIds != null && playlistsMemberIds.length != 0) {
            // Obtain a list of all playlist member video titles.
            String[] placeholders = new String[playlistsMemberIds.length];
            String[] selectionArgs = new String[playlistsMemberIds.length];
            for (int i = 0; i < playlistsMemberIds.length; i++) {
                placeholders[i] = "?";
                selectionArgs[i] = String.valueOf(playlistsMemberIds[i]);
            }
            // Queries the members table, where each row's _id is a member id, not a video cache
            // id.
            Uri uri = VideoCacheContentProvider.getContentUri(getActivity(), Members.CONTENT_URI);
            // Only the title column is requested because only the titles are shown.
            String[] projection = {"video_cache_title"};
            String selection = "_id IN (" + TextUtils.join(",", placeholders) + ")";
            // Ordered by member _id. Ids that match no row contribute no title.
            Cursor cursor = getActivity().getContentResolver().query(uri,
                                                                       projection,
                                                                       selection,
                                                                       selectionArgs,
                                                                       "_id");
            List<String> videoTitles = new ArrayList<String>();
            try {
                while (cursor.moveToNext()) {
                    videoTitles.add(cursor.getString(cursor.getColumnIndex("video_cache_title")));
                }
            } finally {
                if(cursor != null) {
                    cursor.close();
                }
            }

            // The confirmation text, a blank line, then one video title per line.
            String message = getString(StringIds.playlist__remove_playlists_member_confirmation_message)
                                + "\n\n" + TextUtils.join("\n", videoTitles);
            dialog = new AlertDialog.Builder(getActivity())
                             .setTitle(StringIds.playlist__remove_confirmation)
                                .setMessage(message)
                                .setPositiveButton(StringIds.playlist__remove, mPositiveButtonOnClickListener)
                                .setNegativeButton(StringIds.playlist__cancel, null)
                                .setCancelable(true)
                                .create();

        } else {
            // The OK button has no listener, so it only closes the notice.
            dialog = new AlertDialog.Builder(getActivity())
                                .setMessage(StringIds.playlist__select_videos_remove_from_playlist)
                                .setPositiveButton(android.R.string.ok, null)
                                .create();
        }

        return dialog;
    }

    private DialogInterface.OnClickListener mPositiveButtonOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            long[] playlistsMemberIds = getArguments().getLongArray(ARG_PLAYLISTS_MEMBER_IDS);
            try {
                // Uses the argument array again, the same member ids whose titles were shown.
                PlaylistUtil.removeFromPlaylist(getActivity(), playlistsMemberIds);
                Toast.makeText(getActivity(), StringIds.playlist__videos_removed_from_playlist, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(getActivity(), StringIds.playlist__error_remove_videos_from_playlist, Toast.LENGTH_SHORT).show();
            }
        }
    };
}
