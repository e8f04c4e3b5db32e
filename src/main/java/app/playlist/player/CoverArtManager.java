package app.playlist.player;

import android.view.View;
import android.widget.ImageView;

import com.b.a.media.CoverArtListener;
import com.b.a.media.MediaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps whether the playing item wants cover art (it has no picture of its own) and shows or hides
 * the cover art views to match. The player reports to the presenter; the screens that show a view
 * register as cover art listeners and are told of each change.
 */
public class CoverArtManager {
    private static CoverArtManager sharedManager = new CoverArtManager();

    private final List<CoverArtListener> coverArtListeners = new ArrayList<CoverArtListener>();
    private boolean showing;

    private final CoverArtListener coverArtPresenter = new CoverArtListener() {
        @Override
        public void showCoverArt(MediaInfo info) {
            showing = true;
            for (CoverArtListener performer : new ArrayList<CoverArtListener>(coverArtListeners)) {
                performer.showCoverArt(info);
            }
        }

        @Override
        public void hideCoverArt() {
            showing = false;
            for (CoverArtListener performer : new ArrayList<CoverArtListener>(coverArtListeners)) {
                performer.hideCoverArt();
            }
        }
    };

    public static CoverArtManager getSharedManager() {
        return sharedManager;
    }

    public void addCoverArtListener(CoverArtListener performer) {
        if (!coverArtListeners.contains(performer)) {
            coverArtListeners.add(performer);
        }
    }

    public CoverArtListener getCoverArtPresenter() {
        return coverArtPresenter;
    }

    public void removeCoverArtListener(CoverArtListener performer) {
        coverArtListeners.remove(performer);
    }

    /**
     * Shows the view while the playing item wants cover art, and hides it otherwise.
     */
    public void setupCoverArtView(ImageView view) {
        view.setVisibility(showing ? View.VISIBLE : View.GONE);
    }
}
