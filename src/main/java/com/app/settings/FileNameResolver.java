package com.app.settings;

import com.app.settings.download.Download;
import com.app.settings.download.FileResolver;

import java.io.File;

final class FileNameResolver implements FileResolver {
	final int type;

	FileNameResolver(final int type) {
		this.type = type;
	}

	@Override
	public File resolveFile(final Download download, final File suggestedFile, final File suggestedTmpFile) {
		return DownloadHelper.applySuffix(this.type, suggestedFile, suggestedTmpFile);
	}

}
