package com.mowan.sysdk.entity;

/** Stand-in for the MoWan channel SDK, which no registry serves; a game build uses the real SDK. */
public class PayParams {
    public String origPrice, extension, productID, productNAME, roleID, roleNAME, serverID, serverNAME;

    public void setOrigPrice(String origPrice) { this.origPrice = origPrice; }
    public void setExtension(String extension) { this.extension = extension; }
    public void setProductID(String productID) { this.productID = productID; }
    public void setProductNAME(String productNAME) { this.productNAME = productNAME; }
    public void setRoleID(String roleID) { this.roleID = roleID; }
    public void setRoleNAME(String roleNAME) { this.roleNAME = roleNAME; }
    public void setServerID(String serverID) { this.serverID = serverID; }
    public void setServerNAME(String serverNAME) { this.serverNAME = serverNAME; }
}
