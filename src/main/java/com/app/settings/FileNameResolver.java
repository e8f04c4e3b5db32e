/*
 * Binds a type code to a download, so that when its target file is resolved,
 * DownloadHelper.applySuffix can add a missing extension.
 */
package com.app.settings;

import com.app.settings.download.Download;

import java.io.File;

final class FileNameResolver implements com.app.settings.download.FileNameResolver {
	final int type;

	FileNameResolver(final int type) {
		this.type = type;
	}

	@Override
	public File resolveFile(final Download download, final File suggestedFile, final File suggestedTmpFile) {
		return DownloadHelper.applySuffix(this.type, suggestedFile, suggestedTmpFile);
	}

}
