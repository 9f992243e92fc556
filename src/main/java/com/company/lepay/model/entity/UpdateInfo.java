/*
 * Holds the server's answer to an update check: whether a newer version exists, its name, size,
 * change notes, download address and whether the update is forced.
 */
package com.company.lepay.model.entity;

/**
 * @description 版本更新信息
 */
public class UpdateInfo {

    private boolean hasUpdate;
    private String versionName;
    /**
     * 安装包大小（M）
     */
    private String size;
    private String updateContent;
    /**
     * 是否强制更新
     */
    private boolean force;
    /**
     * 安装包下载地址
     */
    private String url;

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * A display string in megabytes, not a byte count.
     */
    public String getSize() {
        return size;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    /**
     * When true, the update cannot be skipped.
     */
    public boolean isForce() {
        return force;
    }

    public String getUrl() {
        return url;
    }
}
