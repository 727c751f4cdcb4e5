/*
 * Abstract sharing plugin fixed to tag 1; its three doShare overloads, for no target, one target
 * or several, only log their arguments until a subclass overrides them.
 */
package com.s.core.plugin.share;

import com.s.core.plugin.BasePlugin;
import com.s.core.util.Logger;

import java.util.Arrays;
import java.util.Map;

public abstract class SharePlugin extends BasePlugin{

    @Override
    public int getTag() {
        return 1;
    }

    /**
     * contents must not be null in any overload, since toString is called on it.
     */
    public void doShare(Map<String, Object> contents){
        Logger.log(getClass().getName() + "->doShare contents:" + contents.toString());
    }

    public void doShare(Map<String, Object> contents, int toSocial){
        Logger.log(getClass().getName() + "->doShare contents:" + contents.toString() + "\ttoSocial:" + toSocial);
    }

    /**
     * toSocials must not be null.
     */
    public void doShare(Map<String, Object> contents, int[] toSocials){
        Logger.log(getClass().getName() + "->doShare contents:" + contents.toString() + "\ttoSocials:" + Arrays.toString(toSocials));
    }
}
