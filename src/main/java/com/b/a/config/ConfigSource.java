package com.b.a.config;

import android.content.Context;

public interface ConfigSource {
    void load(Context context, ConfigCallback callback);

    String getVersion();
}
