package com.app.settings.download;

/** Bit set of flags, paired with the history listener it belongs to. */
class FlagSet {
    /**
     * Only the low three bits are kept by the constructor, but addFlag can set any bit.
     */
    private long flags;

    public final DownloadHistoryListener owner;

    private FlagSet() {
        this(0L, null);
    }
    FlagSet(long flags, DownloadHistoryListener owner) {
        this.flags = flags & 7L;
        this.owner = owner;
    }
    boolean isEmpty() {
        // Reports empty when the low three bits are clear, even if higher bits were added later.
        return (flags & 7L) == 0L;
    }
    boolean hasFlag(long flag) {
        return (flags & flag) != 0L;
    }
    void addFlag(long flag) {
        flags |= flag;
    }
    void removeFlag(long flag) {
        flags &= ~flag;
    }
}
