package com.cyrilix.prompt;

public class BannerSettings {

    /**
     * The flurry key of the banner ad. It is used when adSpace is empty.
     */
    public String flurryKey;

    /**
     * The flurry ad space of the banner ad. This field is optional;
     * when empty, the ad space is looked up from the context.
     */
    public String flurryAdSpace;

    /**
     * The container id to contain the banner ad. This id must be
     * initialized to non-zero value in order for the banner ad to
     * show.
     */
    public int containerId;

    /**
     * The ad space of the banner ad. When not empty, it takes precedence
     * over flurryKey.
     */
    public String adSpace;

}
