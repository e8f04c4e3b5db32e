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
 * register as extra task performers and are told of each change.
 */
public class CoverArtManager {
    private static CoverArtManager sharedManager = new CoverArtManager();

    private final List<CoverArtListener> extraTaskPerformers = new ArrayList<CoverArtListener>();
    private boolean showing;

    private final CoverArtListener coverArtPresenter = new CoverArtListener() {
        @Override
        public void showCoverArt(MediaInfo info) {
            showing = true;
            for (CoverArtListener performer : new ArrayList<CoverArtListener>(extraTaskPerformers)) {
                performer.showCoverArt(info);
            }
        }

        @Override
        public void hideCoverArt() {
            showing = false;
            for (CoverArtListener performer : new ArrayList<CoverArtListener>(extraTaskPerformers)) {
                performer.hideCoverArt();
            }
        }
    };

    public static CoverArtManager getSharedManager() {
        return sharedManager;
    }

    public void addExtraTaskPerformer(CoverArtListener performer) {
        if (!extraTaskPerformers.contains(performer)) {
            extraTaskPerformers.add(performer);
        }
    }

    public CoverArtListener getCoverArtPresenter() {
        return coverArtPresenter;
    }

    public void removeExtraTaskPerformer(CoverArtListener performer) {
        extraTaskPerformers.remove(performer);
    }

    /**
     * Shows the view while the playing item wants cover art, and hides it otherwise.
     */
    public void setupCoverArtView(ImageView view) {
        view.setVisibility(showing ? View.VISIBLE : View.GONE);
    }
}
