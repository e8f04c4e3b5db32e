/*
 * Loads the current name of one playlist from the video cache content provider into an editable
 * field. When the user confirms, it renames the playlist through PlaylistUtil and reports success
 * or failure with a toast. The playlist id is stored in the arguments by the factory and read
 * again both when the dialog is built and in the click listener.
 */
package app.playlist.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.playlist.provider.VideoCacheContentProvider;
import app.playlist.provider.VideoCacheContentProvider.Contract.Playlists;
import app.playlist.util.PlaylistUtil;

import com.melvinor.ids.IdResources;
import com.melvinor.ids.LayoutIds;
import com.melvinor.ids.StringIds;
import com.actionbarsherlock.app.SherlockDialogFragment;

public class PlaylistRenameDialogFragment extends SherlockDialogFragment {
    private static final String TAG = PlaylistRenameDialogFragment.class.getSimpleName();

    /**
     * Private, so newInstance is the only way to set the id.
     */
    private static final String ARG_PLAYLIST_ID = "playlistId";

    EditText mTitleEdit;

    public static PlaylistRenameDialogFragment newInstance(long playlistId) {
        PlaylistRenameDialogFragment playlistRenameDialogFragment = new PlaylistRenameDialogFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_PLAYLIST_ID, playlistId);
        playlistRenameDialogFragment.setArguments(args);
        return playlistRenameDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getLong returns 0 if the key is absent.
        long playlistId = getArguments().getLong(ARG_PLAYLIST_ID);

        // Get playlist from content resolver.
        Uri uri = ContentUris.withAppendedId(VideoCacheContentProvider.getContentUri(getActivity(),
                                                                                        Playlists.CONTENT_URI),
                                                playlistId);
        String[] selectionArgs = {String.valueOf(playlistId)};
        Cursor cursor = getActivity().getContentResolver().query(uri, null, "_id = ?", selectionArgs, null);
        String title = null;
        try {
            // A playlist that no longer exists yields an empty cursor and leaves the title empty.
            if (cursor.moveToFirst()) {
                title = cursor.getString(cursor.getColumnIndex("name"));
            }
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        View view = getActivity().getLayoutInflater().inflate(LayoutIds.playlist__dialog_playlist_rename, null);
        mTitleEdit = (EditText) view.findViewById(IdResources.edit_title);
        // Prefills the field with the current name so the user edits it. A missing playlist leaves
        // the title null.
        mTitleEdit.setText(title);

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                                    .setTitle(StringIds.playlist__enter_title)
                                    .setView(view)
                                    .setPositiveButton(StringIds.playlist__rename, mPositiveButtonOnClickListener)
                                    .setNegativeButton(StringIds.playlist__cancel, null)
                                    .setCancelable(true)
                                    .create();

        return dialog;
    }

    private DialogInterface.OnClickListener mPositiveButtonOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            long playlistId = getArguments().getLong(ARG_PLAYLIST_ID);
            String title = mTitleEdit.getText().toString();
            // An empty title sets an error on the field and cancels the dialog. Nothing is
            // renamed.
            if (TextUtils.isEmpty(title)) {
                mTitleEdit.setError(getString(StringIds.playlist__enter_title));
                dialog.cancel();
            } else {
                try {
                    // The text is passed exactly as typed, without trimming.
                    PlaylistUtil.rename(getActivity(), playlistId, title);
                    Toast.makeText(getActivity(), StringIds.playlist__playlist_renamed, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(getActivity(), StringIds.playlist__error_rename_playlist, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
}
