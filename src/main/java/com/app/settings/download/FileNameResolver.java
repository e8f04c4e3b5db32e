/*
 * Chooses a download's final file; returning null keeps the intended target.
 */
package com.app.settings.download;

import java.io.File;

public interface FileNameResolver {
    File resolveFile(Download download, File target, File temp);
}
