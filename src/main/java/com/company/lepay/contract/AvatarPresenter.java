package com.company.lepay.contract;

public interface AvatarPresenter {
    void uploadAvatar(String filePath);
}
