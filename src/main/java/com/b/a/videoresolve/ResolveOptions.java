package com.b.a.videoresolve;

/**
 * Handler-specific resolve options, made by {@link MediaHandler#parseOptions}.
 */
public interface ResolveOptions {
}
