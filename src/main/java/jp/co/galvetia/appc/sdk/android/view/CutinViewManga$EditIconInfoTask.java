/*
 * Fetches the manga ad list from the server in the background, picks one entry to show, downloads
 * its icon and title images, and on the UI thread fills the owning CutinViewManga's views and
 * starts the arrow animation. doInBackground picks by priority: a store entry found while walking
 * the shuffled list, else an uninstalled CPI app, else an installed one, with a chance of swapping
 * it for a campaign banner. The bitmaps it loads are kept in fields for onPostExecute. That method
 * also starts setImage, which streams the numbered manga frames into mangaLLayout, each wired by
 * addClick to open the chosen target.
 */
package jp.co.galvetia.appc.sdk.android.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

import jp.co.galvetia.appc.sdk.android.AppCWebActivity;
import jp.co.galvetia.appc.sdk.android.common.AppController;
import jp.co.galvetia.appc.sdk.android.common.AppImages;
import jp.co.galvetia.appc.sdk.android.common.AppPreference;
import jp.co.galvetia.appc.sdk.android.entity.HttpApp;

/**
 * サーバからアイコンURLとリダイレクトURLを取得する
 */
class CutinViewManga$EditIconInfoTask extends AsyncTask<Void, Void, CutinViewManga$IconInfo> {
	/**
	 * Owning view; this task reads its size fields and fills its icon, title and arrow ImageViews.
	 */
	final CutinViewManga manga;
	Context context;
	LinearLayout mangaLLayout;
	private int mangaWidth;
	/**
	 * Both stay null unless a fetched entry carries a campaign_id; they then hold the last such
	 * entry in shuffled order, even if that entry is not the one chosen.
	 */
	private String campaignId;
	private String campaignUrl;
	// 画像処理
	private Bitmap iconBmp;
	/**
	 * Set in doInBackground and shown in onPostExecute, which AsyncTask runs after the background
	 * step returns; on an early null return both stay null and the views are given null.
	 */
	private Bitmap titleBmp;

	/**
	 * コンストラクタ
	 *
	 * @param manga 表示先のビュー
	 * @param context コンテキスト
	 * @param mangaLLayout 画像を追加するレイアウト
	 * @param dispWidth コンテンツの幅
	 */
	public CutinViewManga$EditIconInfoTask(CutinViewManga manga, Context context, LinearLayout mangaLLayout,
			int dispWidth) {
		this.manga = manga;
		this.context = context;
		this.mangaLLayout = mangaLLayout;
		this.mangaWidth = dispWidth;
		this.campaignId = null;
		this.campaignUrl = null;
	}

	/**
	 * イベントの追加
	 *
	 * @param imageView ImageView
	 * @param info IconInfo
	 */
	final void addClick(final ImageView imageView, final CutinViewManga$IconInfo info) {

		// Each tap dims the image for about a second and then opens the target chosen by
		// info.type; any other type gets only the dimming.
		imageView.setOnClickListener(
			new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// アニメーション表示
				new CountDownTimer(1000, 200) {
					@Override
					public void onTick(long millisUntilFinished) {
						imageView.setAlpha(128);
					}

					@Override
					public void onFinish() {
						imageView.setAlpha(255);
					}
				}.start();

				if (info.type.equals("campaign")) {
					// キャンペーンの場合
					Intent instance0;
					instance0 = new Intent(Intent.ACTION_VIEW, Uri.parse(info.redirectUrl));
					context.startActivity(instance0);
				} else if (info.type.equals("cpi")) {
					// 広告の場合
					HashMap<String, String> param = new HashMap<String, String>();
					param.put("target_package", info.pkg);
					param.put("ad_apps_id", info.adAppsId);
					param.put("redirect_url", info.redirectUrl);
					param.put("cid", info.cid);
					// マーケットに飛ばす
					AppController.createIncetance(context).registCPIMoveMarket(context, param, "manga");
				} else if (info.type.equals("store")) {
					// アプリ紹介の場合
					Intent instanceAppc;
					// Store entries open in AppCWebActivity rather than through an ACTION_VIEW
					// intent, passing the URL and a manga pr_type as extras.
					instanceAppc = new Intent(context, AppCWebActivity.class);
					instanceAppc.putExtra("first_url", info.redirectUrl);
					instanceAppc.putExtra("pr_type", "manga");
					context.startActivity(instanceAppc);
				}

			}
		});

	}

	/**
	 * 戻り値情報を格納
	 *
	 * @param localHttpApp HttpApp
	 * @return IconInfo
	 */
	private CutinViewManga$IconInfo cnvInfo(HttpApp localHttpApp) {

		// Stays null for any entry without a cid, and callers treat null as not displayable and
		// try the next entry.
		CutinViewManga$IconInfo info = null;

		if (!TextUtils.isEmpty(localHttpApp.getValue("cid"))) {

			info = new CutinViewManga$IconInfo(manga);

			info.type = "cpi";
			info.pkg = localHttpApp.getCnvValue("package");
			info.adAppsId = localHttpApp.getValue("ad_apps_id");
			info.redirectUrl = localHttpApp.getCnvValue("redirect_url");
			info.cid = localHttpApp.getValue("cid");
			info.imageUrl = localHttpApp.getValue("icon_url");

			String number = localHttpApp.getValue("number_of_frames");

			// A missing or non-numeric number_of_frames yields 0, so setImage loads no frames for
			// this entry.
			try {
			    info.numberOfFrames = Integer.parseInt(number);
			} catch (Exception e) {
				info.numberOfFrames = 0;
			}

			info.mangaImgUrl = localHttpApp.getValue("manga_img_url");
		}

		return info;
	}

	/**
	 * imageViewの作成
	 *
	 * @param bitmap 表示する画像
	 * @return ImageView
	 */
	final ImageView createImageView(Bitmap bitmap) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageBitmap(bitmap);

		// Height is scaled so the image spans mangaWidth with its aspect ratio kept: a 320x480
		// bitmap at mangaWidth 640 gives scale 2.0 and height 960, which is stored in the view's
		// tag.
		float imgScale = (float)mangaWidth / (float)bitmap.getWidth();
		int height = (int)(bitmap.getHeight() * imgScale);
		imageView.setTag(Integer.valueOf(height));

		return imageView;
	}

	/**
	 * 表示画像の取得
	 *
	 * 上から格納していく
	 *
	 * @param context コンテキスト
	 * @param info IconInfo
	 * @param dispWidth コンテンツの幅
	 */
	private void setImage(Context context, final CutinViewManga$IconInfo info, int dispWidth) {
		// Created on the calling thread, which for onPostExecute is the UI thread, so the posted
		// runnables add views to mangaLLayout there.
		final Handler handler = new Handler();
		final Context ctx = context;

		new Thread(new Runnable() {
			@Override
			public void run() {
				// Frames are fetched one after another as mangaImgUrl_0.jpg up to
				// _(numberOfFrames-1).jpg and each is posted as it arrives, so the layout fills
				// from the top in frame order.
				for (int idx=0;idx<info.numberOfFrames;idx++) {
					String url = info.mangaImgUrl + "_" + idx + ".jpg";
					final Bitmap bitmap = AppImages.getBitmapIcon(url, ctx);
					handler.post(new Runnable() {
						@Override
						public void run() {
							ImageView imageView = createImageView(bitmap);
							addClick(imageView, info);
							mangaLLayout.addView(imageView);
						}
					});
				}
			}

		}).start();

	}

	@Override
	protected CutinViewManga$IconInfo doInBackground(Void... unused) {

		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("m", "bb");
		paramMap.put("linktag", "manga");
		AppController controller = AppController.createIncetance(context);
		ArrayList<HttpApp> aryHttpApp = controller.getCPIList(context, paramMap).getApps();
		// ダウンロードしていないアプリを決定したい
		if (aryHttpApp.isEmpty()) {
			// An empty list means nothing to show; onPostExecute then puts an empty IconInfo in
			// its place.
			return null;
		}

		// 配列のシャッフル
		Collections.shuffle(aryHttpApp);

		// 表示アプリの選択
		ArrayList<HttpApp> noinstallApps = new ArrayList<HttpApp>();
		ArrayList<HttpApp> installApps = new ArrayList<HttpApp>();
		PackageManager instance = context.getPackageManager();
		CutinViewManga$IconInfo appcIcon = null;

		// A store entry with a cid returns at once; other entries are sorted by whether their
		// package is installed, and entries without a package go into neither list.
		for (HttpApp localHttpApp : aryHttpApp) {
			if (localHttpApp.getValue("store_flag").equals("1")) {
				// ストア広告
				appcIcon = cnvInfo(localHttpApp);
				if (appcIcon == null) {
					continue;
				}
				appcIcon.type = "store";
				// Store entries get no manga frames; their title image name is built from this URL
				// plus the item id.
				appcIcon.mangaImgUrl = "http://android.ads.example/images/banner/appc/store/" +
						localHttpApp.getCnvValue("item_id");
				appcIcon.numberOfFrames = 0;
				return appcIcon;
			}
			// キャンペーン広告
			if (!TextUtils.isEmpty(localHttpApp.getValue("campaign_id"))) {
				campaignId = localHttpApp.getValue("campaign_id");
				campaignUrl = localHttpApp.getValue("campaign_url");
			}
			// CPI広告
			String targetPackage = localHttpApp.getValue("package");
			if (!TextUtils.isEmpty(targetPackage)) {
				try {
					// getApplicationInfo throws NameNotFoundException when the package is absent,
					// which is how installed and uninstalled apps are told apart.
					instance.getApplicationInfo(targetPackage, 0);
					// インストールされている
					installApps.add(localHttpApp);
				} catch (PackageManager.NameNotFoundException e) {
					// インストールされていない
					noinstallApps.add(localHttpApp);
				}
			}
		}

		// 結果の設定
		int size = noinstallApps.size();
		// Uninstalled apps are preferred; installed ones are tried only if no uninstalled entry
		// has a cid.
		if (size > 0) {
			for(int i=0; i<size; i++) {
				appcIcon = cnvInfo(noinstallApps.get(i));
				if (appcIcon != null) {
					break;
				}
			}
		}

		if (appcIcon == null) {
			int installSize = installApps.size();
			for (int i=0; i<installSize; i++) {
				appcIcon = cnvInfo(installApps.get(i));
				if (appcIcon != null) {
					break;
				}
			}
		}

		// キャンペーンが設定されている場合はランダム表示
		boolean isBanner = false;
		// size counts uninstalled apps even when the icon came from the installed list; with three
		// of them nextInt(3) is 0 one time in three, and with none a campaign never shows.
		if (size > 0) {
			int cnt = size;
			Random rnd = new Random(System.currentTimeMillis());
			int isDsp = rnd.nextInt(cnt);
			if (isDsp == 0) {
				isBanner = true;
			}
		}
		// A campaign replaces the chosen app only when the draw hit, both campaign values were
		// seen and an app was picked; its URL gains the user's gid and the campaign id as query
		// parameters.
		if (isBanner && !TextUtils.isEmpty(campaignId) && !TextUtils.isEmpty(campaignUrl) && appcIcon != null) {
			// キャンペーンを表示
			campaignUrl = campaignUrl + "?uid=" + AppPreference.getGid(context) +
					"&" + "cid" + "=" + campaignId;
			appcIcon.type = "campaign";
			appcIcon.imageUrl = "http://android.ads.example/images/banner/appc/campaign/" + campaignId;
			appcIcon.redirectUrl = campaignUrl;
			appcIcon.numberOfFrames = 0;
		}

		if (appcIcon == null) return null;

		// 画像のダウンロード
		if (appcIcon.type.equals("campaign")) {
			// マンガ画像
			iconBmp = AppImages.getBitmap(16, false, context);
			// 画像のリサイズ
			iconBmp = AppImages.resizeBitmapToSpecifiedSizeDrawable(iconBmp, manga.mCancelBtnSize, manga.mCancelBtnSize, 15 /* 角のRサイズ */);
			// キャンペーン
			titleBmp = AppImages.getBitmapIcon(appcIcon.imageUrl + "_t.jpg", context);
		} else if (appcIcon.type.equals("store")) {
			// マンガ画像
			iconBmp = AppImages.getBitmap(appcIcon.imageUrl, context);
			// 画像のリサイズ
			iconBmp = AppImages.resizeBitmapToSpecifiedSizeDrawable(iconBmp, manga.mCancelBtnSize, manga.mCancelBtnSize, 15 /* 角のRサイズ */);
			// ストア
			titleBmp = AppImages.getBitmapIcon(appcIcon.mangaImgUrl + "_t.jpg", context);
		} else {
			// マンガ画像
			iconBmp = AppImages.getBitmapIcon(appcIcon.imageUrl, context);
			// 画像のリサイズ
			iconBmp = AppImages.resizeBitmapToSpecifiedSizeDrawable(iconBmp, manga.mCancelBtnSize, manga.mCancelBtnSize, 15 /* 角のRサイズ */);
			// CPI
			titleBmp = AppImages.getBitmapIcon(appcIcon.mangaImgUrl + appcIcon.cid + "_t.jpg", context);
		}
		// 画像サイズの設定
		titleBmp = AppImages.resizeBitmapToSpecifiedSize(titleBmp, mangaWidth, manga.mCancelBtnSize);

		// Before this return each branch has sized the icon to a rounded square of mCancelBtnSize
		// and the title to mangaWidth by mCancelBtnSize.
		return appcIcon;
	}

	/**
	 * Update the UI with the server response
	 */
	@Override
	protected void onPostExecute(CutinViewManga$IconInfo info) {
		// A null result is replaced by an empty IconInfo so setImage and addClick still get an
		// object to read.
		CutinViewManga$IconInfo result = null;
		if (info == null) {
			// 空のIconInfoを渡す
			result = new CutinViewManga$IconInfo(manga);
		} else {
			result = info;
		}

		manga.mIconView.setImageBitmap(iconBmp);
		manga.mTitleImage.setImageBitmap(titleBmp);
		setImage(context, result, mangaWidth);

		// 矢印のセット
		Bitmap bmpArrow = AppImages.getBitmap(19, false, context);
		bmpArrow = AppImages.resizeBitmapToSpecifiedSize(bmpArrow, manga.mArrowSize, manga.mArrowSize);
		manga.mArrowImage.setImageBitmap(bmpArrow);

		// アニメーションを開始させる
		AnimationSet asA0 = new AnimationSet(true);
		// The arrow moves down by mArrowSize/2.5, e.g. 20 px for a 50 px arrow, while fading
		// between 0.3 and 1.0, both repeating every 1000 ms without end.
		TranslateAnimation tA0 = new TranslateAnimation(0, 0, 0, (float) manga.mArrowSize / (float) 2.5);
		tA0.setDuration(1000);
		tA0.setRepeatCount(TranslateAnimation.INFINITE);
		asA0.addAnimation(tA0);
		AlphaAnimation alfa = AppImages.getAnimation(0.3f, 1.0f, 1000);
		alfa.setRepeatCount(AlphaAnimation.INFINITE);
		asA0.addAnimation(alfa);
		manga.mArrowImage.startAnimation(asA0);
	}
}
