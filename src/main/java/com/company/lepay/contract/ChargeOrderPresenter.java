/*
 * Declares order submission, channel loading for a student and channel selection, all implemented
 * by ChargeOrderPresenterImpl.
 */
package com.company.lepay.contract;

import com.company.lepay.model.entity.Student;

public interface ChargeOrderPresenter {
    public void submitOrder(String studentId, int type, String amount);

    public void loadChannels(Student student);

    public void selectChannel(int type);
}
