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
import app.playlist.provider.VideoCacheContentProvider.Contract.VideoCaches;
import app.playlist.util.LocalVideoManager;

import com.melvinor.ids.IdResources;
import com.melvinor.ids.LayoutIds;
import com.melvinor.ids.StringIds;
import com.actionbarsherlock.app.SherlockDialogFragment;

/**
 * Dialog that shows a downloaded video's current title in an edit field and saves the new one.
 */
public class VideoCacheRenameDialogFragment extends SherlockDialogFragment {
    private static final String ARG_VIDEO_CACHE_ID = "videoCacheId";

    EditText mTitleEdit;

    public static VideoCacheRenameDialogFragment newInstance(long videoCacheId) {
        VideoCacheRenameDialogFragment fragment = new VideoCacheRenameDialogFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_VIDEO_CACHE_ID, videoCacheId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        long videoCacheId = getArguments().getLong(ARG_VIDEO_CACHE_ID);

        Uri uri = ContentUris.withAppendedId(
                VideoCacheContentProvider.getContentUri(getActivity(), VideoCaches.CONTENT_URI),
                videoCacheId);
        String[] selectionArgs = {String.valueOf(videoCacheId)};
        Cursor cursor = getActivity().getContentResolver().query(uri, null, "_id = ?", selectionArgs, null);
        String title = null;
        try {
            if (cursor.moveToFirst()) {
                title = cursor.getString(cursor.getColumnIndex("title"));
            }
        } finally {
            cursor.close();
        }

        View view = getActivity().getLayoutInflater().inflate(LayoutIds.playlist__dialog_video_cache_rename, null);
        mTitleEdit = (EditText) view.findViewById(IdResources.edit_title);
        mTitleEdit.setText(title);

        return new AlertDialog.Builder(getActivity())
                .setTitle(StringIds.playlist__enter_title)
                .setView(view)
                .setPositiveButton(StringIds.playlist__rename, mPositiveButtonOnClickListener)
                .setNegativeButton(StringIds.playlist__cancel, null)
                .setCancelable(true)
                .create();
    }

    private DialogInterface.OnClickListener mPositiveButtonOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            long videoCacheId = getArguments().getLong(ARG_VIDEO_CACHE_ID);
            String title = mTitleEdit.getText().toString();
            if (TextUtils.isEmpty(title)) {
                mTitleEdit.setError(getString(StringIds.playlist__enter_title));
            } else {
                try {
                    LocalVideoManager.getInstance().rename(getActivity(), videoCacheId, title);
                    Toast.makeText(getActivity(), StringIds.playlist__video_cache_renamed, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(getActivity(), StringIds.playlist__error_rename_video_cache, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
}
