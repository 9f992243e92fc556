/*
 * Declares one operation, logout, which takes a client id string.
 */
package com.company.lepay.contract;

public interface AvatarPresenter {
    void logout(String clientId);
}
