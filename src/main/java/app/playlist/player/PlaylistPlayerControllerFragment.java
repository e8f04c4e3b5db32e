/*
 * Drives a control bar for the playlist the host activity manages: previous and next, repeat and
 * shuffle toggles, plus finish and fullscreen actions forwarded to a delegate. Every lookup
 * fetches the Delegate again from the host and falls back to Delegate.NULL, so a detached fragment
 * or a missing delegate yields a null player, disabled buttons and default labels.
 * updateControlButtons recomputes button state after view creation, on resume, in onPlayerReady,
 * after each toggle and whenever the player reports a position change for the same playlist. The
 * position listener is added on resume and in onPlayerReady, and removed on pause and destroy.
 */
package app.playlist.player;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.melvinor.ids.IdResources;
import com.melvinor.ids.LayoutIds;
import com.melvinor.ids.StringIds;
import com.app.settings.BaseFragment;
import com.b.a.media.MediaInfo;
import com.b.a.media.Playlist;
import com.b.a.media.PlaylistController;
import com.b.a.media.PlaylistPositionListener;
import com.b.a.media.RepeatMode;

public class PlaylistPlayerControllerFragment extends BaseFragment {

	Button finishButton;
	Button fullscreenButton;

	ImageButton previousButton;
	ImageButton nextButton;

	Button repeatModeButton;
	Button shuffleModeButton;

	/**
	 * Two playlists count as the same when their row ids match, and the argument must be a
	 * PlaylistAccessorImpl because it is cast before the comparison. Returns false when either
	 * side is null, for example while no delegate supplies a playlist.
	 */
	final boolean equalsToThisPlaylist(Playlist playlist) {
		if (playlist == null) {
			return false;
		}
		final PlaylistAccessorImpl managingPlaylist = getManagingPlaylist();
		return managingPlaylist != null
				&& ((PlaylistAccessorImpl) playlist).getRowId() == managingPlaylist.getRowId();
	}

	private PlaylistAccessorImpl getManagingPlaylist() {
		return getNullableDelegate().getPlaylist();
	}

	/**
	 * Casting getActivity() means the host activity has to implement DelegateProvider. This method
	 * never returns null, so callers can chain calls on the result without checks.
	 */
	final Delegate getNullableDelegate() {
		final DelegateProvider activity = (DelegateProvider) getActivity();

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

	/**
	 * Returns the player only while it is playing this fragment's playlist; a player on another
	 * playlist gives null, which disables previous and next and makes their clicks be ignored.
	 */
	final PlaylistController getPlayerForThisPlaylist() {
		final PlaylistController player = getPlayer();

		return player != null && equalsToThisPlaylist(player.getPlaylist()) ? player : null;
	}

	/**
	 * Falls back to Off when there is no player, so the repeat button then shows the off text.
	 */
	private RepeatMode getRepeatMode() {
		final PlaylistController player = getPlayer();

		return player != null ? player.getRepeatMode() : RepeatMode.Off;
	}

	private boolean isShufflePlayOn() {
		final PlaylistController player = getPlayer();

		return player != null ? player.isShuffling() : false;
	}

	public static PlaylistPlayerControllerFragment newInstance() {
		final PlaylistPlayerControllerFragment fragment = new PlaylistPlayerControllerFragment();
		fragment.setArguments(new Bundle());
		return fragment;
	}

	private void registerObserver() {
		final PlaylistController player = getPlayer();
		if (player != null) {
			player.addPlaylistPositionListener(onPlaylistPositionChangeListener);
		}
	}

	/**
	 * Cycles Off to All to One and back to Off, and any other mode restarts at Off. The mode is
	 * read from and written to whatever getPlayer returns, without a playlist check, and the
	 * labels are then refreshed from the player's new state.
	 */
	final void toggleRepeatMode() {
		final RepeatMode nextRepeatMode;
		final RepeatMode currentRepeatMode = getRepeatMode();

		switch (currentRepeatMode) {
			case Off :
				nextRepeatMode = RepeatMode.All;
				break;
			case All :
				nextRepeatMode = RepeatMode.One;
				break;
			case One :
				nextRepeatMode = RepeatMode.Off;
				break;
			default :
				nextRepeatMode = RepeatMode.Off;
				break;
		}

		if (getPlayer() != null) {
			getPlayer().setRepeatMode(nextRepeatMode);
		}

		updateControlButtons();
	}

	/**
	 * Inverts the player's current shuffle flag; with no player nothing is set and the label keeps
	 * the off text.
	 */
	final void toggleShuffleMode() {
		final boolean isShuffleOn = !isShufflePlayOn();

		if (getPlayer() != null) {
			getPlayer().setShuffle(isShuffleOn);
		}

		updateControlButtons();
	}

	private void unregisterObserver() {
		final PlaylistController player = getPlayer();
		if (player != null) {
			player.removePlaylistPositionListener(onPlaylistPositionChangeListener);
		}
	}

	final void updateControlButtons() {
		updatePrevNextButtons();
		updateRepeatModeButton(repeatModeButton);
		updateShuffleModeButton(shuffleModeButton);
	}

	/**
	 * Both buttons stay disabled unless the player is playing this fragment's playlist.
	 */
	private void updatePrevNextButtons() {
		boolean hasPrevious = false;
		boolean hasNext = false;

		final PlaylistController player = getPlayerForThisPlaylist();
		if (player != null) {
			hasPrevious = player.hasPrevious();
			hasNext = player.hasNext();
		}

		if (previousButton != null) {
			previousButton.setEnabled(hasPrevious);
		}
		if (nextButton != null) {
			nextButton.setEnabled(hasNext);
		}
	}

	private void updateRepeatModeButton(Button button) {
		if (button != null) {
			final RepeatMode repeatMode = getRepeatMode();

			// Starts at the off label, so a mode outside the three cases still gets a text.
			int text = StringIds.player__repeat_mode_button_off;
			switch (repeatMode) {
				case Off :
					text = StringIds.player__repeat_mode_button_off;
					break;
				case All :
					text = StringIds.player__repeat_mode_button_all;
					break;
				case One :
					text = StringIds.player__repeat_mode_button_one;
					break;
			}

			button.setText(text);
		}
	}

	private void updateShuffleModeButton(Button button) {
		if (button != null) {
			final boolean isShuffleOn = isShufflePlayOn();

			int text;
			if (isShuffleOn) {
				text = StringIds.player__shuffle_button_on;
			} else {
				text = StringIds.player__shuffle_button_off;
			}

			button.setText(text);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	private View.OnClickListener mButtonOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {

			// Finish and fullscreen go to the delegate whether or not a player exists; the other
			// buttons need a player on this playlist and are ignored otherwise.
			if (view == finishButton) {
				getNullableDelegate().onFinishing();
			} else if (view == fullscreenButton) {
				getNullableDelegate().enterFullscreen();
			} else {
				final PlaylistController player = getPlayerForThisPlaylist();
				if (player == null) {
					return;
				}

				if (view == repeatModeButton) {
					toggleRepeatMode();
				} else if (view == shuffleModeButton) {
					toggleShuffleMode();
				} else if (view == previousButton) {
					player.previous();
				} else if (view == nextButton) {
					player.next();
				}

			}

		}
	};

	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(LayoutIds.player__fragment_controller, container, false);

		previousButton = (ImageButton) view.findViewById(IdResources.button_previous);
		previousButton.setOnClickListener(mButtonOnClickListener);

		nextButton = (ImageButton) view.findViewById(IdResources.button_next);
		nextButton.setOnClickListener(mButtonOnClickListener);

		finishButton = null;
		if (finishButton != null) {
			finishButton.setVisibility(View.GONE);
			finishButton.setOnClickListener(mButtonOnClickListener);
		}

		// Repeat, shuffle and fullscreen buttons are null-checked because the layout may lack
		// them, while previous and next are used without a check.
		repeatModeButton = (Button) view.findViewById(IdResources.button_repeat_mode);
		if (repeatModeButton != null) {
			repeatModeButton.setOnClickListener(mButtonOnClickListener);
		}

		shuffleModeButton = (Button) view.findViewById(IdResources.button_shuffle_mode);
		if (shuffleModeButton != null) {
			shuffleModeButton.setOnClickListener(mButtonOnClickListener);
		}

		fullscreenButton = (Button) view.findViewById(IdResources.button_fullscreen);
		if (fullscreenButton != null) {
			fullscreenButton.setOnClickListener(mButtonOnClickListener);
		}

		// Sets the first enabled states and labels; if no player exists yet they stay at their
		// defaults until onPlayerReady or a later resume refreshes them.
		updateControlButtons();

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterObserver();
	}

	@Override
	public void onPause() {
		super.onPause();
		unregisterObserver();
	}

	/**
	 * Lets a player that becomes available after onResume get the listener and current button
	 * states, since registerObserver does nothing while getPlayer returns null.
	 */
	public void onPlayerReady() {
		updateControlButtons();
		registerObserver();
	}

	@Override
	public void onResume() {
		super.onResume();

		updateControlButtons();
		registerObserver();
	}

	private PlaylistPositionListener onPlaylistPositionChangeListener = new PlaylistPositionListener() {

		@Override
		public void onPlaylistPositionChanged(
				Playlist playlist, int position, MediaInfo mediaInfo) {

			// Position reports for other playlists are ignored.
			if (equalsToThisPlaylist(playlist)) {
				updateControlButtons();
			}
		}
	};

	/**
	 * Host-supplied sources and actions: the player, the playlist this fragment controls, and the
	 * finish and fullscreen callbacks.
	 */
	public static interface Delegate {

		void enterFullscreen();

		PlaylistController getPlayer();

		PlaylistAccessorImpl getPlaylist();

		void onFinishing();

		// No-op delegate used when the activity provides none.
		Delegate NULL = new Delegate() {

			@Override
			public void enterFullscreen() {
			}

			@Override
			public PlaylistController getPlayer() {
				return null;
			}

			@Override
			public PlaylistAccessorImpl getPlaylist() {
				return null;
			}

			@Override
			public void onFinishing() {
			}
		};
	}

	/**
	 * Implemented by the host activity; a null result is replaced by Delegate.NULL.
	 */
	public static interface DelegateProvider {

		Delegate getDelegate(PlaylistPlayerControllerFragment fragment);
	}
}
