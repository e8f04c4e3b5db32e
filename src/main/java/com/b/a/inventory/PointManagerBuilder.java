/*
 * Collects the collaborators for a PointManagerImpl in a holder instance. The
 * PointManagerImpl(Context, builder) constructor later copies the source, signer, executor and
 * storage out of that holder. Each setter returns the builder, so calls can be chained.
 */
package com.b.a.inventory;

import com.quanenix.sdk.inventory.points.PointsApi;

/**
 * Builder class for {@link PointManagerImpl}. The builder can be created statically and specify the implementation classes.
 *
 */
public class PointManagerBuilder {
	PointManagerImpl manager;

	/**
	 * The holder gets no Context, and the builder itself never calls load on it.
	 */
	public PointManagerBuilder() {
		this.manager=new PointManagerImpl();
		// This is the default signer, and it stays in place unless setSigner replaces it.
		this.manager.signer=new NoOpSignatureVerifier();
	}

	/**
	 * @param executor executes web service to fetch cumulative data and store results to the server.
	 */
	public PointManagerBuilder setExecutor(PointsApi executor) {
		manager.executor=executor;
		return this;
	}

	/**
	 * @param signer signs and verifies the data that is stored locally.
	 */

	public PointManagerBuilder setSigner(SignatureVerifier signer) {
		manager.signer=signer;
		return this;
	}

	/**
	 * @param pointSource registry of the items available to the client, used to look up items by id.
	 */
	public PointManagerBuilder setSource(ItemSource pointSource) {
		manager.pointSource=pointSource;
		return this;
	}

	/**
	 * Sets the persistence strategy used to store the signed point data and the user id locally on the device.
	 *
	 * @param storage
	 * @see PointManagerImpl
	 */
	public PointManagerBuilder setStorage(UidStore storage) {
		manager.storage=storage;
		return this;
	}
}
