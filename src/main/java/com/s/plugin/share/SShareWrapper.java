package com.s.plugin.share;

import com.s.core.plugin.share.SharePlugin;

/**
 * Loaded by name in PluginManager.loadDefaultPlugins. This channel has no share SDK, so
 * SharePlugin's doShare overloads serve as they are.
 */
public final class SShareWrapper extends SharePlugin {
}
