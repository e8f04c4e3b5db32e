/*
 * Stand-in for the appC SDK's icon entry of the manga cut-in (the appC SDK cannot be had here).
 */
package jp.co.galvetia.appc.sdk.android.view;

class CutinViewManga$IconInfo {
    final CutinViewManga manga;
    String type = "";
    String pkg;
    String adAppsId;
    String redirectUrl;
    String cid;
    String imageUrl;
    int numberOfFrames;
    String mangaImgUrl;

    CutinViewManga$IconInfo(CutinViewManga manga) {
        this.manga = manga;
    }
}
