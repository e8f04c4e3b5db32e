package com.b.a.inventory;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.media.core.StreamUtils;
import com.quanenix.sdk.inventory.points.PointsApi;
import com.quanenix.sdk.inventory.points.PurchasesResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.joda.time.DateTime;
import org.json.JSONException;

public class PointManagerImpl implements PointStore {

	private Context           context;
	ItemSource                pointSource;
	SignatureVerifier         signer;
	PointsApi             executor;
	UidStore                  storage;
	PurchaseInventory                  cumulativeRecord;
	CumulativeStore           localRecord;
	String                    cumulativeFileName="ptserv";
	String                    localFileName     ="diff";
	/**
	 * Indicates that stored files are also copied to the external cache directory.
	 */
	public boolean cacheEnabled;
	private InventoryListener cumulativeListener=new CumulativeListenerImpl(this);
	com.quanenix.sdk.inventory.points.PurchaseOptions client=new com.quanenix.sdk.inventory.points.PurchaseOptions();

	PointManagerImpl() {
		client.includeCurrent=true;
	}

	public PointManagerImpl(Context context, PointManagerBuilder builder) {
		client.includeCurrent=true;
		this.context   =context;
		this.pointSource=builder.manager.pointSource;
		this.signer=builder.manager.signer;
		this.executor=builder.manager.executor;
		this.storage =builder.manager.storage;
	}

	void recordPurchase(PurchasesResult result, Product item, DateTime waitStartTime) {
		if (result.isSuccess()) {
			cumulativeRecord.onPurchaseFinished(result, item, waitStartTime);
		}
	}

	boolean saveCumulative(PurchaseInventory cumulativeRecord, String cumulativeFileName) {
		byte[] bytes;
		try {
			bytes=cumulativeRecord.toBytes();
		}catch (JSONException e) {
			Log.w("PointManagerImpl", e);
			return false;
		}
		return verifyAndStore(bytes, cumulativeFileName);
	}

	boolean saveLocal(CumulativeStore localRecord, String localFileName) {
		byte[] bytes;
		try {
			bytes=localRecord.toBytes();
		}catch (JSONException e) {
			Log.w("PointManagerImpl", e);
			return false;
		}
		return verifyAndStore(bytes, localFileName);
	}

	private boolean verifyAndStore(byte[] bytes, String cumulativeFileName) {
		bytes=signAndPack(bytes);

		boolean result;
		if (!storage.writeFile(cumulativeFileName, bytes)) {
			result=false;
		}else {
			if (cacheEnabled) exportFile(cumulativeFileName);
			result=true;
		}

		return result;
	}

	private byte[] signAndPack(byte[] bytes) {
		byte[] sig64=Base64.encode(signer.sign(bytes), Base64.NO_PADDING|Base64.NO_WRAP);

		ByteArrayOutputStream byteStream=new ByteArrayOutputStream();
		try {
			byteStream.write(sig64);
			byteStream.write(':');
			byteStream.write(bytes);
		}catch (IOException e) {
			// Never happens.
			new AssertionError(e);
		}

		bytes=byteStream.toByteArray();
		return bytes;
	}

	private String tryPurchase(Product item, final PurchaseCallback listener) {
		if (item.hasSubItems()) {
			throw new IllegalArgumentException("an item with sub-items cannot be purchased");
		}

		String code;
		if (isOwned(item.getId())) {
			Log.d("PointManagerImpl", "already own "+item.getId());
			code="0211";

		}else {
			long newPoints=getPoints()-item.getQuantity();
			if (item.getQuantity()>0&&newPoints<0) {
				Log.d("PointManagerImpl", "not enough points left for "+item.getId());
				code="0212";

			}else if (item.getType()==ItemType.Cumulative) {
				commitPurchase(item);
				code="0000";

			}else {
				String itemId=item.isSubItem() ? item.getParentId() : item.getId();
				DateTime now=DateTime.now();

				getExecutor().refundPurchase(itemId, item.getQuantity(), now, item.getPeriodDays(), client, new PurchaseResultHandler(this, item, now, listener));
				code=null;
			}
		}

		return code;
	}

	private byte[] unpackAndVerify(byte[] bytes) {
		byte[] result=null;
		int splitPosition=-1;
		for (int i=0; i<bytes.length; i++) {
			if (bytes[i]==':') {
				splitPosition=i;
				break;
			}
		}

		// without a separator the data cannot be verified
		if (splitPosition!=-1) {
			byte[] signature=new byte[splitPosition];
			byte[] content  =new byte[bytes.length-(splitPosition+1)];

			System.arraycopy(bytes, 0, signature, 0, signature.length);
			System.arraycopy(bytes, splitPosition+1, content, 0, content.length);

			signature=Base64.decode(signature, 0);

			result=signer.verify(content, signature) ? content : null;
		}

		return result;
	}

	/**
	 * Resolves the item by finding the purchased version of the item or by returning the local active version
	 * for cumulative items.  Sub-items are resolved through their parent item.
	 *
	 * @param item
	 * @return a purchased or active instance of the item according to whether the product type is cumulative or not.
	 */
	private Product resolveItem(Product item) {
		if (item==null) return null;

		else if (item.isSubItem()) return resolveItem(findItemById(item.getParentId()));

		else if (item.getType()!=ItemType.Cumulative) return cumulativeRecord.findPurchased(item);

		else return localRecord.findActive(item.getId());
	}

	private void exportFile(String fileName) {
		try {
			FileInputStream input=context.openFileInput(fileName);
			File            file =new File(context.getExternalCacheDir(), fileName);
			file.getParentFile().mkdirs();
			StreamUtils.copy(input, new FileOutputStream(file));
		}catch (Exception e) {
		}
	}

	private void commitPurchase(Product item) {
		localRecord.add(item);
		try {
			saveLocal(localRecord, localFileName);
		}catch (Exception e) {
			Log.w("PointManagerImpl", e);
			throw new RuntimeException(e);
		}
		Log.d("PointManagerImpl", "buy "+item.getId()+" -- current point = "+getPoints());
	}

	private byte[] readBytes(String fileName) {
		byte[] result=null;
		byte[] bytes=storage.readFile(fileName);

		// If the file exists or was loaded then it needs verified before committing it into a data structure
		// A verified byte[] cannot be assumed to be of valid format, could still be an incompatible version w/e.
		if (bytes!=null) result=unpackAndVerify(bytes);

		return result;
	}

	private PurchaseInventory loadCumulative(String fileName) {
		PurchaseInventory result=null;

		byte[] bytes=readBytes(fileName);
		if (bytes!=null) {
			PurchaseInventory candidate=new PurchaseInventory(this, cumulativeListener);
			if (candidate.tryLoad(bytes)) result=candidate;
		}

		return result;
	}

	private CumulativeStore loadLocal(String fileName) {
		CumulativeStore result=null;

		byte[] bytes=readBytes(fileName);
		if (bytes!=null) {
			CumulativeStore candidate=new CumulativeStore(cumulativeRecord);
			if (candidate.tryLoad(getSyncState(), bytes)) result=candidate;
		}

		return result;
	}

	@Override
	public ItemSource getSyncState() {
		if (pointSource==null) {
			pointSource=ItemRegistry.getInstance();
		}
		return pointSource;
	}

	@Override
	public void syncPoints(SyncCallback listener) {
		executor.getPoints(new SyncHandler(this, listener));
	}

	@Override
	public void purchase(Product item, PurchaseCallback listener) {
		String stamp=tryPurchase(item, listener);
		if (stamp!=null) {
			// No network access necessary here.
			// The stamp is in fact an outcome code.
			boolean success=stamp.equals("0000");
			listener.onPurchaseResult(new BasicOutcome(success, stamp));
		}
	}

	@Override
	public void pushCumulative(Product item, SyncCallback listener) {
		pushItem(item, false, listener);
	}

	/**
	 * Pushes the pending changes of a cumulative product to the server.
	 *
	 * @param item
	 * @param force push even if the server holds no record yet
	 * @param listener
	 *
	 * @see CumulativeStore#consume(Product)
	 */
	public void pushItem(Product item, boolean force, SyncCallback listener) {
		// given that the version is zero the server holds no record, so we can stop here
		if (this.cumulativeRecord.getVersion().equals("0")&&!force) {
			Log.d("PointManagerImpl", "no record on the server.  Keep cumulative data only locally");
			listener.onKickEnded(new BasicOutcome(true, "Z000"));
			return;
		}

		PurchaseResult  delta=localRecord.consume(item);
		SyncCallback callback=listener;
		if (delta==null) {
			Log.d("PointManagerImpl", "no changes on the cumulative "+item.getId());
			callback.onKickEnded(new BasicOutcome(true, "Z000"));

		}else if (delta.code!=null) {
			Log.d("PointManagerImpl", "unable to push cumulative "+item.getId()+": "+delta.code);
			callback.onKickEnded(new BasicOutcome(false, delta.code));

		}else {
			DateTime now    =DateTime.now();
			executor.purchaseItem(item.getId(), delta.delta, delta.total, client, new PushResultHandler(this, item, now, delta, callback));
		}
	}

	/**
	 * Returns the stored user id, or requests one from the server with the given access token
	 * when none is stored yet.
	 * @param accessToken
	 * @param listener
	 */
	public void fetchPoints(String accessToken, ValueListener listener) {
		String userId=storage.getUid();

		if (!TextUtils.isEmpty(userId)) listener.onValue(userId, "0000");
		else if (TextUtils.isEmpty(accessToken)) listener.onValue(null, "0202");
		else {
			executor.generateUid(accessToken, new FetchHandler(this, listener));
		}
	}

	public void syncFromServer(boolean ignoreRollOver, SyncCallback listener) {
		String reqVersion="0";
		if (ignoreRollOver) {
			reqVersion=cumulativeRecord.getVersion();
		}

		executor.getPurchases(reqVersion, new RestoreHandler(this, listener));
	}

	@Override
	public boolean canAfford(Product item) {
		return canAffordTimes(item, 1);
	}

	public boolean canAffordTimes(Product item, int itemCount) {
		if (item.hasSubItems()) return false;
		else {
			int itemPoints=item.getQuantity();
			return itemPoints<=0||getPoints()>=itemPoints*itemCount;
		}
	}

	@Override
	public boolean isOwned(String id) {
		return findItemById(id)!=null;
	}

	@Override
	public long getPoints() {
		return cumulativeRecord.getPoint()+localRecord.totalRemaining();
	}

	/**
	 * Finds the item with the given id and resolves it to its purchased or active version.
	 * @param id
	 * @return the resolved item, or null if there is none
	 */

	public Product findItemById(String id) {
		Product item=getSyncState().findItem(id);
		return resolveItem(item);
	}

	@Override
	public void restore(SyncCallback syncCallback) {
		syncFromServer(true, syncCallback);
	}

	@Override
	public boolean buyNonConsumable(Product product) {
		if (product.getType()!=ItemType.Cumulative) {
			throw new IllegalArgumentException("Non consumable item is given");
		}

		String code=tryPurchase(product, null);

		return code.equals("0000");
	}

	Context getContext() {
		return context;
	}

	public PointsApi getExecutor() {
		return executor;
	}

	public void load() {
		cumulativeRecord=loadCumulative(cumulativeFileName);
		if (cumulativeRecord==null) cumulativeRecord=new PurchaseInventory(this, cumulativeListener);

		localRecord     =loadLocal(localFileName);
		if (localRecord     ==null) localRecord     =new CumulativeStore(cumulativeRecord);
	}

	public String getServerId() {
		return storage.getUid();
	}
}
