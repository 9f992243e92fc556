/*
 * Pairs a certCode string with an int timeout. The unit of the timeout is not set here, and both
 * values are stored unchanged.
 */
package com.company.lepay.model.entity;

public class QRCode {

    private String certCode;
    private int timeout;

    public String getCertCode() {
        return certCode;
    }

    public void setCertCode(String certCode) {
        this.certCode = certCode;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
