/*
 * Turns request wrappers into JSON for the base POST. Before serializing, it stamps each wrapper
 * with the caller's optid and the protocol version.
 */
package com.norvatec.college.sal.thor;

import com.norvatec.college.sal.commom.AbstractSao;
import com.norvatec.college.sal.thor.api.wrapper.AbstractWrapper;
import com.norvatec.college.utils.JSONHelper;

public abstract class AbstractThorSao extends AbstractSao {

    /**
     * Mutates the passed wrapper. Because optid and version are serialized, they also become part
     * of the cache key.
     */
    protected String postRequest(String url, AbstractWrapper requestWrapper,boolean canCache) throws Exception {
        requestWrapper.setOptid(controller.getOptId());
        requestWrapper.setVersion("3.0");
        return postRequest(url, JSONHelper.toJSONString(requestWrapper),canCache);
    }

}
