/* Stand-in for the Polyv VOD SDK's PolyvADMatterVO (SDK not served): an advertisement's place and link. The player stand-in shows no ads. */
package com.easefun.polyvsdk.vo;

public class PolyvADMatterVO {
    private String location;
    private String addrUrl;

    public String getLocation() {
        return location;
    }

    public String getAddrUrl() {
        return addrUrl;
    }
}
